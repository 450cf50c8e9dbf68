/*
 * Maps the list's two pull gestures onto the presenter. Pulling down reloads from page one and
 * pulling up requests the next page. Neither passes retry, so a network failure shows a message.
 */
package com.galladex.eman.models.peccancyrecord;

import android.widget.ListView;

import com.gn.myanimpulltorefreshlistview.pulltoimpl.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PeccancyRecordActivity activity;

    RefreshListener(PeccancyRecordActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.presenter.loadRecords(false, false);
    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.presenter.loadRecords(true, false);
    }
}
