/*
 * Handles the server reply for one picture upload. It appends the returned URL to a buffer
 * supplied by the caller and counts completed uploads in the shared PicUpUtils.position. Once that
 * count equals the picture list size, the listener gets the whole pipe-joined URL string through
 * picOk. A false state, a parse exception or a transport error goes to picFail instead. It starts
 * no further upload itself.
 */
package com.galladex.eman.utils;

import android.util.Log;

import com.galladex.eman.beans.PicFileUrlBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

class PicUploadBufferCallback extends StringCallback {
    final StringBuffer urlBuffer;
    final List pictures;
    final PicUpUtils uploader;

    PicUploadBufferCallback(PicUpUtils uploader, StringBuffer urlBuffer, List pictures) {
        this.uploader = uploader;
        this.urlBuffer = urlBuffer;
        this.pictures = pictures;
    }

    @Override
    public void onResponse(String response) {

        handleResponse(response);
    }

    public void onError(Call call, Exception e) {
        if (this.uploader.picListener != null) {
            this.uploader.picListener.picFail(e.toString());
        }

        LogUtils.e("gn", "失败" + e.toString());
    }


    public void handleResponse(String result) {
            Log.e("gn", result + "测试图片接口");

            try {
                PicFileUrlBean parsedData = JsonParser.getParsedData(result, PicFileUrlBean.class);
                // Position only moves on a true state, so a rejected reply leaves the count below
                // the list size and picOk is not reached for that batch.
                if (parsedData.isState()) {
                    this.urlBuffer.append(parsedData.getUrl());
                    // With three pictures, two successes leave the buffer as url1|url2|, and the
                    // third sets position to 3 and sends url1|url2|url3.
                    this.uploader.position++;
                    if (this.uploader.position == this.pictures.size()) {
                        LogUtils.e("gn", "position" + this.uploader.position);

                        if (this.uploader.picListener != null) {
                            this.uploader.picListener.picOk(urlBuffer.toString().trim());
                        }
                    } else {
                        this.urlBuffer.append("|");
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
