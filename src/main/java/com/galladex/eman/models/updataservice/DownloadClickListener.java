/*
 * Click handler for the update prompt's download button: asks UpdateService to start the APK
 * download, then closes the prompt.
 */
package com.galladex.eman.models.updataservice;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final UpdateTipActivity activity;

    DownloadClickListener(UpdateTipActivity updateTipActivity) {
        activity = updateTipActivity;
    }

    @Override
    public void onClick(View view) {
        activity.sendUpdateAction(UpdateService.ACTION_DOWNLOAD);
        activity.finish();
    }
}
