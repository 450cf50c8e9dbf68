/*
 * Turns the logout response into a view call. Result codes 256 and 206 both count as a completed
 * logout, and any other code shows the server's message.
 */
package com.galladex.eman.models.settings;

import com.galladex.eman.R;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

/**
 * 退出登录Callback
 */
class LogoutResponseCallback implements HttpEngine.ResponseCallback{
    final LogoutPresenter presenter;

    LogoutResponseCallback(LogoutPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ResponseStatus status) {

        if(status.getResultCode() == 256) {
            LogUtils.e("gn", "退出登录" + status.getData());
            presenter.view.onLogoutSuccess();
        }else if(status.getResultCode()==206){
            presenter.view.onLogoutSuccess();
        }else {
            presenter.view.showFail(status.getResultMsg());
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A thrown exception, rather than a bad result code, shows the time_out text, again loaded
        // through ContextUtil's global context.
        String failText = com.umeng.socialize.utils.ContextUtil.getContext().getResources().getString(R.string.time_out);
        presenter.view.showFail(failText);
    }
}
