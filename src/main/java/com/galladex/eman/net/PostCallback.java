/*
 * StringCallback wrapper that forwards errors unchanged and passes each response body through
 * NetworkHelper.formatResponse before giving it to the user's StringCallback.
 */
package com.galladex.eman.net;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PostCallback extends StringCallback {

	final PostRequest request;
	final StringCallback userCallback;

	PostCallback(PostRequest request, StringCallback callback) {
		this.request = request;
		this.userCallback = callback;
	}

	@Override
	public void onResponse(String response) {
		deliverResponse(response);
	}

	@Override
	public void onError(Call call, Exception e) {
		if (userCallback != null) {
			userCallback.onError(call, e);
		}
	}

	public void deliverResponse(String response) {
		if (userCallback != null) {
			// The user callback sees the formatted text, not the raw body.
			userCallback.onResponse(NetworkHelper.formatResponse(response));
		}
	}

}
