/*
 * Connects the pull-to-refresh gestures to the presenter, reading the activity's mode and
 * orderPrice at the moment of each gesture.
 */
package com.galladex.eman.models.coupon;

import android.widget.ListView;

import com.gn.myanimpulltorefreshlistview.pulltoimpl.PullToRefreshBase;

class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CouponActivity activity;

    CouponRefreshListener(CouponActivity activity) {
        this.activity = activity;
    }

    // pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Not silent, so failures are reported through showFail or timeOutFail rather than
        // contentFail.
        activity.presenter.requestCoupons(true, false, activity.mode, activity.orderPrice);
    }

    // pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // This requests the presenter's current pageIndex, which the callbacks advanced past the
        // last page that returned a coupon list.
        activity.presenter.requestCoupons(false, false, activity.mode, activity.orderPrice);
    }
}
