/*
 * Reacts to the refresh layout's push-to-load-more event by spinning the footer image and passing
 * the event on to the client listener of the owning list view.
 */
package com.galladex.eman.pulltorefresh;

class LoadMoreListener implements SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    final PullToRefreshListView owner;

    LoadMoreListener(PullToRefreshListView pullToRefreshListView) {
        owner = pullToRefreshListView;
    }

    @Override
    public void onLoadMore() {
        // Clearing first makes the spin restart from zero degrees.
        owner.footerImage.clearAnimation();
        owner.footerImage.startAnimation(owner.rotateAnimation);
        if(owner.listener !=null){
            owner.listener.onLoadMore();
        }
    }

    @Override
    public void onPushEnable(boolean enable) {
    }

    @Override
    public void onPushDistance(int headerHeight) {
    }
}
