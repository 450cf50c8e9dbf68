/*
 * Bottom-aligned dialog with a share button and a cancel button. onCreate builds the views, pins
 * the window to the bottom at full screen width with an animation style, and routes both buttons
 * to onClick. The share button calls the registered ClickListenerInterface, and either click then
 * cancels the dialog.
 */
package com.galladex.eman.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galladex.eman.R;

/**
 * 自定义dialog弹框：类似微信弹框
 * 点击任一按钮弹框消失
 */
public class MyActivityShareDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private TextView tvShareWechat;
    private TextView tvCancleCircle;

    public MyActivityShareDialog(Context context) {
        super(context, R.style.selectorDialog);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built here, so they exist only after the dialog is created. A listener set
        // earlier still works, because it is read at click time.
        initView();
    }

    private void initView() {
        //自定义dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_activity_share,null);
        setContentView(view);
        tvShareWechat=(TextView)findViewById(R.id.tv_start_wxcircle);
        tvCancleCircle=(TextView)findViewById(R.id.tv_cancle_wx);
        tvShareWechat.setOnClickListener(this);
        tvCancleCircle.setOnClickListener(this);
        //控制dialog位置和宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);//设置在底部
        dialogWindow.setWindowAnimations(R.style.mystyle);//添加动画
        // A factor of 1 gives the full display width, for example a 1080 px screen gives a 1080 px
        // dialog, and a smaller factor would narrow it.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels*1);//设置宽度,百分比*屏幕的宽度
        // Needed for the changed width to take effect on the window.
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 设置分享按钮的点击回调
     */
    public void setClicklistener(
            ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        public void wechat();
    }

    private ClickListenerInterface clickListenerInterface;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_start_wxcircle:
                // With no listener registered, the share button only closes the dialog.
                if (clickListenerInterface != null) {
                    clickListenerInterface.wechat();
                }
                break;

            default:
                break;
        }
        // Runs for both buttons, after the callback. cancel also fires any OnCancelListener before
        // dismissing.
        this.cancel();//点击按钮，取消显示dialog
    }

}
