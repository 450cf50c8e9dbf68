/*
 * Turns a span of text into a link that opens WebViewActivity from the compat activity passed in,
 * showing the agreement page URL taken from ApiUrls.
 */
package com.galladex.eman.base;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.models.activity.WebViewActivity;

/**
 * 点击打开用户协议页面
 */
class BaseAppCompatActivityAgreementSpan extends ClickableSpan{

    final BaseAppCompatActivity activity;

    BaseAppCompatActivityAgreementSpan(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The page URL and its title are sent as string extras under the keys webview_url and
        // title_flag.
        intent.putExtra("webview_url", ApiUrls.subAgreementPageUrl);
        intent.putExtra("title_flag", "用户协议");
        activity.startActivity(intent);
    }
}
