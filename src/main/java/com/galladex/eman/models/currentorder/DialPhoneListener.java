/*
 * Dialog button listener: whichever button is pressed, it asks the activity to dial the fixed
 * service number through dialPhone.
 */
package com.galladex.eman.models.currentorder;

import android.content.DialogInterface;

class DialPhoneListener implements DialogInterface.OnClickListener {
    final CurrentOrderActivity activity;

    DialPhoneListener(CurrentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.dialPhone("400-000-0000");
    }
}
