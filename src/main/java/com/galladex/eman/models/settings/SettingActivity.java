/*
 * Settings screen offering the feedback page, the user agreement in a web view, the app version
 * and a logout button. The logout button is shown only while a token is stored; pressing it opens
 * a confirm dialog whose listener calls the LogoutPresenter, which reports back through
 * onLogoutSuccess. On success the stored login data is cleared and the caller receives
 * RESULT_LOGGED_OUT.
 */
package com.galladex.eman.models.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.activity.WebViewActivity;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.utils.VersionUtils;
import com.galladex.eman.views.TitleBar;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,
        SettingContract.LogoutView {

    /**
     * Package-private so LogoutConfirmListener can start the logout request.
     */
    LogoutPresenter presenter;
    /**
     * Result code 101 set in onLogoutSuccess, delivered to whoever started this screen for a
     * result.
     */
    public static final int RESULT_LOGGED_OUT = 101;
    private TitleBar titleBar;
    private LinearLayout suggestionLayout;
    private LinearLayout agreementLayout;
    private TextView versionTextView;

    private Button exitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.setting_title);
        suggestionLayout = (LinearLayout) findViewById(R.id.ll_suggestion);
        agreementLayout = (LinearLayout) findViewById(R.id.ll_agreement);
        versionTextView = (TextView) findViewById(R.id.version_code);
        exitButton = (Button) findViewById(R.id.bt_exit);

        titleBar.setTitle("设置");
        titleBar.setLeftClickListener(this);
        suggestionLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        presenter = new LogoutPresenter(this, this);

        showVersionAndExitState();

    }

    /**
     * A null version name leaves the version text as the layout set it. An empty or null token
     * hides the exit button, as there is nothing to log out of.
     */
    private void showVersionAndExitState() {
        String versionNumber = VersionUtils.getVersionName(this);
        if (versionNumber != null) {

            versionTextView.setText("V " + versionNumber);
        }

        String token = LeTravelApplication.getSharePreferenceUtils(this).getToken();
        if (TextUtils.isEmpty(token)) {
            exitButton.setVisibility(View.GONE);
        } else {
            exitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLogoutSuccess() {
        showProgressBar(false);
        showButtomToast("已退出");
        LeTravelApplication.getSharePreferenceUtils(this)
                .saveToken("");
        LeTravelApplication.getSharePreferenceUtils(this)
                .saveUserNumber("");
        LeTravelApplication.getSharePreferenceUtils(this)
                .saveUserStatus(0, "");
        setResult(RESULT_LOGGED_OUT, getIntent());
        LeTravelApplication.getInstance().finishOtherActivities(
                MainActivity.class);
    }

    @Override
    public void showFail(String msg) {
        super.showFail(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_suggestion:
                Intent intent = new Intent();
                intent.setClass(SettingActivity.this, ComplaintActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_agreement:
                // The agreement page is opened by URL, with 用户协议 passed as its title flag.
                Intent agreementIntent = new Intent(this, WebViewActivity.class);
                agreementIntent
                        .putExtra(WebViewActivity.EXTRA_URL, ApiUrls.subAgreementPageUrl);
                agreementIntent.putExtra(WebViewActivity.EXTRA_TITLE_FLAG, "用户协议");
                startActivity(agreementIntent);
                break;
            case R.id.bt_exit:
                // Nothing is sent until the user confirms in this dialog; the cancel and dismiss
                // listeners do nothing.
                showDialog("退出登录", "您确定退出登录？", "退出", "取消",
                        new LogoutConfirmListener(this),
                        new LogoutCancelListener(this),
                        new LogoutDismissListener(this));
                break;
            case R.id.layout_left:
                finish();
                break;
        }

    }

    @Override
    public void loginOk() {
        // After a login the exit button becomes visible without rereading the token.
        exitButton.setVisibility(View.VISIBLE);
        super.loginOk();
    }
}
