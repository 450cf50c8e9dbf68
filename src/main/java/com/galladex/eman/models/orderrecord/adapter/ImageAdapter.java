/*
 * Feeds an AdapterView one image cell per URL in imageUrls and loads each picture with Glide. Each
 * picture is center-cropped and shows a one-tenth-size thumbnail first. The ic_add icon stands in
 * while loading and on error.
 */
package com.galladex.eman.models.orderrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galladex.eman.R;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the count and items follow the caller's list as it changes; the caller
     * must call notifyDataSetChanged after changing it.
     */
    private List<String> imageUrls;

    public ImageAdapter(Context context,List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled cell reuses the holder stored as its tag, so findViewById runs only when a
        // cell is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_orderdetail_image, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_orderdetail_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The load is issued on every bind, so a cell recycled from another URL switches to the
        // picture for this position.
        Glide.with(this.context).load(imageUrls.get(position)).centerCrop().thumbnail(0.1f).placeholder(R.mipmap.ic_add).error(R.mipmap.ic_add).into(holder.imageView);
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
