/*
 * Supplies grid cells for a photo album, each an image loaded asynchronously from a local file
 * path, with one special entry whose path is "default" drawn as an add tile. Row views are
 * recycled through a tag-held ViewHolder, and every cell's height is recomputed from the screen
 * size each time it is bound.
 */
package com.galladex.eman.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galladex.eman.R;
import com.galladex.eman.beans.PhotoModel;
import com.galladex.eman.utils.Util;

import java.util.List;

public class AlbumPhotoAdapter extends BaseAdapter {
	
	private List<PhotoModel> photos; 
	private Context context;
	
	public AlbumPhotoAdapter(Context context, List<PhotoModel> photos) {
		this.photos = photos;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a position in that case.
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object getItem(int i) {
		return photos == null ? null : photos.get(i);
	}

	@Override 
	public long getItemId(int i) {
		return i;
	}
	
	@SuppressLint("InflateParams")
	@Override 
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView =  LayoutInflater.from(context).inflate(R.layout.activity_slidingmenu_albums_item_item, null);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		PhotoModel imageItem = photos.get(i);
		if (imageItem != null) {
			if (imageItem.getOriginalPath().equals("default")) {
				// 如果原图路径等于default代表这个是第一个加号，给它设置背景图
				Glide.with(context).load("drawable://2130903049").centerCrop().thumbnail(0.1f).placeholder(R.mipmap.ic_add).error(R.mipmap.ic_add).into(viewHolder.imageView);
            } else {
            	Glide.with(context).load("file://"+imageItem.getOriginalPath()).centerCrop().thumbnail(0.1f).into(viewHolder.imageView);
            }
			
			// Height is a quarter of the second screen dimension minus 50 dp; for example 1920 px
			// and 150 px give (1920 - 150) / 4 = 442 px.
			Util.setViewHeight(viewHolder.imageView, (Util.getScreen(context)[1]-Util.dip2px(context, 50))/4);
			
		}
		return convertView;
	}
	
	class ViewHolder{
		ImageView imageView;  
	}

	
}
