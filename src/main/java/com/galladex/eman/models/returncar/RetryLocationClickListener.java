/*
 * Dialog button listener that restarts positioning: it shows the progress bar, sets the activity's
 * locateMode to 1, then asks the activity to fetch the location again.
 */
package com.galladex.eman.models.returncar;

import android.content.DialogInterface;

/**
 * 点击重新定位
 */
class RetryLocationClickListener implements DialogInterface.OnClickListener {
    final ReturnCarActivity activity;

    RetryLocationClickListener(ReturnCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showProgressBar(true);
        activity.locateMode = 1;
        activity.reGetLocation();
    }
}
