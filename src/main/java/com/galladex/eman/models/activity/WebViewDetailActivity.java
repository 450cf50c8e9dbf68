/*
 * Web screen for in-app and push-opened pages. It loads one URL, keeps navigation inside the same
 * WebView, exposes a "jsObj" bridge to page scripts and offers sharing to WeChat Moments. The page
 * can set the share title and icon through the bridge, and DetailChromeClient also fills the
 * title. ShareResultListener reports the share outcome and triggers ShareHelper's coupon request.
 * Closing depends on two intent flags, and currentPageUrl, set on each page start, decides whether
 * the bridge gives out the user number.
 */
package com.galladex.eman.models.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.activity.bean.WebDetailsBean;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.views.MyActivityShareDialog;
import com.galladex.eman.views.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class WebViewDetailActivity extends BaseActivity implements View.OnClickListener, ShareCallbacks.ShareSelectListener, MyActivityShareDialog.ClickListenerInterface {
    private WebView webView;
    /**
     * Package-private so DetailChromeClient can update them directly.
     */
    ProgressBar progressBar;
    TitleBar titleBar;


    private boolean loadFailed = true;
    public static final String EXTRA_URL = "url";
    private String url;
    ShareHelper shareHelper;
    /**
     * Starts empty. It is overwritten by the page title and by Htmlcallactive, whichever runs
     * last.
     */
    String shairTitle = "";
    /**
     * Empty means the bundled share icon is used.
     */
    private String shareIcon = "";
    private boolean returnToMain = false;
    public static final String EXTRA_RETURN_MAIN_FLAG = "return_mainActivity_flag";
    public static final String EXTRA_JPUSH_FLAG = "jpush_flag";
    private boolean fromJpush = false;
    /**
     * Volatile because onPageStarted writes it on the UI thread while JsBridge methods, which the
     * WebView calls on a separate thread, read it.
     */
    private volatile String currentPageUrl;

    private static boolean isAppPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(ApiUrls.baseUrl);
        return base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_detail);
        webView = (WebView) findViewById(R.id.wv_detail);
        progressBar = (ProgressBar) findViewById(R.id.progressline_bar);
        titleBar = (TitleBar) findViewById(R.id.title_webdetail);
        if (getIntent().getStringExtra(EXTRA_URL) != null) {
            url = getIntent().getStringExtra(EXTRA_URL);
        }
        returnToMain = getIntent().getBooleanExtra(EXTRA_RETURN_MAIN_FLAG, false);
        fromJpush = getIntent().getBooleanExtra(EXTRA_JPUSH_FLAG, false);

        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        titleBar.setRightIcon(R.mipmap.iv_share);
        titleBar.showRightIcon();
        titleBar.setLeftClickListener(this);
        titleBar.setRightClickListener(this);
        // This activity serves as both the select listener and the Context.
        shareHelper = new ShareHelper(this, this);

        //设置js与java互相调用
        settings.setJavaScriptEnabled(true);
        // Registered before the first loadUrl so that the first page's scripts can already reach
        // jsObj.
        webView.addJavascriptInterface(new JsBridge(this), "jsObj");
        webView.setWebViewClient(new DetailPageClient());
        webView.setWebChromeClient(new DetailChromeClient(this));
        webView.loadUrl(url);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // When getActivityStack() reports more than one entry, the activity just finishes.
                // Otherwise MainActivity is started first. For example, a push tapped with only
                // this screen tracked gives size 1, so MainActivity opens.
                if (returnToMain) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else if (fromJpush) {
                    if (LeTravelApplication.getInstance().getActivityStack().size() > 1) {
                        finish();
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.layout_right:
                // A new dialog is built on each tap, and its WeChat choice comes back through
                // wechat().
                MyActivityShareDialog shareDialog = new MyActivityShareDialog(this);
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setClicklistener(this);
                shareDialog.show();
                break;

        }

    }

    private class DetailPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.contains("goLogin")) {
                if (isLoggedIn()) {
                    showMiddleToast("您已是老用户");
                } else {
                    showLogin();
                }
            } else {
//			如果url为空，取消加载这个url
                if (url != null) {
                    WebViewDetailActivity.this.webView.loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.e("lv", "errorCode:" + errorCode);
            // Same error rules as WebViewActivity: a failed host lookup shows the failure state, a
            // failed connection shows loading, and other codes only mark the load as failed.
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
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);

            if (!loadFailed) {
                showContent();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded first so the bridge's origin check reflects the page now loading, including
            // links followed within this view.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void wechat() {
        // The shared link is the url from the intent, not currentPageUrl, so browsing inside the
        // view does not change what is shared.
        UMImage image;
        if (TextUtils.isEmpty(shareIcon)) {
            image = new UMImage(this, R.mipmap.ic_share_cicle);
        } else {
            image = new UMImage(this, shareIcon);
        }

        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle(shairTitle)
                .withMedia(image)
                .withTargetUrl(url)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void onShareSelected(int shareTarget) {

    }

    /**
     * Page scripts reach these methods as jsObj.getUserInfo() and jsObj.Htmlcallactive(json).
     */
    public class JsBridge {
        Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        //js调用java方法获取用户信息
        @JavascriptInterface
        public String getUserInfo() {
            // Returns the user number only when the user is logged in and the current page passes
            // isAppPage; otherwise it returns null. Only the logged-out case also shows a toast; a
            // foreign page gets null silently.
            String userNumber = null;
            if (isLoggedIn()) {
                if (isAppPage(currentPageUrl)) {
                    userNumber = LeTravelApplication.getSharePreferenceUtils(context).getUserNumber();
                }

            } else {
                showButtomToast("您当前状态未登录");
            }
            return userNumber;
        }

        //js中调用java方法传入分享标题和图标
        @JavascriptInterface
        public void Htmlcallactive(String json) {
            // Empty input or a null parse result leaves the previous title and icon in place.
            LogUtils.e("lv", "jscalljava了：" + json);
            if (!TextUtils.isEmpty(json)) {
                WebDetailsBean webDetailsBean = JsonParser.getParsedData(json, WebDetailsBean.class);
                if (webDetailsBean != null) {
                    shairTitle = webDetailsBean.getTitle();
                    shareIcon = webDetailsBean.getShareIco();
                }
            }
        }


    }

    /**
     * Built at field initialisation, and passed to every ShareAction this activity starts.
     */
    private UMShareListener shareListener = new ShareResultListener(this);

    /**
     * Both the token and the user number must be non-null and non-empty.
     */
    private boolean isLoggedIn() {
        return ((LeTravelApplication.getSharePreferenceUtils(this).getToken() != null) && (!LeTravelApplication.getSharePreferenceUtils(this).getToken().equals(""))) && ((LeTravelApplication
                .getSharePreferenceUtils(this).getUserNumber() != null) && (!LeTravelApplication.getSharePreferenceUtils(this).getUserNumber().equals("")));
    }

    @Override
    public void loginOk() {
        // When the return-to-main flag is set, a finished login opens MainActivity and closes this
        // screen.
        super.loginOk();
        if (returnToMain) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            LeTravelApplication.getInstance().finishOtherActivities(MainActivity.class);
        }

    }

    @Override
    protected void onRetryLoadData() {
        // Clears the failure flag so a clean reload can show content, then reloads the intent's
        // url rather than currentPageUrl.
        super.onRetryLoadData();
        loadFailed = false;
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages loaded in this view; only when there is no history does
        // it apply the same exit rules as the left button.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (returnToMain) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else if (fromJpush) {
                if (LeTravelApplication.getInstance().getActivityStack().size() > 1) {
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }

            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result also goes to the share SDK's handler after the base class has seen
        // it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
