/*
 * Binds a list of deposit records to list rows, inflating item_deposit_layout only when no
 * recycled row is offered and caching its three text views in a ViewHolder kept as the row's tag.
 * getView fills the description and time and prefixes the amount with a sign chosen by the
 * record's type.
 */
package com.galladex.eman.models.deposit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.models.deposit.bean.DepositRecordBean;

import java.util.List;

/**
 * 
 * @describe 充值记录
 * 
 */
public class DepositRecordAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Held by reference, so changes made by the caller show after notifyDataSetChanged.
	 */
	private final List<DepositRecordBean> records;
	
	public DepositRecordAdapter (Context context,List<DepositRecordBean> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepositRecordBean item = records.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_deposit_layout,
					null);

			holder.descText = (TextView) convertView
					.findViewById(R.id.rechange_decrible);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.rechang_time);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.rechange_money);
			// The holder is stored as the tag so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Type 0 gets "+" and types 1 and 2 get "-", so a type 0 amount of 50 shows "+50"; any
		// other type leaves whatever amount text the recycled row last had.
		if (item.getType() == 0) {
			holder.moneyText.setText("+"+item.getMoney());
		}else if(1== item.getType() ||  2 == item.getType()){
			holder.moneyText.setText("-"+item.getMoney());
		}
		holder.descText.setText(item.getDesc());
		holder.timeText.setText(item.getCreateTime());
		return convertView;
	}

	class ViewHolder {
		TextView timeText;
		TextView descText;
		TextView moneyText;
	}
}
