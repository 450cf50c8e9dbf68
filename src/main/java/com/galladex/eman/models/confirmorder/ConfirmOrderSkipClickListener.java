/*
 * Dialog button listener bound to a ConfirmOrderActivity whose onClick body is empty, so pressing
 * that button triggers no extra code.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;

class ConfirmOrderSkipClickListener implements DialogInterface.OnClickListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderSkipClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
