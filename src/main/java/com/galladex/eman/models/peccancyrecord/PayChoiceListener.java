/*
 * Connects the pay-method dialog to the presenter for one accident record. Either choice shows the
 * progress bar and requests a pay order with code 3 for Alipay or 5 for WeChat, the two values
 * payOrder dispatches on.
 */
package com.galladex.eman.models.peccancyrecord;

import com.galladex.eman.views.SelectorPayDialog;

class PayChoiceListener implements SelectorPayDialog.ClickListenerInterface {
    final PeccancyRecordActivity activity;
    /**
     * Fixed when the listener is built, so showPayDialog builds a new listener for each tapped
     * row.
     */
    final String orderId;

    PayChoiceListener(PeccancyRecordActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void aliPay() {
        activity.showProgressBar(true);
        activity.presenter.payOrder(orderId, "3");
    }

    @Override
    public void wxPay() {
        activity.showProgressBar(true);
        activity.presenter.payOrder(orderId, "5");
    }

    @Override
    public void cancelPay() {
    }
}
