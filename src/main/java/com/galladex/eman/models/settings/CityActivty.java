/*
 * Shows a city picker screen: a title bar with a back action and a list whose only entry is 天津,
 * followed by a right-aligned footer hint. onCreate inflates the layout, initViews builds the
 * adapter over an empty list, and loadCities then fills that same list.
 */
package com.galladex.eman.models.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.settings.city.CityAdapter;
import com.galladex.eman.pulltorefresh.PullToRefreshListView;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class CityActivty extends BaseActivity implements View.OnClickListener {

	private TitleBar title_city;
	private PullToRefreshListView listview_city;
	private ListView list_city;
	private List<String> list_cities;
	private CityAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_activty);
		initViews();
		loadCities();
	}

	protected void initViews() {

		title_city = (TitleBar) findViewById(R.id.title_city);
		listview_city = (PullToRefreshListView) findViewById(R.id.listview_city);
		list_city = listview_city.getContentView();
		list_cities = new ArrayList<String>();
		// The adapter is built over this very list instance, so loadCities can add to it and only
		// notify the adapter instead of building a new one.
		adapter = new CityAdapter(this, list_cities);

		// 列表底部提示

		TextView tv = new TextView(this);
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				(LinearLayout.LayoutParams.MATCH_PARENT),
				(LinearLayout.LayoutParams.WRAP_CONTENT)));

		tv.setGravity(Gravity.END);

		tv.setTextSize(12);
		tv.setPadding(0, 20, 20, 0);
		tv.setText("更多城市，敬请期待");
		title_city.setTitle("城市选择");
		title_city.setLeftClickListener(this);

		list_city.setAdapter(adapter);
		list_city.addFooterView(tv);

	}

	/**
	 * Must run after initViews, which creates list_cities and adapter; called earlier, both are
	 * still null.
	 */
	protected void loadCities() {
		list_cities.add("天津");
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			this.finish();
			break;

		default:
			break;
		}

	}

}
