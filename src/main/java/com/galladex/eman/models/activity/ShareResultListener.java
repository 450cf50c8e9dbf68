/*
 * Turns share SDK outcomes into toasts on the activity. On success it also calls the activity's
 * ShareHelper to claim the share coupon, so shareHelper must be assigned, as onCreate does, before
 * a share can finish. Error toasts include the throwable's message.
 */
package com.galladex.eman.models.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final WebViewDetailActivity activity;

    ShareResultListener(WebViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity.showMiddleToast("分享成功");
        activity.shareHelper.onShareSuccess();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        activity.showMiddleToast("分享失败，" + t.getMessage());

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity.showMiddleToast("分享取消");

    }
}
