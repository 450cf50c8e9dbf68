/*
 * Click listener for a DepositActivity dialog button; its onClick body is empty, so the press has
 * no effect beyond the dialog's own handling.
 */
package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

class DepositDialogNoopListener implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositDialogNoopListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
