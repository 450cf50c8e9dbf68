/*
 * Keeps the feedback submit button enabled while the text field has characters or at least one
 * picture is selected, and disables it only when both are absent; ComplaintPicListener applies the
 * same rule from the picture side.
 */
package com.galladex.eman.models.settings;

import com.galladex.eman.views.CustomEditText;

class ComplaintNumChangeListener implements CustomEditText.TextNumChangeListener {
        final ComplaintActivity complaintActivity;

        ComplaintNumChangeListener(ComplaintActivity complaintActivity) {
            this.complaintActivity = complaintActivity;
        }

        @Override
        public void onNumChangeListener(boolean hasNum) {
            if (hasNum) {
                complaintActivity.commitButton.setEnabled(true);
            } else {
                if (complaintActivity.selectedPicCount > 0) {
                    complaintActivity.commitButton.setEnabled(true);
                } else {
                    complaintActivity.commitButton.setEnabled(false);
                }
            }
        }
    }
