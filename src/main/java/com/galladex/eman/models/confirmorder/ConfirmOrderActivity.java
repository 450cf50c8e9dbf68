/*
 * Confirms a car booking at a pickup point. onCreate reads the point from the intent and asks
 * ConfirmOrderPresenter for its cars and default return point, which come back in showPointDetail
 * as one CarFragment per pager page. The confirm button loads insurance for the car on the current
 * page (carId) and slides in the insurance panel. The start button then opens the submit dialog.
 * selectedInsuranceIds and returnDotId are shared state, updated by checkbox callbacks and by
 * results from the return-point picker. Back first closes the insurance panel before leaving the
 * screen.
 */
package com.galladex.eman.models.confirmorder;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.base.BaseAppCompatActivity;
import com.galladex.eman.models.activity.WebViewActivity;
import com.galladex.eman.models.confirmorder.adapter.InsuranceExpandableAdapter;
import com.galladex.eman.models.confirmorder.beans.CarDetailBean;
import com.galladex.eman.models.confirmorder.beans.ExpanableBean;
import com.galladex.eman.models.confirmorder.beans.PointAllcarDetailBean;
import com.galladex.eman.models.confirmorder.beans.ReturnCarPointBean;
import com.galladex.eman.models.takecar.CancelOrderActivity;
import com.galladex.eman.models.takecar.TakeCarActivity;
import com.galladex.eman.models.takecar.beans.TakeCarBean;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.models.usecar.bean.OverLayBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.utils.ScreenHelper;
import com.galladex.eman.views.CustomExpandableListView;
import com.galladex.eman.views.MyDotsViewPager;
import com.galladex.eman.views.MyRelativeLayout;
import com.galladex.eman.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页面
 */
