/*
 * Shrinks and moves the header together: progress falls linearly from startingScale to 0 while
 * moveToStart gets the same time.
 */
package com.galladex.eman.pulltorefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ShrinkAnimation extends Animation{
    final SuperSwipeRefreshLayout refreshLayout;

    ShrinkAnimation(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        refreshLayout = superSwipeRefreshLayout;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {
        // With startingScale 0.8, time 0.25 gives 0.8 - 0.2 = 0.6.
        float targetProgress = refreshLayout.startingScale + (-refreshLayout.startingScale  * interpolatedTime);
        refreshLayout.setAnimationProgress(targetProgress);
        refreshLayout.moveToStart(interpolatedTime);
    }
}
