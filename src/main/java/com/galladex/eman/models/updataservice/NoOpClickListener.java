/*
 * Dialog click handler that does nothing; UpdateTipActivity attaches it to an AlertDialog
 * builder's positive button.
 */
package com.galladex.eman.models.updataservice;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final UpdateTipActivity activity;

    NoOpClickListener(UpdateTipActivity updateTipActivity) {
        activity = updateTipActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
