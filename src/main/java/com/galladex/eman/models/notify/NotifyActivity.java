/*
 * Shows notifications in a pull-to-refresh list. NotifyPresenter sends the page requests, and
 * showNotifies replaces or extends notifyList, the same list object NotifyAdapter reads. firstLoad
 * stays true until the first successful delivery, so until then failures show the full error page
 * and afterwards a message. onDestroy cancels requests tagged with NotifyActivity.class, which is
 * the tag the presenter uses.
 */
package com.galladex.eman.models.notify;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gn.myanimpulltorefreshlistview.views.PullToRefreshListView;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.notify.adapter.NotifyAdapter;
import com.galladex.eman.models.notify.beans.NotifyBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 通知list
 */
public class NotifyActivity extends BaseActivity implements View.OnClickListener,
		NotifyContract.NotifyView {


	private TitleBar titleBar;
	private NotifyAdapter adapter;
	/**
	 * Package-private so NotifyRefreshListener can end the refresh animation.
	 */
	PullToRefreshListView refreshListView;
	private NotifyPresenter presenter;
	private ListView listView;
	private List<NotifyBean> notifyList;
	
	private LinearLayout emptyView;
	private TextView emptyText;
	private boolean firstLoad = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify);
		initViews();
		initData();
	}
	
	protected void initViews() {
		titleBar = ((TitleBar) findViewById(R.id.title_notify));
		refreshListView =(PullToRefreshListView) findViewById(R.id.listview_cheap_all);
		listView = refreshListView.getRefreshableView();
		emptyView = (LinearLayout) findViewById(R.id.list_emptyview);
		emptyText = (TextView) findViewById(R.id.none_record);
		// The list shows emptyView whenever the adapter reports zero rows.
		listView.setEmptyView(emptyView);
		
		presenter = new NotifyPresenter(this, this);
		notifyList = new ArrayList<NotifyBean>();
		// The adapter keeps this same list, so notifyList must be changed in place and never
		// reassigned.
		adapter = new NotifyAdapter(this, notifyList);
		titleBar.setTitle("通知");
		emptyText.setText("暂无通知");
		titleBar.setLeftClickListener(this);
		listView.setAdapter(adapter);
		// The listener only ends the refresh animation, so pulling does not load data.
		refreshListView.setOnRefreshListener(new NotifyRefreshListener(this));
	}

	protected void initData() {
		showLoading();
		// isLoadMore false makes the presenter reset to page 1.
		presenter.loadNotifies(false, firstLoad);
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
	public void showNotifies(boolean append,List<NotifyBean> beans) {
		showProgressBar(false);
		showContent();
		firstLoad = false;
		// A null or empty page leaves the current rows untouched, even on a full reload.
		if(beans!=null&&beans.size()>0){
			if(!append){
				notifyList.clear();
				notifyList.addAll(beans);
				}else{
					notifyList.addAll(beans);
				}
			
			adapter.notifyDataSetChanged();
		}
		// Ends the refresh animation whether or not rows were added.
		refreshListView.onRefreshComplete();
	}

	@Override
	public void loginOk() {
		super.loginOk();
		showLoading();
		// After logging in, reload from page 1 and treat it as a first load, so a failure shows
		// the error page.
		presenter.loadNotifies(false, true);
	}

	@Override
	public void contentFail() {
		super.contentFail();
	}
	@Override
	protected void onRetryLoadData() {
		showProgressBar(true);
		// Retrying reissues a page-1 request with the current firstLoad value.
		presenter.loadNotifies(false,firstLoad);
		super.onRetryLoadData();
	}
	
	@Override
	public void timeOutFail() {
		super.timeOutFail();
	}
	
	@Override
	public void showFail(String msg) {
		super.showFail(msg);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		HttpEngine.cancelRequest((NotifyActivity.class));
	}
}
