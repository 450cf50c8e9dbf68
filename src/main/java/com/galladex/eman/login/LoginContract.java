/*
 * Pairs the presenter's two requests, code login and sending a verification code, with the view
 * callbacks for their success; failure callbacks come from BaseContract.
 */
package com.galladex.eman.login;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.login.bean.UserBean;

public interface LoginContract {

    public interface LoginPresenter {
        /**
         * 登录
         */
        public void login(String phoneNumber,String code);

        /**
         * 发送验证码
         */
        public void sendCode(String phoneNumber);
    }

    public interface LoginView extends BaseContract {

        /**
         * 登录成功
         */
        public void onLoginSuccess(UserBean bean);

        /**
         * 验证码发送成功
         */
        public void onSendCodeSuccess();
    }
}
