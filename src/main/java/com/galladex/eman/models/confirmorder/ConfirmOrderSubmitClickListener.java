/*
 * Confirm-button listener for the order dialog: it shows the activity's progress bar, then submits
 * the order through the presenter with the start point, car, return point and insurance ids held
 * on the activity.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;

class ConfirmOrderSubmitClickListener implements DialogInterface.OnClickListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderSubmitClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showProgressBar(true);
        activity.presenter.submitOrder(activity.startDotId, activity.carId, activity.returnDotId, activity.selectedInsuranceIds);
    }
}
