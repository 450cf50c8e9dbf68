/*
 * Base activity that places every subclass layout below a shared overlay and supplies progress,
 * toast and dialog helpers. The overlay holds loading, error and phone-and-code login panels.
 * onCreate clears the window content and inflates the overlay into a vertical LinearLayout; the
 * overridden setContentView methods then append subclass views to that same layout, so subclasses
 * must call super.onCreate before setting content. BaseContract callbacks and EventBus
 * subscribers, which are registered only between onStart and onStop, hide the progress dialog and
 * either switch overlay panels or show toasts and dialogs. A Baidu location client passes fixes to
 * an optional listener and stops after its first result. Navigation launches the Baidu Maps app
 * and records the trip in a database and a file.
 */
package com.galladex.eman.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galladex.eman.R;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.currentorder.CurrentOrderActivity;
import com.galladex.eman.models.currentorder.beans.CurrentOrderBean;
import com.galladex.eman.models.returncar.beans.OrederCreateDetailBean;
import com.galladex.eman.models.takecar.beans.TakeCarBean;
import com.galladex.eman.models.updataservice.CheckUserOrderService;
import com.galladex.eman.models.updataservice.beans.TokenBean;
import com.galladex.eman.mygreedao.NavigationRecord;
import com.galladex.eman.mygreedao.util.DateFormatter;
import com.galladex.eman.mygreedao.util.FileLogger;
import com.galladex.eman.mygreedao.util.RecordDao;
import com.galladex.eman.net.ConnectionChangeReceiver;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.utils.StatusBarUtil;
import com.galladex.eman.views.LoadingDialog;
import com.galladex.eman.views.MessageDialog;
import com.galladex.eman.views.TitleBar;

