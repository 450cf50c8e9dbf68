/*
 * Listener for the "否" button of the failed-review dialog (code 222); it runs no action of its
 * own.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final ConfirmOrderActivity activity;
	
	DismissClickListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
