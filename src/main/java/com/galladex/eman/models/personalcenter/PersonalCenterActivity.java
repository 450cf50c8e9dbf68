/*
 * Screen for viewing and editing the user's name and nickname status. onCreate builds the views
 * and the presenter, then starts loading, and results come back through showUserInfo or the base
 * failure methods. Tapping the status row opens a dialog whose NickStatusHandler sets the label
 * and code. Save sends the trimmed name and that code.
 */
package com.galladex.eman.models.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.personalcenter.dialog.NickStatusDialog;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.views.TitleBar;

/**
 * 
 * @描述: 个人信息
 */
public class PersonalCenterActivity extends BaseActivity implements
		View.OnClickListener, PersonalCenterContract.PersonalCenterView{

	private TitleBar titleBar;
	private EditText nameInput;
	private TextView numberView;
	private PersonalCenterPresenter presenter;
	private LinearLayout nickStatusLayout;
	/**
	 * This field is package-visible, as is nickStatus below, so that NickStatusHandler can update
	 * both.
	 */
	TextView nickStatusView;
	// 0：女，1：保密，2：男
	int nickStatus;
	private UserInfoBean userInfo;
	private NickStatusDialog nickStatusDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);

		// initViews must run first because it creates the presenter that loadData uses.
		initViews();
		loadData();
	}

	protected void initViews() {
		titleBar = (TitleBar) findViewById(R.id.title_personal);
		nameInput = (EditText) findViewById(R.id.et_user_name);
		numberView = (TextView) findViewById(R.id.tv_user_number);

		presenter = new PersonalCenterPresenter(this, this);

		titleBar.setTitle("个人信息");
		titleBar.setRightText("保存");
		titleBar.showRightText();
		titleBar.showRightLayout();
		titleBar.setmRightTextColor("#ffffff");
		titleBar.setLeftClickListener(this);
		titleBar.setRightClickListener(this);
		nickStatusView = (TextView) findViewById(R.id.tv_nickstatus);
		nickStatusLayout = (LinearLayout) findViewById(R.id.ll_nickstatus);
		nickStatusLayout.setOnClickListener(this);
	}

	protected void loadData() {
		showLoading();
		presenter.loadUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			finish();
			break;
		case R.id.layout_right:
			// A name that is empty after trimming, such as three spaces, is refused with a toast
			// and nothing is sent.
			if (nameInput.getText().toString().trim().length() > 0) {
				showProgressBar(true);
				// nickStatus is sent as text, so 2 becomes "2". If neither the loaded info nor the
				// dialog set it, the int default 0 is sent.
				presenter.saveUserInfo(nameInput.getText().toString().trim(),
						nickStatus + "");
			} else {
				Toast.makeText(PersonalCenterActivity.this, "请输入姓名",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ll_nickstatus:
			// The dialog and its handler are built on the first tap and then reused.
			if (nickStatusDialog == null) {
				nickStatusDialog = new NickStatusDialog(this);
				nickStatusDialog.setListener(new NickStatusHandler(this));
			}
			nickStatusDialog.show();
			break;
		}
	}

	/**
	 * Retry and re-login both reload through the presenter with the progress bar shown.
	 */
	@Override
	protected void onRetryLoadData() {
		super.onRetryLoadData();
		showProgressBar(true);
		presenter.loadUserInfo();
	}

	@Override
	public void showUserInfo(UserInfoBean userInfo) {
		showContent();
		showProgressBar(false);
		if (userInfo != null) {
			nameInput.setText(userInfo.getNickname());
			LogUtils.e("lv", "姓名：" + userInfo.getNickname());
			numberView.setText(userInfo.getPhoneNo());
			this.userInfo = userInfo;
			// Codes outside 0 to 2 leave the label and nickStatus unchanged.
			if (userInfo.getNickstatus() == 0) {
				nickStatusView.setText("女");
				nickStatus = 0;
			} else if (userInfo.getNickstatus() == 1) {
				nickStatusView.setText("保密");
				nickStatus = 1;
			} else if (userInfo.getNickstatus() == 2) {
				nickStatusView.setText("男");
				nickStatus = 2;
			}
		}

	}

	@Override
	public void showSaveSuccess() {
		showProgressBar(false);
		showButtomToast("保存成功");
	}

	@Override
	public void loginOk() {
		super.loginOk();
		showProgressBar(true);
		presenter.loadUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This cancels requests tagged with this class, which is the tag the presenter puts on
		// both of its requests.
		HttpEngine.cancelRequest(PersonalCenterActivity.class);
	}
}
