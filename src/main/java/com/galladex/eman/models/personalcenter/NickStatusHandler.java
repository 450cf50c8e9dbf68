/*
 * Each choice in the nickname-status dialog sets both the activity's shown label and the numeric
 * code that a later save sends, using the same codes that showUserInfo applies.
 */
package com.galladex.eman.models.personalcenter;

import com.galladex.eman.models.personalcenter.dialog.NickStatusDialog;

class NickStatusHandler implements NickStatusDialog.NickStatusListener {
	final PersonalCenterActivity activity;
	NickStatusHandler(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFemaleSelected() {
		activity.nickStatusView.setText("女");
		activity.nickStatus = 0;
	}

	@Override
	public void onSecrecySelected() {
		activity.nickStatusView.setText("保密");
		activity.nickStatus = 1;
	}

	@Override
	public void onMaleSelected() {
		activity.nickStatusView.setText("男");
		activity.nickStatus = 2;
	}
}
