package com.galladex.eman.models.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailChromeClient extends WebChromeClient{
    final WebViewDetailActivity activity;

    DetailChromeClient(WebViewDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        if (str != null) {
            activity.titleBar.setTitle(str);
            activity.shairTitle = str;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        activity.progressBar.setProgress(i);
        super.onProgressChanged(webView, i);
    }
}
