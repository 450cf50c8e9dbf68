/*
 * Follows the header return animation: it marks the refresh layout as animating at the start. At
 * the end it either begins the refresh or finishes hiding the header, then resyncs the stored
 * header offset.
 */
package com.galladex.eman.pulltorefresh;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;

class ReturnAnimationListener implements Animation.AnimationListener{
        final SuperSwipeRefreshLayout refreshLayout;

    ReturnAnimationListener(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        refreshLayout = superSwipeRefreshLayout;
    }

    public void onAnimationStart(Animation animation) {
        refreshLayout.animationFinished = false;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        refreshLayout.animationFinished = true;
        if(refreshLayout.refreshing){
            if(refreshLayout.notifyListener){
                if(refreshLayout.usingDefaultHeader){
                    ViewCompat.setAlpha(refreshLayout.defaultProgressView,1);
                    refreshLayout.defaultProgressView.setOnDraw(true);
                    // The default progress view is itself a Runnable; it is made fully opaque and
                    // told to draw before it is run on a new thread.
                    new Thread(refreshLayout.defaultProgressView).start();
                }
                if(refreshLayout.pullRefreshListener != null){
                    refreshLayout.pullRefreshListener.onRefresh();
                }
            }
        }else{
            refreshLayout.headViewContainer.setVisibility(View.GONE);
            if(refreshLayout.scale){
                refreshLayout.setAnimationProgress(0f);
            }else{
                // Moves back by the gap to the original offset: an original of -100 and a current
                // of 50 give -150, landing at -100.
                refreshLayout.setTargetOffsetTopAndBottom(refreshLayout.originalOffsetTop - refreshLayout.currentTargetOffsetTop,true);
            }
        }
        // Re-read from the container so the stored offset matches where the header actually sits.
        refreshLayout.currentTargetOffsetTop = refreshLayout.headViewContainer.getTop();
        refreshLayout.updateListenerCallBack();

    }
}
