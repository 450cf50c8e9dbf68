/*
 * Handles the cancel button of the logout dialog with no action, so the user stays logged in.
 */
package com.galladex.eman.models.settings;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
