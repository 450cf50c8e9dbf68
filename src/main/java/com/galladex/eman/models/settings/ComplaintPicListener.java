/*
 * Records the picture count reported by the photo fragment into the activity, then enables the
 * submit button if there is at least one picture or any text. Example: count 0 with empty text
 * disables it, while count 0 with text "a" keeps it enabled.
 */
package com.galladex.eman.models.settings;

import com.galladex.eman.views.PhotoFragment;

class ComplaintPicListener implements PhotoFragment.OnSelectPicListener {
        final ComplaintActivity complaintActivity;

        ComplaintPicListener(ComplaintActivity complaintActivity) {
            this.complaintActivity = complaintActivity;
        }

        @Override
        public void selectPic(int count) {
            complaintActivity.selectedPicCount = count;
            if (complaintActivity.selectedPicCount > 0) {
                complaintActivity.commitButton.setEnabled(true);
            } else {
                if (complaintActivity.contentEditText.getText().length() > 0) {
                    complaintActivity.commitButton.setEnabled(true);
                } else {
                    complaintActivity.commitButton.setEnabled(false);
                }
            }
        }

    }
