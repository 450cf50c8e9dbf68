/*
 * Adapts a list of CityBean into single-text rows, recycling row views through a ViewHolder, and
 * leaves the final row disabled so it shows but cannot be picked.
 */
package com.galladex.eman.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.beans.CityBean;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
	
	private final List<CityBean> cities;
	private final Context context;
	
	public CityListAdapter(Context context,List<CityBean> cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list passed to the constructor must be non-null.
		return cities.size();
	}

	@Override
	public Object getItem(int i) {
		return cities.get(i); 
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {		
		
		CityBean cityBean = cities.get(i);
		
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView =  LayoutInflater.from(context).inflate(R.layout.item_popuwindow, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.item_city);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 设置文字
		viewHolder.textView.setText(cityBean.getName());
		
		// 最后一项不可点击
		if(i == (cities.size()-1)){
			viewHolder.textView.setEnabled(false);
		}else{
			// Re-enabling is needed because a recycled row may arrive still disabled from when it
			// showed the last city; with five cities only position 4 is disabled.
			viewHolder.textView.setEnabled(true);
		}
		
		return convertView; 
	}
	
	class ViewHolder{
		TextView  textView;
	}

}
