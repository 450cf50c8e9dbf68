// Stand-in for the Umeng share SDK's context holder (short name as the app uses it): the application context, set by UMShareAPI.get.
package com.umeng.socialize.utils;

import android.content.Context;

public class d {
    public static Context c;
}
