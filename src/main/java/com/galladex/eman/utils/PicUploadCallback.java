/*
 * Uploads a list of pictures strictly in order: each reply handled here triggers the upload of the
 * next index through lineUpData. Every success appends its URL to the uploader's shared
 * stringBuffer and advances uploader.position. When position reaches the list size, picOk receives
 * the pipe-joined URLs, and errors report through picFail.
 */
package com.galladex.eman.utils;

import android.util.Log;

import com.galladex.eman.beans.PicFileUrlBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

class PicUploadCallback extends StringCallback {
    final List pictures;
    final PicUpUtils uploader;

    PicUploadCallback(PicUpUtils uploader, List pictures) {
        this.uploader = uploader;
        this.pictures = pictures;
    }

    @Override
    public void onResponse(String response) {
        this.handleResponse(response);
    }

    public void onError(Call call, Exception e) {
        if (this.uploader.picListener != null) {
            this.uploader.picListener.picFail(e.toString());
        }

        LogUtils.e("gn", "失败" + e.toString());
    }

    public void handleResponse(String response) {
        Log.e("gn", response + "测试图片接口");

        try {
            PicFileUrlBean parsedData = JsonParser.getParsedData(response, PicFileUrlBean.class);
            if (parsedData.isState()) {
                this.uploader.stringBuffer.append(parsedData.getUrl());
                ++this.uploader.position;
                // For two pictures, the first success sets position to 1, appends a separator and
                // requests index 1; the second success sets position to 2 and calls picOk.
                if (this.uploader.position == this.pictures.size()) {
                    LogUtils.e("gn", "position" + this.uploader.position);
                    if (this.uploader.picListener != null) {
                        this.uploader.picListener.picOk(this.uploader.stringBuffer.toString().trim());
                    }
                } else {
                    // upload the next picture in sequence
                    this.uploader.stringBuffer.append("|");
                    // Chains the next upload only after this one succeeds; a failed state stops
                    // the chain and tells the listener.
                    this.uploader.lineUpData(this.pictures, this.uploader.position);
                }
            } else if (this.uploader.picListener != null) {
                this.uploader.picListener.picFail("图片上传失败");
            }
        } catch (Exception ex) {
            if (this.uploader.picListener != null) {
                this.uploader.picListener.picFail(ex.toString());
            }
        }

    }
}
