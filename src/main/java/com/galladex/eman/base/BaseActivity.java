package com.galladex.eman.base;

import android.content.DialogInterface;

import com.galladex.eman.views.MessageDialog;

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
        MessageDialog dialog = new MessageDialog(this);
        if (title.equals("")) {
            dialog.hideTitle();
        } else {
            dialog.showTitle();
            dialog.setTitle(title);
        }
        dialog.setBtnYes(btnYesText);
        dialog.setBtnNo(btnNoText);
        dialog.setMessage(message + "\n" + subMessage);
        dialog.setOkListener(okListener);
        dialog.setCancelListener(cancelListener);
        dialog.show();
    }

    protected void showEnableProgressBar(boolean show, String msg) {
        setProgressType(!show);
        showProgressBar(show, msg);
    }

    protected void showRnAuthenDialog(String title, String message, DialogInterface.OnClickListener okListener) {
        showOkDialog(title, message, false, okListener);
    }
}
