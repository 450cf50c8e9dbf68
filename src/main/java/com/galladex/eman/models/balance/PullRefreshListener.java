/*
 * Connects pull gestures on the recharge history list to the activity's presenter, always with
 * firstLoad false so failures show a message.
 */
package com.galladex.eman.models.balance;

import android.widget.ListView;

import com.gn.myanimpulltorefreshlistview.pulltoimpl.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final TransactionDetailsActivity activity;

    PullRefreshListener(TransactionDetailsActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh: the presenter resets to page 1 and the list is replaced.
        activity.presenter.loadRecords(false, false);
    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Load more: requests the current page number and appends the results.
        activity.presenter.loadRecords(true, false);
    }
}
