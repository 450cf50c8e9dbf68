/*
 * Builds form POST calls sent through OkHttpUtils: chained setters collect the url, tag, timeouts
 * and string parameters, and one of the execute methods then sends them. The three execute
 * variants differ only in which StringCallback wrapper receives the response, together with this
 * request and the caller's callback.
 */
package com.galladex.eman.net;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

public class PostRequest {

	private Object tag;
	private String url;
	private long readTimeout;
	private long writeTimeout;
	private long connectTimeout;
	private HashMap<String, String> params = new HashMap<>();

	public PostRequest() {
		// Every request starts with these two parameters; addParam with the same key replaces the
		// value, since HashMap.put overwrites it.
		this.params.put("DeviceID", "2");
		this.params.put("Version", "1.0");
	}

	public PostRequest url(String url) {
		this.url = url;
		return this;
	}

	public PostRequest addParam(String key, String value) {
		this.params.put(key, value);
		return this;
	}

	public PostRequest tag(Object tag) {
		this.tag = tag;
		return this;
	}

	public PostRequest readTimeout(long readTimeout) {
		this.readTimeout = readTimeout;
		return this;
	}

	public PostRequest writeTimeout(long writeTimeout) {
		this.writeTimeout = writeTimeout;
		return this;
	}

	public PostRequest connectTimeout(long connectTimeout) {
		this.connectTimeout = connectTimeout;
		return this;
	}

	public void execute(HttpEngine.ResponseCallback callback) {
		send(new ParsedPostCallback(this, callback));
	}

	public void execute3(HttpEngine.ResponseCallback callback) {
		send(new JsonPostCallback(this, callback));
	}

	public void execute4(HttpEngine.ResponseCallback callback) {
		send(new LoggedJsonPostCallback(this, callback));
	}

	private void send(StringCallback callback) {
		RequestCall call = OkHttpUtils.post().tag(tag).url(url).params(params).build();
		// A timeout of 0, the default, leaves the call on the library's own timeout.
		if (readTimeout > 0) {
			call.readTimeOut(readTimeout);
		}
		if (writeTimeout > 0) {
			call.writeTimeOut(writeTimeout);
		}
		if (connectTimeout > 0) {
			call.connTimeOut(connectTimeout);
		}
		call.execute(callback);
	}

}
