/*
 * Listens for the outcome of a Umeng authorization before sharing. On completion it builds the
 * share image and a ShareAction set to the authorized platform. It then lets
 * ReturnCarSuccessActivity share its stored title, content and URL. An error shows the throwable's
 * message as a toast, and a cancel also shows a toast.
 */
package com.galladex.eman.models.returncar;

import com.galladex.eman.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

/**
 * 授权事件监听

 */
class ShareAuthListener implements UMAuthListener {

    final ReturnCarSuccessActivity activity;

    ShareAuthListener(ReturnCarSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        UMImage image = new UMImage(activity, R.mipmap.ic_share_friend);
        ShareAction shareAction = new ShareAction(activity);
        activity.shareToPlatform(activity.shareTitle, image, shareAction.setPlatform(platform), activity.shareContent, activity.shareUrl);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        activity.showMiddleToast(t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        activity.showMiddleToast("");
    }
}
