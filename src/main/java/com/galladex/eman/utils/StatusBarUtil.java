/*
 * Sets the window's status bar colour; the drawer variant first darkens the colour toward black by
 * alpha and gives the result to both the drawer and the window.
 */
package com.galladex.eman.utils;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {
        // alpha 0 keeps the colour and 255 gives black; alpha 51 gives factor 0.8, so red 200
        // becomes 160, with +0.5 rounding each channel.
        float factor = 1 - alpha / 255f;
        int shaded = Color.rgb((int) (Color.red(color) * factor + 0.5), (int) (Color.green(color) * factor + 0.5),
                (int) (Color.blue(color) * factor + 0.5));
        drawerLayout.setStatusBarBackgroundColor(shaded);
        activity.getWindow().setStatusBarColor(shaded);
    }
}
