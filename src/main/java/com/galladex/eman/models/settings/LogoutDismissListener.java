/*
 * Reacts to the logout dialog being cancelled, e.g. by the back key, by doing nothing.
 */
package com.galladex.eman.models.settings;

import android.content.DialogInterface;

class LogoutDismissListener implements DialogInterface.OnCancelListener {
    final SettingActivity activity;

    LogoutDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
