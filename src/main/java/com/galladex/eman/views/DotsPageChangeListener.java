/*
 * Passes each selected page index from the ViewPager to MyDotsViewPager.reSaveDotsData after
 * logging it; scroll offsets and scroll-state changes are ignored.
 */
package com.galladex.eman.views;

import android.support.v4.view.ViewPager;

import com.galladex.eman.utils.LogUtils;

class DotsPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyDotsViewPager dotsViewPager;

    DotsPageChangeListener(MyDotsViewPager dotsViewPager) {
        this.dotsViewPager = dotsViewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.e("gn", position + "第几个");
        // ViewPager calls this with the zero-based index of the page that has just become
        // selected.
        dotsViewPager.reSaveDotsData(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
