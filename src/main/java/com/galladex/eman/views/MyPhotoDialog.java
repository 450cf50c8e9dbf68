/*
 * A bottom-sheet dialog built in code with three centred text buttons. The layout is made in
 * onCreate, so it first exists when the dialog is first shown. onClick maps the tapped view to the
 * camera, album or cancel callback and then cancels the dialog.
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
 * Bottom dialog to choose a photo source: camera, album or cancel. Any button closes it.
 */
public class MyPhotoDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private TextView tvCamera;
    private TextView tvPic;
    private ClickListenerInterface clickListenerInterface;

    public MyPhotoDialog(Context context) {
        super(context, R.style.selectorDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        tvCamera = addButton(layout, "拍照");
        tvPic = addButton(layout, "从相册选择");
        addButton(layout, "取消");
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The window sits at the bottom, uses the mystyle animations and is widened to the full
        // screen width in pixels, for example 1080 on a display 1080 pixels wide.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.mystyle);
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(layoutParams);
    }

    private TextView addButton(LinearLayout layout, String text) {
        TextView textView = new TextView(context);
        // 16 dp padding on every side; at density 3 that is 48 px.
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

    public interface ClickListenerInterface {
        void camera();

        void pic();

        void cancel();
    }

    @Override
    public void onClick(View v) {
        if (clickListenerInterface != null) {
            if (v == tvCamera) {
                clickListenerInterface.camera();
            } else if (v == tvPic) {
                clickListenerInterface.pic();
            } else {
                clickListenerInterface.cancel();
            }
        }
        // cancel rather than dismiss, so a cancel listener set on the Dialog also runs; the dialog
        // closes even without a callback.
        this.cancel();
    }
}
