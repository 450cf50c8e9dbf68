/*
 * Implements the pay dialog's click interface for a BalanceActivity, with handlers for the two pay
 * options and for cancel.
 */
package com.galladex.eman.models.balance;

import com.galladex.eman.views.SelectorPayDialog;

class PayDialogListener implements SelectorPayDialog.ClickListenerInterface {

    final BalanceActivity activity;

    PayDialogListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void aliPay() {
    }

    @Override
    public void wxPay() {
    }

    @Override
    public void cancelPay() {

    }
}
