/*
 * Shows the outcome of a recharge, chosen by a boolean intent extra. The success variant shows the
 * success layout and image and hides the retry button; the failure variant does the reverse. Every
 * button, including the title bar's back area, just closes the screen.
 */
package com.galladex.eman.models.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.views.TitleBar;

public class ReChargeResaultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key of the boolean extra; omitting it or setting it false shows the failure variant.
     */
    public static final String EXTRA_RESULT = "result";
    private TitleBar titleBar;
    /**
     * 充值成功视图
     */
    private LinearLayout successLayout;
    private ImageView resultImage;
    private Button queryButton; //查询
    private Button continueButton; //继续充值
    private Button continueFailButton;//重新充值

    private boolean success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_resault);
        initViews();
    }

    protected void initViews() {
        // Read before the views are configured, because it selects which layout, title and image
        // are used; a missing extra defaults to false, the failure variant.
        success = getIntent().getBooleanExtra(EXTRA_RESULT, false);
        titleBar = (TitleBar) findViewById(R.id.recharge_title);
        successLayout = (LinearLayout) findViewById(R.id.recharge_success);
        resultImage = (ImageView) findViewById(R.id.iv_recharge_resault);

        queryButton = (Button) findViewById(R.id.btn_equiry);
        continueButton = (Button) findViewById(R.id.btn_continue_recharges);
        continueFailButton = (Button) findViewById(R.id.btn_continue_rechargef);

        if (success) {
            titleBar.setTitle("充值成功");
            successLayout.setVisibility(View.VISIBLE);
            continueFailButton.setVisibility(View.GONE);
            // Glide loads the bundled image resource into the result view asynchronously, tied to
            // this activity's lifecycle.
            Glide.with(this).load(R.mipmap.iv_recharge_successful).into(resultImage);
        } else {
            titleBar.setTitle("充值失败");
            successLayout.setVisibility(View.GONE);
            continueFailButton.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.iv_recharge_fail).into(resultImage);
        }

        queryButton.setOnClickListener(this);
        titleBar.setLeftClickListener(this);
        continueButton.setOnClickListener(this);
        continueFailButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three action buttons end this screen, returning to whichever screen started it.
            case R.id.btn_equiry: //充值查询
            case R.id.btn_continue_recharges: //继续充值
            case R.id.btn_continue_rechargef: //继续充值
                finish();
                break;
            case R.id.layout_left:
                finish();
                break;
            default:
                break;
        }
    }
}
