/*
 * Lists the user's orders in a pull-to-refresh list through OrderRecordPresenter. showOrders
 * replaces or extends orderList, which OrderRecordAdapter shares. Orders in state "1" or "3" are
 * moved to the top, and the last one found is kept as unfinishedOrder. That field blocks
 * reordering from the adapter's callback and from cancel-screen results. Other activity results
 * either start a refresh or close the list.
 */
package com.galladex.eman.models.orderrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gn.myanimpulltorefreshlistview.views.PullToRefreshListView;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.orderrecord.adapter.OrderRecordAdapter;
import com.galladex.eman.models.orderrecord.beans.OrderRecordBean;
import com.galladex.eman.models.takecar.CancelOrderActivity;
import com.galladex.eman.models.takecar.TakeCarActivity;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 
 * @describe 订单记录
 * 
 */
public class OrdersRecordActivity extends BaseActivity implements
		View.OnClickListener, OrderRecordContract.OrderRecordView {
	/**
	 * onActivityResult matches this against results from cancel-order screens.
	 */
	public static final int REQUEST_CODE_ORDER = 2000;
	public static final String ORDER_ID_EXTRA = "orderId";
	/**
	 * OrderDetailActivity reads the order id and pay status under these two keys.
	 */
	public static final String ORDER_PAY_STATUS_EXTRA = "order_paystatus";
	private TitleBar titleBar;
	OrderRecordPresenter presenter;
	private OrderRecordAdapter adapter;
	List<OrderRecordBean> orderList;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private LinearLayout emptyView;
	private TextView emptyText;
	
	private boolean firstLoad = true;
	private OrderRecordBean unfinishedOrder = null;//不为空，说明有进行中的订单
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders_record);
		initViews();
		loadData();
	}

	protected void initViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_orderrecord);
		listView = refreshListView.getRefreshableView();
		titleBar = ((TitleBar) findViewById(R.id.title_order));
		emptyView = (LinearLayout) findViewById(R.id.list_emptyview);
		emptyText = (TextView) findViewById(R.id.none_record);
		
		orderList = new ArrayList<OrderRecordBean>();
		presenter = new OrderRecordPresenter (this, this);
		adapter = new OrderRecordAdapter(this, orderList);
		titleBar.setTitle("订单记录");
		titleBar.setLeftClickListener(this);
		// A colour resource used as a 1-pixel divider drawable.
		listView.setDivider(getResources().getDrawable(R.color.line));
		listView.setDividerHeight(1);
		emptyText.setText("暂无订单");
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		// The adapter reports pay and reorder taps through OrderAdapterCallback.
		adapter.setOnActionListener(new OrderAdapterCallback());
	}
	
	protected void loadData() {
		showLoading();
		presenter.load( false,firstLoad);
	}

	@Override
	protected void onRetryLoadData() {
		super.onRetryLoadData();
		showProgressBar(true);
		presenter.load(true, firstLoad);
	}

	@Override
	public void showOrders(List<OrderRecordBean> orders,boolean append) {
		showContent();
		showProgressBar(false);
		firstLoad = false;
		// A full reload clears both the rows and the in-progress marker before the new orders are
		// added.
		if(!append){
		orderList.clear();
		unfinishedOrder = null;
		}
		if (orders != null) {
			appendOrders(orders,append);
		}
		adapter.notifyDataSetChanged();
	}


	/**
	 * Removes in-progress orders from the passed list itself. Because each one is inserted at
	 * index 0, several end up in reverse order. For example, temp [A state 2, B state 1, C state
	 * 3] gives orderList [C, B, A], with unfinishedOrder set to C. When appending, they go above
	 * rows from earlier pages.
	 */
	private void appendOrders(List<OrderRecordBean> temp,boolean append) {
		for (int i = 0; i < temp.size(); i++) {
			OrderRecordBean item = temp.get(i);
			// states "1" and "3" are orders still in progress; they go to the top
			if ("1".equals(item.getState())
					|| "3".equals(item.getState())) {
				unfinishedOrder = item;
				orderList.add(0, unfinishedOrder);
				temp.remove(i);
				i--;//避免for循环跳一个数
			}
		}
		if(temp.size()>0){
		orderList.addAll(temp);}
		// Ends the pull-to-refresh animation once the rows are in place.
		refreshListView.onRefreshComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reordering is refused while an order is in progress; otherwise the list closes.
		if (requestCode == REQUEST_CODE_ORDER) {
			if (resultCode == CancelOrderActivity.RESULT_ORDER_AGAIN) {
				if(unfinishedOrder!=null){
					showButtomToast("您当前有进行中的订单，无法再次预定");
				}else{
					finish();
				}
			} else if (resultCode == CancelOrderActivity.RESULT_GO_HOME) {
				finish();
			}
		}
		// Result 1002 and TakeCarActivity.RESULT_TIMEOUT both put the list into its refreshing
		// state.
		if (requestCode == 1000) {
			if (resultCode == 1002) {
				LogUtils.e("gn", "取消订单返回");
				refreshListView.setRefreshing(true);
				
			} else if (resultCode == CancelOrderActivity.RESULT_ORDER_AGAIN) {
				finish();
			} else if (resultCode == CancelOrderActivity.RESULT_GO_HOME) {
				finish();
			}else if(resultCode==TakeCarActivity.RESULT_TIMEOUT){
				LogUtils.e("gn", "预约超时取消订单返回");
				refreshListView.setRefreshing(true);
			}
		}
	}

	@Override
	public void showFail(String msg) {
		super.showFail(msg);
		// Ends the refresh animation so a failed pull does not keep spinning.
		refreshListView.onRefreshComplete();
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
	public void loginOk() {
		super.loginOk();
		showLoading();
		// After logging in, reload as a first load.
		presenter.load( false,true);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests tagged with this activity's class.
		HttpEngine.cancelRequest((OrdersRecordActivity.class));
	}
	
	/**
	 * 
	 * 
	 * @describe 订单列表上用户操作事件
	 *
	 */
	class OrderAdapterCallback implements OrderRecordAdapter.OnActionListener {

		@Override
		public void onPayClicked() {
			// A pay tap simply closes the order list.
			finish();
		}

		@Override
		public void onReorderClicked() {
			// Reordering is refused while any in-progress order is listed.
			if (unfinishedOrder != null) {
				showButtomToast("您当前有进行中的订单，无法再次预定");
			} else {
				finish();
			}
		}

	}
}
