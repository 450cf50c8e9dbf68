package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

/**
 * Cancel button listener with no action, so declining only closes the dialog.
 */
class DepositDeclineCompleteClickListener implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositDeclineCompleteClickListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    /**
     * Ignores which button fired it, so it can serve any dialog button that should only close the
     * dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
