/*
 * Feeds WebView progress and page titles back into a WebViewDetailActivity. Each non-null title
 * becomes both the title-bar text and the share title, and each progress value goes straight to
 * the activity's progress bar.
 */
package com.galladex.eman.models.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailChromeClient extends WebChromeClient{
    final WebViewDetailActivity activity;

    DetailChromeClient(WebViewDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (title != null) {
            activity.titleBar.setTitle(title);
            activity.shairTitle = title;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        super.onProgressChanged(webView, newProgress);
    }
}
