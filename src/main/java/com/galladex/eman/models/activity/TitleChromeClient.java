/*
 * Does the same job as DetailChromeClient, but for WebViewActivity. Non-null page titles replace
 * the title-bar text and progress values drive the progress bar; no share title is kept.
 */
package com.galladex.eman.models.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient{
    final WebViewActivity activity;

    TitleChromeClient(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (title != null) {
            activity.titleBar.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        super.onProgressChanged(webView, newProgress);
    }
}
