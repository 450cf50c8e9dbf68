/*
 * Fluent builder for multipart form uploads, with a second execute that downloads a file by GET.
 * Callers chain url, tag, params, actions, files and timeouts, then call one execute: the string
 * form attaches every file as a form part and posts the params, while the file form uses neither
 * params nor files. Both build the URL with NetworkHelper.formatUrl from url and actions, and both
 * apply only positive timeouts.
 */
package com.galladex.eman.net;

import android.os.Environment;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostFileRequest {

	private Object tag;
	private String url;
	private long readTimeout;
	private long writeTimeout;
	private HashMap<String, String> params = new HashMap<>();
	private HashMap<String, String> actions = new HashMap<>();
	private ArrayList<FileParam> files = new ArrayList<>();

	/**
	 * Every request starts with DeviceID and Version params; addParam with the same key overwrites
	 * them.
	 */
	public PostFileRequest() {
		this.params.put("DeviceID", "2");
		this.params.put("Version", "1.0");
	}

	public PostFileRequest readTimeout(long readTimeout) {
		this.readTimeout = readTimeout;
		return this;
	}

	public PostFileRequest writeTimeout(long writeTimeout) {
		this.writeTimeout = writeTimeout;
		return this;
	}

	/**
	 * Replaces the list wholesale, so later addFile calls append to the list passed in here.
	 */
	public void setFiles(ArrayList<FileParam> files) {
		this.files = files;
	}

	public PostFileRequest addFile(FileParam param) {
		this.files.add(param);
		return this;
	}

	public PostFileRequest addFiles(List<FileParam> files) {
		if (files != null) {
			for (int i = 0; i < files.size(); i++) {
				this.files.add(files.get(i));
			}
		}
		return this;
	}

	public PostFileRequest addFile(String name, String path) {
		this.files.add(new FileParam(name, path));
		return this;
	}

	public PostFileRequest tag(Object tag) {
		this.tag = tag;
		return this;
	}

	public PostFileRequest url(String url) {
		this.url = url;
		return this;
	}

	public PostFileRequest addParam(String key, String value) {
		this.params.put(key, value);
		return this;
	}

	public PostFileRequest addAction(String key, String value) {
		this.actions.put(key, value);
		return this;
	}

	public void execute(StringCallback callback) {
		PostFormBuilder postBuilder = OkHttpUtils.post();
		for (FileParam file : files) {
			// The form part takes the FileParam name as its field name and the file's last path
			// segment as its file name; for example, the path /sdcard/a/b.jpg is sent as b.jpg.
			File inFile = new File(file.getPath());
			postBuilder.addFile(file.getName(), inFile.getName(), inFile);
		}
		RequestCall call = postBuilder.tag(tag).url(NetworkHelper.formatUrl(url, actions)).params(params).build();
		if (readTimeout > 0) {
			call.readTimeOut(readTimeout);
		}
		if (writeTimeout > 0) {
			call.writeTimeOut(writeTimeout);
		}
		call.execute(new PostStringCallback(this, callback));
	}

	public void execute(HttpEngine.FileCallBack callback) {
		RequestCall call = OkHttpUtils.get().tag(tag).url(NetworkHelper.formatUrl(url, actions)).build();
		if (readTimeout > 0) {
			call.readTimeOut(readTimeout);
		}
		if (writeTimeout > 0) {
			call.writeTimeOut(writeTimeout);
		}
		// The destination is fixed to the external storage root with a constant file name,
		// whatever the request's other settings.
		call.execute(new PostFileCallback(this,Environment.getExternalStorageDirectory().getAbsolutePath(),"xmengya.apk" ,callback));
	}

}
