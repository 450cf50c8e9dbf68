/*
 * Appends text to a file without blocking the caller by starting a new thread that runs a
 * FileWriteTask.
 */
package com.galladex.eman.mygreedao.util;

import android.content.Context;
import android.util.Log;

public class FileLogger {

    public static void writeAsync(Context context, String content, String tag) {
        try {
            // The tag becomes the name of the file the task writes to.
            Thread thread = new Thread(new FileWriteTask(tag, content));
            thread.start();
        } catch (Exception e) {
            Log.e("m", "file write error");
        }
    }
}
