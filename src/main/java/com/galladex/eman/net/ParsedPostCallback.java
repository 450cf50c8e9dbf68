/*
 * Converts a POST string body into ResponseStatus through JsonParser and delivers it to an
 * HttpEngine.ResponseCallback, logging the raw body and each failure path.
 */
package com.galladex.eman.net;

import android.text.TextUtils;

import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Parses the body into ResponseStatus. Every request error reaches onFailure.
 */
class ParsedPostCallback extends StringCallback {

	final PostRequest request;
	final HttpEngine.ResponseCallback listener;

	ParsedPostCallback(PostRequest request, HttpEngine.ResponseCallback listener) {
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void onResponse(String response) {
		parseAndDeliver(response);
	}

	@Override
	public void onError(Call call, Exception e) {
		if (listener != null) {
			listener.onFailure(e);
			LogUtils.e("lv", "onError--onFailure");
		}
	}

	public void parseAndDeliver(String response) {
		LogUtils.e("lv", "返回原始数据:"+response);
		// TextUtils.isEmpty rejects both null and an empty string, so neither is parsed and the
		// listener receives no call at all in that case.
		if (listener != null && !TextUtils.isEmpty(response)) {
			try {
				ResponseStatus data = JsonParser.getParsedData(response, ResponseStatus.class);
				listener.onResponse(data);
			} catch (Exception e) {
				// Also catches exceptions thrown by the listener's own onResponse, so those arrive
				// at onFailure too.
				listener.onFailure(e);
				LogUtils.e("lv", "onResponse--onFailure");
			}
		}
	}

}
