/*
 * Confirm listener of the missing-documents dialog (code 280). It opens RNAuthenticationActivity,
 * the same screen ModifyProfileListener opens, where the handheld ID photo asked for in the dialog
 * can be supplied.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;
import android.content.Intent;

import com.galladex.eman.models.rnauthentication.RNAuthenticationActivity;

class SupplementDataListener implements DialogInterface.OnClickListener {
	final ConfirmOrderActivity activity;
	
	SupplementDataListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, RNAuthenticationActivity.class);
		activity.startActivity(intent);
	}
}
