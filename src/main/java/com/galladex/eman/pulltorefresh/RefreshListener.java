/*
 * Starts the looping header frame animation when a pull refresh begins and passes onRefresh to the
 * client listener if one is set; pull-enable and distance events are ignored.
 */
package com.galladex.eman.pulltorefresh;

class RefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener{
    final PullToRefreshListView owner;

    RefreshListener(PullToRefreshListView pullToRefreshListView) {
        owner = pullToRefreshListView;
    }
    @Override
    public void onRefresh() {
        owner.headerAnimation.start();
        if(owner.listener !=null){
            owner.listener.onRefresh();
        }
    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onPullDistance(int targetPaddingTop) {

    }
}
