/*
 * Keeps the damage form's commit button in step with the description box: each text change records
 * whether the trimmed description is non-blank, then re-evaluates the button.
 */
package com.galladex.eman.models.currentorder.carreport;

import com.galladex.eman.views.CustomEditText;

class ReportInputListener implements CustomEditText.TextNumChangeListener {
    final ReportDestoryActivity activity;

    ReportInputListener(ReportDestoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNumChangeListener(boolean hasText) {
        // The text is read again instead of trusting hasText, and whitespace-only input counts as
        // empty.
        if (!activity.descEdit.getText().toString().trim().equals("")) {
            activity.descEntered = true;
        } else {
            activity.descEntered = false;
        }
        activity.commitButton.setEnabled(activity.updateCommitEnabled());
    }
}
