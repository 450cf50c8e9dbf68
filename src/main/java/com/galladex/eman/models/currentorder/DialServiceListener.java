/*
 * Dialog button listener used by the drawer's service item: any button press makes the activity
 * dial the fixed service number.
 */
package com.galladex.eman.models.currentorder;

import android.content.DialogInterface;

class DialServiceListener implements DialogInterface.OnClickListener {
    final CurrentOrderActivity activity;

    DialServiceListener(CurrentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.dialPhone("400-000-0000");
    }
}
