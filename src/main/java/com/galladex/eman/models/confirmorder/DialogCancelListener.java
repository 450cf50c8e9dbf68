/*
 * Cancel listener for the failed-review dialog (code 222); cancelling runs no action of its own.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final ConfirmOrderActivity activity;
	
	DialogCancelListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}
}
