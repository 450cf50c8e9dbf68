/*
 * Dialog button listener bound to a ConfirmOrderActivity whose onClick body is empty, so pressing
 * that supplement dialog button runs no further code.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;

class SupplementDialogIgnoreClickListener implements DialogInterface.OnClickListener {

    final ConfirmOrderActivity activity;

    SupplementDialogIgnoreClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
