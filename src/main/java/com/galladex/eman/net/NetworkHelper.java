/*
 * Static helpers that check connectivity through ConnectivityManager and add query parameters to a
 * url.
 */
package com.galladex.eman.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class NetworkHelper {

	public static boolean isNetworkConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as not connected.
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// True only for a connected active network of Wi-Fi type; mobile data gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static String formatUrl(String url, HashMap<String, String> actions) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		for (Map.Entry<String, String> action : actions.entrySet()) {
			builder.appendQueryParameter(action.getKey(), action.getValue());
		}
		return builder.build().toString();
	}

	public static String formatResponse(String response) {
		// Returns the response unchanged.
		return response;
	}
}
