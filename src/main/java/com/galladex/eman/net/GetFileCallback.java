/*
 * Bridges the OkHttpUtils FileCallBack to HttpEngine.FileCallBack for GetFileRequest downloads:
 * the library saves the body to the given directory and file, and each result, error and progress
 * update is passed on to the user callback.
 */
package com.galladex.eman.net;

import com.galladex.eman.utils.LogUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

class GetFileCallback extends FileCallBack {

    final GetFileRequest request;
    final com.galladex.eman.net.HttpEngine.FileCallBack userCallback;

    GetFileCallback(GetFileRequest request, String destFileDir, String destFileName, com.galladex.eman.net.HttpEngine.FileCallBack callback) {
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
        // Logs that the ad image was written each time a file is delivered, before the user
        // callback is checked.
        LogUtils.e("lv", "广告图片写出成功");
        if (userCallback != null) {
            userCallback.onResponse(file);
        }
    }

    @Override
    public void inProgress(float progress, long total) {
        userCallback.inProgress(progress,total);
    }

}
