/*
 * Moves the header container from the layout's from position toward the spinner's resting offset,
 * applying each frame as a change relative to the container's current top.
 */
package com.galladex.eman.pulltorefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class TargetOffsetAnimation extends Animation{
    final SuperSwipeRefreshLayout refreshLayout;

    TargetOffsetAnimation(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        refreshLayout = superSwipeRefreshLayout;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {
        int targetTop;
        if (!refreshLayout.usingCustomStart) {
            // Without a custom start, the target is the final offset less the size of the original
            // offset.
            targetTop = (int) (refreshLayout.spinnerFinalOffset - Math.abs(refreshLayout.originalOffsetTop));
        } else {
            targetTop = (int) (refreshLayout.spinnerFinalOffset);
        }
        int startTop = refreshLayout.from;
        int targetOffset = startTop + (int) ((targetTop - refreshLayout.from) * interpolatedTime);
        // Relative step: from -100 toward a target of 60, time 0.5 gives -20; with the top at -50
        // the call moves by 30.
        int offset = targetOffset - refreshLayout.headViewContainer.getTop();
        refreshLayout.setTargetOffsetTopAndBottom(offset, false);
    }

    @Override
    public void setAnimationListener(Animation.AnimationListener listener) {
        super.setAnimationListener(listener);
    }
}
