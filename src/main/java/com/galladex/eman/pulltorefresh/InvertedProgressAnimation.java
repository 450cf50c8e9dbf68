/*
 * Plays the refresh layout's animation progress in reverse, handing it a value that falls from 1
 * to 0.
 */
package com.galladex.eman.pulltorefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class InvertedProgressAnimation extends Animation{

   final SuperSwipeRefreshLayout refreshLayout;

    InvertedProgressAnimation(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        refreshLayout = superSwipeRefreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // At interpolated time 0.25 this sets progress 0.75.
        refreshLayout.setAnimationProgress(1-interpolatedTime);
    }

}
