/*
 * Fluent builder for a GET download that saves the response into a local file. Setters store
 * values and return this for chaining; execute builds the OkHttpUtils call from the tag and URL,
 * applies only the positive timeouts, and hands the result to a GetFileCallback that forwards to
 * the caller's HttpEngine.FileCallBack.
 */
package com.galladex.eman.net;

import android.os.Environment;

import com.galladex.eman.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

public class GetFileRequest {

	private long readTimeout;
	private long writeTimeout;
	private long connectionTimeout;
	private String url;
	/**
	 * Defaults: the file name here and the external storage root below, used unless fileName or
	 * fileDir is called.
	 */
	private String fileName = "emanAd.jpg";
	private String parentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	private Object tag;
	private HashMap<String, String> params = new HashMap<>();
	private HashMap<String, String> actions = new HashMap<>();

	public GetFileRequest imgUrl(String url) {
		this.url = url;
		return this;
	}

	public GetFileRequest fileName(String name) {
		this.fileName = name;
		return this;
	}

	public GetFileRequest fileDir(String dirPath) {
		this.parentPath = dirPath;
		return this;
	}

	public GetFileRequest readTimeout(long readTimeout) {
		this.readTimeout = readTimeout;
		return this;
	}

	public GetFileRequest writeTimeout(long writeTimeout) {
		this.writeTimeout = writeTimeout;
		return this;
	}

	public GetFileRequest connectionTimeout(long connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
		return this;
	}

	public GetFileRequest tag(Object tag) {
		this.tag = tag;
		return this;
	}

	public GetFileRequest addParams(String key, String value) {
		this.params.put(key, value);
		return this;
	}

	public GetFileRequest addAction(String name, String value) {
		this.actions.put(name, value);
		return this;
	}

	public void execute(HttpEngine.FileCallBack callback) {
		GetBuilder getBuilder = OkHttpUtils.get();
		LogUtils.e("lv", "准备执行下载文件");
		// The tag lets HttpEngine.cancelRequest cancel this call later.
		RequestCall call = getBuilder.tag(tag).url(url).build();
		// Zero, the unset default, and negative values leave the library's own timeout in place.
		if (readTimeout > 0) {
			call.readTimeOut(readTimeout);
		}
		if (writeTimeout > 0) {
			call.writeTimeOut(writeTimeout);
		}
		if (connectionTimeout > 0) {
			call.connTimeOut(connectionTimeout);
		}
		call.execute(new GetFileCallback(this,parentPath, fileName, callback));
	}
}
