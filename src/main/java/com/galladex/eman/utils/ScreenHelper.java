/*
 * Gives the display height in pixels minus the status bar height, which is read from the
 * platform's status_bar_height dimension.
 */
package com.galladex.eman.utils;

import android.content.Context;

public class ScreenHelper {

    public static int getScreenHeightExStatus(Context context) {
        int statusBarHeight = 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means there is no such resource, so nothing is subtracted.
        if (id > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        }
        return context.getResources().getDisplayMetrics().heightPixels - statusBarHeight;
    }
}
