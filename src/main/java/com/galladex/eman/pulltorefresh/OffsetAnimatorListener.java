/*
 * Runs when the footer offset animator finishes and chooses between starting a load-more and
 * resetting the layout, based on the end offset given at construction.
 */
package com.galladex.eman.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class OffsetAnimatorListener extends AnimatorListenerAdapter{
    final SuperSwipeRefreshLayout refreshLayout;
    final int endOffset;

    OffsetAnimatorListener(SuperSwipeRefreshLayout superSwipeRefreshLayout, int offset) {
        refreshLayout = superSwipeRefreshLayout;
        endOffset =offset;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        // A positive end offset with a registered push listener starts loading; zero or negative,
        // or no listener, resets instead.
        if(endOffset>0 && refreshLayout.pushLoadMoreListener!=null){
            refreshLayout.loadingMore=true;
            refreshLayout.pushLoadMoreListener.onLoadMore();
        }else{
            refreshLayout.resetTargetLayout();
            refreshLayout.loadingMore=false;
        }
    }
}
