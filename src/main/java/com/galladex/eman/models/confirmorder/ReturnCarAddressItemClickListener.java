/*
 * Item click listener on the return-point list that hands the chosen point back to
 * ConfirmOrderActivity as a result and closes the picker.
 */
package com.galladex.eman.models.confirmorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ReturnCarAddressItemClickListener implements AdapterView.OnItemClickListener {

    final ReturnCarAddressActivity activity;

    ReturnCarAddressItemClickListener(ReturnCarAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The row position is shifted down by one before indexing dots, so a tap at position 3
        // returns dots.get(2).
        bundle.putSerializable(ReturnCarAddressActivity.RE_ADDRESS_EXTRA, activity.dots.get(position - 1));
        intent.putExtras(bundle);
        activity.setResult(ConfirmOrderActivity.RESULT_ADDRESS_CHANGED, intent);
        activity.finish();

    }
}
