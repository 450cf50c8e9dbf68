/*
 * Click listener for a DepositActivity dialog button whose onClick does nothing, leaving the
 * dialog's default button behaviour.
 */
package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

class DepositDismissClickListener implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositDismissClickListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
