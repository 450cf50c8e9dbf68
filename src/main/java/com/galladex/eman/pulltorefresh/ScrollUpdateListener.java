/*
 * On each animator frame, copies the animated value into the refresh layout's push distance and
 * repositions the footer to match.
 */
package com.galladex.eman.pulltorefresh;

import android.animation.ValueAnimator;

class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final SuperSwipeRefreshLayout refreshLayout;

    ScrollUpdateListener(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        refreshLayout = superSwipeRefreshLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator, such as one from ValueAnimator.ofInt.
        refreshLayout.pushDistance = (int) animation.getAnimatedValue();
        refreshLayout.updateFooterViewPosition();
    }
}
