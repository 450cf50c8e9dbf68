/*
 * Uploads picture files to ApiUrls.imageUploadUrl and reports through a PicListener. upPic sends
 * every upload at once, with one buffer shared by all their callbacks. upLinePic resets position
 * and stringBuffer and sends only the picture at index 0, leaving further work to the
 * PicUploadCallback it is given.
 */
package com.galladex.eman.utils;

import android.content.Context;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

import java.util.List;

public class PicUpUtils {

    PicListener picListener;
    int position;
    StringBuffer stringBuffer;

    public interface PicListener {

        void picOk(String urls);

        void picFail(String msg);

        void picNetError();
    }

    public void setPicListener(PicListener picListener) {
        this.picListener = picListener;
    }

    public void upPic(Context context, List<String> pictures) {
        // With no network, picNetError is called only if a listener is set, and nothing is
        // uploaded.
        if (!NetworkHelper.isNetworkConnect(context)) {
            if (picListener != null) {
                picListener.picNetError();
            }
            return;
        }
        position = 0;
        StringBuffer urlBuffer = new StringBuffer();
        // An empty list sends nothing and calls no listener method.
        for (String picture : pictures) {
            HttpEngine.postFile().url(ApiUrls.imageUploadUrl).addFile("file", picture)
                    .execute(new PicUploadBufferCallback(this, urlBuffer, pictures));
        }
    }

    public void upLinePic(Context context, List<String> pictures) {
        if (!NetworkHelper.isNetworkConnect(context)) {
            if (picListener != null) {
                picListener.picNetError();
            }
            return;
        }
        position = 0;
        stringBuffer = new StringBuffer();
        // Precondition: pictures must not be empty, because lineUpData reads the item at position.
        lineUpData(pictures, position);
    }

    void lineUpData(List pictures, int position) {
        HttpEngine.postFile().url(ApiUrls.imageUploadUrl).addFile("file", (String) pictures.get(position))
                .execute(new PicUploadCallback(this, pictures));
    }
}
