/*
 * Maps the deposit list's pull gestures to presenter loads: pull-down reloads the first page
 * (loadMore false) and pull-up appends the next page (loadMore true). Both pass false as the
 * second argument.
 */
package com.galladex.eman.models.deposit;

import android.widget.ListView;

import com.gn.myanimpulltorefreshlistview.pulltoimpl.PullToRefreshBase;

class DepositRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DepositActivity activity;

    DepositRefreshListener(DepositActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.presenter.loadDepositRecords(false, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.presenter.loadDepositRecords(true, false);
    }
}
