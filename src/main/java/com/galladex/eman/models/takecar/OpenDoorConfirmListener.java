/*
 * Confirm button of the open-door dialog, which shows progress and asks the presenter to start the
 * car for the loaded order.
 */
package com.galladex.eman.models.takecar;

import android.content.DialogInterface;

class OpenDoorConfirmListener implements DialogInterface.OnClickListener {
    final TakeCarActivity activity;

    OpenDoorConfirmListener(TakeCarActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.showProgressBar(true);
        // Reads the activity's package-visible presenter and takeCarData fields directly, so the
        // order and its car must already be loaded.
        activity.presenter.confirmOpenDoor(activity.takeCarData.getOrderId(), activity.takeCarData.getCar().getCarId());
    }
}
