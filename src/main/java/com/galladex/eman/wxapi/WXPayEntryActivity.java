package com.galladex.eman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's pay result screen: passes errCode (0 paid, -1 failed, -2 cancelled) to the pay screens
 * as the broadcast "ACTION_NAME" with extra "err_code", then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // For a pay result, handleIntent calls onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Receivers must register this exact action string. finish() closes the screen, which has
        // no view of its own.
        Intent intent = new Intent("ACTION_NAME");
        intent.putExtra("err_code", resp.errCode);
        sendBroadcast(intent);
        finish();
    }
}
