/*
 * Shows either a URL or an HTML string in a WebView, under a title taken from the intent. Any
 * navigation the page starts is handed to a new WebViewDetailActivity instead of loading in place.
 * PageLoadClient drives the progress bar and BaseActivity's loading, content and failure states,
 * and TitleChromeClient updates the title. The loadFailed flag links the error callback to
 * onPageFinished, and onRetryLoadData reloads the URL.
 */
package com.galladex.eman.models.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galladex.eman.R;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.views.TitleBar;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    TitleBar titleBar;
    ProgressBar progressBar;
    /**
     * Intent extra keys. EXTRA_CONTENT_FLAG carries HTML text that is loaded only when EXTRA_URL
     * is absent.
     */
    public static final String EXTRA_URL = "webview_url";
    public static final String EXTRA_TITLE_FLAG = "title_flag";
    public static final String EXTRA_CONTENT_FLAG = "content_flag";
    private WebView webView;
    private String url;
    private String content;
    /**
     * Starts true and is cleared only by onRetryLoadData. onPageFinished calls showContent only
     * while it is false, and onReceivedError sets it again.
     */
    private boolean loadFailed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = (WebView) findViewById(R.id.webview);
        titleBar = (TitleBar) findViewById(R.id.webview_title);
        progressBar = (ProgressBar) findViewById(R.id.progressline_web);
        url = getIntent().getStringExtra(EXTRA_URL);
        content = getIntent().getStringExtra(EXTRA_CONTENT_FLAG);
        String titleStr = getIntent().getStringExtra(EXTRA_TITLE_FLAG);

        // The intent's title stays until TitleChromeClient receives the page's own title.
        titleBar.setTitle(titleStr);
        titleBar.setLeftClickListener(this);

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // A URL takes precedence over content when both are given; with neither, nothing is
        // loaded.
        if (url != null) {
            webView.loadUrl(url);
        } else if (content != null) {
            webView.loadData(content, "text/html; charset=UTF-8", null);
        }

        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new TitleChromeClient(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the title bar's left area is handled, and it closes the screen.
            case R.id.layout_left:
                finish();
                break;

        }
    }

    @Override
    protected void onRetryLoadData() {
        super.onRetryLoadData();
        loadFailed = false;
        webView.loadUrl(url);
    }

    private class PageLoadClient extends WebViewClient {

        /**
         * Returning true means this WebView never follows links itself. Each target opens in a new
         * WebViewDetailActivity without the push or return-to-main flags.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LogUtils.e("lv", "url" + url);
            Intent intent = new Intent();
            intent.setClass(WebViewActivity.this, WebViewDetailActivity.class);
            intent.putExtra(WebViewDetailActivity.EXTRA_URL, url);
            startActivity(intent);
            return true;

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.e("lv", "errorCode:" + errorCode);
            // A failed host lookup shows the failure state and a failed connection shows the
            // loading state. Other codes only set the flag, so the content is not shown.
            loadFailed = true;

            // 当无网络时,报错 errorCode=-2;
            if (errorCode == ERROR_HOST_LOOKUP) {
                contentFail();

            } else if (errorCode == ERROR_CONNECT) {
                // 当断网时,报错：errorCode=-6
                showLoading();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.e("lv", "onPageFinished:" + url);
            super.onPageFinished(view, url);
            // The progress bar is hidden on every finish, including one that follows an error.
            progressBar.setVisibility(View.GONE);

            if (!loadFailed) {
                showContent();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears history, detaches the WebView from its parent and destroys it, then drops the
        // reference before the base teardown.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
