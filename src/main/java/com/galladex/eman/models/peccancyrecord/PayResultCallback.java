/*
 * Turns the Alipay result status into a toast on the record screen. Only status 9000 also sets the
 * list refreshing so it reloads, and 8000 and 6001 have their own messages.
 */
package com.galladex.eman.models.peccancyrecord;

import android.text.TextUtils;

import com.galladex.eman.pay.PayManager;
import com.galladex.eman.utils.LogUtils;

class PayResultCallback implements PayManager.PayCallback {
    final PeccancyRecordActivity activity;

    PayResultCallback(PeccancyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAliPayResult(String resultStatus, String resultInfo) {
        if (TextUtils.equals(resultStatus, "9000")) {
            activity.showButtomToast("支付成功");
            activity.pullListView.setRefreshing(true);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            activity.showButtomToast("支付结果确认中");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            activity.showButtomToast("取消支付");
        } else {
            // Any other status, including null, ends here and is also logged.
            activity.showButtomToast("支付失败");
            LogUtils.e("lv", "支付宝支付失败resultStatus：" + resultStatus);
        }
    }
}
