/*
 * Confirm listener of the failed-review dialog (code 222). It opens RNAuthenticationActivity so
 * the user can edit personal details, and the confirm-order screen stays underneath in the back
 * stack.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;
import android.content.Intent;

import com.galladex.eman.models.rnauthentication.RNAuthenticationActivity;

class ModifyProfileListener implements DialogInterface.OnClickListener {
	final ConfirmOrderActivity activity;
	
	ModifyProfileListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 去修改资料
		Intent intent = new Intent(activity, RNAuthenticationActivity.class);
		activity.startActivity(intent);
	}
}
