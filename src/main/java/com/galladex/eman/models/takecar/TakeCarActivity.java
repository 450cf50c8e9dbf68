/*
 * Runs the pickup page for a booked car. It loads the current order through TakeCarPresenter,
 * fills the pickup point and car views, and runs a one-second countdown of the remaining pickup
 * time. Car actions go through the location callback: lock and whistle use locationMode 1, so the
 * next fix sends a vehicle command, while navigation sets mode 2, so the fix opens a navigation
 * app. Cancelling hands off to CancelOrderActivity, whose result this page relays to its own
 * caller; the countdown ends the page with RESULT_TIMEOUT when it runs out.
 */
package com.galladex.eman.models.takecar;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.currentorder.CurrentOrderActivity;
import com.galladex.eman.models.takecar.beans.ReCarDotBean;
import com.galladex.eman.models.takecar.beans.TakeCarBean;
import com.galladex.eman.models.takecar.dialog.OtherOptionsDialog;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.views.TitleBar;

/**
 * 取车页面
 */
public class TakeCarActivity extends BaseActivity implements View.OnClickListener, BaseActivity.MyLocationLisenter,TakeCarContract.TakeCarView{

    /** 订单取消*/
    public static final int REQUEST_CANCEL_ORDER = 9999;
    /** intent参数取消标示*/
    public static final String EXTRA_CANCEL_FLAG = "take_car_cancle";
    /** 订单取消*/
    public static final int RESULT_TIMEOUT = 1000;

    /** 取车点位置信息*/
    public static final String EXTRA_TAKE_CAR_DOT = "takeCarDot";

    /** 标题*/
    private TitleBar titleBar;
    private OtherOptionsDialog otherOptionsDialog;
    /** 开车门*/
    private LinearLayout openDoorLayout;
    /** 鸣笛*/
    private LinearLayout whistleLayout;
    /** 锁车*/
    private LinearLayout closeDoorLayout;
    /** 导航*/
    private ImageView navigationIcon;
    /** 取车点名称*/
    private TextView nameView;
    /** 地址*/
    private TextView addressView;
    /** 车辆图片*/
    private ImageView carImage;
    /** 车牌*/
    private TextView plateView;
    /** 类型*/
    private TextView typeView;
    /** 剩余时间*/
    private TextView timeView;
    /** 取消订单*/
    private Button cancelButton;
    /** 订单剩余秒数*/
    private int residualSeconds = 10 * 10 * 6;
    /** 订单倒计时*/
    private OrderCountdown countdown;
    /** 取车点位置信息*/
    private ReCarDotBean pickupDot;
    /** 启动本页面的Intent，用于返回结果*/
    private Intent intent;
    /** 定位后的操作 1-发送车辆指令 2-导航到取车点*/
    private int locationMode = 1;

    /** 取车接口TakeCarPresenter*/
    TakeCarPresenter presenter;

    /** 取车数据*/
    TakeCarBean takeCarData;

