/*
 * Runs when the user confirms logging out: shows the progress bar, then asks the settings screen's
 * presenter to log out.
 */
package com.galladex.eman.models.settings;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showProgressBar(true);
        activity.presenter.logout();
    }
}
