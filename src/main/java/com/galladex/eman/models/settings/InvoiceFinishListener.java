/*
 * Closes the invoice screen when the success dialog shown by onInvoiceSuccess is answered,
 * whichever button was pressed.
 */
package com.galladex.eman.models.settings;

import android.content.DialogInterface;

class InvoiceFinishListener implements DialogInterface.OnClickListener {
    final InvoiceActivity activity;

    InvoiceFinishListener(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