public class ConfirmOrderActivity extends BaseAppCompatActivity implements
		View.OnClickListener, BaseActivity.MyLocationLisenter,
		InsuranceExpandableAdapter.InsuranceActionListener,
		ConfirmOrderContract.ConfirmOrderViewContract, MyDotsViewPager.PagerListener {
	/**
	 * REQUEST_RETURN_ADDRESS is used for both the return-point picker and the take-car screen, so
	 * onActivityResult reads one request code for both and tells them apart by the result code.
	 */
	public final static int REQUEST_RETURN_ADDRESS = 1000, RESULT_ADDRESS_CHANGED = 1001,
			RESULT_FINISH = 1002;
	public final static String ORDER_EXTRA = "order";
	public static String DOT_ID_EXTRA = "dotId";

	private TitleBar titleBar;
	private LinearLayout startTravelLayout;
	private ImageView locateIcon;
	private TextView returnNameText, returnAddressText, takeNameText,
			takeAddressText, insuranceTakeText, insuranceReturnText;
	private Button confirmButton, startTravelButton, otherButton;
	private LinearLayout noCarLayout, contentLayout;
	LinearLayout insuranceLayout;
	private ObjectAnimator floatAnimator, intAnimator;
	private List<CarDetailBean> cars;
	private List<Fragment> fragments;
	private MyDotsViewPager carPager;
	RelativeLayout mainContent;
	/**
	 * Passed to every loadPointDetail call; nothing in this class changes it.
	 */
	private boolean loadFresh = true;
	ConfirmOrderPresenter presenter;
	int screenHeight;
	private OverLayBean dotInfo;
	/**
	 * carId follows the visible pager page and is the car insurance is loaded for; returnDotId is
	 * the default return point or the one picked later.
	 */
	String startDotId, carId, returnDotId;
	private String dotId;
	private CustomExpandableListView insuranceList;
	private List<ExpanableBean> insurances;
	private InsuranceExpandableAdapter insuranceAdapter;
	/**
	 * True while the insurance panel covers the screen; onBackPressed checks it to slide the panel
	 * away instead of closing the activity.
	 */
	boolean insuranceExpanded = false;
	private MyRelativeLayout pullDownLayout;
	/**
	 * Ids are joined with a trailing slash each, e.g. "3/17/"; unchecking removes one whole entry.
	 */
	String selectedInsuranceIds = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirmorder);
		setMyLocationLisenter(this);
		initViews();
		loadOrder();
	}

	protected void initViews() {
		// TODO 需要checkIntent 如果没bean数据
		dotInfo = (OverLayBean) getIntent().getSerializableExtra(
				MainActivity.DOT_ID_EXTRA);
		// startDotId is what the presenter loads; dotId is sent to the return-point picker. Both
		// stay null unless the extra carries a dot id.
		if (dotInfo != null && dotInfo.getDotId() != null) {
			startDotId = dotInfo.getDotId();
			dotId = dotInfo.getDotId();
		}

		titleBar = (TitleBar) findViewById(R.id.title_confirmorder);
		startTravelLayout = (LinearLayout) findViewById(R.id.lt_start_travel);
		confirmButton = (Button) findViewById(R.id.bt_confirm_info);
		carPager = (MyDotsViewPager) findViewById(R.id.vp_car_detail);
		returnNameText = (TextView) findViewById(R.id.tv_return_name);
		returnAddressText = (TextView) findViewById(R.id.tv_return_adddress);
		takeNameText = (TextView) findViewById(R.id.tv_confirmorder_takename);
		takeAddressText = (TextView) findViewById(R.id.tv_confirmorder_takeaddress);
		locateIcon = (ImageView) findViewById(R.id.iv_confirmorder_na);
		noCarLayout = (LinearLayout) findViewById(R.id.lt_confirmorder_nocar);
		contentLayout = (LinearLayout) findViewById(R.id.lt_confirmorder_content);
		otherButton = (Button) findViewById(R.id.bt_confirmorder_other);
		insuranceLayout = (LinearLayout) findViewById(R.id.ll_baoxian_content);
		mainContent = (RelativeLayout) findViewById(R.id.content_view);
		pullDownLayout = (MyRelativeLayout) findViewById(R.id.rl_pulldown);
		insuranceTakeText = (TextView) findViewById(R.id.tv_confirmorder_insurance_take);
		insuranceReturnText = (TextView) findViewById(R.id.tv_confirmorder_insurance_return);
		startTravelButton = (Button) findViewById(R.id.bt_start_travel);
		insuranceList = (CustomExpandableListView) findViewById(R.id.expanablelistview);
		insurances = new ArrayList<>();
		insuranceAdapter = new InsuranceExpandableAdapter(insurances, this);
		insuranceList.setAdapter(insuranceAdapter);
		// A null indicator removes the default expand arrow from each insurance group.
		insuranceList.setGroupIndicator(null);
		insuranceAdapter.setListener(this);
		insuranceList
				.setOnGroupClickListener(new ExpandListGroupClickListener(this));
		// The full usable height is the distance the main content slides up to reveal the
		// insurance panel.
		screenHeight = ScreenHelper.getScreenHeightExStatus(this);
		presenter = new ConfirmOrderPresenter(this, this);
		fragments = new ArrayList<>();

		// 标题栏
		titleBar.setTitle("确认订单");
		titleBar.setLeftClickListener(this);
		mainContent.setOnClickListener(this);
		startTravelLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		startTravelButton.setOnClickListener(this);
		carPager.setPagerListener(this);
		locateIcon.setOnClickListener(this);
		otherButton.setOnClickListener(this);
		// The pickup name and address fill both the order card and the insurance panel;
		// insuranceReturnText is overwritten once a return point arrives.
		takeNameText.setText(dotInfo.getName());
		insuranceTakeText.setText(dotInfo.getName());
		takeAddressText.setText(dotInfo.getAddress());
		insuranceReturnText.setText(dotInfo.getAddress());
		// 上下拉，关闭保险
		pullDownLayout.setOnTouchListener(new ConfirmOrderTouchListener(this));
	}

	/**
	 * Shared by first load, retry, and the order-again result; the answer arrives in
	 * showPointDetail.
	 */
	private void loadOrder() {
		showLoading();
		presenter.loadPointDetail(startDotId, loadFresh);
	}

	@Override
	protected void onRetryLoadData() {
		loadOrder();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_confirmorder_other:
			finish();
			break;
		case R.id.iv_confirmorder_na:
			showProgressBar(true);
			// The new location comes back in getLocation, which hides the progress bar and starts
			// navigation.
			reGetLocation();
			break;
		case R.id.lt_start_travel:
			// 选择还车网点
			Intent intent = new Intent(this, ReturnCarAddressActivity.class);
			intent.putExtra(DOT_ID_EXTRA, dotId);
			startActivityForResult(intent, REQUEST_RETURN_ADDRESS);
			break;
		case R.id.bt_confirm_info:
			// 此处去获取保险列表
			showProgressBar(true);
			// Cleared first because showInsuranceList appends the preselected ids; without this,
			// each press would add them again, e.g. "3/3/".
			selectedInsuranceIds = "";
			presenter.loadInsuranceList(carId);
			break;
		case R.id.bt_start_travel:
			// Only logged here; the order is sent by the dialog's confirm listener.
			if (TextUtils.isEmpty(selectedInsuranceIds)) {
				LogUtils.e("lv", "没有选保险");
			} else {
				LogUtils.e("lv", selectedInsuranceIds);
			}
			showTakeDialog("", "需在15分钟内使用车辆\n否则订单会被系统自动取消哦！", "确定",
					"取消", new ConfirmOrderSubmitClickListener(this),
					new ReserveDialogIgnoreClickListener(this),
					new ReserveDialogIgnoreCancelListener(this));
			break;
		case R.id.layout_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Needs cars set by showPointDetail before the pager reports any page.
	 */
	@Override
	public void pagerPosition(int position) {
		// 记录当前选中车辆的id
		carId = cars.get(position).getId();
	}

	@Override
	public void showPointDetail(final PointAllcarDetailBean pointAllcarDetailBean) {
		showProgressBar(false);
		showContent();
		// A null bean or car list leaves the car views as they were; an empty list shows the
		// no-car layout instead.
		if (pointAllcarDetailBean != null) {
			if (pointAllcarDetailBean.getCars() != null) {
				if (pointAllcarDetailBean.getCars().size() > 0) {
					noCarLayout.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
					cars = pointAllcarDetailBean.getCars();
					// A repeated load replaces the earlier pages rather than adding to them.
					fragments.clear();
					for (int i = 0; i < cars.size(); i++) {
						CarFragment carFragment = new CarFragment();
						Bundle bundle = new Bundle();
						bundle.putSerializable("info", cars.get(i));
						carFragment.setArguments(bundle);
						fragments.add(carFragment);
					}
					carPager.saveData(cars, getSupportFragmentManager(),
							fragments);
					// The pager starts on the first page, so carId holds the first car until
					// pagerPosition reports another.
					carId = cars.get(0).getId();
				} else {
					noCarLayout.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.INVISIBLE);
				}
			}
			if (pointAllcarDetailBean.getReturnDot() != null) {
				returnNameText.setText(pointAllcarDetailBean.getReturnDot()
						.getName());
				returnAddressText.setText(pointAllcarDetailBean.getReturnDot()
						.getAddress());
				insuranceReturnText.setText(pointAllcarDetailBean
						.getReturnDot().getName());
				// This becomes the default return point unless the picker returns a different one.
				returnDotId = pointAllcarDetailBean.getReturnDot().getId();
			}
		}
	}

	@Override
	public void showTakeCarOrder(TakeCarBean takeCarBean) {
		showProgressBar(false);
		Intent takeCarIntent = new Intent(this,
				TakeCarActivity.class);
		// Uses the same request code so the results of the take-car flow (finish, go home, order
		// again) are handled in onActivityResult.
		startActivityForResult(takeCarIntent, REQUEST_RETURN_ADDRESS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 接收还车地址
		if (requestCode == REQUEST_RETURN_ADDRESS) {
			// For example, the picker returning RESULT_ADDRESS_CHANGED replaces the return point,
			// RESULT_FINISH closes this screen, and RESULT_ORDER_AGAIN reloads the cars.
			if (resultCode == RESULT_ADDRESS_CHANGED) {
				// This code is expected to come with the chosen point stored under
				// RE_ADDRESS_EXTRA.
				Bundle bn = data.getExtras();
				ReturnCarPointBean dot = (ReturnCarPointBean) bn.getSerializable(ReturnCarAddressActivity.RE_ADDRESS_EXTRA);
				if (dot != null) {
					returnDotId = dot.getDotid();
					returnNameText.setText(dot.getName());
					returnAddressText.setText(dot.getAddress());
					insuranceReturnText.setText(dot.getName());
				}
			} else if (resultCode == RESULT_FINISH || resultCode == CancelOrderActivity.RESULT_GO_HOME) {
				finish();
			} else if (resultCode == CancelOrderActivity.RESULT_ORDER_AGAIN) {
				loadOrder();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Hides any progress bar before the normal key handling runs.
			showProgressBar(false);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void showNotice(String msg) {
		showProgressBar(false);
		showDialog("提示", msg, new ConfirmOrderToTakeCarListener(this));
	}

	@Override
	public void showResultFail(int code, String msg) {
		showProgressBar(false);
		switch (code) {
		case 222:
			showDialog("审核未通过",
					"是否修改个人信息",
					"是", "否", new ModifyProfileListener(this),
					new DismissClickListener(this), new DialogCancelListener(this));
			break;
		case 278:
			showDialog("身份未认证", "您要现在去认证吗？", "去认证", "取消", false,
					new ConfirmOrderToAuthenticationListener(this),
					new ConfirmOrderSkipClickListener(this),
					new ConfirmOrderSkipCancelListener(this));
			break;
		case 279:
			showMiddleToast("身份审核中");
			break;
		case 280:
			showDialog("资料待补齐", "请上传手持身份证照片", "去补齐", "取消", false,
					new SupplementDataListener(this),
					new SupplementDialogIgnoreClickListener(this),
					new SupplementDialogIgnoreCancelListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	public void showDepositShortage() {
		showProgressBar(false);
		showTakecarDepositDialog("", "押金不足，请先充值！", "去充值", "取消", new ConfirmOrderToDepositListener(this),
				new ConfirmOrderIgnoreClickListener(this),
				new ConfirmOrderIgnoreCancelListener(this));
	}

	@Override
	public void showInsuranceList(List<ExpanableBean> insurances) {
		showProgressBar(false);
		// A null or empty list keeps the earlier items in the adapter, but the panel still slides
		// in.
		if (insurances != null && insurances.size() > 0) {
			// 请求成功，更新adapter内容
			this.insurances.clear();
			this.insurances.addAll(insurances);
			for (int i = 0; i < insurances.size(); i++) {
				// An isUsed value of "1" marks a preselected insurance, e.g. ids 3 and 17 both
				// preselected give "3/17/".
				if ("1".equals(insurances.get(i).getIsUsed())) {
					// 默认已选的保险
					selectedInsuranceIds += insurances.get(i).getInsuranceId()
							+ "/";
				}
			}
			insuranceAdapter.notifyDataSetChanged();
			int size = insurances.size();
			// Every group is expanded after the data change, since the group click listener stops
			// users from opening them.
			for (int i = 0; i < size; i++) {
				insuranceList.expandGroup(i);
			}
		}
		insuranceLayout.setVisibility(View.VISIBLE);
		insuranceExpanded = true;
		// The main content moves up one full screen height while the panel fades in, both over 800
		// ms.
		animateInt(mainContent, "translationY", 0, -screenHeight);
		animateFloat(insuranceLayout, "alpha", 0.0f, 1.0f);
	}

	@Override
	public void loginOk() {
		// After login the point detail is requested again with a full-screen loading view.
		super.loginOk();
		// 登陆完成后重新加载页面（调用presenter层请求数据）
		showLoading();
		presenter.loadPointDetail(startDotId, loadFresh);
	}

	@Override
	public void getLocation(final BDLocation location) {
		showProgressBar(false);
		// 取到当前位置
		navigationLocationApp(location.getLatitude(), location.getLongitude(),
				"我的位置", dotInfo.getLatitude(), dotInfo.getLongitude(),
				dotInfo.getName(), 2);
	}

	/**
	 * Each call replaces the stored animator with a new one, so the field always holds the latest
	 * animation.
	 */
	void animateFloat(View view, String field, float start, float end) {
		floatAnimator = ObjectAnimator.ofFloat(view, field, start, end);
		floatAnimator.setDuration(800);
		floatAnimator.start();
	}

	void animateInt(View view, String field, int start, int end) {
		// The int bounds widen to floats for the float translationY property, e.g. -1920 becomes
		// -1920f.
		intAnimator = ObjectAnimator.ofFloat(view, field, start, end);
		intAnimator.setDuration(800);
		intAnimator.start();
	}

	@Override
	public void onBackPressed() {
		if (insuranceExpanded) {
			// 拦截返回事件，隐藏保险界面
			insuranceExpanded = false;
			// Plays the opening animation in reverse: content slides back from -screenHeight to 0
			// and the panel fades out.
			animateInt(mainContent, "translationY", -screenHeight, 0);
			animateFloat(insuranceLayout, "alpha", 1.0f, 0.0f);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onInsuranceChecked(CheckBox v, String insuranceId) {
		// 保存当前选中的保险
		if (v.isChecked()) {
			selectedInsuranceIds += insuranceId + "/";
		} else {
			// Matches whole entries only, so unchecking "7" leaves "17/" intact.
			selectedInsuranceIds = ("/" + selectedInsuranceIds).replace("/" + insuranceId
					+ "/", "/").substring(1);
		}
		LogUtils.e("lv", selectedInsuranceIds);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests registered under this class, so no callbacks arrive after the
		// activity is gone.
		HttpEngine.cancelRequest(ConfirmOrderActivity.class);
	}

	@Override
	public void onInsuranceDescClick(String insuranceFlag) {
		// A null flag opens nothing; otherwise the flag is passed to WebViewActivity under
		// "content_flag".
		if (insuranceFlag != null) {
			Intent it = new Intent(this, WebViewActivity.class);
			it.putExtra("content_flag", insuranceFlag);
			startActivity(it);
		}
	}
}
