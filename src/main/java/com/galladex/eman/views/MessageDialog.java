/*
 * Builds a titleless vertical dialog in code: title, message, a hidden fixed notice line, then a
 * right-aligned button row. Setters fill the texts and store two listeners; onClick routes a tap
 * to the tapped button's listener with the matching button constant and then dismisses. The no
 * button stays hidden until setBtnNo gives it text, and the notice stays hidden until
 * showAddressLimit.
 */
package com.galladex.eman.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog: title, message and a "yes" button, plus a "no" button once setBtnNo is called.
 * Each button calls its listener (if any) and closes the dialog.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private final TextView titleText;
    private final TextView messageText;
    private final TextView addressLimitText;
    private final TextView btnYes;
    private final TextView btnNo;
    private DialogInterface.OnClickListener okListener;
    private DialogInterface.OnClickListener cancelListener;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        // Children are added in display order, so the order of these assignments is the
        // top-to-bottom layout.
        titleText = addText(layout, padding);
        messageText = addText(layout, padding);
        addressLimitText = addText(layout, padding);
        addressLimitText.setText("请在指定网点还车");
        addressLimitText.setVisibility(View.GONE);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        layout.addView(buttons);
        // The no button is added first, so when it is shown it sits left of yes in the end-aligned
        // row.
        btnNo = addText(buttons, padding);
        btnNo.setVisibility(View.GONE);
        btnNo.setOnClickListener(this);
        btnYes = addText(buttons, padding);
        btnYes.setOnClickListener(this);
        setContentView(layout);
    }

    /**
     * Each text gets full horizontal padding and half of it vertically, for example 16 dp at the
     * sides and 8 dp at top and bottom.
     */
    private TextView addText(LinearLayout parent, int padding) {
        TextView textView = new TextView(getContext());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        parent.addView(textView);
        return textView;
    }

    /**
     * The window has no title feature, so this override writes the title into titleText instead of
     * Dialog's own title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setBtnYes(String text) {
        btnYes.setText(text);
    }

    public void setBtnNo(String text) {
        btnNo.setText(text);
        btnNo.setVisibility(View.VISIBLE);
    }

    public void setOkListener(DialogInterface.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void hideTitle() {
        titleText.setVisibility(View.GONE);
    }

    public void showTitle() {
        titleText.setVisibility(View.VISIBLE);
    }

    public void showAddressLimit() {
        addressLimitText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == btnYes && okListener != null) {
            okListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        } else if (v == btnNo && cancelListener != null) {
            cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
        // dismiss runs on every tap, also when no listener is set, so either button always closes
        // the dialog.
        dismiss();
    }
}
