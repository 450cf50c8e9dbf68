/*
 * Builds a titleless dialog in code: a horizontal row holding a spinner and a message text, inside
 * 16 dp padding.
 */
package com.galladex.eman.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog: a spinner with an optional message (an empty message shows no text).
 */
public class LoadingDialog extends Dialog {

    private final TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, which throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageText = new TextView(context);
        // Left padding only, to space the text from the spinner.
        messageText.setPadding(padding, 0, 0, 0);
        layout.addView(messageText);
        setContentView(layout);
    }

    public void setMessage(String message) {
        messageText.setText(message);
        // A null or empty message hides the text view entirely, so the dialog shrinks to the
        // spinner alone.
        messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
