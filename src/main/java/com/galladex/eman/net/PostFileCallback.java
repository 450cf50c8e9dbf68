/*
 * Adapter used by the file download in PostFileRequest: the OkHttpUtils FileCallBack saves the
 * body under the given directory and name, then success, error and progress go to the
 * HttpEngine.FileCallBack passed in.
 */
package com.galladex.eman.net;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

class PostFileCallback extends FileCallBack{

	final PostFileRequest request;
	final com.galladex.eman.net.HttpEngine.FileCallBack userCallback;

	PostFileCallback(PostFileRequest request,String destFileDir, String destFileName,com.galladex.eman.net.HttpEngine.FileCallBack callback) {
		super(destFileDir, destFileName);
		this.request = request;
		this.userCallback = callback;
	}

	@Override
	public void onResponse(File response) {
		deliverFile(response);
	}

	@Override
	public void onError(Call call, Exception e) {
		if (userCallback != null) {
			userCallback.onError(call, e);
		}
	}

	/**
	 * With a null user callback, the saved file is simply not reported.
	 */
	public void deliverFile(File file) {
		if (userCallback != null) {
			userCallback.onResponse(file);
		}
	}

	@Override
	public void inProgress(float progress, long total) {
		userCallback.inProgress(progress, total);
	}
}
