/*
 * Wraps a ViewPager and a row of dot views pinned bottom-centre over it. saveData installs a
 * fragment adapter and builds one dot per car, then paints the dots for the current page through
 * reSaveDotsData, which also tells the PagerListener the position. A DotsPageChangeListener
 * holding this view is registered on the pager.
 */
package com.galladex.eman.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galladex.eman.models.confirmorder.beans.CarDetailBean;

import java.util.List;

/**
 * A ViewPager of fragments (one per car) with a row of dots under it marking the current page;
 * page changes are reported to the PagerListener.
 */
public class MyDotsViewPager extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;
    private PagerListener pagerListener;

    public MyDotsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter attaches its fragments by the container's id, so a pager built in
        // code needs a generated id.
        viewPager.setId(View.generateViewId());
        viewPager.addOnPageChangeListener(new DotsPageChangeListener(this));
        addView(viewPager);
        dotsLayout = new LinearLayout(context);
        addView(dotsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void saveData(List<CarDetailBean> cars, FragmentManager fragmentManager, final List<Fragment> fragments) {
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Clearing first lets saveData be called again without piling up dots.
        dotsLayout.removeAllViews();
        // Dots are 8 dp squares with half-size side margins and full-size top and bottom margins;
        // at density 2 that is 16 px dots with 8 px side margins.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // The dot count comes from cars, while the page count comes from fragments.
        for (int i = 0; i < cars.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            dotsLayout.addView(dot, params);
        }
        reSaveDotsData(viewPager.getCurrentItem());
    }

    void reSaveDotsData(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            // Each call makes fresh oval drawables: the dot at position is dark gray and all
            // others are light gray.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.DKGRAY : Color.LTGRAY);
            dotsLayout.getChildAt(i).setBackground(drawable);
        }
        if (pagerListener != null) {
            pagerListener.pagerPosition(position);
        }
    }

    public void setPagerListener(PagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    public interface PagerListener {
        void pagerPosition(int position);
    }
}
