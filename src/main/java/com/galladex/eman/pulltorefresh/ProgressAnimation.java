/*
 * Mirror of the inverted progress animation: each frame sets the refresh layout's animation
 * progress to the interpolated time, so it rises from 0 to 1.
 */
package com.galladex.eman.pulltorefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressAnimation extends Animation{
    final SuperSwipeRefreshLayout refreshLayout;

    ProgressAnimation(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        refreshLayout = superSwipeRefreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(interpolatedTime);
    }
}
