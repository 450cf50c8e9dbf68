/*
 * Animation with no transformation of its own: each frame passes the interpolated time, 0 to 1,
 * straight to the refresh layout's moveToStart.
 */
package com.galladex.eman.pulltorefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class MoveToStartAnimation extends Animation{
    final SuperSwipeRefreshLayout refreshLayout;

    MoveToStartAnimation(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
            refreshLayout = superSwipeRefreshLayout;
        }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.moveToStart(interpolatedTime);
    }
}
