/*
 * Routes a tap on a row of the order record list to the screen for that order's state, reading the
 * order from the activity's orderList. States "0" and "2" start the cancel screen and "1" the
 * take-car screen, both for a result. State "4" opens the order detail with the order id and pay
 * status, and "3" opens the current order screen. Any other state does nothing.
 */
package com.galladex.eman.models.orderrecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galladex.eman.models.currentorder.CurrentOrderActivity;
import com.galladex.eman.models.orderrecord.beans.OrderRecordBean;
import com.galladex.eman.models.takecar.CancelOrderActivity;
import com.galladex.eman.models.takecar.TakeCarActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final OrdersRecordActivity activity;
    /**
     * Holds the most recently tapped order; every click overwrites it.
     */
    private OrderRecordBean bean;

    ItemClickListener(OrdersRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of orderList indexes, so tapping position 1 reads orderList
        // index 0.
        bean = activity.orderList.get(position - 1);
        if (bean != null) {
            if ("0".equals(bean.getState()) || "2".equals(bean.getState())) {
                Intent cancelIntent = new Intent(activity, CancelOrderActivity.class);
                activity.startActivityForResult(cancelIntent, OrdersRecordActivity.REQUEST_CODE_ORDER);
            } else if ("4".equals(bean.getState())) {
                Intent intentOrder = new Intent(activity, OrderDetailActivity.class);
                intentOrder.putExtra(OrdersRecordActivity.ORDER_ID_EXTRA, bean.getOrderId());
                intentOrder.putExtra(OrdersRecordActivity.ORDER_PAY_STATUS_EXTRA, bean.getPayStatus());
                activity.startActivity(intentOrder);
            } else if ("1".equals(bean.getState())) {
                Intent takeCarIntent = new Intent(activity, TakeCarActivity.class);
                activity.startActivityForResult(takeCarIntent, 1000);
            } else if ("3".equals(bean.getState())) {
                Intent intentOrder = new Intent(activity, CurrentOrderActivity.class);
                activity.startActivity(intentOrder);
            }
        }
    }
}
