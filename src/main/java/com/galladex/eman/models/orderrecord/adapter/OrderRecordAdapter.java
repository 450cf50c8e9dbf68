/*
 * Builds the rows of the order record list in two layouts. Orders in state "1" or "3" get a short
 * current-order row with the plate and the vehicle name. All others get a record row with time,
 * plate, name, address, a status label and an action button, whose text, colour and look depend on
 * the state and pay status. Each record row's button carries its order as a tag plus a
 * PayClickListener, which reads that tag and calls the listener set through setOnActionListener.
 */
package com.galladex.eman.models.orderrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.models.orderrecord.beans.OrderRecordBean;

import java.util.List;

public class OrderRecordAdapter extends BaseAdapter {
    // Item view types.
    private static final int TYPE_CURRENT_ORDER = 0, TYPE_RECORD = 1;
    Context context;
    /**
     * Held by reference, so row count and content follow the caller's list.
     */
    private List<OrderRecordBean> records;

    public OrderRecordAdapter(Context context, List<OrderRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemViewType(int position) {
        // State "1" or "3" gives the current-order layout; any other state, including null, gives
        // the record layout.
        OrderRecordBean bean = this.records.get(position);
        if ("1".equals(bean.getState()) || "3".equals(bean.getState()))
            return TYPE_CURRENT_ORDER;
        return TYPE_RECORD;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of type constants so that recycling keeps separate pools for the
        // two layouts.
        return 2;
    }

    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CurrentOrderViewHolder currentOrderViewHolder = null;
        RecordViewHolder recordViewHolder = null;
        // ListView only offers a convertView built for the same type, so the tag can be cast to
        // the holder that matches this type.
        int type = getItemViewType(position);
        OrderRecordBean bean = this.records.get(position);
        if (convertView == null) {
            if (type == TYPE_CURRENT_ORDER) {
                currentOrderViewHolder = new CurrentOrderViewHolder();
                convertView = LayoutInflater.from(this.context)
                        .inflate(R.layout.current_order, null);
                currentOrderViewHolder.carNumber = (TextView) convertView.findViewById(R.id.car_number);
                currentOrderViewHolder.carName = (TextView) convertView.findViewById(R.id.car_name);
                convertView.setTag(currentOrderViewHolder);
            } else if (type == TYPE_RECORD) {
                recordViewHolder = new RecordViewHolder();
                convertView = LayoutInflater.from(this.context)
                        .inflate(R.layout.item_orderrecord, null);
                recordViewHolder.time = (TextView) convertView.findViewById(R.id.tv_order_time);
                recordViewHolder.position = (TextView) convertView.findViewById(R.id.tv_order_cartposition);
                recordViewHolder.status = (TextView) convertView.findViewById(R.id.tv_order_status);
                recordViewHolder.actionButton = (TextView) convertView.findViewById(R.id.btn_payorreorder);
                recordViewHolder.carId = (TextView) convertView.findViewById(R.id.tv_order_cartid);
                recordViewHolder.carType = (TextView) convertView.findViewById(R.id.tv_order_cartype);
                convertView.setTag(recordViewHolder);
            }
        } else {
            if (type == TYPE_CURRENT_ORDER) {
                currentOrderViewHolder = (CurrentOrderViewHolder) convertView.getTag();
            } else if (type == TYPE_RECORD) {
                recordViewHolder = (RecordViewHolder) convertView.getTag();
            }
        }
        // The order is set as the button's tag on every bind because a recycled row may have shown
        // another order, and a new PayClickListener is attached each time.
        if (type == TYPE_RECORD) {
            recordViewHolder.actionButton.setTag(bean);
            recordViewHolder.actionButton.setOnClickListener(new PayClickListener(this));
        }

        if (type == TYPE_CURRENT_ORDER) {
            bindCurrentOrder(bean, type, currentOrderViewHolder);
        } else {
            bindRecord(bean, type, recordViewHolder);
        }

        return convertView;
    }

    private void bindCurrentOrder(OrderRecordBean bean, int viewType, CurrentOrderViewHolder holder) {
        holder.carNumber.setText(bean.getVehicle_plate_id());
        holder.carName.setText(bean.getName());
    }

    private void bindRecord(OrderRecordBean bean, int viewType, RecordViewHolder viewHolder) {
        viewHolder.time.setText(bean.getBegin_time());
        viewHolder.carId.setText(bean.getVehicle_plate_id());
        viewHolder.carType.setText(bean.getName());
        viewHolder.position.setText(bean.getAddress());
        // States "0" and "2" are checked before pay status, so they always show the cancelled
        // label with a reorder button.
        if ("0".equals(bean.getState()) || "2".equals(bean.getState())) {
            viewHolder.status.setText("已取消");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.text_cancle));
            viewHolder.actionButton.setText("再次预约");
            viewHolder.actionButton.setBackgroundResource(R.drawable.btn_reorder_bg);
            viewHolder.actionButton.setVisibility(View.VISIBLE);
        } else {
            // For the remaining states, pay status "0" takes priority over state, e.g. state "4"
            // with pay status "0" shows the pending-payment label and the pay button.
            if (bean.getPayStatus().equals("0")) {// 0是待付款
                viewHolder.status.setText("待付款");
                viewHolder.status.setTextColor(context.getResources().getColor(R.color.main_red));
                viewHolder.actionButton.setText("立即支付");
                viewHolder.actionButton.setBackgroundResource(R.drawable.btn_pay_bg);
                viewHolder.actionButton.setVisibility(View.VISIBLE);
            } else if ("4".equals(bean.getState())) {
                viewHolder.status.setText("已完成");
                viewHolder.status.setTextColor(context.getResources().getColor(R.color.main));
                if (bean.getPayStatus().equals("0")) {// 0是待付款
                    viewHolder.actionButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.actionButton.setVisibility(View.GONE);
                }

            }
        }
    }
    /**
     * Only one listener is kept: a later call replaces the earlier one, and null stops the
     * callbacks.
     */
    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Read by PayClickListener, which checks it for null before each call.
     */
    OnActionListener listener;

    /**
     * onPayClicked follows a tap on a state "4" row, after the pay screen has been started;
     * onReorderClicked follows a tap on a state "0" or "2" row.
     */
    public interface OnActionListener {

        void onPayClicked();

        void onReorderClicked();

    }

    /**
     * Views of one record row, looked up once at inflation and reused while the row is recycled.
     */
    class RecordViewHolder {
        TextView position;
        TextView status;
        TextView time;
        TextView actionButton;

        TextView carId;
        TextView carType;
    }

    class CurrentOrderViewHolder {
        TextView carNumber;
        TextView carName;
    }
}
