/*
 * Shows the finished-order screen with its share and go-home actions. Sharing goes through a
 * lazily built ShareDialog whose callbacks become UMeng share actions with a fixed title, text,
 * image and target URL; Weibo first runs UMeng authorization with authListener. When a share
 * starts, the presenter requests a share coupon. The Back key uses a two-press exit: the first
 * press arms a static flag and schedules a delayed message, and a second press while the flag is
 * still set exits the app.
 */
package com.galladex.eman.models.returncar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.returncar.share.ShareDialog;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.views.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

//还车成功界面
public class ReturnCarSuccessActivity extends BaseActivity implements View.OnClickListener, ShareDialog.ShareListener,ReturnCarSuccessContract.ReturnCarSuccessView{

    /**
     * Static, so the armed state outlives this instance and is shared with any other instance of
     * this screen.
     */
    static boolean backPressed = false;//判断是否点击了返回键

    private TitleBar titleBar;
    private ShareDialog shareDialog;
    private Button homeButton;
    private Button shareButton;

    String shareContent;
    String shareUrl;
    String shareTitle;
    private ReturnCarSuccessPresenter presenter;

    /**
     * Receives the message sent 2000 ms after the first Back press.
     */
    Handler handler = new ReturnCarSuccessHandler(this);
    private UMAuthListener authListener = new ShareAuthListener(this);
    /**
     * ShareResultListener turns each share outcome into a middle toast.
     */
    private UMShareListener shareListener = new ShareResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_car_success);
        initViews();
    }

    /**
     * 初始化UI控件
     */
    protected void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_rcsuccess);
        homeButton = (Button) findViewById(R.id.tv_paysuccess_gohome);
        shareButton = (Button) findViewById(R.id.tv_paysuccess_share);

        titleBar.setTitle("完成订单");
        titleBar.hideLeftLayout();
        homeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        presenter = new ReturnCarSuccessPresenter(this, this);
        shareTitle = "太TM方便啦";
        shareContent = "快享租车：随时随地租车用车，0押金，不限行，还有专属停车位！低至6元/小时，免去买车养车诸多烦恼！";
        // Every platform reuses this title, text and URL, except WeChat moments, which overrides
        // the title.
        shareUrl = ApiUrls.registrationCertificateCouponUrl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.tv_paysuccess_share:
                // Built once on the first tap and then reused, so its listener and outside-touch
                // setting are applied only once.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                    shareDialog.setShareListener(this);
                    shareDialog.setCanceledOnTouchOutside(true);
                }
                shareDialog.show();
                break;
            case R.id.tv_paysuccess_gohome:
                // Finishes this screen, then calls finishOtherActivities with MainActivity, the
                // same call ReturnCarActivity makes after login.
                finish();
                LeTravelApplication.getInstance().finishOtherActivities(MainActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWechatShare() {
        // WeChat uses shareTitle with the friend image; moments, QQ and QZone use the circle
        // image.
        UMImage image = new UMImage(this, R.mipmap.ic_share_friend);
        ShareAction shareAction = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN);
        shareToPlatform(shareTitle,image,shareAction,shareContent,shareUrl);
    }

    @Override
    public void onWechatCircleShare() {
        String title = "快享租车：让用车更方便，出行更简单！";
        UMImage image = new UMImage(this, R.mipmap.ic_share_cicle);
        ShareAction shareAction = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareToPlatform(title,image,shareAction,shareContent,shareUrl);
    }

    @Override
    public void onWeiboShare() {
        // Weibo does not share from this method; it only starts authorization, and authListener
        // handles what follows.
        UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
    }

    @Override
    public void onQqShare() {
        UMImage image = new UMImage(this, R.mipmap.ic_share_cicle);
        ShareAction shareAction = new ShareAction(this).setPlatform(SHARE_MEDIA.QQ);
        shareToPlatform(shareTitle,image,shareAction,shareContent,shareUrl);
    }

    @Override
    public void onQqZoneShare() {
        UMImage image = new UMImage(this, R.mipmap.ic_share_cicle);
        ShareAction shareAction = new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE);
        shareToPlatform(shareTitle,image,shareAction,shareContent,shareUrl);
    }

    @Override
    public void onShareStart() {
        // The true flag reaches showCoupon through CouponResponseCallback when the server answers
        // 200.
        presenter.getCoupon(true);//获取优惠券
    }

    /**
     * The parameters shadow the fields of the same names, so each platform method decides which
     * title and content are sent.
     */
    final void shareToPlatform(String shareTitle,UMImage image,ShareAction shareAction,String shareContent,String shareUrl ) {
        shareAction
                .withTitle(shareTitle)
                .withText(shareContent)
                .withMedia(image)
                .withTargetUrl(shareUrl)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void showCoupon(boolean show) {
        LogUtils.e("lv","获得优惠券");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is consumed and handled; volume and other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        if (!backPressed) {
            backPressed = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // The delay is 2 * 1000 = 2000 ms after the first press.
            handler.sendEmptyMessageDelayed(0, 2 * 1000);
        } else {
            // On a second press while backPressed is set, this screen finishes before exitApp
            // runs.
            finish();
            LeTravelApplication.getInstance().exitApp();//app退出
        }
    }
    /**友盟授权回调*/
    @Override
    protected
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMeng needs the activity result forwarded so authorization started by onWeiboShare can
        // complete and reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
