/*
 * Backs a list view with plain city-name strings, one row per entry. Each new row inflates
 * item_city once and keeps its text view in a holder, so a recycled row only gets its text
 * replaced.
 */
package com.galladex.eman.models.settings.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galladex.eman.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is kept by reference, not copied, so later edits to the caller's list show once the
     * adapter is refreshed. It must not be null, since getCount reads its size.
     */
    private List<String> cities;


    public CityAdapter(Context context, List<String> cities){

        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {

        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they do not stay fixed when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        CityViewHolder holder;
        if(view == null){

            holder = new CityViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_city, null);
            holder.cityName = (TextView)view.findViewById(R.id.tv_city);
            view.setTag(holder);
        }else {

            holder = (CityViewHolder)view.getTag();
        }

        holder.cityName.setText(cities.get(i));
        return view;
    }

    class CityViewHolder{
        TextView cityName;
    }
}
