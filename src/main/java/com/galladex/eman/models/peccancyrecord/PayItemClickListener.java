/*
 * Receives a row's pay tap from the adapter and opens the pay dialog for that record id. A null or
 * empty id is ignored, so no dialog opens.
 */
package com.galladex.eman.models.peccancyrecord;

import android.text.TextUtils;

import com.galladex.eman.models.peccancyrecord.adapter.PeccancyRecordAdapter;

class PayItemClickListener implements PeccancyRecordAdapter.PayListener {
    final PeccancyRecordActivity activity;

    PayItemClickListener(PeccancyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPay(String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            activity.showPayDialog(orderId);
        }
    }
}
