/*
 * Downloads an advertisement image in the background and passes the result to
 * ImageDownloadCallback. start packs the target directory, image URL, detail URL and end time into
 * an intent. onHandleIntent unpacks them on the IntentService worker thread and calls download.
 * Without a network connection download does nothing; otherwise it starts a file request, and the
 * callback stores the ad fields once the file arrives.
 */
package com.galladex.eman.models.updataservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;
import com.galladex.eman.utils.LogUtils;

public class ADDownImageService extends IntentService {

    /**
     * Extra keys shared by start and onHandleIntent; both sides must use these same constants.
     */
    public static final String EXTRA_IMG_PATH = "IMG_PATH";
    public static final String EXTRA_IMG_URL = "IMG_URL";
    public static final String EXTRA_CON_URL = "CON_URL";
    public static final String EXTRA_END_TIME = "END_TIME";

    /**
     * onHandleIntent ignores any intent whose action is not this one.
     */
    private static final String ACTION_DOWNLOAD_IMAGE = "DOWNLOAD_IMAGE";


    /**
     * path becomes the download directory through fileDir; endTime and conUrl are only carried
     * through to the callback.
     */
    public static void start(Context context, String path, String url, String endTime, String conUrl) {
        Intent intent = new Intent(context, ADDownImageService.class);
        intent.setAction(ACTION_DOWNLOAD_IMAGE);
        intent.putExtra(EXTRA_IMG_PATH, path);
        intent.putExtra(EXTRA_IMG_URL, url);
        intent.putExtra(EXTRA_CON_URL, conUrl);
        intent.putExtra(EXTRA_END_TIME, endTime);
        context.startService(intent);
    }

    public ADDownImageService() {
        // Name given to the IntentService worker thread.
        super("DownLoadImageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_DOWNLOAD_IMAGE.equals(intent.getAction())) {
            String path = intent.getStringExtra(EXTRA_IMG_PATH);
            String url = intent.getStringExtra(EXTRA_IMG_URL);
            String conUrl = intent.getStringExtra(EXTRA_CON_URL);
            String endTime = intent.getStringExtra(EXTRA_END_TIME);
            download(path, url, conUrl, endTime);
        }
    }


    private void download(String path, String url, String conUrl, String endTime) {
        if (NetworkHelper.isNetworkConnect(LeTravelApplication.getInstance())) {
            // 60 * 1000 = 60000 milliseconds, one minute each for the read, write and connect
            // timeouts.
            HttpEngine.getFile().imgUrl(url).readTimeout
                    (60 * 1000).writeTimeout(60 * 1000).connectionTimeout(60 * 1000).fileDir(path).execute(new ImageDownloadCallback(this, endTime, conUrl, url));
        }
    }


    @Override
    public void onCreate() {
        LogUtils.e("lv", "图片下载服务启动onCreat");

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogUtils.e("lv", "onDestroy");

        super.onDestroy();
    }
}
