/*
 * Entry point for the network helpers: static factories return a new request builder on each call,
 * and two callback interfaces define how callers receive parsed responses or downloaded files.
 */
package com.galladex.eman.net;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Call;

public class HttpEngine {

	public interface ResponseCallback {

		void onResponse(ResponseStatus response);

		void onFailure(Exception exception);
	}

	public interface FileCallBack {

		public void inProgress(float progress, long total);

		public void onError(Call call, Exception e);

		public void onResponse(File file);

	}

	public static PostFileRequest postFile() {
		return new PostFileRequest();
	}

	public static PostRequest post() {
		return new PostRequest();
	}

	public static GetFileRequest getFile() {
		return new GetFileRequest();
	}

	/**
	 * Cancels, through OkHttpUtils, every call built with this tag.
	 */
	public static void cancelRequest(Object tag) {
		OkHttpUtils.getInstance().cancelTag(tag);
	}

}
