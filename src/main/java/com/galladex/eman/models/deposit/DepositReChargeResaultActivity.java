/*
 * Shows the outcome of a deposit recharge, read from the boolean RESULT_EXTRA, and returns a
 * result code that DepositRechargeActivity acts on. Success shows the success layout and icon and
 * hides the retry button; failure does the reverse. Result 2 means the recharge went through or
 * the user wants to see the deposit, and result 1 means try again.
 */
package com.galladex.eman.models.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.views.TitleBar;

public class DepositReChargeResaultActivity extends BaseActivity implements View.OnClickListener {
    public static final String RESULT_EXTRA = "result";
    /**
     * Kept so that setResult hands back the launching intent.
     */
    private Intent intent;
    private ImageView resultIcon;
    private TextView resultMessage;
    private Button useCarButton;
    private Button continueButton;
    private Button queryButton;
    private TitleBar titleBar;
    private boolean success;
    private LinearLayout successLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_recharge_resault);
        initViews();
    }

    protected void initViews() {
        intent = getIntent();
        if (intent != null) {
            // A missing extra, or a missing intent, leaves success false, so the failure screen is
            // shown.
            success = intent.getBooleanExtra(RESULT_EXTRA, false);
        }
        titleBar = (TitleBar) findViewById(R.id.deposit_result_title);

        successLayout = (LinearLayout) findViewById(R.id.deposit_recharge_success);

        resultIcon = (ImageView) findViewById(R.id.iv_recharge_resault);

        resultMessage = (TextView) findViewById(R.id.result_mes);

        queryButton = (Button) findViewById(R.id.btn_deposit_equiry);

        useCarButton = (Button) findViewById(R.id.btn_usecar);

        continueButton = (Button) findViewById(R.id.btn_continue_rechargedeposit);

        if (success) {
            titleBar.setTitle("押金充值成功");
            resultMessage.setText("恭喜您，押金充值成功");
            successLayout.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(this)
                    .load(R.mipmap.iv_recharge_successful)
                    .into(resultIcon);
        } else {
            titleBar.setTitle("押金充值失败");
            resultMessage.setText("对不起，押金充值失败");
            successLayout.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(this)
                    .load(R.mipmap.iv_recharge_fail)
                    .into(resultIcon);
        }
        queryButton.setOnClickListener(this);
        titleBar.setLeftClickListener(this);
        useCarButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // Back after a success sends 2, so DepositRechargeActivity finishes and
                // DepositActivity reloads. Back after a failure sends 1, which leaves the recharge
                // screen open for another try.
                if (success) {
                    setResult(2, intent);
                } else {
                    setResult(1, intent);
                }
                finish();
                break;
            case R.id.btn_deposit_equiry:
                // Viewing the deposit returns 2 whatever the outcome, which closes the recharge
                // screen as well.
                setResult(2, intent);
                finish();
                break;
            case R.id.btn_usecar:
                // No result is set here: the application's finishOtherActivities is called with
                // MainActivity, and this screen does not call finish itself.
                LeTravelApplication.getInstance().finishOtherActivities(MainActivity.class);
                break;
            case R.id.btn_continue_rechargedeposit:
                // Retry sends 1 so that the recharge screen stays open for a new payment.
                setResult(1, intent);
                finish();
                break;
        }
    }

}
