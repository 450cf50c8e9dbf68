/*
 * Click listener for a DepositActivity dialog button; onClick is empty, so pressing it adds
 * nothing beyond the dialog's own handling.
 */
package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

class DepositNoopClickListener implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositNoopClickListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
