/*
 * Shows a full-width dialog pinned to the bottom of the screen with five share icons and forwards
 * each tap to a ShareListener. For every tap it calls onShareStart first, then the method for the
 * tapped platform, and then it cancels itself. The views are inflated and wired in onCreate, so
 * they exist only after the dialog is first shown. The listener has to be set before that happens.
 */
package com.galladex.eman.models.returncar.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galladex.eman.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so initViews can inflate the layout and read the screen width.
     */
    private final Context context;
    private ShareListener shareListener;
    private ImageView wechatIcon;
    private ImageView wechatCircleIcon;
    private ImageView weiboIcon;
    private ImageView qqIcon;
    private ImageView qqZoneIcon;

    /**
     * Every click calls onShareStart before the platform method, so shared setup for any share
     * belongs there.
     */
    public interface ShareListener {

        void onWechatShare();

        void onWechatCircleShare();

        void onWeiboShare();

        void onQqShare();

        void onQqZoneShare();

        void onShareStart();
    }

    public ShareDialog(Context context) {
        super(context, R.style.selectorDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs after super.onCreate and sets the content view; findViewById on the
        // dialog finds none of these views before setContentView.
        this.initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.setContentView(inflater.inflate(R.layout.dialog_share, null));
        // 初始化控件
        this.wechatIcon = (ImageView) findViewById(R.id.iv_share_wechat);
        this.wechatCircleIcon = (ImageView)

                findViewById(R.id.iv_share_wechat_circle);
        this.weiboIcon = (ImageView) findViewById(R.id.iv_share_weibo);
        this.qqIcon = (ImageView) findViewById(R.id.iv_share_qq);
        this.qqZoneIcon = (ImageView) findViewById(R.id.iv_share_qqzone);

        // 设置监听
        this.wechatIcon.setOnClickListener(this);
        this.wechatCircleIcon.setOnClickListener(this);
        this.weiboIcon.setOnClickListener(this);
        this.qqIcon.setOnClickListener(this);
        this.qqZoneIcon.setOnClickListener(this);

        // 设置参数
        Window window = this.getWindow();
        // Anchors the dialog to the bottom edge and plays the mystyle window animation when it
        // opens and closes.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the full display width in pixels, and the factor 1 leaves it unchanged.
        params.width = context.getResources().getDisplayMetrics().widthPixels
                * 1;
        // setAttributes pushes the changed width to the window, because editing params alone does
        // not resize it.
        window.setAttributes(params);
    }

    /**
     * onClick calls this listener on every tap, so set it before the dialog is shown.
     */
    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void onClick(View v) {
        // This runs first for every view routed here, even if no case below matches its id.
        shareListener.onShareStart();
        switch (v.getId()) {
            case R.id.iv_share_wechat:
                shareListener.onWechatShare();
                break;

            case R.id.iv_share_wechat_circle:
                shareListener.onWechatCircleShare();
                break;

            case R.id.iv_share_weibo:
                shareListener.onWeiboShare();
                break;

            case R.id.iv_share_qq:
                shareListener.onQqShare();
                break;

            case R.id.iv_share_qqzone:
                shareListener.onQqZoneShare();
                break;

            default:
                break;
        }
        // Any tap closes the dialog. cancel also fires an OnCancelListener, if one is set, before
        // it dismisses.
        this.cancel();
    }

}
