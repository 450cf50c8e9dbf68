/*
 * Declares the login view's callbacks and a listener that reports either a token and phone or a
 * failure message.
 */
package com.galladex.eman.models.login;

import com.galladex.eman.base.BaseContract;

public interface LoginContract {

	public interface LoginView extends BaseContract {
		@Override
		public void showCode();
		void onCodeReset();
	}

	interface LoginListener {
		void onSuccess(String token, String phone);
		void onFailure(String msg);
	}
}
