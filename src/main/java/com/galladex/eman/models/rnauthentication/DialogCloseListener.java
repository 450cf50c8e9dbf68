/*
 * Click handler for the dialog that RNAuthenticationActivity.showFail opens on code 281; it keeps
 * the activity, and its onClick does nothing.
 */
package com.galladex.eman.models.rnauthentication;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {
    final RNAuthenticationActivity activity;

    DialogCloseListener(RNAuthenticationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
