// Stand-in for Umeng analytics (MobclickAgent, a statistics service; here under the short name the app uses): records nothing.
package com.umeng.a;

import android.content.Context;

public class g {

    public enum a {
        E_UM_NORMAL
    }

    public static void a(Context context, a type) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