import java.net.URISyntaxException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAppCompatActivity extends LifecycleAppCompatActivity implements BaseContract {

    private LoadingDialog mProgressDialog;
    /**
     * One Toast is created in onCreate and reused by every toast helper, so a new message replaces
     * the visible text instead of queueing another toast. Because the toast is shared, each helper
     * must set its gravity again.
     */
    private Toast mToast;
    private LinearLayout parentLinearLayout;
    private ViewGroup viewGroup;
    protected View baseView;
    private LinearLayout ltLoading;
    private LinearLayout ltError;
    private ImageView baseLoadIV;
    private ImageView baseErrorIV;
    private TextView baseErrorTitle;
    private TextView baseErrorSubTitle;
    private LinearLayout ltLogin;
    protected TitleBar titleBar;
    TextView tvLoadGetcode;
    EditText etloadPhonenumber;
    EditText etLoadCode;
    protected Button btStartUse;
    private TextView tvArgument;
    Handler handler;
    /**
     * Starts at 60 and is package-private, so other classes in this package can read and change
     * it.
     */
    int time = 60;
    public LocationClient mLocClient;
    private MyLocationLisenter myLocationLisenter;
    BasePresenter basePresenter = new BasePresenter();
    private PullToRefreshCompleteListener pullToRefreshCompleteListener;
    /**
     * Both are built by registerReceiver during onCreate and are protected, so subclasses can
     * reach them.
     */
    protected IntentFilter filter;
    protected ConnectionChangeReceiver myReceiver;


    /**
     * Receives location fixes; only one listener is held at a time, and setMyLocationLisenter
     * replaces it.
     */
    public interface MyLocationLisenter {
        void getLocation(BDLocation bdLocation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with finishActivity in onDestroy.
        LeTravelApplication.getInstance().addActivity(this);
        // Must run before any subclass setContentView call, because it creates parentLinearLayout,
        // the parent those overrides add to. It also creates handler, which onDestroy uses.
        initContentAndBaseView(R.layout.activity_base);
        registerReceiver();

        //获取该地位置
        getLocation();

        // Runs last, so the progress and toast helpers cannot be used until onCreate reaches this
        // point; calling them earlier throws NullPointerException.
        initProgressAndToast();
    }

    //判定手机是否安装有该APP
    public static boolean isInstalled(Context context, String packageName) {
        // Scans every installed package, fetched with flags 0, and compares names exactly,
        // stopping at the first match; a null list gives false.
        boolean isInstalled = false;
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                if (name.equals(packageName)) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }

    /**
     * 调用百度地图APP进行导航
     *
     * @param origin_lat  开始地点的纬度经度
     * @param origin_lng  开始地点的经度经度
     * @param origin_name 开始地点的名称
     * @param dest_lat    目的地点的纬度
     * @param dest_lng    目的地点的经度
     * @param dest_name   目的地点的名称
     * @param mode        //交通工具：1：公交：transit,2：驾车，3：步行
     */
    protected void navigationLocationApp(double origin_lat, double origin_lng, String origin_name, double dest_lat, double dest_lng, String dest_name, int mode) {
        // This check runs first, so when the Baidu Maps package is missing only a toast appears
        // and nothing is recorded.
        if (!isInstalled(this, "com.baidu.BaiduMap")) {
            showButtomToast("未安装百度地图");
            return;
        }
        try {
            String modeName;
            // Unknown modes fall back to driving; for example, mode 4 builds the same URI as mode
            // 2.
            switch (mode) {
                case 1:
                    modeName = "transit";
                    //公交：transit
                    break;
                case 2:
                    modeName = "driving";
                    //“driving（驾车）、walking（步行）、transit（公交）、riding（骑行）”
                    //驾车
                    break;
                case 3:
                    modeName = "walking";
                    //步行
                    break;
                default:
                    modeName = "driving";
                    //驾车
                    break;
            }

            // Intent.getIntent parses this intent-scheme URI. If it throws URISyntaxException, the
            // stack trace is printed, and neither the launch nor the record happens.
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:" + origin_lat + "," + origin_lng + "| name:" + origin_name +
                    "&destination=latlng:" + dest_lat + "," + dest_lng + "|name:" + dest_name +
                    "&mode=" + modeName + "&src=yourCompanyName|demoapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            startActivity(intent); // 启动调用
            // The record is written only after startActivity returns.
            dbNavigationRecord(origin_lat, origin_lng, origin_name, dest_lat, dest_lng, dest_name);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the window content with a vertical LinearLayout that holds the overlay layout.
     * Subclass views appended later stack below the overlay, so when baseView is GONE the content
     * fills the space. The method then looks up the overlay's views and attaches their listeners.
     */
    private void initContentAndBaseView(int layoutId) {
        //获得根视图
        viewGroup = (ViewGroup) this.findViewById(android.R.id.content);
        viewGroup.removeAllViews();
        //创建linearlayout
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        //将linearlayout加入根视图
        viewGroup.addView(parentLinearLayout);

        //加载layoutId
        View.inflate(this, layoutId, parentLinearLayout);

        // 获得baseView
        baseView = viewGroup.findViewById(R.id.base_view);

        ltLoading = (LinearLayout) baseView.findViewById(R.id.lt_laoding);
        baseLoadIV = (ImageView) baseView.findViewById(R.id.tv_laoding_gif);

        ltError = (LinearLayout) baseView.findViewById(R.id.error_and_empty_layout);
        baseErrorIV = (ImageView) baseView.findViewById(R.id.error_image);
        baseErrorTitle = (TextView) baseView.findViewById(R.id.error_title);
        baseErrorSubTitle = (TextView) baseView.findViewById(R.id.error_subtitle);

        ltLogin = (LinearLayout) baseView.findViewById(R.id.base_login);
        titleBar = (TitleBar) baseView.findViewById(R.id.title_loading);
        tvLoadGetcode = (TextView) baseView.findViewById(R.id.tv_load_getcode);
        etloadPhonenumber = (EditText) baseView.findViewById(R.id.et_load_phonenumber);
        etLoadCode = (EditText) baseView.findViewById(R.id.et_load_code);
        btStartUse = (Button) baseView.findViewById(R.id.bt_start_use);
        // This searches the whole activity, but at this point only the base layout is inflated, so
        // it finds the same view that baseView would.
        tvArgument = (TextView) findViewById(R.id.tv_argument);
        // 加载中动画
        com.bumptech.glide.Glide.with(this).load(R.mipmap.ic_loading_mid).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(baseLoadIV);
        titleBar.setLeftClickListener(new BaseAppCompatActivityFinishListener(this));

        SpannableString sp = new SpannableString("点击“立即登录”，即代表已同意《示例平台用户协议》");
        handler = new Handler();
        // myOnClickListenr and runnable are field initializers, which run during construction
        // before onCreate, so they are already non-null here even though they are declared further
        // down.
        btStartUse.setOnClickListener(myOnClickListenr);
        tvLoadGetcode.setOnClickListener(myOnClickListenr);
        // Both watchers re-check the login button, so editing either field can toggle it.
        etloadPhonenumber.addTextChangedListener(new PhoneInputWatcher());
        etLoadCode.addTextChangedListener(new LoginInputWatcher());
        ltError.setOnClickListener(myOnClickListenr);
        // Index 15 is the opening book-title mark, so both spans cover the bracketed agreement
        // title through the last character, and the leading sentence stays plain.
        sp.setSpan(new BaseAppCompatActivityAgreementSpan(this), 15, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new BaseAppCompatActivityColorSpan(this), 15, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvArgument.setText(sp);
        // A transparent highlight keeps a tapped span from showing a colored background.
        // LinkMovementMethod, set below, is what routes taps in the text to its spans.
        tvArgument.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明
        //开始响应点击事件
        tvArgument.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * These overrides add to parentLinearLayout instead of replacing the window content, which
     * keeps the overlay above the subclass view. Only this overload also recolors the status bar.
     */
    @Override
    public void setContentView(int layoutId) {

        View.inflate(this, layoutId, parentLinearLayout);
        setstatusBar();
    }

    /**
     * 修改statusbar颜色
     */
    public void setstatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main));
    }


    @Override
    public void setContentView(View view) {
        parentLinearLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        parentLinearLayout.addView(view, params);
    }

    private void initProgressAndToast() {
        mProgressDialog = new LoadingDialog(this);
        // The dialog starts cancelable; setProgressType can change that later.
        mProgressDialog.setCancelable(true);
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
    }

    protected <T> T getViewById(int id) {
        return (T) findViewById(id);
    }

    protected void showBaseView() {
        if (baseView != null) {
            baseView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideBaseView() {
        if (baseView != null) {
            baseView.setVisibility(View.GONE);
        }
    }

    /**
     * Same effect as hideBaseView: the whole overlay is removed from layout, and the content below
     * takes its space.
     */
    protected void showContent() {
        if (baseView != null) {
            baseView.setVisibility(View.GONE);
        }
    }

    /**
     * The three panels are exclusive: one becomes VISIBLE and the others INVISIBLE, so the hidden
     * panels keep their space in the overlay instead of collapsing. Each check skips setVisibility
     * when the state is already correct.
     */
    protected void showLoading() {
        if (baseView != null) {
            if (baseView.getVisibility() != View.VISIBLE) {
                baseView.setVisibility(View.VISIBLE);
            }
            if (ltError != null && ltError.getVisibility() != View.INVISIBLE) {
                ltError.setVisibility(View.INVISIBLE);
            }
            if (ltLogin != null && ltLogin.getVisibility() != View.INVISIBLE) {
                ltLogin.setVisibility(View.INVISIBLE);
            }
            if (ltLoading != null && ltLoading.getVisibility() != View.VISIBLE) {
                ltLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The cloud image is set only when the error panel switches to visible. A null or blank title
     * or subtitle hides that line; for example, a title of three spaces trims to empty, and the
     * title view becomes GONE.
     */
    protected void showErrorMessage(String title, String subTitle) {
        if (baseView != null) {
            if (baseView.getVisibility() != View.VISIBLE) {
                baseView.setVisibility(View.VISIBLE);
            }
            if (ltError != null && ltError.getVisibility() != View.VISIBLE) {
                ltError.setVisibility(View.VISIBLE);
                baseErrorIV.setImageResource(R.mipmap.error_view_cloud);
            }
            if (ltLoading != null && ltLoading.getVisibility() != View.INVISIBLE) {
                ltLoading.setVisibility(View.INVISIBLE);
            }
            if (ltLogin != null && ltLogin.getVisibility() != View.INVISIBLE) {
                ltLogin.setVisibility(View.INVISIBLE);
            }
            if (title == null || "".equals(title.trim())) {
                baseErrorTitle.setVisibility(View.GONE);
            } else {
                baseErrorTitle.setVisibility(View.VISIBLE);
                baseErrorTitle.setText(title);
            }
            if (subTitle == null || "".equals(subTitle.trim())) {
                baseErrorSubTitle.setVisibility(View.GONE);
            } else {
                baseErrorSubTitle.setVisibility(View.VISIBLE);
                baseErrorSubTitle.setText(subTitle);
            }
        }
    }

    protected void showLogin() {
        if (baseView != null) {
            if (baseView.getVisibility() != View.VISIBLE) {
                baseView.setVisibility(View.VISIBLE);
            }
            if (ltError != null && ltError.getVisibility() != View.INVISIBLE) {
                ltError.setVisibility(View.INVISIBLE);
            }

            if (ltLoading != null && ltLoading.getVisibility() != View.INVISIBLE) {
                ltLoading.setVisibility(View.INVISIBLE);
            }
            if (ltLogin != null && ltLogin.getVisibility() != View.VISIBLE) {
                ltLogin.setVisibility(View.VISIBLE);
            }
        }
    }




    protected void showBlankMessage(String title, String subTitle) {

    }

    protected void showBlankMessage(String title, String subTitle, int imgRes) {
    }

    protected void onRetryLoadData() {

    }

    protected void setProgressType(boolean cancelAble) {
        mProgressDialog.setCancelable(cancelAble);
    }

    public void showProgressBar(boolean show) {
        showProgressBar(show, "");
    }

    protected void showProgressBar(boolean show, String msg) {
        if (show) {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }

    protected void showProgressBar(int msg) {
        showProgressBar(true, getString(msg));
    }

    public void showButtomToast(String msg) {
        mToast.setText(msg);
        // NO_GRAVITY is set on every call because showMiddleToast leaves the shared toast
        // centered.
        mToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        mToast.show();
    }

    protected void showButtomToast(int msg) {
        mToast.setText(msg);
        mToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        mToast.show();
    }

    public void showMiddleToast(String msg) {
        mToast.setText(msg);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    protected void showDialog(String title, String message, DialogInterface.OnClickListener okListener) {
        // Every dialog helper builds a new MessageDialog and sets it up fully before show; no
        // dialog instance is kept or reused.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(title);
        dialog.setBtnYes("确定");
        dialog.setBtnNo("取消");
        dialog.setMessage(message);
        dialog.setOkListener(okListener);
        dialog.setCancelListener(null);
        dialog.show();
    }

    protected void showDialog(String title,
                              String message,
                              DialogInterface.OnClickListener okListener,
                              DialogInterface.OnClickListener cancelListener,
                              DialogInterface.OnCancelListener onCancelListener) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(title);
        dialog.setBtnYes("确定");
        dialog.setBtnNo("取消");
        dialog.setMessage(message);
        dialog.setOkListener(okListener);
        dialog.setCancelListener(cancelListener);
        dialog.setOnCancelListener(onCancelListener);
        dialog.show();
    }

    protected void showDialog(String title,
                              String message,
                              String btnYesText, String btnNoText,
                              DialogInterface.OnClickListener okListener,
                              DialogInterface.OnClickListener cancelListener,
                              DialogInterface.OnCancelListener onCancelListener) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(title);
        dialog.setBtnYes(btnYesText);
        dialog.setBtnNo(btnNoText);
        dialog.setMessage(message);
        dialog.setOkListener(okListener);
        dialog.setCancelListener(cancelListener);
        dialog.setOnCancelListener(onCancelListener);
        dialog.show();
    }

    protected void showTakeDialog(String title,
                                  String message,
                                  String btnYesText, String btnNoText,
                                  DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener,
                                  DialogInterface.OnCancelListener onCancelListener) {

        // title must be non-null, because equals is called on it; an empty title hides the title
        // row. Unlike the other helpers, this one also calls showAddressLimit before showing.
        MessageDialog dialog = new MessageDialog(this);
        if (title.equals("")) {
            dialog.hideTitle();
        } else {
            dialog.showTitle();
        }
        dialog.setTitle(title);
        dialog.setBtnYes(btnYesText);
        dialog.setBtnNo(btnNoText);
        dialog.setMessage(message);
        dialog.setOkListener(okListener);
        dialog.setCancelListener(cancelListener);
        dialog.setOnCancelListener(onCancelListener);
        dialog.showAddressLimit();
        dialog.show();
    }

    protected void showTakecarDepositDialog(String title,
                                            String message,
                                            String btnYesText, String btnNoText,
                                            DialogInterface.OnClickListener okListener,
                                            DialogInterface.OnClickListener cancelListener,
                                            DialogInterface.OnCancelListener onCancelListener) {
        MessageDialog dialog = new MessageDialog(this);
        // Here the title text is set only when the title is non-empty; an empty title just hides
        // the row.
        if (title.equals("")) {
            dialog.hideTitle();
        } else {
            dialog.showTitle();
            dialog.setTitle(title);
        }
        dialog.setBtnYes(btnYesText);
        dialog.setBtnNo(btnNoText);
        dialog.setMessage(message);
        dialog.setOkListener(okListener);
        dialog.setCancelListener(cancelListener);
        dialog.setOnCancelListener(onCancelListener);
        dialog.show();
    }

    protected void showDialog(String title,
                              String message,
                              String btnYesText, String btnNoText,
                              boolean cancelable,
                              DialogInterface.OnClickListener okListener,
                              DialogInterface.OnClickListener cancelListener,
                              DialogInterface.OnCancelListener onCancelListener) {
        // This is the only showDialog overload that sets cancelable. onNoPayOrder uses it with
        // false and an empty title, which hides the title row.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(title);
        if (title.equals("")) {
            dialog.hideTitle();
        } else {
            dialog.showTitle();
        }
        dialog.setBtnYes(btnYesText);
        dialog.setBtnNo(btnNoText);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOkListener(okListener);
        dialog.setCancelListener(cancelListener);
        dialog.setOnCancelListener(onCancelListener);
        dialog.show();
    }

    protected void showOkDialog(String title, String message) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(title);
        dialog.setBtnYes("确定");
        dialog.setMessage(message);
        dialog.setOkListener(null);
        dialog.show();
    }

    protected void showOkDialog(String title, String message, DialogInterface.OnClickListener okListener) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(title);
        dialog.setBtnYes("确定");
        dialog.setMessage(message);
        dialog.setOkListener(okListener);
        dialog.show();
    }

    protected void showOkDialog(String title, String message, boolean cancelable, DialogInterface.OnClickListener okListener) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(title);
        dialog.setBtnYes("确定");
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOkListener(okListener);
        dialog.show();
    }

    //    "下拉更新"回调接口
    public interface PullToRefreshCompleteListener {
        void pullToRefreshComplete();
    }

    //    "下拉更新"回调载入
    public void setPullToRefreshCompleteListener(PullToRefreshCompleteListener pullToRefreshCompleteListener) {
        this.pullToRefreshCompleteListener = pullToRefreshCompleteListener;
    }

    //    延迟后通知"下拉更新"完成
    public class GetDataTask extends AsyncTask<Void, Void, String> {

        /**
         * Sleeps 500 ms off the main thread, and an interrupt only ends the sleep early.
         * onPostExecute then runs on the main thread and notifies whichever listener is set at
         * that moment. The returned string only reaches super.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }

        @Override
        protected void onPostExecute(String result) {
            if (pullToRefreshCompleteListener != null) {
                pullToRefreshCompleteListener.pullToRefreshComplete();
            }
            super.onPostExecute(result);
        }
    }

    //获取该手机的定位信息
    void getLocation() {
        // Configures high-accuracy bd09ll fixes with address and direction and a 5000 ms scan
        // span, but does not start the client; reGetLocation starts it. Because LocationReceiver
        // stops the client after each result, the scan span never produces repeated updates.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.setLocOption(option);
        mLocClient.registerLocationListener(new LocationReceiver());
    }

    public void setMyLocationLisenter(MyLocationLisenter myLocationLisenter) {
        this.myLocationLisenter = myLocationLisenter;
    }

    class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            if (myLocationLisenter != null) {
                // Double.MIN_VALUE is the value the SDK reports when no fix is available; such
                // results, and null results, are dropped.
                if (bdLocation != null && bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE) {
                    myLocationLisenter.getLocation(bdLocation);
                }
            }
            // Stops even when the result was dropped or no listener is set, so each start ends
            // after its first result, whether it succeeded or failed.
            mLocClient.stop();
        }
    }

    /**
     * Shows progress before requesting a fix. A client still running is stopped and started
     * again, so a new fix is requested either way.
     */
    public void reGetLocation() {
        showProgressBar(true);
        if (mLocClient.isStarted()) {
            mLocClient.stop();
        }
        mLocClient.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscriptions exist only between onStart and onStop. On each register, EventBus delivers
        // the latest sticky event of every subscribed type, and these handlers do not remove
        // sticky events, so an event already handled can be handled again when the activity
        // restarts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates and removes any countdown post from showCode that is still
        // pending, so it cannot run after destroy.
        mLocClient.stop();
        handler.removeCallbacks(runnable);
        LeTravelApplication.getInstance().finishActivity(this);
    }

    @Override
    public void contentFail() {
        // Shows the error panel with the network-error and reload texts; that panel's clicks go to
        // myOnClickListenr.
        showErrorMessage(getResources().getString(R.string.net_error), getResources().getString(R.string.relaod));
        showProgressBar(false);
    }

    @Override
    public void dataFail() {
        showProgressBar(false);
    }

    @Override
    public void showFail(String msg) {
        showProgressBar(false);
        showButtomToast(msg);
        LogUtils.e("gn", "showFail");
    }

    @Override
    public void showFail(int resultcode, String msg) {
        LogUtils.e("gn", resultcode + "状态");

        // Result codes 213 and 214 are only logged; every other code shows msg in a toast.
        // Progress is hidden in all cases.
        if (resultcode == 213 || resultcode == 214) {
            LogUtils.e("gn", resultcode + "状态11");
        } else {
            showButtomToast(msg);
        }
        showProgressBar(false);
    }

    @Override
    public void timeOutFail() {
        showButtomToast(getString(R.string.time_out));

        showProgressBar(false);
    }

    @Override
    public void showNetError(String msg) {
        // msg is not displayed; the same time-out text as in timeOutFail appears.
        showButtomToast(getString(R.string.time_out));
        showProgressBar(false);
    }

    @Override
    public void tokenOld() {
        showProgressBar(false);
        showLogin();
    }

    @Override
    public void loginOk() {
        // Shows progress and starts the service; nothing in this method hides the progress dialog
        // again.
        showProgressBar(true);
        //开启服务
        startService(new Intent(this, CheckUserOrderService.class));
    }

    @Override
    public void loginFail(String msg) {
        showProgressBar(false);
        showButtomToast(msg);
    }

    class LoginInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables login only when the code is exactly 4 characters (untrimmed) and the trimmed
            // phone is exactly 11. For example, a 5-character code or a 10-digit phone leaves the
            // button disabled.
            if (etLoadCode.getText().toString().length() == 4 && etloadPhonenumber.getText().toString().trim().length() == 11) {
                btStartUse.setEnabled(true);
            } else {
                btStartUse.setEnabled(false);
            }
        }


    }

    //    获取验证码后显示普通提示
    @Override
    public void showCode() {
        showProgressBar(false);
        showButtomToast("获取验证码请求已发送");
        // Posts the countdown once after 1000 ms and blocks the get-code link. A later edit to the
        // phone field that leaves 11 characters makes the link clickable again through
        // PhoneInputWatcher.
        handler.postDelayed(runnable, 1000);
        tvLoadGetcode.setClickable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void timeOut(String msg) {
        // Handles sticky String events. An empty message only hides progress; any other message
        // goes through showFail as a toast. msg must be non-null, because equals is called on it.
        if (msg.equals("")) {
            showProgressBar(false);
        } else {
            showFail(msg);
        }
    }


    Runnable runnable = new BaseAppCompatActivityCountdownTask(this);

    //监听手机输入框变化事件
    class PhoneInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The get-code link is clickable and in the main color only at exactly 11 trimmed
            // characters; any other length grays it out.
            if (s.toString().trim().length() == 11) {
                tvLoadGetcode.setClickable(true);
                tvLoadGetcode.setTextColor(getResources().getColor(R.color.main));
            } else {
                tvLoadGetcode.setClickable(false);
                tvLoadGetcode.setTextColor(getResources().getColor(R.color.gray));
            }
            if (etLoadCode.getText().toString().length() == 4 && etloadPhonenumber.getText().toString().trim().length() == 11) {
                btStartUse.setEnabled(true);
            } else {
                btStartUse.setEnabled(false);
            }
        }
    }

    private View.OnClickListener myOnClickListenr = new BaseAppCompatActivityClickListener(this);

    //    登录时监测手机号码是否为空
    boolean checkPhoneNumber(int type) {
        // Type 1 requires a phone number; type 2 requires a phone number and then a code. The
        // first missing field is reported in a toast. Any other type returns true without checks,
        // and whitespace-only input counts as empty.
        switch (type) {
            case 1:
                if (etloadPhonenumber.getText().toString().trim().equals("")) {
                    showButtomToast("请输入电话号码");
                    return false;
                }
                break;
            case 2:
                if (etloadPhonenumber.getText().toString().trim().equals("")) {
                    showButtomToast("请输入电话号码");
                    return false;
                }
                if (etLoadCode.getText().toString().trim().equals("")) {
                    showButtomToast("请输入验证码");
                    return false;
                }
                break;
        }

        return true;
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // Only builds the filter and the receiver object and stores them in the protected fields.
        filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        myReceiver = new ConnectionChangeReceiver();
    }


    /**
     * descript 账号冻结提示弹窗
     */
    @Override
    public void lockAll(int bussnessCode) {
        // Progress is hidden only for code 1; the frozen-account dialog appears for every code.
        if (bussnessCode == 1) {
            showProgressBar(false);
        }
        this.showOkDialog("账号已被冻结，请联系客服", "400-000-0000");
        return;
    }

    /**
     * descript 暂不支持下单提示弹窗
     */
    @Override
    public void lockHalf(int bussnessCode) {
        // Same pattern as lockAll, but with the no-ordering dialog.
        if (bussnessCode == 1) {
            showProgressBar(false);
        }
        this.showOkDialog("暂不支持下单，请联系客服", "400-000-0000");
        return;
    }

    /**
     * descript 提示用户有未支付的订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNoPayOrder(OrederCreateDetailBean orederCreateDetailBean) {
        // The bean is never read; only the arrival of a sticky OrederCreateDetailBean triggers the
        // unpaid-order dialog.
        showProgressBar(false);
        showDialog("", "您有未支付的订单", "前往", "忽略", false, new BaseAppCompatActivityPayOrderListener(this), new BaseAppCompatActivityNoOpClickListener(this), new BaseAppCompatActivityNoOpCancelListener(this));
        return;
    }

    /**
     * descript EventBus调用接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onError(ResponseStatus responseStatus) {
        // Both 206 and every other code except 214 show the result message through showFail. Only
        // 214 differs: it goes to lockAll(1), which hides progress and shows the frozen-account
        // dialog.
        if (responseStatus.getResultCode() == 206) {
            showFail(responseStatus.getResultMsg());
        } else if (responseStatus.getResultCode() == 214) {
            lockAll(1);
        } else {
            showFail(responseStatus.getResultMsg());
        }
    }

    //显示登录界面
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onErrorView(TokenBean tokenBean) {
        // The TokenBean content is not read; any such event hides progress and shows the login
        // panel.
        showProgressBar(false);
        showLogin();
    }

    //  get token获取未完成订单后的回调弹出提示
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOrderEvent(TakeCarBean takeCarBean) {
        showProgressBar(false);
        // A null bean, or getIsexist other than 1, only hides progress.
        if (takeCarBean != null && takeCarBean.getIsexist() == 1) {

            showDialog("您还有未完成的订单", "是否前去完成？", new BaseAppCompatActivityTakeCarListener(this, takeCarBean));
        }
    }

    //异常订单调用接口（前往完成订单）
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCurrentOrderEvent(CurrentOrderBean currentOrder) {
        LogUtils.e("gn", "测试走几次");
        showProgressBar(false);
        // Opens CurrentOrderActivity, with the bean under the key currentOrder, only when
        // getIsexist is 1.
        if (currentOrder != null && currentOrder.getIsexist() == 1) {
            Intent intent = new Intent(this, CurrentOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("currentOrder", currentOrder);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * descript 导航记录写入数据库，并将最新一条记录写入文件
     */
    public void dbNavigationRecord(double start_lat, double start_lng, String start_name, double end_lat, double end_lng, String end_name) {
        // Any exception while building or storing the record is logged and swallowed, so a storage
        // failure never affects the navigation already launched. Names and coordinates are joined
        // with no separator: start name A at 30.5,120.1 gives 开始地点:A30.5,120.1.
        try {
            NavigationRecord navigationRecord = new NavigationRecord();
            navigationRecord.setStartAddress("开始地点:" + start_name + start_lat + "," + start_lng);
            navigationRecord.setEndAddress("目的地:" + end_name + end_lat + "," + end_lng);
            navigationRecord.setRegisterTime(DateFormatter.formatNow());
            // A null stored number becomes an empty string after the prefix.
            navigationRecord.setUserName("手机号：" + (LeTravelApplication.getSharePreferenceUtils(this).getUserNumber() == null ? "" : LeTravelApplication.getSharePreferenceUtils(this).getUserNumber()));
            boolean inserted;
            // The file is written only when insert returns true, and it receives the last record
            // from loadAll rather than the record built here.
            inserted = RecordDao.insert(navigationRecord);
            if (inserted) {
                List<NavigationRecord> navigationRecordList = RecordDao.loadAll();
                if (navigationRecordList != null && navigationRecordList.size() > 0) {
                    FileLogger.writeAsync(this, navigationRecordList.get(navigationRecordList.size() - 1).toString(), "eManNavigationRecord");
                }
            }
        } catch (Exception e) {
            LogUtils.e("gn", "数据库" + e.toString());
        }
    }
}
