/*
 * Feeds coupon rows to a list view: the count and items come straight from the given list, and
 * each row is built in code as a vertical layout of two text views. Views are recycled through a
 * ViewHolder stored as the row's tag, so each bind only resets text and colour.
 */
package com.galladex.eman.models.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galladex.eman.models.coupon.beans.CouponBean;

import java.util.List;

/**
 * Coupon list rows: the amount, and the end of validity (greyed and marked when isUsed is "2",
 * expired).
 */
public class CouponAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Kept by reference; getCount and getView read it live, so edits to the caller's list show on
	 * the next refresh.
	 */
	private final List<CouponBean> list;

	public CouponAdapter(Context context, List<CouponBean> list) {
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
		// The position doubles as the id, so an item's id changes when rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponBean coupon = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			// Converts 16dp to pixels: at density 2.0 this is 32, cast down to an int.
			int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
			layout.setPadding(padding, padding, padding, padding);
			holder.price = new TextView(context);
			// The value is in scaled pixels, the default unit of setTextSize.
			holder.price.setTextSize(20);
			layout.addView(holder.price);
			holder.time = new TextView(context);
			layout.addView(holder.time);
			convertView = layout;
			// Storing the holder as the tag lets a recycled row skip building its views again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only "2" counts as expired; null or any other value gets the red, active style.
		boolean expired = "2".equals(coupon.getIsUsed());
		// The price is cast to int, which truncates: 9.9 shows as ¥9.
		holder.price.setText("¥" + (int) coupon.getPrice());
		holder.price.setTextColor(expired ? Color.GRAY : Color.RED);
		holder.time.setText("有效期至 " + coupon.getEndValidityTime() + (expired ? "  已过期" : ""));
		return convertView;
	}

	class ViewHolder {
		TextView price, time;
	}
}
