/*
 * Shows return-car points in a plain list, one row per ReturnCarPointBean with its name and
 * address, in list order. Rows are inflated from item_returncar_address on first use and then
 * reused. A holder kept as the view tag means the two text views are looked up only once per row
 * view.
 */
package com.galladex.eman.models.confirmorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.models.confirmorder.beans.ReturnCarPointBean;

import java.util.List;

public class ReturnCarPointAdapter extends BaseAdapter {
    /**
     * This list is held by reference and never changed here. getCount and getView read it on each
     * call.
     */
    private List<ReturnCarPointBean> items;
    private Context context;

    public ReturnCarPointAdapter(List<ReturnCarPointBean> items, Context mContext) {
        this.items = items;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReturnCarPointViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ReturnCarPointViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_returncar_address, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_return_car_name);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_return_car_address);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses its holder. Both texts are overwritten below, so no name or
            // address from the earlier item remains.
            viewHolder = (ReturnCarPointViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(items.get(position).getName());
        viewHolder.addressView.setText(items.get(position).getAddress());
        return convertView;
    }

    class ReturnCarPointViewHolder {
        TextView nameView;
        TextView addressView;
    }
}