    private String carModel;
    private String carColor;
    private String plateNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_car);
        initView();
    }

    protected void initView(){
        intent = getIntent();
        titleBar = (TitleBar)findViewById(R.id.title_takecar);
        openDoorLayout = (LinearLayout)findViewById(R.id.lt_open_cardoor);
        whistleLayout = (LinearLayout)findViewById(R.id.lt_whistle_car);
        closeDoorLayout = (LinearLayout)findViewById(R.id.lt_close_cardoor);
        navigationIcon = (ImageView)findViewById(R.id.iv_le_navigation);
        nameView = (TextView)findViewById(R.id.tv_takecar_name);
        addressView = (TextView)findViewById(R.id.tv_takecar_address);
        carImage = (ImageView)findViewById(R.id.iv_takecar_pic);
        plateView = (TextView)findViewById(R.id.tv_takecar_id);
        typeView = (TextView)findViewById(R.id.tv_takecar_types);
        timeView = (TextView)findViewById(R.id.tv_takecar_time);
        cancelButton = (Button)findViewById(R.id.bt_takecar_cancel);
        // Created before the listeners and loadData below, since loadData calls into it at once.
        presenter = new TakeCarPresenter(this, this);

        titleBar.setTitle("取车地点");
        titleBar.setLeftClickListener(this);
        openDoorLayout.setOnClickListener(this);
        whistleLayout.setOnClickListener(this);
        closeDoorLayout.setOnClickListener(this);
        navigationIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Registers this page for location fixes, and getLocation acts on whichever locationMode
        // the last tap set.
        setMyLocationLisenter(this);
        loadData();
    }

    /** 加载数据*/
    private void loadData(){

        showLoading();
        presenter.loadTakeCar();
    }

    @Override
    public void onDataLoaded(TakeCarBean carBean) {

        // A null bean changes nothing, so the loading view shown by loadData stays up.
        if(carBean != null) {
            showProgressBar(false);
            showContent();
            takeCarData = carBean;
            fillViews();
        }
    }

    @Override
    protected void onRetryLoadData() {
        // Reloads through the same path as the first load in onCreate.
        loadData();
    }

    @Override
    public void getLocation(BDLocation location) {

        if(locationMode == 1){
            // Mode 1 sends command state "3" with the fix coordinates turned into strings by
            // concatenation. The order and car ids come from takeCarData, so the data must already
            // be loaded.
            presenter.sendCarCommand(takeCarData.getOrderId(), "3", takeCarData.getCar().getCarId(), location.getLatitude() + "", location.getLongitude() + "");
        }else if(locationMode == 2){
            showProgressBar(false);
            // pickupDot is set only when the loaded data has a dot; without one there is nowhere
            // to navigate to.
            if(pickupDot != null) {
                navigationLocationApp(location.getLatitude(), location.getLongitude(), location.getBuildingName(), pickupDot.getLat(), pickupDot.getLng(), pickupDot.getName(), 2);
            }
        }
    }

    @Override
    public void onWhistleStarted(){
        showProgressBar(false);
        //鸣笛响灯成功
        showButtomToast("鸣笛中...");
    }

    @Override
    public void onNavigateToCurrentOrder() {

        // Stops the pickup timer so it cannot time out and finish this page while the
        // current-order page is open.
        countdown.cancel();
        showProgressBar(false);
        startActivity(new Intent(this, CurrentOrderActivity.class));
    }

    @Override
    public void onNeedCancelOrder() {

        showProgressBar(false);
        Intent intent = new Intent();
        // Flag 1 tells CancelOrderActivity to report back navigation as a result instead of
        // leaving it cancelled.
        intent.putExtra(EXTRA_CANCEL_FLAG, 1);
        intent.setClass(this, CancelOrderActivity.class);
        // The result comes back in onActivityResult under REQUEST_CANCEL_ORDER.
        startActivityForResult(intent, REQUEST_CANCEL_ORDER);
    }

    /**
     * 格式化时间
     * @param secs 秒
     */
    String formatTime(int secs){

        String value = "";
        // Above 60 seconds the value is minutes plus zero-padded seconds. For example, 125 gives 2
        // and 5, shown as "2:05". Exactly 60 gives "60s", and zero or less gives an empty string.
        if(secs > 60){

            int minutes = secs / 60;
            int seconds = secs - minutes * 60;
            value = minutes + ":" + (seconds >= 10 ? "" + seconds : "0" + seconds);
        } else if(secs > 0 && secs <= 60){

            value = secs + "s";
        }

        return value;
    }

    void fillViews(){
        if(takeCarData != null) {
            if (takeCarData.getDot() != null) {
                pickupDot = takeCarData.getDot();
                nameView.setText(takeCarData.getDot().getName());
                addressView.setText(takeCarData.getDot().getAddress());
            }
            if (takeCarData.getCar() != null) {
                Glide.with(TakeCarActivity.this).load(takeCarData.getCar().getAndroidModelPhoto()).into(carImage);
                plateView.setText(takeCarData.getCar().getVehiclePlateId());
                typeView.setText(takeCarData.getCar().getName());
            }
            // The server's remaining time replaces the initial value and is what the timer counts
            // down from.
            residualSeconds = takeCarData.getResidualTime();
            LogUtils.e("gn", "剩余时间" + residualSeconds + "s");
            // Each call makes a new timer, so a reload on loginOk stops the old one first.
            if(countdown != null){
                countdown.cancel();
            }
            // Total length is the remaining seconds in milliseconds, ticking every second. For
            // example, 125 seconds gives 125000 ms.
            countdown = new OrderCountdown(residualSeconds *1000,1000);
            countdown.start();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.iv_le_navigation:

                locationMode = 2;
                // The mode is set before the fix is requested, so getLocation takes the navigation
                // branch.
                reGetLocation();
                break;
            case R.id.lt_close_cardoor:

                // Lock sets the command mode itself, so a navigation tap before it does not carry
                // over.
                locationMode = 1;
                reGetLocation();
                break;
            case R.id.lt_whistle_car:

                // The progress shown here is hidden by onWhistleStarted once the command succeeds.
                showProgressBar(true);
                reGetLocation();
                locationMode = 1;
                break;
            case R.id.lt_open_cardoor:

                // Confirmation goes through OpenDoorConfirmListener, and the cancel and dismiss
                // handlers take no action.
                showDialog("温馨提示", "打开车门将开始正式计费\n是否确认？", "确定", "取消", new OpenDoorConfirmListener(this), new CancelDialogListener(this), new DismissListener(this));
                break;
            case R.id.bt_takecar_cancel:

                showProgressBar(true);
                // Uses the loaded order id. On success, CancelRequestCallback opens the cancel
                // page through onNeedCancelOrder.
                presenter.cancelOrder(takeCarData.getOrderId());
                break;
            case R.id.layout_left:

                // The timer is stopped before finishing, so it stops ticking and cannot reach
                // onFinish after the page closes.
                if(countdown != null){
                    countdown.cancel();;
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void loginOk() {
        super.loginOk();
        // After a login the order is fetched again, and fillViews then replaces the running timer.
        showLoading();
        loadData();
    }

    /**
     * Timer that drives the remaining-time label. It keeps its own count in residualSeconds rather
     * than reading millisUntilFinished.
     */
    class OrderCountdown extends CountDownTimer {

        public OrderCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //取车已经超时，订单将自动取消
            timeView.setText("0");
            // Hands RESULT_TIMEOUT and the launching intent back to the caller before the page
            // closes.
            setResult(RESULT_TIMEOUT, intent);
            showButtomToast("订单已取消");
            finish();
            cancel();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick removes one second. For example, 125 becomes 124 and shows "2:04".
            residualSeconds = residualSeconds - 1;
            LogUtils.e("gn", "" + residualSeconds);
            timeView.setText("" + formatTime(residualSeconds));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from reaching the views of a destroyed page.
        if(countdown != null){
            countdown.cancel();
            countdown = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == REQUEST_CANCEL_ORDER){

            // The cancel page's choices are passed on. Order-again and go-home keep their codes,
            // and the left-corner cancel becomes 1002. Any other result, including
            // RESULT_CANCELED, leaves this page open.
            if(resultCode == CancelOrderActivity.RESULT_ORDER_AGAIN) {
                //重新下单
                setResult(CancelOrderActivity.RESULT_ORDER_AGAIN, new Intent());
                finish();
            }else if(resultCode == CancelOrderActivity.RESULT_LEFT_CANCEL){
                //左上角取消
                setResult(1002, new Intent());
                finish();
            }else if(resultCode == CancelOrderActivity.RESULT_GO_HOME){
                //返回主页
                setResult(CancelOrderActivity.RESULT_GO_HOME, new Intent());
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){

            if(countdown != null){
                countdown.cancel();;
            }
            finish();
        }

        // Back finishes the page, with or without a countdown; other keys keep their default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
