/*
 * Feeds a list with recharge records. Each row shows the pay channel, the trade time and the
 * amount with a plus sign in front. A row is inflated from item_balance_details only when no
 * recycled view is offered. Its three TextViews are then cached in a ViewHolder kept as the view's
 * tag, so reused rows skip the lookups.
 */
package com.galladex.eman.models.balance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.models.balance.beans.RechargeRecordBean;

import java.util.List;

/**
 * @Description: 充值Adapter
 */
public class RechargeRecordAdapter extends BaseAdapter {
	private final Context context;
	private final List<RechargeRecordBean> list;

	public RechargeRecordAdapter(Context context,
			List<RechargeRecordBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id only names the same record while the list order
		// stays unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeRecordBean rechargeRecordBean = list.get(position);
		ViewHolder holder;
		// A null convertView means there is no row to recycle; the holder is built once here and
		// read back from the tag on later calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_balance_details, null);
			holder.type = (TextView) convertView
					.findViewById(R.id.rechange_type);
			holder.time = (TextView) convertView
					.findViewById(R.id.rechang_time);
			holder.money = (TextView) convertView
					.findViewById(R.id.rechange_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.type.setText(rechargeRecordBean.getPayChannel());
		holder.time.setText(rechargeRecordBean.getTradeTime());
		// The sign is joined to the amount's text as it stands, e.g. an amount of 50 shows as
		// "+50".
		holder.money.setText("+" + rechargeRecordBean.getAmount());
		return convertView;
	}

	class ViewHolder {
		TextView type, time, money;
	}
}
