package com.galladex.eman.utils;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照返回生成图片Uri工具类
 */
public class CameraPhotoUtil {

    /**
     * 生成uri
     *
     * @return uri, null: 未创建成功
     */
    public static Uri getOutputMediaFileUri() {
		/*
		 * 得到SDCard路径
		 */
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MyCameraApp");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If mkdirs fails, null is returned and no Uri is built.
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        // The name is stamped to the second, so two shots in the same second get the same path.
        // Only the Uri is built here; no file is created.
        Uri imgUri = Uri.fromFile(new File(mediaStorageDir.getPath()
                + File.separator + "IMG_" + timeStamp + ".jpg"));

        return imgUri;
    }
}
