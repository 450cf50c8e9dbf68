/*
 * Answers both pull gestures on the notification list by ending the refresh animation at once, so
 * neither direction loads anything.
 */
package com.galladex.eman.models.notify;

import android.widget.ListView;

import com.gn.myanimpulltorefreshlistview.pulltoimpl.PullToRefreshBase;

class NotifyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final NotifyActivity activity;

	NotifyRefreshListener(NotifyActivity notifyActivity) {
		this.activity = notifyActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshListView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshListView.onRefreshComplete();
	}
}
