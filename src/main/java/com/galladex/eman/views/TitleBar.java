/*
 * Builds a vertical title bar by inflating title_bar_layour into itself, caching the child views,
 * and exposing setters for text, icons, colour, visibility and click listeners. Each side's text
 * and icon are shown one at a time: the text setters and showLeftText or showRightText show the
 * slot and hide its icon, and showLeftIcon or showRightIcon do the reverse. The icon setters
 * change only the image and leave visibility as it is.
 */
package com.galladex.eman.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galladex.eman.R;

/**
 * Title bar inflated from a layout with a title, left and right slots (each text or icon) and a
 * city selector. The view fields are filled by init(), which every constructor calls.
 */
public class TitleBar extends LinearLayout {

    private TextView mTitle;
    private TextView mLeftText;
    private TextView mRightText;

    /**
     * Public, like mRightIcon and mSelectCity, so callers can change these views directly as well
     * as through the methods below.
     */
    public View mLeftLayout;
    private View mRightLayout;

    private ImageView mLeftIcon;
    public ImageView mRightIcon;

    private TextView mCity;
    public View mSelectCity;

    public TitleBar(Context context) {
        super(context);
        init(null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setOrientation(LinearLayout.VERTICAL);
        // Attaching to this makes the inflated views children of the bar, so the finds below
        // search that tree.
        layoutInflater.inflate(R.layout.title_bar_layour, this, true);

        // A missing id leaves the field null, and the setter that uses it then throws
        // NullPointerException.
        mTitle = (TextView) findViewById(R.id.custom_action_bar_title);
        mLeftText = (TextView) findViewById(R.id.custom_action_bar_left_tv);
        mRightText = (TextView) findViewById(R.id.custom_action_bar_right_tv);

        mLeftIcon = (ImageView) findViewById(R.id.custom_action_bar_left_icon);
        mRightIcon = (ImageView) findViewById(R.id.custom_action_bar_right_icon);
        mCity = (TextView) findViewById(R.id.custom_action_bar_city);
        mSelectCity = findViewById(R.id.custom_action_bar_select_city);


        mLeftLayout = findViewById(R.id.layout_left);
        mRightLayout = findViewById(R.id.layout_right);
    }

    public void setTitle(String s) {
        // Unlike setTitle(int), this overload also makes the title visible, so after
        // showTitle(false) only a String title brings it back.
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(s);
    }

    public void setTitle(int resId) {
        // Changes only the text; a title hidden by showTitle(false) stays hidden.
        mTitle.setText(resId);
    }

    public void setmTitleSize(float size) {
        // The size is in scaled pixels, the unit TextView.setTextSize(float) uses.
        mTitle.setTextSize(size);
    }

    public void showTitle(boolean isShow) {
        mTitle.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setLeftText(String s) {
        // Also shows the whole left slot, so a hidden side reappears with its text in place of the
        // icon.
        mLeftLayout.setVisibility(VISIBLE);
        mLeftText.setVisibility(VISIBLE);
        mLeftIcon.setVisibility(GONE);

        mLeftText.setText(s);

    }

    public void setLeftText(int resId) {
        mLeftLayout.setVisibility(VISIBLE);
        mLeftText.setVisibility(VISIBLE);
        mLeftIcon.setVisibility(GONE);

        mLeftText.setText(resId);

    }

    /**
     * Shows whatever text was set before, e.g. after showLeftIcon switched the slot to its icon.
     */
    public void showLeftText() {

        mLeftLayout.setVisibility(VISIBLE);
        mLeftText.setVisibility(VISIBLE);
        mLeftIcon.setVisibility(GONE);
    }

    public void setRightText(String s) {
        mRightLayout.setVisibility(VISIBLE);
        mRightText.setVisibility(VISIBLE);
        mRightIcon.setVisibility(GONE);

        mRightText.setText(s);
    }

    public void setmRightTextColor(String color) {
        // Takes a colour string such as "#FF0000"; Color.parseColor throws
        // IllegalArgumentException for one it cannot parse.
        mRightText.setTextColor(Color.parseColor(color));
    }

    public void setRightText(int resId) {
        mRightLayout.setVisibility(VISIBLE);
        mRightText.setVisibility(VISIBLE);
        mRightIcon.setVisibility(GONE);

        mRightText.setText(resId);
    }

    public void showRightText() {
        mRightLayout.setVisibility(VISIBLE);
        mRightText.setVisibility(VISIBLE);
        mRightIcon.setVisibility(GONE);
    }

    public void setLeftIcon(int resId) {
        // Only swaps the drawable; showLeftIcon is what makes the icon the visible half of the
        // slot.
        mLeftIcon.setImageResource(resId);
    }

    public void setLeftIcon(Bitmap bitmap) {
        mLeftIcon.setImageBitmap(bitmap);
    }

    public void showLeftIcon() {
        mLeftLayout.setVisibility(VISIBLE);
        mLeftText.setVisibility(GONE);
        mLeftIcon.setVisibility(VISIBLE);
    }

    public void showCity() {
        // Only reveals the selector; no method here hides it again, and setCity changes its label
        // separately.
        mSelectCity.setVisibility(VISIBLE);
    }

    /**
     * 设置当前城市的名字
     *
     * @param city
     */
    public void setCity(String city) {
        mCity.setText(city);
    }

    public void setRightIcon(int resId) {
        // Only swaps the drawable; showRightIcon is what makes the icon visible in place of the
        // text.
        mRightIcon.setImageResource(resId);
    }

    public void setRightIcon(Bitmap bitmap) {
        mRightIcon.setImageBitmap(bitmap);
    }

    public void showRightIcon() {
        mRightLayout.setVisibility(VISIBLE);
        mRightText.setVisibility(GONE);
        mRightIcon.setVisibility(VISIBLE);
    }

    public void showLeftLayout() {
        mLeftLayout.setVisibility(View.VISIBLE);
    }

    public void hideLeftLayout() {
        // Hides the slot as a whole; the text and icon keep their own visibility, so
        // showLeftLayout brings back the same one.
        mLeftLayout.setVisibility(View.GONE);
    }

    public void showRightLayout() {
        mRightLayout.setVisibility(View.VISIBLE);
    }

    public void hideRightLayout() {
        mRightLayout.setVisibility(View.GONE);
    }

    public void setLeftClickListener(OnClickListener onClickListener) {
        mLeftLayout.setOnClickListener(onClickListener);
    }

    public void setRightClickListener(OnClickListener onClickListener) {
        mRightLayout.setOnClickListener(onClickListener);
    }

    public void setCityClickListener(OnClickListener onClickListener) {
        // Bound to mSelectCity, the view showCity reveals, rather than to the mCity label.
        mSelectCity.setOnClickListener(onClickListener);
    }

}
