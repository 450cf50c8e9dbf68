/*
 * Receives a POST body as a string, logs it raw, parses it into ResponseStatus with JsonParser and
 * passes the result to the listener. Exceptions thrown by parsing or by listener.onResponse are
 * routed into onFailure.
 */
package com.galladex.eman.net;

import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Behaves the same as JsonPostCallback: every request error reaches onFailure, and only a null
 * body is skipped.
 */
class LoggedJsonPostCallback extends StringCallback {

	final PostRequest request;
	final HttpEngine.ResponseCallback listener;

	LoggedJsonPostCallback(PostRequest request,HttpEngine.ResponseCallback listener) {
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
		}
	}

	public void parseAndDeliver(String response) {
		// The raw body is logged before the null check, so a null body is logged as the text null.
		LogUtils.e("lv", "返回原始数据" + response);
		if (listener != null && response!=null) {
			try {
				ResponseStatus data = JsonParser.getParsedData(response, ResponseStatus.class);
				listener.onResponse(data);
			} catch (Exception e) {
				listener.onFailure(e);
			}
		}
	}

}
