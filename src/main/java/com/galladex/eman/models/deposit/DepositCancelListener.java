/*
 * Cancel listener for DepositActivity's complete-identity dialog; cancelling that dialog runs no
 * extra action.
 */
package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

class DepositCancelListener implements DialogInterface.OnCancelListener {
    final DepositActivity activity;

    DepositCancelListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
