/*
 * Shared presenter logic for views that implement BaseContract. It checks for a saved token, maps
 * server result codes onto view callbacks, and sends the login and SMS-code requests. Each request
 * first checks the network state and, if there is no connection, reports the net_error string
 * through showFail. Replies go to callback objects that then call back into the view.
 */
package com.galladex.eman.base;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

/**
 * MVP BasePresenter
 */

public class BasePresenter {

    /**
     * 检查是否已登录（本地存有token），未登录时回调 tokenOld
     */
    protected <T extends BaseContract> boolean isLoad(Context context, T view) {
        // A token that is absent or empty counts as logged out. In that case the view is told
        // tokenOld and the caller gets false.
        if (LeTravelApplication.getSharePreferenceUtils(context).getToken() == null || LeTravelApplication.getSharePreferenceUtils(context).getToken().equals("")) {
            view.tokenOld();
            return false;
        }
        return true;
    }

    /**
     * @param resultCode 返回码
     * @return 返回码是否为200
     */
    public <T extends BaseContract> boolean checkCode(int resultCode, T view) {
        // Only 200 returns true. 206, 214 and 213 also notify the view, while any other code
        // returns false without a callback. For example, checkCode(213, v) calls v.lockHalf(0) and
        // returns false.
        boolean result = false;
        if (resultCode == 200) {
            result = true;
        } else if (resultCode == 206) {
            view.tokenOld();
        } else if (resultCode == 214) {
            view.lockAll(0);
        } else if (resultCode == 213) {
            view.lockHalf(0);
        }
        return result;
    }

    /**
     * 登陆
     */
    protected <T extends BaseContract> void login(T view, Context context, String phoneNo, String smsCode) {
        if (NetworkHelper.isNetworkConnect(context)) {
            // Posts the phone number and the SMS code to the login URL. On code 200,
            // PresenterLoginCallback stores the returned token.
            HttpEngine.post().url(ApiUrls.mobileCodeLoginUrl).addParam("phoneNo", phoneNo)
                    .addParam("smsCode", smsCode).execute(new PresenterLoginCallback(this, context, view));
        } else {
            view.showFail(context.getResources().getString(R.string.net_error));
        }
    }

    /**
     * 发送验证码
     */
    public <T extends BaseContract> void sendCode(T view, Context context, String phoneNo) {
        if (NetworkHelper.isNetworkConnect(context)) {
            // The type field is always the string login here, and the reply goes to
            // PresenterSendCodeCallback.
            HttpEngine.post().url(ApiUrls.sendCodeUrl).addParam("phoneNo", phoneNo).addParam("type", "login")
                    .execute(new PresenterSendCodeCallback(this, view));
        } else {
            view.showFail(context.getResources().getString(R.string.net_error));
        }
    }
}
