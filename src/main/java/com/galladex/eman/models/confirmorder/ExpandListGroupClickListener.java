/*
 * Returns true for every group tap on the insurance list. The tap counts as handled, so groups
 * expanded by ConfirmOrderActivity cannot be collapsed.
 */
package com.galladex.eman.models.confirmorder;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandListGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ConfirmOrderActivity activity;
	
	ExpandListGroupClickListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
