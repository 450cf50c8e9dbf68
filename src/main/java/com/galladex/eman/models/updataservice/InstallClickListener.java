/*
 * Click handler for the update prompt's install button: asks UpdateService to install the
 * downloaded APK, then closes the prompt.
 */
package com.galladex.eman.models.updataservice;

import android.view.View;

class InstallClickListener implements View.OnClickListener {

    final UpdateTipActivity activity;

    InstallClickListener(UpdateTipActivity updateTipActivity) {
        activity = updateTipActivity;
    }

    @Override
    public void onClick(View view) {
        activity.sendUpdateAction(UpdateService.ACTION_INSTALL);
        activity.finish();
    }
}
