/*
 * Binds notifications to item_notify rows, inflating a row only when none is recycled and caching
 * its red-point, time and content views in a tagged ViewHolder. Only the content text is set from
 * each item.
 */
package com.galladex.eman.models.notify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.models.notify.beans.NotifyBean;

import java.util.List;

/**
 * 
 * 
 * @describe 通知Adapter
 * 
 */
public class NotifyAdapter extends BaseAdapter {
	private final Context context;
	private final List<NotifyBean> notifies;

	public NotifyAdapter(Context context, List<NotifyBean> notifies) {
		this.context = context;
		this.notifies = notifies;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows; getItem and getView index the list directly.
		return notifies == null ? 0 : notifies.size();
	}

	@Override
	public Object getItem(int position) {
		return notifies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so it changes when rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotifyBean item = notifies.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_notify, null);
			holder.redPointView = convertView
					.findViewById(R.id.redpoint);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_notify_time);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_notify_content);
			// The tag lets recycled rows reuse the cached views.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only content is written, so the time and red-point views keep their layout or recycled
		// state.
		holder.contentText.setText(item.getContent());

		return convertView;
	}

	class ViewHolder {
		View redPointView;
		TextView timeText;
		TextView contentText;
	}
}
