/*
 * Maps each UMeng share outcome to a middle toast on the completion screen: success, cancel, or
 * failure with the throwable's message appended.
 */
package com.galladex.eman.models.returncar;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ReturnCarSuccessActivity activity;

    ShareResultListener(ReturnCarSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity.showMiddleToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The message is appended as returned, so a null message shows as "null".
        activity.showMiddleToast("分享失败，" + t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity.showMiddleToast("分享取消");
    }
}
