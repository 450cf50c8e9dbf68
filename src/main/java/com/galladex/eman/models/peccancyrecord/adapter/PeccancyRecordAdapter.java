/*
 * Shows violation records in a list. getView inflates a row or reuses one, and it caches the row's
 * text views in a ViewHolder stored as the view tag. It then attaches a PayClickListener for that
 * row's bean and fills the fields through bindView. The host registers a PayListener through
 * setPayListener to act on pay taps. The adapter only reads the list it was given.
 */
package com.galladex.eman.models.peccancyrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.models.peccancyrecord.beans.PeccancyRecordBean;

import java.util.List;

public class PeccancyRecordAdapter extends BaseAdapter {
	private Context context;
	private List<PeccancyRecordBean> beans;
	PayListener payListener;
	
	public PeccancyRecordAdapter(Context context, List<PeccancyRecordBean> beans){
		this.context = context;
		this.beans = beans;
	}
	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PeccancyRecordBean bean = beans.get(position);
		ViewHolder viewHolder;
		// A null convertView means there is no recycled row, so the views are inflated and looked
		// up once. Otherwise the holder saved in the tag is reused.
		if(convertView ==null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_peccancyrecord, null);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_peccancy_time);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_peccancy_status);
			viewHolder.reasonText = (TextView) convertView.findViewById(R.id.tv_peccancy_reason);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.amount_peccancy);
			viewHolder.payButton = (TextView) convertView.findViewById(R.id.btn_paypeccancy);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// This is set on every bind because a recycled row would otherwise keep the listener, and
		// so the accident id, of the row it showed before.
		viewHolder.payButton.setOnClickListener(new PayClickListener(this, bean));
		bindView(bean, viewHolder);
		
		return convertView;
	}
	
	private void bindView(PeccancyRecordBean bean, ViewHolder viewHolder){
		viewHolder.timeText.setText(bean.getHappenTime());
		// The money value gets a yuan sign by plain string concatenation.
		viewHolder.amountText.setText("￥"+bean.getMoney());
		viewHolder.reasonText.setText(bean.getDesc());
		// Status 0 shows pending in red with the pay button visible. Status 1 shows processed with
		// the button hidden. Any other status leaves the status text, its colour and the button as
		// they were.
		if(bean.getStatus()==0){
			viewHolder.statusText.setText("待处理");
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.main_red));
			viewHolder.payButton.setVisibility(View.VISIBLE);
		}else if(1==bean.getStatus()){	
			viewHolder.statusText.setText("已处理");
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.text_curorder));
			viewHolder.payButton.setVisibility(View.GONE);
		}
	}
	
	class ViewHolder{
		TextView timeText, statusText, reasonText, amountText, payButton;
	}
	public interface PayListener{
		void onPay(String accidentId);
	}
	public void setPayListener(PayListener payListener){
		this.payListener = payListener;
	}
}
