/*
 * Order payment screen. On creation, it registers a WeChat API client and loads the order's cost
 * detail through PayOrderPresenter, then renders mileage, time, insurance, coupon and total. The
 * user picks Alipay or WeChat, and the pay button asks the presenter for payment parameters, which
 * arrive in showPayInfo or showWxPayInfo and launch the matching SDK. A chosen coupon returns
 * through onActivityResult, is applied, and triggers a reload with payFlag "1". A stored WeChat
 * order number is queried again on resume; success or settlement opens ReturnCarSuccessActivity,
 * and failure opens PayFailActivity.
 */
package com.galladex.eman.models.returncar;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galladex.eman.R;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.coupon.CouponActivity;
import com.galladex.eman.models.coupon.beans.CouponBean;
import com.galladex.eman.models.returncar.beans.BaoXianBean;
import com.galladex.eman.models.returncar.beans.OrederCreateDetailBean;
import com.galladex.eman.models.returncar.beans.PayBean;
import com.galladex.eman.models.returncar.beans.WXPayBean;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.views.TitleBar;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class PayOrderActivity extends BaseActivity implements View.OnClickListener, PayOrderContract.PayOrderView {


    /**
     * Only this result code, paired with REQUEST_COUPON, makes onActivityResult apply a coupon.
     */
    public static final int RESULT_COUPON_OK=1011;
    private static final int DEFAULT_FLAG = 1;

    public static final int REQUEST_COUPON = 1010;
    private IWXAPI wxApi;
    private String orderNo, payment;
    @SuppressLint("HandlerLeak")
    Handler payHandler = new PayResultHandler(this);
    /**
     * Static, so the armed state is shared across instances of this screen; it is set by the first
     * back press.
     */
    static boolean exitConfirmed=false;
    PayOrderPresenter presenter;
    OrederCreateDetailBean detail;
    private ExitReceiver exitReceiver;
    private Intent returnCarIntent;
    /**
     * Kept from the last WeChat prepay reply.
     */
    private WXPayBean.WxBean.OrderBean wxOrder;
    /**
     * "0" at first; it becomes "1" once onCouponApplied runs and is sent with the next pay
     * request.
     */
    String payFlag = "0";
    Handler exitHandler = new PayFlagResetHandler(this);
    private TitleBar titleBar;
    private Button payButton;
    private TextView allMileageView, allTimeView, mileageCostView,
            timeCostView, factCostView, couponView, insuranceNameView, insuranceCostView;
    private CouponBean coupon;
    private LinearLayout aliLayout, wechatLayout, couponLayout, insuranceLayout;
    private CheckBox aliCheck, wechatCheck;
    private RelativeLayout insuranceItemLayout,extraLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        // The same app id string both creates and registers the client; later WeChat requests go
        // through wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        initViews();
        // Loading follows initViews because the presenter and the views that showOrderDetail fills
        // are created there.
        loadOrderDetail();
        setProgressType(false);
        registerExitReceiver();
    }

    protected void initViews() {
        // A payFlags extra from the launching screen replaces the default "0".
        if(getIntent().getStringExtra("payFlags")!=null){
            payFlag = getIntent().getStringExtra("payFlags");
        }
        titleBar = (TitleBar) findViewById(R.id.title_payorder);
        payButton = (Button) findViewById(R.id.bt_pay);
        allMileageView = (TextView) findViewById(R.id.tv_pay_allmileage);
        allTimeView = (TextView) findViewById(R.id.tv_pay_alltime);
        mileageCostView = (TextView) findViewById(R.id.tv_pay_allmileagecost);
        timeCostView = (TextView) findViewById(R.id.tv_pay_alltimecost);
        couponLayout = (LinearLayout) findViewById(R.id.lt_payorder_coupon);
        couponView = (TextView) findViewById(R.id.tv_payorder_coupon);
        factCostView = (TextView) findViewById(R.id.tv_pay_factcost);
        wechatLayout = (LinearLayout) findViewById(R.id.lt_pay_wechat);
        wechatCheck = (CheckBox) findViewById(R.id.cb_pay_wechat);
        aliLayout = (LinearLayout) findViewById(R.id.lt_pay_ali);
        aliCheck = (CheckBox) findViewById(R.id.cb_pay_ali);

        insuranceLayout= (LinearLayout) findViewById(R.id.ll_pay_baoxian);
        presenter = new PayOrderPresenter(this, this);
        titleBar.setTitle("支付订单");
        titleBar.hideLeftLayout();
        payButton.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        wechatCheck.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        aliCheck.setOnClickListener(this);
        couponLayout.setOnClickListener(this);


    }

    private void loadOrderDetail() {
        showLoading();
        // The second argument is "0" on first load and retry, and "1" after onCouponApplied.
        presenter.requestPay(payFlag,"0");

    }

    private void registerExitReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        //添加接收广播Actton
        intentFilter.addAction("ACTION_NAME");
        //实例化广播接收器
        exitReceiver = new ExitReceiver();
        //注册广播
        registerReceiver(exitReceiver, intentFilter);
    }

    @Override
    protected void onRetryLoadData() {
        loadOrderDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lt_pay_ali:
            case R.id.cb_pay_ali:
                // The two boxes behave like radio buttons. Tapping either Alipay view always ends
                // with Alipay checked and WeChat unchecked; e.g., tapping an already checked
                // Alipay box unchecks it, and the else branch checks it again.
                if (aliCheck.isChecked()) {
                    wechatCheck.setChecked(false);
                } else {
                    wechatCheck.setChecked(false);
                    aliCheck.setChecked(true);
                }
                break;
            case R.id.lt_pay_wechat:
            case R.id.cb_pay_wechat:
                // Mirrors the Alipay case, ending with WeChat checked and Alipay unchecked.
                if (wechatCheck.isChecked()) {
                    aliCheck.setChecked(false);
                } else {
                    aliCheck.setChecked(false);
                    wechatCheck.setChecked(true);
                }
                break;
            case R.id.bt_pay:
                showProgressBar(true);
                // The content, and with it this button, shows only once a detail has loaded. A
                // zero total cancels the order instead of paying.
                if(detail.getAllPrice()==0){
                    presenter.cancelOrder(detail.getOrderId());
                }else{
                    if (wechatCheck.isChecked()) {
                        // WeChat is tried only when its app package is installed; otherwise
                        // progress is hidden and a toast is shown instead of a request.
                        if(isInstalled(this, "com.tencent.mm")){
                            presenter.dispatchPay(detail.getOrderId(), "5");
                        }else{
                            showProgressBar(false);
                            showButtomToast("未安装微信应用，请安装后支付");
                        }
                    } else if (aliCheck.isChecked()) {
                        presenter.dispatchPay(detail.getOrderId(), "3");
                    }
                }
                break;
            case R.id.lt_payorder_coupon:
                Intent couponIntent = new Intent(this, CouponActivity.class);
                couponIntent.putExtra("mode", "1");
                // The total travels as a string extra, e.g. 35.5 becomes "35.5".
                couponIntent.putExtra("orderPrice", "" + detail.getAllPrice());
                startActivityForResult(couponIntent, REQUEST_COUPON);
                break;
            case R.id.layout_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or unrecognised result leaves the order as it is. The chosen coupon is kept
        // in a field so that showOrderDetail can show its price after the reload.
        if (requestCode == REQUEST_COUPON&&resultCode==RESULT_COUPON_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                coupon = (CouponBean) bundle.getSerializable("couponBean");
                if(coupon!=null){
                    showProgressBar(true);
                    presenter.useCoupon(coupon.getCouponId(), detail.getOrderId());
                }
            }
        }
    }

    @Override
    public void showOrderDetail(OrederCreateDetailBean orederDetail) {
        showContent();
        showProgressBar(false);
        // A null detail keeps any previously loaded one on screen.
        if (orederDetail != null) {
            detail = orederDetail;
            if(orederDetail.getInsurance()!=null&&orederDetail.getInsurance().size()>0){
                List<BaoXianBean> insuranceNames=orederDetail.getInsurance();
                // Insurance rows are rebuilt from scratch on each load, so a reload after applying
                // a coupon does not duplicate them.
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,0,0,30);
                insuranceLayout.setLayoutParams(params);
                insuranceLayout.removeAllViews();
                for (int i=0;i<insuranceNames.size();i++){
                    View extraView = LayoutInflater.from(this).inflate(R.layout.layout_paybaoxianitem, null);
                    insuranceItemLayout= (RelativeLayout) extraView.findViewById(R.id.rl_orderpay_chexian);
                    insuranceNameView=(TextView)extraView.findViewById(R.id.tv_order_baoxianname);
                    insuranceCostView=(TextView)extraView.findViewById(R.id.tv_pay_chexiancost);
                    insuranceNameView.setText(insuranceNames.get(i).getInsuranceName());
                    insuranceCostView.setText("￥" + insuranceNames.get(i).getInsuranceFee());
                    insuranceLayout.addView(extraView);
                }
            }
            // A coupon picked on this screen takes precedence over the server's coupon price. Its
            // price is cast to int, so 5.8 shows as "-¥5", while the server price goes through
            // formatPrice.
            if (coupon != null) {
                couponView.setTextColor(getResources().getColor(R.color.main_red));
                couponView.setText("-¥" + (int) coupon.getPrice());
            } else if (orederDetail.getCouponPrice() != 0) {
                couponView.setTextColor(getResources().getColor(R.color.main_red));
                couponView.setText("-¥" + formatPrice(orederDetail.getCouponPrice()));
            }
            allMileageView.setText("" + orederDetail.getAllMile());
            allTimeView.setText(orederDetail.getAlltime());
            mileageCostView.setText("¥" + orederDetail.getAllMilePrice());

            timeCostView.setText("¥" + orederDetail.getAllTimePrice());
            factCostView.setText("¥" + orederDetail.getAllPrice());
            // A zero total disables and clears both payment options, matching the pay button,
            // which cancels the order in that case.
            if (orederDetail.getAllPrice() == 0) {
                aliCheck.setEnabled(false);
                aliCheck.setChecked(false);
                aliLayout.setEnabled(false);
                wechatCheck.setEnabled(false);
                wechatCheck.setChecked(false);
                wechatLayout.setEnabled(false);
            } else {
                // A nonzero total resets the choice to Alipay on every load, including reloads
                // after a coupon.
                aliLayout.setEnabled(true);
                aliCheck.setEnabled(true);
                aliCheck.setChecked(true);
                wechatCheck.setEnabled(true);
                wechatCheck.setChecked(false);
                wechatLayout.setEnabled(true);
            }
        } else if (detail == null) {
            // Without any detail there is nothing to pay; the failure view offers a retry.
            contentFail();
        }
    }

    /**
     * Whole prices drop the decimal part: 12.0 becomes "12", while 12.5 stays "12.5".
     */
    public static String formatPrice(double price) {
        // 整数不带小数点输出
        if (price % 1 == 0) {// 整数
            return String.valueOf((long) price);
        } else {// 小数
            return String.valueOf(price);
        }
    }
    /**
     * 调用支付宝支付
     *
     * @param order 支付订单信息
     */
    private void startAliPay(final String order) {
        // The payment runs on its own thread rather than the UI thread.
        Runnable payRunnable = new AlipayPayRunnable(PayOrderActivity.this, order);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @Override
    public void showPayInfo(PayBean payInfo) {
        // Only Alipay data is handled here; WeChat parameters arrive through showWxPayInfo.
        if (payInfo != null && payInfo.getAlipay() != null ) {
            LogUtils.e("gn", "支付宝支付" + payInfo.getAlipay().toString());
            startAliPay(payInfo.getAlipay().getAliparameter());
        }

    }

    @Override
    public void showWxPayInfo(WXPayBean bean) {
        if (bean != null&&bean.getWx()!=null){//微信支付回调
            showProgressBar(false);
            wxOrder=bean.getWx().getOrder();
            // orderNo is kept so that onResume can query the order after returning from WeChat.
            // Success, settlement and failure clear it again.
            orderNo=bean.getOrderNo();
            if(wxOrder!=null){
                PayReq request = new PayReq();
                request.appId=wxOrder.getAppid();
                request.partnerId=wxOrder.getPartnerid();
                request.prepayId=wxOrder.getPrepayid();
                request.nonceStr=wxOrder.getNoncestr();
                request.timeStamp=wxOrder.getTimestamp();
                // packageValue is the fixed value WeChat's app payment request uses; the remaining
                // fields are copied from the server's prepay order.
                request.packageValue = "Sign=WXPay";
                request.sign=wxOrder.getSign();
                request.extData			= "app data"; // optional
                wxApi.sendReq(request);
                LogUtils.e("gn", "微信支付接口回调调起支付");
            }
        }

    }

    @Override
    public void onCouponApplied() {
        // Setting the field first means later loads, including retries, also send "1" as the first
        // argument.
        payFlag = "1";
        couponView.setTextColor(getResources().getColor(R.color.main_red));
        presenter.requestPay(payFlag,"1");
    }

    @Override
    public void showPaySuccess() {
        showOrderSettled();
    }

    @Override
    public void showPayFailure() {
        showProgressBar(false);
        // Clearing orderNo stops onResume from querying the same order again.
        orderNo = null;
        startActivity(new Intent(PayOrderActivity.this, PayFailActivity.class));

    }

    @Override
    public void showOrderSettled() {
        showProgressBar(false);
        orderNo = null;
        showButtomToast("支付成功");
        startReturnCarSuccess();

    }

    public void startReturnCarSuccess() {
        // The intent is created once and reused if this method runs again.
        if (returnCarIntent == null) {
            returnCarIntent = new Intent(PayOrderActivity.this, ReturnCarSuccessActivity.class);
        }
        startActivity(returnCarIntent);
        // Finishing removes the payment screen, so going back from the success screen does not
        // return here.
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is consumed and handled; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    // 连按两次返回键退出
    private void handleBackPress() {

        // The first press arms exitConfirmed and queues message 0 on exitHandler after 2000 ms. A
        // press while the flag is still true finishes this screen and exits the app.
        if (!exitConfirmed) {
            exitConfirmed = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
            return;
        }
        this.finish();
        LeTravelApplication.getInstance().exitApp();

    }
    @Override
    public void loginOk() {
        LeTravelApplication.getInstance().finishOtherActivities(MainActivity.class);
        super.loginOk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // orderNo is set only by showWxPayInfo, so this query runs when the user comes back after
        // a WeChat payment was launched.
        if (!TextUtils.isEmpty(orderNo)) {
            presenter.queryOrder(orderNo);
        }
    }

    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity class and removes the receiver registered in
        // onCreate.
        HttpEngine.cancelRequest(PayOrderActivity.class);
        unregisterReceiver(exitReceiver);
    }
}
