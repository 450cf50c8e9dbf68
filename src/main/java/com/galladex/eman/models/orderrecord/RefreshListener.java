package com.galladex.eman.models.orderrecord;

import android.widget.ListView;

import com.gn.myanimpulltorefreshlistview.pulltoimpl.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks: a pull down reloads from page one, a pull up asks for the next page
 * using the presenter's current pageNumber.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
    final OrdersRecordActivity activity;

    RefreshListener(OrdersRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.presenter.load(false,false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.presenter.load(true,false);
    }
}
