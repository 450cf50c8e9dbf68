package com.galladex.eman.models.confirmorder;

import android.widget.ListView;

import com.gn.myanimpulltorefreshlistview.pulltoimpl.PullToRefreshBase;

/**
 * Listener for pull-to-refresh: a pull down reloads the points, and a pull up does nothing.
 */
class ReturnCarAddressRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ReturnCarAddressActivity activity;

    ReturnCarAddressRefreshListener(ReturnCarAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sends isMoreMode as false, so this reloads the list rather than loading the next page.
        activity.presenter.loadPoints(activity.dotId, false, activity.loading);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
