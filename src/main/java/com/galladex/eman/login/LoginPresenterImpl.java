/*
 * Sends the login and verification-code requests over HTTP, answering an offline state directly
 * with the view's contentFail. Responses go to separate callback classes that read this
 * presenter's view and context fields.
 */
package com.galladex.eman.login;

import android.content.Context;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public  class LoginPresenterImpl implements LoginContract.LoginPresenter {

    LoginContract.LoginView view;
    /**
     * Package-visible because both response callbacks reach view and context through their
     * presenter reference.
     */
    Context context;

    public LoginPresenterImpl(Context context,LoginContract.LoginView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void login(String number,String code) {
        // With no connection nothing is sent, so neither response callback runs.
        if(NetworkHelper.isNetworkConnect(context)){
            HttpEngine.post().url(ApiUrls.mobileCodeLoginUrl)
                    .addParam("phoneNo",number)
                    .addParam("smsCode",code)
                    .execute(new LoginResponseCallback(this));
        } else {
            view.contentFail();
        }
    }

    @Override
    public void sendCode(String phoneNumber) {
        if(NetworkHelper.isNetworkConnect(context)){
            HttpEngine.post().url(ApiUrls.sendCodeUrl)
                    .addParam("phoneNo", phoneNumber)
                    .addParam("type", "login")
                    .execute(new SendCodeResponseCallback(this));
        }else{
            view.contentFail();
        }
    }
}
