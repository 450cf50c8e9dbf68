/*
 * Lets the user pay the deposit by Alipay or WeChat Pay. DepositRechargePresenter loads the amount
 * due. On the pay button it returns pay data for the chosen type, which PayManager hands on.
 * Payment results broadcast with action "ACTION_NAME" reach PayResultReceiver, which opens
 * DepositReChargeResaultActivity. That screen's result code decides whether this screen stays for
 * another try or closes and passes code 2 back to DepositActivity. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.galladex.eman.models.deposit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.pay.PayManager;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.activity.WebViewActivity;
import com.galladex.eman.models.deposit.bean.DepositRechargeBean;
import com.galladex.eman.models.deposit.bean.DepositWxPayBean;
import com.galladex.eman.models.returncar.beans.PayBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.views.TitleBar;

public class DepositRechargeActivity extends BaseActivity implements View.OnClickListener, RechargeContract.RechargeView {
    private TitleBar titleBar;
    private TextView needRechargeText;
    private LinearLayout aliLayout;
    private LinearLayout wechatLayout;
    private CheckBox aliCheck;
    private CheckBox wechatCheck;
    private Button payButton;
    private TextView agreementText;
    private DepositRechargePresenter presenter;
    /**
     * Pay type code sent to the presenter: 3 for Alipay, the default, and 5 for WeChat Pay, set by
     * the matching row or checkbox.
     */
    private int payType = 3;
    /**
     * Request code for the result screen. onActivityResult's parameter of the same name shadows
     * this field, so the comparison there uses this.requestCode.
     */
    int requestCode = 1;
    /**
     * Stays true until the first amount arrives. It is passed to the presenter on every load
     * except retry, which always passes true.
     */
    private boolean firstLoad = true;
    private PayResultReceiver payResultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_recharge);
        initViews();
        loadRechargeInfo();
        registerPayReceiver();
    }

    private void registerPayReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_NAME");
        payResultReceiver = new PayResultReceiver();
        // Android 13 and later take an export flag, and RECEIVER_NOT_EXPORTED limits delivery to
        // this app's own broadcasts. Older versions register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, intentFilter);
        }
    }


    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.deposit_reCharge_title);
        needRechargeText = (TextView) findViewById(R.id.need_reCharge);
        aliLayout = (LinearLayout) findViewById(R.id.lt_pay_ali);
        wechatLayout = (LinearLayout) findViewById(R.id.lt_pay_wechat);
        payButton = (Button) findViewById(R.id.bt_pay);
        aliCheck = (CheckBox) findViewById(R.id.cb_ali);
        wechatCheck = (CheckBox) findViewById(R.id.cb_wechat);
        agreementText = (TextView) findViewById(R.id.rechange_argments);
        presenter = new DepositRechargePresenter(this, this);
        titleBar.setTitle("押金充值");
        titleBar.setLeftClickListener(this);
        aliLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        aliCheck.setOnClickListener(this);
        wechatCheck.setOnClickListener(this);
        payButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
    }

    private void loadRechargeInfo() {
        showProgressBar(true);
        presenter.loadRechargeInfo(firstLoad);
    }

    @Override
    public void showRechargeInfo(DepositRechargeBean rechage) {
        showContent();
        showProgressBar(false);
        // Cleared here so that a reload after login passes false.
        firstLoad = false;
        needRechargeText.setText("" + rechage.getAmount());
    }

    @Override
    public void onAlipayData(PayBean res) {
        // Nothing happens when the response has no Alipay part. The Alipay outcome goes to
        // AlipayResultCallback, not to the broadcast receiver.
        if (res != null && res.getAlipay() != null) {
            PayManager.getInstance().aliPay(res.getAlipay().getAliparameter(),
                    this, new AlipayResultCallback(this));
        }
    }

    @Override
    public void onWxPayData(DepositWxPayBean res) {
        showProgressBar(false);
        PayManager.getInstance().wxPay(res, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.lt_pay_ali:
            // Tapping a CheckBox toggles it before onClick runs, so a box the user just unchecked
            // is checked again. Tapping the row toggles nothing, and the same branches check the
            // box. Either way Alipay ends up checked and WeChat cleared, leaving exactly one
            // choice.
            case R.id.cb_ali:
                payType = 3;
                if (aliCheck.isChecked()) {
                    wechatCheck.setChecked(false);
                } else {
                    aliCheck.setChecked(true);
                    wechatCheck.setChecked(false);
                }
                break;
            case R.id.lt_pay_wechat:
            // The same rule applies to WeChat Pay, with type 5.
            case R.id.cb_wechat:
                payType = 5;
                if (wechatCheck.isChecked()) {
                    aliCheck.setChecked(false);
                } else {
                    wechatCheck.setChecked(true);
                    aliCheck.setChecked(false);
                }
                break;
            case R.id.bt_pay:
                showProgressBar(true);
                // The type goes as a string, for example "3" for Alipay.
                presenter.submitRecharge(payType + "");
                break;
            case R.id.rechange_argments:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webview_url", ApiUrls.depositAgreementUrl);
                intent.putExtra("title_flag", "押金协议");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loginOk() {
        super.loginOk();
        showLoading();
        presenter.loadRechargeInfo(firstLoad);
    }

    @Override
    protected void onRetryLoadData() {
        super.onRetryLoadData();
        // Retry always asks as a first load.
        presenter.loadRechargeInfo(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpEngine.cancelRequest(DepositRechargeActivity.class);
        // Pairs with registerPayReceiver in onCreate.
        unregisterReceiver(payResultReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            // Result 1 from the result screen (failure or retry) keeps this screen open for
            // another payment. Result 2 is passed on to DepositActivity, which reloads its records
            // for that code.
            switch (resultCode) {
                case 1:

                    break;
                case 2:
                    setResult(resultCode, getIntent());
                    finish();
                    break;
            }
        }
    }

    /**
     * Reacts to payment broadcasts while this activity is alive; the intent must carry the action
     * "ACTION_NAME".
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_NAME")) {
                // err_code 0 opens the success screen, -1 the failure screen, and -2 shows a
                // cancelled toast. A missing code defaults to 1, which, like any other value, does
                // nothing.
                int errCode = intent.getIntExtra("err_code", 1);
                Intent resultIntent = new Intent(DepositRechargeActivity.this, DepositReChargeResaultActivity.class);
                if (errCode == 0) {
                    resultIntent.putExtra(DepositReChargeResaultActivity.RESULT_EXTRA, true);
                    startActivityForResult(resultIntent, requestCode);
                } else if (errCode == -1) {
                    resultIntent.putExtra(DepositReChargeResaultActivity.RESULT_EXTRA, false);
                    startActivityForResult(resultIntent, requestCode);
                } else if (errCode == -2) {
                    showButtomToast("支付已取消！");
                }
            }
        }
    }
}
