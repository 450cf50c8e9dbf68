/*
 * Logs the server reply to a share-for-coupon request made for a ShareHelper: code 200 logs the
 * returned data, 281 logs that it is outside the event period, and 282 logs that the coupon was
 * already claimed. Other codes and request failures produce no output.
 */
package com.galladex.eman.models.activity;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

class CouponShareCallback implements HttpEngine.ResponseCallback {

    final ShareHelper owner;

    CouponShareCallback(ShareHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        if(responseStatus.getResultCode() == 200) {
            LogUtils.e("lv", "分享领券成功:" + responseStatus.getData());
        } else if(responseStatus.getResultCode() == 281) {
            LogUtils.e("lv", "非活动时间");
        } else if(responseStatus.getResultCode() == 282) {
            LogUtils.e("lv", "您已获取过该优惠券");
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
