/*
 * Shared placeholder view that inflates one layout holding an error/empty panel and a loading
 * panel, and switches between the two. init takes the title, subtitle, image and loading views
 * from that layout and starts the loading GIF through Glide. It then hands clicks on the panel to
 * an ErrorViewClickListener built with this view. After that, the setters and getters change the
 * text, color, image and visibility of those parts directly.
 */
package com.galladex.eman.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galladex.eman.R;

/**
 * 功能:网络错误和数据为空页面公共控件
 * 用法:在父布局中调用下面的方法:
 * ErrorView mErrorView = (ErrorView) this.findViewById(R.id.error_view); 获取控件
 * mErrorView.setTitle()//设置标题
 * mErrorView.setTitleColor()//设置标题字体颜色
 * mErrorView.setSubtitle()//设置副标题
 * mErrorView.setSubtitleColor()//设置副标题颜色字体
 * mErrorView.setImageResource(R.drawable.icon_network_error_small);//设置图片
 * ......更多参照setError开始
 * mErrorView.showTitle(boolean isshow);//是否显示标题
 * mErrorView.showSubtitle(boolean isshow);//是否显示副标题
 *
 */
public class ErrorView extends LinearLayout {

	/**
	 * Every constructor runs init, which fills these view fields from the inflated layout.
	 */
	private View mEmptyView;
	private TextView mTitleTv;
	private TextView mSubTitleTv;
	private ImageView mErrorImageView;
	private Context context;
	private ImageView ivGif;
	private LinearLayout ltLoading;

	public ErrorView(Context context) {
		super(context);
		this.context=context;
		this.init(null);
	}

	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		this.init(attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		this.init(attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context=context;
		this.init(attrs);
	}

	private void init(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.error_view_layout, this, true);
		mEmptyView = this.findViewById(R.id.error_and_empty_layout);
		mTitleTv = (TextView) this.findViewById(R.id.error_title);
		mSubTitleTv = (TextView) this.findViewById(R.id.error_subtitle);
		mErrorImageView = (ImageView) this.findViewById(R.id.error_image);

		ivGif=(ImageView)this.findViewById(R.id.tv_laoding_gif);
		ltLoading=(LinearLayout)this.findViewById(R.id.lt_laoding);

		// 加载中动画
		com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.mipmap.ic_loading_mid)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivGif);
		mEmptyView.setOnClickListener(new ErrorViewClickListener(this));
	}

	public interface RetryListener {
		void onRetry();
	}

	/**
	 * Package-private, and stored as given with no null check here.
	 */
	RetryListener mListener;

	public void setOnRetryListener(RetryListener listener) {
		this.mListener = listener;
	}

	/**
	 * Shows the number as text, so setError(404) puts "404" in the subtitle. Adding "" selects
	 * setSubtitle(String), while setSubtitle(int) would treat the value as a string resource id.
	 */
	public void setError(int errorType) {
		setSubtitle(errorType + "");
	}

	public void setImageResource(int resId) {
		mErrorImageView.setImageResource(resId);
	}

	public void setImageDrawable(Drawable drawable) {
		mErrorImageView.setImageDrawable(drawable);
	}

	public void setImageBitmap(Bitmap bitmap) {
		mErrorImageView.setImageBitmap(bitmap);
	}

	public void setTitle(String title) {
		mTitleTv.setText(title);
	}

	/**
	 * resId must be a string resource id. A plain number passed here is looked up as a resource,
	 * not printed.
	 */
	public void setTitle(int resId) {
		mTitleTv.setText(resId);
	}

	public String getTitle() {
		return mTitleTv.getText().toString();
	}

	public void setTitleColor(int color) {
		mTitleTv.setTextColor(color);
	}

	/**
	 * Returns the color for the view's current drawable state, which can differ from a set color
	 * when a color state list is in use.
	 */
	public int getTitleColor() {
		return mTitleTv.getCurrentTextColor();
	}

	public void setSubtitle(String error) {
		mSubTitleTv.setText(error);
	}

	public void setSubtitle(int resId) {
		mSubTitleTv.setText(resId);
	}

	public String getSubtitle() {
		return mSubTitleTv.getText().toString();
	}

	public void setSubtitleColor(int color) {
		mSubTitleTv.setTextColor(color);
	}

	public int getSubtitleColor() {
		return mSubTitleTv.getCurrentTextColor();
	}

	/**
	 * GONE frees the title's space so the rest of the panel moves up, unlike the INVISIBLE used by
	 * the loading toggles.
	 */
	public void showTitle(boolean isshow) {
		mTitleTv.setVisibility(isshow ? View.VISIBLE : View.GONE);
	}

	public boolean isTitleVisible() {
		return mTitleTv.getVisibility() == View.VISIBLE;
	}

	public void showSubtitle(boolean isshow) {
		mSubTitleTv.setVisibility(isshow ? View.VISIBLE : View.GONE);
	}

	public boolean isSubtitleVisible() {
		return mSubTitleTv.getVisibility() == View.VISIBLE;
	}

	/**
	 * INVISIBLE keeps the hidden panel's space in the layout, so the view does not change size
	 * when switching between the loading and empty states.
	 */
	public void showLoading() {

		ltLoading.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Reverse of showLoading. The title, subtitle and image settings stay as they were.
	 */
	public void showEmptyView() {

		ltLoading.setVisibility(View.INVISIBLE);
		mEmptyView.setVisibility(View.VISIBLE);
	}

}
