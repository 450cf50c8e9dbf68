/*
 * Adds thin screen helpers that forward to inherited dialog and progress calls, reshaping their
 * arguments on the way.
 */
package com.galladex.eman.base;

import android.content.DialogInterface;

/**
 * Base of the app screens: everything comes from BaseAppCompatActivity (also its nested
 * MyLocationLisenter and PullToRefreshCompleteListener); only the dialogs below are added.
 */
public abstract class BaseActivity extends BaseAppCompatActivity {

    protected void showDpositDialog(String title,
                                    String message,
                                    String subMessage,
                                    String btnYesText, String btnNoText,
                                    DialogInterface.OnClickListener okListener,
                                    DialogInterface.OnClickListener cancelListener) {
        // The two message parts are joined by a newline into one body, so "A" and "B" show as two
        // lines; the final argument goes as null.
        showTakecarDepositDialog(title, message + "\n" + subMessage, btnYesText, btnNoText, okListener, cancelListener, null);
    }

    protected void showEnableProgressBar(boolean show, String msg) {
        // The progress type gets the inverse of the show flag, and it is set before the bar is
        // shown or hidden.
        setProgressType(!show);
        showProgressBar(show, msg);
    }

    protected void showRnAuthenDialog(String title, String message, DialogInterface.OnClickListener okListener) {
        showOkDialog(title, message, false, okListener);
    }
}
