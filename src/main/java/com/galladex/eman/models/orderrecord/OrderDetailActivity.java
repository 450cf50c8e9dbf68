/*
 * Shows one order's details. It reads the order id and pay status from intent extras keyed by
 * OrdersRecordActivity's constants, shows or hides the pay button by that status, then asks
 * OrderDetailPresenter to load the detail. showOrderDetail fills the text fields, inflates one row
 * per insurance entry, and shows the coupon row only for a non-zero coupon. Paying opens
 * PayOrderActivity and closes this screen.
 */
package com.galladex.eman.models.orderrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.orderrecord.beans.OrderDetailBean;
import com.galladex.eman.models.returncar.PayOrderActivity;
import com.galladex.eman.models.returncar.beans.BaoXianBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.views.TitleBar;

import java.util.List;

/**
 * 
 * @describe 订单详情界面
 * 
 */
public class OrderDetailActivity extends BaseActivity implements
		View.OnClickListener,OrderDetailContract.OrderDetailView {
	private TitleBar titleBar;
	private OrderDetailPresenter presenter;
	private String orderId;
	private Button payButton;
	private TextView createTimeText;
	private TextView carTypeText;
	private TextView carNumberText;
	private TextView takeCarPositionText;
	private TextView returnCarPositionText;
	private TextView returnCarTimeText;
	private TextView mileageText;
	private TextView allTimeText;
	private TextView mileageCostText;
	private TextView timeCostText;
	private TextView factCostText;
	private TextView couponText;
	private TextView insuranceNameText;
	private TextView insuranceFeeText;
	private RelativeLayout couponLayout;
	private LinearLayout insuranceLayout;
	private String payStatus;
	private boolean firstLoad = true;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		initViews();
		loadData();
	}

	protected void initViews() {
		// Both extras use the keys OrdersRecordActivity defines for starting this screen.
		if(getIntent().getStringExtra(OrdersRecordActivity.ORDER_ID_EXTRA)!=null){
			orderId = getIntent().getStringExtra(OrdersRecordActivity.ORDER_ID_EXTRA);
		}
		if(getIntent().getStringExtra(OrdersRecordActivity.ORDER_PAY_STATUS_EXTRA)!=null){
			payStatus = getIntent().getStringExtra(OrdersRecordActivity.ORDER_PAY_STATUS_EXTRA);
		}
		titleBar = ((TitleBar) findViewById(R.id.title_orderdetail));
		createTimeText = (TextView) findViewById(R.id.tv_orderdetail_time);
		carTypeText = (TextView) findViewById(R.id.tv_orderdetail_cartype);
		carNumberText = (TextView) findViewById(R.id.tv_orderdetail_cartid);
		takeCarPositionText = (TextView) findViewById(R.id.tv_orderdetail_takecartposition);
		returnCarTimeText = (TextView) findViewById(R.id.tv_orderdetail_returecartime);
		returnCarPositionText = (TextView) findViewById(R.id.tv_orderdetail_returecartposition);
		mileageText = (TextView) findViewById(R.id.tv_orderdetail_mileage);
		allTimeText = (TextView) findViewById(R.id.tv_orderdetail_alltime);
		mileageCostText = (TextView) findViewById(R.id.tv_orderdetail_mileagecost);
		timeCostText = (TextView) findViewById(R.id.tv_orderdetail_timecost);
		factCostText = (TextView) findViewById(R.id.tv_orderdetail_factcost);
		couponText = (TextView) findViewById(R.id.tv_orderdetail_coupon);
		couponLayout = (RelativeLayout) findViewById(R.id.rl_orderinfo_coupon);
		insuranceLayout = (LinearLayout) findViewById(R.id.ll_orderdetail_baoxian);
		payButton = (Button) findViewById(R.id.btn_order_pay);
		
		presenter = new OrderDetailPresenter (this, this);
		// payStatus is dereferenced without a null check, so the pay status extra must be present.
		// "0" shows the button, "1" hides it, and any other value keeps the layout's visibility.
		if(payStatus.equals("0")){
			payButton.setVisibility(Button.VISIBLE);
		}else if(payStatus.equals("1")){
			payButton.setVisibility(Button.GONE);
		}
		titleBar.setTitle("订单详情");
		titleBar.setLeftClickListener(this);
		payButton.setOnClickListener(this);
	}

	protected void loadData() {
		// Without an order id no request is sent.
		if(orderId!=null){
			showLoading();
			presenter.loadDetail(orderId,firstLoad);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_order_pay:
			Intent intent = new Intent(this, PayOrderActivity.class);
			// Passes the string "1" under payFlags to PayOrderActivity.
			intent.putExtra("payFlags", "1");
			startActivity(intent);
			// Finishing means back from the payment screen skips this detail screen.
			finish();
			break;
		case R.id.layout_left:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void showOrderDetail(OrderDetailBean bean) {
		showProgressBar(false);
		showContent();
		// From now on failures show a message rather than the error page.
		firstLoad = false;
		if(bean!=null){
			createTimeText.setText(bean.getCreateOrderTime());
			carTypeText.setText(bean.getCarName());
			carNumberText.setText(bean.getCarNumber());//车牌号
			takeCarPositionText.setText(bean.getTakedot());//取车处
			returnCarTimeText.setText(bean.getReturnCarTime());//返还时间
			returnCarPositionText.setText(bean.getReturndot());//到达处
			// Concatenating with "" makes setText take a string whatever the getter returns; a
			// bare int would be read as a resource id.
			mileageText.setText(""+bean.getAllMile());//租赁里程
			allTimeText.setText(""+bean.getAlltime());//实计费时长
			mileageCostText.setText("¥"+bean.getAllMilePrice());
			timeCostText.setText("¥"+bean.getAllTimePrice());
			// The total is prefixed with a yen sign, e.g. 30 shows "¥30".
			factCostText.setText("¥"+bean.getAllPrice());//合计
			if(bean.getInsurance()!= null && bean.getInsurance().size()>0){
			List<BaoXianBean> list = bean.getInsurance();
			// Clears earlier rows so a repeated load does not duplicate insurance entries.
			insuranceLayout.removeAllViews();
			for(int i=0;i<list.size();i++){
			LayoutInflater inflater = LayoutInflater.from(this);
			// A fresh row is inflated for each entry; the name and fee fields end up pointing at
			// the last row's views.
			View view = inflater.inflate(R.layout.layout_paybaoxianitem, null);
			insuranceNameText = (TextView) view.findViewById(R.id.tv_order_baoxianname);
			insuranceFeeText = (TextView) view.findViewById(R.id.tv_pay_chexiancost);
			insuranceNameText.setText(list.get(i).getInsuranceName());
			insuranceFeeText.setText("￥"+list.get(i).getInsuranceFee());
			insuranceLayout.addView(view);
			}}
			
			// A null or "0" coupon hides the row; for example, "5" shows "- ¥5".
			if(bean.getCoupon()!=null && !"0".equals(bean.getCoupon())){
				couponLayout.setVisibility(RelativeLayout.VISIBLE);
				couponText.setText("- ¥"+bean.getCoupon());
			}else{
				couponLayout.setVisibility(RelativeLayout.GONE);
			}
			
		}
		
	}

	@Override
	public void showFail(String msg) {
		// Hides the pay button when loading fails.
		payButton.setVisibility(Button.GONE);
		super.showFail(msg);
	}
	
	@Override
	public void loginOk() {
		super.loginOk();
		showLoading();
		// After logging in, reload as a first load so a failure shows the full error page.
		presenter.loadDetail( orderId,true);
	}
	
	@Override
	protected void onRetryLoadData() {
		super.onRetryLoadData();
		// Retrying goes through loadData, which skips the request when there is no order id.
		loadData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests with the tag OrderDetailPresenter sets.
		HttpEngine.cancelRequest((OrderDetailActivity.class));
	}


}
