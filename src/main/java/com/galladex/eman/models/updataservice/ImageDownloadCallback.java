/*
 * Completes an ad image download by recording or clearing the ad's stored settings. On success, if
 * the file exists, the end time, detail URL and image URL are saved to shared preferences, and a
 * broadcast carries the file's absolute path under "filePath". On error all three settings are
 * overwritten with empty strings, so no values from an earlier ad stay stored.
 */
package com.galladex.eman.models.updataservice;

import android.content.Intent;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.utils.LogUtils;

import java.io.File;

import okhttp3.Call;

class ImageDownloadCallback implements HttpEngine.FileCallBack {

    final ADDownImageService service;
    /**
     * These three strings come from the service's start call and are written out only on success.
     */
    final String adTime;
    final String adDetailUrl;
    final String adImgUrl;

    ImageDownloadCallback(ADDownImageService adDownImageService, String endTime, String conUrl, String url) {
        service = adDownImageService;
        adTime = endTime;
        adDetailUrl = conUrl;
        adImgUrl = url;
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.e("lv", "图片下载失败：" + e.getMessage());
        LeTravelApplication.getSharePreferenceUtils(LeTravelApplication.getInstance()).saveAdTime("");
        LeTravelApplication.getSharePreferenceUtils(LeTravelApplication.getInstance()).saveAdDetailUrl("");
        LeTravelApplication.getSharePreferenceUtils(LeTravelApplication.getInstance()).saveAdImgUrl("");
    }

    /**
     * Download progress is not reported.
     */
    @Override
    public void inProgress(float progress, long total) {

    }

    @Override
    public void onResponse(File response) {
        // A response whose file does not exist leaves the stored ad settings unchanged.
        if (response.exists()) {
            LogUtils.e("lv", "图片下载成功----");
            LeTravelApplication.getSharePreferenceUtils(LeTravelApplication.getInstance()).saveAdTime(adTime);
            LeTravelApplication.getSharePreferenceUtils(LeTravelApplication.getInstance()).saveAdDetailUrl(adDetailUrl);
            LeTravelApplication.getSharePreferenceUtils(LeTravelApplication.getInstance()).saveAdImgUrl(adImgUrl);
            Intent intent = new Intent();
            intent.putExtra("filePath", response.getAbsolutePath());
            service.sendBroadcast(intent);
        }
    }

}
