/*
 * Handles a tap on a record row's action button, reading the order from the button's tag. State
 * "4" starts the pay screen with payFlags "1" and then calls onPayClicked. States "0" and "2" only
 * call onReorderClicked. Other states do nothing.
 */
package com.galladex.eman.models.orderrecord.adapter;

import android.content.Intent;
import android.view.View;

import com.galladex.eman.models.orderrecord.beans.OrderRecordBean;
import com.galladex.eman.models.returncar.PayOrderActivity;

class PayClickListener implements View.OnClickListener {
    final OrderRecordAdapter adapter;

    PayClickListener(OrderRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        OrderRecordBean order = (OrderRecordBean) v.getTag();
        if (order.getState().equals("4")) {
            Intent intent = new Intent(adapter.context, PayOrderActivity.class);
            intent.putExtra("payFlags", "1");
            adapter.context.startActivity(intent);
            if (adapter.listener != null)
                adapter.listener.onPayClicked();
        } else if (order.getState().equals("0") || order.getState().equals("2")) {
            if (adapter.listener != null)
                adapter.listener.onReorderClicked();
        }
    }
}
