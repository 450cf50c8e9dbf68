/*
 * Broadcast receiver that checks the device's connectivity on each delivery and reports either
 * netNo or netOk to one registered listener. When no listener is set, it still checks but reports
 * nothing.
 */
package com.galladex.eman.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {

	/**
	 * Single listener slot; a later setOnNetListener call replaces the earlier listener.
	 */
	private OnNetListener onNetListener;

	public interface OnNetListener {

		void netNo();

		void netOk();

	}

	public void setOnNetListener(OnNetListener listen) {
		this.onNetListener = listen;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// No active network at all means offline, whatever the Wi-Fi state.
		if (activeNetInfo == null) {
			if (this.onNetListener != null) {
				onNetListener.netNo();
			}
			return;
		} else if (!activeNetInfo.isConnected()) {
			// An active but unconnected network still counts as online if Wi-Fi is connected.
			if (wifiNetInfo == null || !wifiNetInfo.isConnected()) {
				if (this.onNetListener != null) {
					onNetListener.netNo();
				}
				return;
			}
		}
		// Reached when the active network is connected, or when it is not but Wi-Fi is connected.
		if (this.onNetListener != null) {
			onNetListener.netOk();
		}

	}
}
