/*
 * Builds one image page per photo for a pager, creating a fresh ImageView for each page instead of
 * recycling, and removing it again when the pager drops that position.
 */
package com.galladex.eman.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galladex.eman.beans.PhotoModel;

import java.util.List;

public class PhotoViewPagerAdapter extends PagerAdapter {

	private List<PhotoModel> photos; 
	private Context context;
	
	
	public PhotoViewPagerAdapter(List<PhotoModel> photos, Context context) {
		this.photos = photos;
		this.context = context;
	}

	@Override
	public int getCount() {
		
		return photos.size();
	}
     
	 @Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check is enough
		// to match a view to its key.
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		//将图片路径转换成Url传入到Glide
		 Glide.with(context).load("file://"+photos.get(position).getOriginalPath()).thumbnail(0.1f).into(imageView);
		 
		container.addView(imageView);
		return imageView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key is the ImageView added in instantiateItem, so it can be cast and removed
		// directly.
		container.removeView((View)object);
	}
	
	// 返回POSITION_NONE，数据刷新时重新创建所有页面
         @Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
}
