/*
 * Adapter from the OkHttpUtils FileCallBack to HttpEngine.FileCallBack: the library writes the
 * download into the given directory and file name, then the result, errors and progress are
 * forwarded to the user callback.
 */
package com.galladex.eman.net;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

class DownloadFileCallback extends FileCallBack{

	final DownLoadFileRequest request;
	final com.galladex.eman.net.HttpEngine.FileCallBack userCallback;

	DownloadFileCallback(DownLoadFileRequest request, String destFileDir, String destFileName,com.galladex.eman.net.HttpEngine.FileCallBack callback) {
		// The superclass uses these two values to decide where the downloaded file is written.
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

	public void deliverFile(File file) {
		if (userCallback != null) {
			userCallback.onResponse(file);
		}
	}

	@Override
	public void inProgress(float progress, long total) {
		userCallback.inProgress(progress,total);
	}

}
