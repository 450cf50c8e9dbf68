/*
 * Pass-through StringCallback for PostFileRequest uploads: the response body and any error go
 * unchanged to the caller's StringCallback, when one is given.
 */
package com.galladex.eman.net;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PostStringCallback extends StringCallback {

	final PostFileRequest request;
	final StringCallback userCallback;

	PostStringCallback(PostFileRequest request, StringCallback callback) {
		this.request = request;
		this.userCallback = callback;
	}

	@Override
	public void onResponse(String response) {
		deliverString(response);
	}

	@Override
	public void onError(Call call, Exception e) {
		if (userCallback != null) {
			userCallback.onError(call, e);
		}
	}

	/**
	 * Unlike PostCallback, no formatting is applied to the body.
	 */
	public void deliverString(String string) {
		if (userCallback != null) {
			userCallback.onResponse(string);
		}
	}

}
