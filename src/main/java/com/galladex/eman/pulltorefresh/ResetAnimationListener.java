/*
 * Animation listener whose only work happens at the end: when the refresh layout's scale flag is
 * off, it goes on to startScaleDownAnimation with no listener of its own.
 */
package com.galladex.eman.pulltorefresh;

import android.view.animation.Animation;

class ResetAnimationListener implements Animation.AnimationListener{
   final SuperSwipeRefreshLayout refreshLayout;

    ResetAnimationListener(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        refreshLayout = superSwipeRefreshLayout;
    }

    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {
        if (!refreshLayout.scale) {
            refreshLayout.startScaleDownAnimation(null);
        }
    }

    public void onAnimationRepeat(Animation animation) {}
}
