/*
 * Shows the wallet screen. It binds the views, then asks a BalancePresenter for the balance, which
 * arrives later through showBalance. The firstLoad flag decides whether a failure replaces the
 * whole page or only shows a message, and it stays true until a balance has been displayed.
 * Returning from the deposit screen with code 200, logging in, or retrying all reload the balance.
 * Pending wallet requests are cancelled by tag when the screen is destroyed.
 */
package com.galladex.eman.models.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.balance.beans.BalanceBean;
import com.galladex.eman.models.coupon.CouponActivity;
import com.galladex.eman.models.deposit.DepositActivity;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.views.SelectorPayDialog;
import com.galladex.eman.views.TitleBar;

/**
 * 我的钱包
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener, BalanceContract.BalanceView {

    private TitleBar titleBar;
    private Button chargeDetailButton; //充值记录
    private Button rechargeButton; //快速充值
    private TextView balanceText; // 余额
    private LinearLayout couponLayout; //优惠券列表布局
    private TextView couponCountText; //张数
    private LinearLayout depositLayout; //押金布局
    private TextView depositText; //押金

    private BalancePresenter presenter;

    /**
     * 第一次加载标识
     * <p>
     * 加载数据成功后改值为false
     */
    private boolean firstLoad = true;

    /**
     * Last balance shown, handed to the recharge history screen; null until showBalance has run
     * once.
     */
    private BalanceBean balance;
    private SelectorPayDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        initViews();
        loadData();
    }

    protected void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_balabce);
        chargeDetailButton = (Button) findViewById(R.id.charge_detail);
        rechargeButton = (Button) findViewById(R.id.bt_recharge);
        balanceText = (TextView) findViewById(R.id.tv_balances);
        couponLayout = (LinearLayout) findViewById(R.id.ll_my_coupon);
        depositLayout = (LinearLayout) findViewById(R.id.ll_my_deposit);
        couponCountText = (TextView) findViewById(R.id.tv_coupon_number);
        depositText = (TextView) findViewById(R.id.tv_deposit_value);

        presenter = new BalancePresenter(this, this);

        titleBar.setTitle("我的钱包");
        titleBar.setLeftClickListener(this);

        rechargeButton.setOnClickListener(this);
        chargeDetailButton.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
    }

    protected void loadData() {
        showLoading();
        presenter.loadBalance(firstLoad);
    }


    /**
     * Called by BalanceCallback with a parsed balance; clearing firstLoad makes later network
     * losses show a message instead of the full-page failure view.
     */
    @Override
    public void showBalance(BalanceBean balance) {
        showProgressBar(false);
        showContent();
        firstLoad = false;
        this.balance = balance;
        balanceText.setText(balance.getAmount() + "");

        // The coupon count arrives as a string and must parse as an int; a value of "3" shows
        // "3张".
        if (Integer.parseInt(balance.getCouponCount()) == 0) {
            couponCountText.setText("0张");
        } else {
            couponCountText.setText(balance.getCouponCount() + "张");
        }

        // Only an exact zero deposit shows the prompt to pay a deposit; any other amount is shown
        // with the 元 unit.
        if (balance.getDeposit() == 0.00) {
            depositText.setText("请充值押金");
        } else {
            depositText.setText(balance.getDeposit() + "元");
        }
    }

    /**
     * Retries with the current firstLoad, so a retry before any success still reports failure
     * through the full-page view.
     */
    @Override
    protected void onRetryLoadData() {
        showProgressBar(true);
        presenter.loadBalance(firstLoad);
        super.onRetryLoadData();
    }

    public static int DEPOSIT_REQUEST_CODE = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.charge_detail:  //充值记录
                Intent intent = new Intent(this, TransactionDetailsActivity.class);
                // Passes the last loaded balance, which is null if history is opened before the
                // first load succeeds.
                intent.putExtra(TransactionDetailsActivity.EXTRA_BALANCE_DETAILS, balance);
                startActivity(intent);
                break;
            case R.id.bt_recharge:  //快速充值
                showButtomToast("功能暂未开通");
                break;
            case R.id.ll_my_coupon:
                startActivity(new Intent(this, CouponActivity.class));
                break;
            case R.id.ll_my_deposit:
                startActivityForResult(new Intent(this, DepositActivity.class), DEPOSIT_REQUEST_CODE);
                break;
            case R.id.layout_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new SelectorPayDialog(this);
            payDialog.setClicklistener(new PayDialogListener(this));
            payDialog.show();
        } else {
            payDialog.show();
        }
    }

    /**
     * After a login, reloads with firstLoad forced to true, so a missing network shows the
     * full-page failure view again.
     */
    @Override
    public void loginOk() {
        super.loginOk();
        showLoading();
        presenter.loadBalance(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged BalanceActivity.class, the tag BalancePresenter puts on its
        // wallet request.
        HttpEngine.cancelRequest(BalanceActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the deposit screen reloads; the standard RESULT_OK (-1) and
        // RESULT_CANCELED (0) do not. The reload passes false, so a failure shows a message rather
        // than the full-page view.
        if (requestCode == DEPOSIT_REQUEST_CODE && resultCode == 200) {
            showProgressBar(true);
            presenter.loadBalance(false);
        }
    }
}
