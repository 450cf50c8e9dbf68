package com.galladex.eman.models.currentorder.carreport;

import com.galladex.eman.views.CustomEditText;
import com.galladex.eman.views.PhotoFragment;

/**
 * Keeps the accident screen's commit button in step with the description field. The button is
 * enabled only while the field has text and at least one photo is selected.
 */
class AccidentTextChangeListener implements CustomEditText.TextNumChangeListener {


    final ReportAccidentActivity activity;

    AccidentTextChangeListener(ReportAccidentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNumChangeListener(boolean hasText) {
        // Reads the activity's package-private photoFragment and commitButton directly. With text
        // but zero photos, the button is disabled.
        if (hasText&& activity.photoFragment.factSelected.size()>0) {

            activity.commitButton.setEnabled(true);
        } else {
            activity.commitButton.setEnabled(false);
        }
    }
}
