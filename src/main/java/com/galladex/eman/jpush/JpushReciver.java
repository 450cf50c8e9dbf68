/*
 * Handles broadcasts from the JPush SDK. Every action is logged together with a dump of the
 * intent's extras, and only a tapped notification leads to navigation. For that action, the
 * notification's extra JSON is parsed for a "url" field. A non-empty url opens
 * WebViewDetailActivity flagged as a push launch; anything else opens WelcomeActivity with the
 * original extras. Both launches set FLAG_ACTIVITY_NEW_TASK because a receiver's Context is not an
 * Activity.
 */
package com.galladex.eman.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.galladex.eman.models.activity.WebViewDetailActivity;
import com.galladex.eman.models.welcome.WelcomeActivity;
import com.galladex.eman.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReciver extends BroadcastReceiver {
	private static final String TAG = "lv";

	/**
	 * Both fields are set only in the notification-opened branch and are read back within that
	 * same call.
	 */
	private String extra;
	private String jumpUrl;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// The extras are dumped before the action is checked, so every broadcast pays for the full
		// walk over its keys.
		LogUtils.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			LogUtils.e(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtils.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtils.e(TAG, "[MyReceiver] 接收到推送下来的通知");

			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			LogUtils.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			LogUtils.e(TAG, "[MyReceiver] 用户点击打开了通知" + extra);
			// If the extra is not valid JSON, the exception is printed and jsonObj stays null, so
			// jumpUrl is null. optString returns "" when there is no "url" key. For example, an
			// extra of {"id":"7"} gives "", which also falls through to the welcome screen.
			JSONObject jsonObj = null;
			try {
				jsonObj = new JSONObject(extra);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jumpUrl = jsonObj != null ? jsonObj.optString("url") : null;
			LogUtils.e(TAG, "跳转" + jumpUrl);

			//	有url时直接跳转到相应的网页，否则打开欢迎页;
			if (!TextUtils.isEmpty(jumpUrl)) {
				Intent webIntent = new Intent(context, WebViewDetailActivity.class);

				webIntent.putExtra(WebViewDetailActivity.EXTRA_URL, jumpUrl);
				webIntent.putExtra(WebViewDetailActivity.EXTRA_JPUSH_FLAG, true);
				// CLEAR_TOP removes activities above an existing instance of the target in its
				// task. NEW_TASK is required when starting from a non-Activity context.
				webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(webIntent);
			} else {
				Intent welcomeIntent = new Intent(context, WelcomeActivity.class);
				// The whole push bundle is forwarded so WelcomeActivity receives the same extras.
				welcomeIntent.putExtras(bundle);
				welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(welcomeIntent);
			}


		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			LogUtils.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			LogUtils.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			LogUtils.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					LogUtils.e(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					LogUtils.e(TAG, "Get message extra JSON error!");
				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
