/*
 * Runs the return-car screen. It reads the current order passed in the intent, shows its return
 * point's name and address, and requests a location fix on start and on retry. Each fix is shown
 * as the current address and then used according to locateMode. Mode 1 sends the coordinates,
 * address, order id and point id to FinishReturnPresenter.finishReturn, mode 2 starts navigation
 * from the fix to the return point, and any other mode only updates the text. When the presenter
 * reports the order finished, the screen opens PayOrderActivity and closes itself.
 */
package com.galladex.eman.models.returncar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.galladex.eman.R;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.currentorder.beans.CurrentOrderBean;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.views.TitleBar;

/**
 *即将还车界面
 * */
public class ReturnCarActivity extends BaseActivity implements View.OnClickListener,BaseActivity.MyLocationLisenter,FinishReturnContract.FinishReturnView{

    /**
     * Callers put a CurrentOrderBean under this key; initViews reads it from the intent's extras,
     * so the launching intent must carry extras.
     */
    public static final String ORDER_DETAIL_KEY = "orederDetail";
    private TitleBar titleBar;
    private ImageView lockCarIcon;
    private ImageView navIcon;
    private TextView locationText;
    private TextView nameText;
    private TextView addressText;
    private TextView serviceText;
    private FinishReturnPresenter presenter;
    private CurrentOrderBean order;
    private BDLocation location;
    /**
     * Starts at 0, so the first fix only updates the text; the navigation icon sets 2, and the
     * field is package-visible to other classes in this package.
     */
    int locateMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_car);
        initViews();
    }

    /**
     * 初始化UI控件
     */
    protected void initViews() {
        // If the key holds nothing, order stays null and the return-point labels keep their layout
        // text.
        if (getIntent().getExtras().getSerializable(ORDER_DETAIL_KEY) != null) {
            order = (CurrentOrderBean) getIntent().getExtras().getSerializable(ORDER_DETAIL_KEY);
        }
        titleBar = (TitleBar) findViewById(R.id.title_returncar);
        lockCarIcon = (ImageView) findViewById(R.id.iv_will_lockcar);
        navIcon = (ImageView) findViewById(R.id.iv_returncar_nav);
        locationText = (TextView) findViewById(R.id.tv_return_location);
        nameText = (TextView) findViewById(R.id.tv_return_name);
        addressText = (TextView) findViewById(R.id.tv_return_adddress);
        serviceText = (TextView)findViewById(R.id.tv_return_customer_service);
        presenter = new FinishReturnPresenter(this, this);

        setMyLocationLisenter(this);

        if (order != null && order.getDot()!= null){
            nameText.setText(order.getDot().getName());
            addressText.setText(order.getDot().getAddress());
        }
        setProgressType(false);
        titleBar.setTitle("即将还车");
        titleBar.setLeftClickListener(this);
        lockCarIcon.setOnClickListener(this);
        setMyLocationLisenter(this);
        navIcon.setOnClickListener(this);
        serviceText.setOnClickListener(this);
        reGetLocation();
    }

    @Override
    protected void onRetryLoadData() {
        reGetLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.iv_will_lockcar:
                showDialog("温馨提示", "小主要在车外锁门哦！", "确定", "取消", false, new RetryLocationClickListener(this), new DialogIgnoreClickListener(this),
                        new DialogIgnoreCancelListener(this));
                break;
            case R.id.iv_returncar_nav:
                // Mode 2 must be set before reGetLocation so the resulting fix starts navigation
                // rather than only updating the text.
                locateMode = 2;
                reGetLocation();
                break;
            case R.id.tv_return_customer_service:
                showDialog("联系客服", "400-000-0000", new CallServiceClickListener(this));
            default:
                break;
        }
    }


    @Override
    public void getLocation(BDLocation bdLocation) {
        location = bdLocation;
        locationText.setText("您目前正位于：" + bdLocation.getAddrStr());
        // Only mode 1 goes on to a request whose answer ends the spinner; other fixes end it here.
        if (locateMode != 1) {
            showProgressBar(false);
        }
        if (locateMode == 1){
            String lat = bdLocation.getLatitude()+"";
            String lng = bdLocation.getLongitude()+"";
            // Latitude and longitude are sent as strings built by concatenation, so 31.2 becomes
            // "31.2"; the reply, not this method, ends the spinner.
            presenter.finishReturn(lat,lng,bdLocation.getAddrStr(), order.getOrderId(), order.getDot().getDotId());
        }else if (locateMode == 2){
            // Navigation runs from the fix's coordinates and building name to the dot's
            // coordinates and name; the spinner was already hidden above.
            navigationLocationApp(bdLocation.getLatitude(),bdLocation.getLongitude(),bdLocation.getBuildingName(),order.getDot().getLat(),order.getDot().getLng(),order.getDot().getName(),2);
        }
    }

    @Override
    public void loginOk() {
        LeTravelApplication.getInstance().finishOtherActivities(MainActivity.class);
        super.loginOk();
    }


    @Override
    public void showReturnSuccess() {

    }

    /**
     * 进入支付订单界面
     */
    @Override
    public void showOrderFinished() {
        // Calling finish after startActivity removes this screen, so Back from the pay screen does
        // not return to it; PayOrderActivity receives payFlags "0".
        showProgressBar(false);
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("payFlags","0");
        startActivity(intent);
        finish();
    }

    /**
     * 打电话
     */
    final void callPhone(String phoneNum){
        // ACTION_CALL dials without a confirmation step, which is why the CALL_PHONE runtime
        // permission is checked below.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        int permissionCheck = ActivityCompat.checkSelfPermission(ReturnCarActivity.this,
                Manifest.permission.CALL_PHONE);
        // Without the permission the call is silently skipped.
        if (permissionCheck==PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }
}
