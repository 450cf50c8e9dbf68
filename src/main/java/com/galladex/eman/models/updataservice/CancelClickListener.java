/*
 * Click handler for the update prompt's cancel button: tells UpdateService to stop, then closes
 * the prompt.
 */
package com.galladex.eman.models.updataservice;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final UpdateTipActivity activity;

    CancelClickListener(UpdateTipActivity updateTipActivity) {
        activity = updateTipActivity;
    }

    @Override
    public void onClick(View view) {
        activity.sendUpdateAction(UpdateService.ACTION_STOP);
        activity.finish();
    }
}
