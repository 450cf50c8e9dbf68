/*
 * Lists the return points reachable from the pickup point whose id arrives under
 * ConfirmOrderActivity.DOT_ID_EXTRA. onCreate builds the views and starts a full-screen load
 * through ReturnCarDotsPresenter, whose callback calls showReturnPoints. Pull-to-refresh and item
 * taps are handed to separate listener classes. ConfirmOrderActivity reads the chosen point under
 * RE_ADDRESS_EXTRA when the result is RESULT_ADDRESS_CHANGED.
 */
package com.galladex.eman.models.confirmorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.gn.myanimpulltorefreshlistview.views.PullToRefreshListView;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.confirmorder.adapter.ReturnCarPointAdapter;
import com.galladex.eman.models.confirmorder.beans.ReturnCarPointBean;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ReturnCarAddressActivity extends BaseActivity implements
		View.OnClickListener, ReturnCarAddressContract.ReturnCarAddressViewContract {
	public final static String RE_ADDRESS_EXTRA = "reAddress";

	private TitleBar titleBar;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private ReturnCarPointAdapter adapter;
	List<ReturnCarPointBean> dots;
	ReturnCarDotsPresenter presenter;
	String dotId;
	/**
	 * Starts true and is cleared once any result reaches showReturnPoints.
	 */
	boolean loading = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_car_address);
		initViews();
		loadDots();
	}

	protected void initViews() {
		// 获取当前所在dotId
		if (getIntent().getStringExtra(ConfirmOrderActivity.DOT_ID_EXTRA) != null) {
			dotId = getIntent().getStringExtra(ConfirmOrderActivity.DOT_ID_EXTRA);
		}
		// id
		titleBar = (TitleBar) findViewById(R.id.title_returncar_address);
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_returncar);
		listView = refreshListView.getRefreshableView();
		// presenter
		presenter = new ReturnCarDotsPresenter(this, this);
		dots = new ArrayList<>();
		adapter = new ReturnCarPointAdapter(dots, this);

		// 标题栏
		titleBar.setTitle("可还车网点");
		titleBar.setLeftClickListener(this);
		listView.setAdapter(adapter);

		// listener
		refreshListView
				.setOnRefreshListener(new ReturnCarAddressRefreshListener(this));
		listView.setOnItemClickListener(new ReturnCarAddressItemClickListener(this));
	}

	private void loadDots() {
		showLoading();
		// No dialog, full-screen mode: if the network is missing, the content-failure state
		// appears, and onRetryLoadData repeats this same call.
		presenter.loadPoints(dotId, false, true);
	}

	@Override
	protected void onRetryLoadData() {
		loadDots();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void showReturnPoints(List<ReturnCarPointBean> list) {
		loading = false;
		// Ends any pull-to-refresh and shows the content before checking the data, so both happen
		// even on an empty result.
		refreshListView.onRefreshComplete();
		showContent();
		// A null or empty list keeps the points already shown; a non-empty one replaces them all.
		if (list != null) {
			if (list.size() > 0) {
				dots.clear();
				dots.addAll(list);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void loginOk() {
		super.loginOk();
		// After login the list is loaded again from scratch.
		loadDots();
	}
}
