/*
 * A bottom-sheet dialog built in code with three centred text buttons, whose views are made in
 * onCreate on first show. onClick sends the tapped button to the aliPay, wxPay or cancelPay
 * callback, then cancels the dialog.
 */
package com.galladex.eman.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galladex.eman.R;

/**
 * Bottom dialog to choose how to pay: Alipay, WeChat or cancel (goneCancel hides cancel). Any
 * button closes it.
 */
public class SelectorPayDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private TextView tvAliPay;
    private TextView tvWxPay;
    private TextView tvCancel;
    private ClickListenerInterface clickListenerInterface;

    public SelectorPayDialog(Context context) {
        super(context, R.style.selectorDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs only here, so the button fields stay null until the dialog is first shown.
        initView();
    }

    private void initView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        tvAliPay = addButton(layout, "支付宝支付");
        tvWxPay = addButton(layout, "微信支付");
        tvCancel = addButton(layout, "取消");
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Docked at the bottom with the mystyle animations, and stretched to the full screen width
        // in pixels.
        dialogWindow.setWindowAnimations(R.style.mystyle);
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(layoutParams);
    }

    private TextView addButton(LinearLayout layout, String text) {
        TextView textView = new TextView(context);
        // 16 dp padding on every side, so each row is the text height plus 32 dp.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setOnClickListener(this);
        layout.addView(textView);
        return textView;
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Needs the dialog to have been shown once, since tvCancel is assigned only in initView.
     */
    public void goneCancel() {
        tvCancel.setVisibility(View.GONE);
    }

    public interface ClickListenerInterface {
        void aliPay();

        void wxPay();

        void cancelPay();
    }

    @Override
    public void onClick(View v) {
        if (clickListenerInterface != null) {
            if (v == tvAliPay) {
                clickListenerInterface.aliPay();
            } else if (v == tvWxPay) {
                clickListenerInterface.wxPay();
            } else {
                clickListenerInterface.cancelPay();
            }
        }
        // cancel rather than dismiss also runs any Dialog cancel listener; the dialog closes
        // whether or not a callback is set.
        this.cancel();
    }
}
