/*
 * Forwards a tap on a row's pay button to the adapter's pay listener, passing that row's accident
 * id.
 */
package com.galladex.eman.models.peccancyrecord.adapter;

import android.view.View;

import com.galladex.eman.models.peccancyrecord.beans.PeccancyRecordBean;

class PayClickListener implements View.OnClickListener {
	final PeccancyRecordAdapter adapter;
	final PeccancyRecordBean bean;
	PayClickListener(PeccancyRecordAdapter adapter, PeccancyRecordBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so one set after the row was bound still receives
		// the tap.
		if(adapter.payListener!=null)
			adapter.payListener.onPay(bean.getAccidentId());
	}
}
