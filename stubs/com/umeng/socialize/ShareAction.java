// Stand-in for the Umeng share SDK's share builder (a share service, not available here): share() answers "cancelled" unless a test calls UMShareAPI.setAnswerShared(true).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Shares nothing and answers at once, unlike the Umeng SDK, which opens the chosen platform
     * and reports later.
     */
    public void share() {
        if (callback == null) {
            return;
        }
        if (UMShareAPI.answerShared) {
            callback.onResult(platform);
        } else {
            callback.onCancel(platform);
        }
    }
}
