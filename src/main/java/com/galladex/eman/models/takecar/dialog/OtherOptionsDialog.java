/*
 * Bottom-anchored, full-width dialog offering three options and a cancel row. The views are
 * inflated and wired in onCreate, so click handling starts only once the dialog is shown. Each
 * option row calls the matching method of the listener given to setOnOptionSelectedListener. Every
 * click, on any row, ends by cancelling the dialog.
 */
package com.galladex.eman.models.takecar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galladex.eman.R;

public class OtherOptionsDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to inflate the layout and to read the display metrics that set the window width.
     */
    private final Context context;
    private LinearLayout opinionLayout;
    private LinearLayout destroyReportLayout;
    private LinearLayout accidentReportLayout;
    private TextView cancelView;

    /**
     * The three option rows call this listener, so it must be set before any of them is clicked.
     */
    private OnOptionSelectedListener listener;

    public OtherOptionsDialog(Context context) {
        super(context, R.style.selectorDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_other, null));
        opinionLayout= (LinearLayout) findViewById(R.id.lt_car_opinion);
        destroyReportLayout= (LinearLayout) findViewById(R.id.lt_destory_report);
        accidentReportLayout= (LinearLayout) findViewById(R.id.lt_accident_report);
        cancelView= (TextView) findViewById(R.id.tv_cancel);
        opinionLayout.setOnClickListener(this);
        destroyReportLayout.setOnClickListener(this);
        accidentReportLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        Window window = this.getWindow();
        // Bottom gravity pins the dialog to the lower screen edge; the style set next supplies its
        // enter and exit animations.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle); // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width equals the full display width in pixels, e.g. 1080 on a 1080-pixel-wide
        // screen; the height keeps what the layout params already held.
        lp.width = dm.widthPixels * 1;
        window.setAttributes(lp);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lt_car_opinion:
                listener.onOpinionSelected();
                break;
            case R.id.lt_destory_report:
                listener.onDestroyReportSelected();
                break;
            case R.id.lt_accident_report:
                listener.onAccidentReportSelected();
                break;
            case R.id.tv_cancel:
                cancel();
                break;
        }

        // Runs after the switch for every id, so choosing an option also closes the dialog once
        // the listener call returns.
        cancel();
    }

    /**
     * Callback for the three option rows; the cancel row needs no method because the dialog
     * handles it itself.
     */
    public interface OnOptionSelectedListener {

        void onOpinionSelected();

        void onDestroyReportSelected();

        void onAccidentReportSelected();
    }
}
