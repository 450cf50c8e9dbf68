/*
 * Wraps the refresh layout's resetTargetLayout in a Runnable so the reset can be scheduled.
 */
package com.galladex.eman.pulltorefresh;

class ResetRunnable implements Runnable{
    final SuperSwipeRefreshLayout refreshLayout;

    ResetRunnable(SuperSwipeRefreshLayout superSwipeRefreshLayout) {
        refreshLayout = superSwipeRefreshLayout;
    }

    @Override
    public void run() {
        refreshLayout.resetTargetLayout();
    }
}
