/*
 * Cancel listener for a DepositActivity dialog; its onCancel body is empty, so cancelling triggers
 * no further action.
 */
package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

class DepositBackCancelListener implements DialogInterface.OnCancelListener {

    final DepositActivity activity;

    DepositBackCancelListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
