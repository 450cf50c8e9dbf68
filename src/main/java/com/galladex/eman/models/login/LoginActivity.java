/*
 * Shows the login screen with a title bar whose right-hand "跳过" action opens MainActivity without
 * closing this screen, so back returns here. When the view is told login succeeded, it hides the
 * progress bar, opens MainActivity and finishes, removing itself from the back stack.
 */
package com.galladex.eman.models.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.usecar.MainActivity;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
		LoginContract.LoginView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initLoginView();

	}

	/**
	 * titleBar comes from BaseActivity; this activity registers itself as the right-side click
	 * listener, which onClick matches by R.id.layout_right.
	 */
	protected void initLoginView() {
		showLogin();
		titleBar.setTitle("登录");
		titleBar.hideLeftLayout();
		titleBar.setRightText("跳过");
		titleBar.setmRightTextColor("#ffffff");
		titleBar.setRightClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_right:
			startActivity(new Intent(LoginActivity.this,MainActivity.class));
			break;
		default:
			break;
		}
	}


	/**
	 * Left empty, so a code reset changes nothing on this screen.
	 */
	@Override
	public void onCodeReset() {
	
	}

	@Override
	public void loginOk() {
		showProgressBar(false);
		startActivity(new Intent(LoginActivity.this,MainActivity.class));
		finish();
	}

}
