// Stand-in for the Umeng share SDK (share and sign-in services, not available here): a sign-in answers "cancelled" unless a test calls setAnswerShared(true).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;

public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();
    static volatile boolean answerShared;

    /** For tests only: makes shares and sign-ins answer success (true) or "cancelled" (false). */
    public static void setAnswerShared(boolean shared) {
        answerShared = shared;
    }

    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context.getApplicationContext());
        return instance;
    }

    /**
     * Answers at once with empty data; Umeng first runs platform sign-in.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (answerShared) {
            listener.onComplete(platform, 0, new HashMap<String, String>());
        } else {
            listener.onCancel(platform, 0);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
