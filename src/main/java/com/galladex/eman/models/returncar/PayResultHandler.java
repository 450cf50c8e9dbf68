/*
 * Reacts to the Alipay result posted by AlipayPayRunnable as message 1 and ignores other what
 * codes. It parses the raw string with PayResult, shows the progress bar, then picks one path by
 * status.
 */
package com.galladex.eman.models.returncar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galladex.eman.pay.PayResult;
import com.galladex.eman.utils.LogUtils;

class PayResultHandler extends Handler {
    final PayOrderActivity activity;

    PayResultHandler(PayOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String resultInfo;
                String resultStatus;
                PayResult payResult = new PayResult((String) msg.obj);
                resultInfo = payResult.getResult();
                resultStatus = payResult.getResultStatus();

                // The progress bar is shown for every status. Only the 6001 path without an order
                // id and the final failure path hide it again, so for 9000 it stays up while the
                // report request runs, and for 8000 it stays up after the toast.
                activity.showProgressBar(true);
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.presenter.reportPayResult("9000", resultInfo);
                    LogUtils.e("lv","resultInfo:" + resultInfo);
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        activity.showButtomToast("支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 6001 is reported only when the order id is known; otherwise the progress
                        // bar goes.
                        if (activity.detail.getOrderId() != null) {
                            activity.presenter.submitCode("6001", activity.detail.getOrderId());
                        } else {
                            activity.showProgressBar(false);
                        }
                    } else {
                        activity.showProgressBar(false);
                        activity.showButtomToast("支付失败");
                        // Any status other than 9000, 8000 and 6001 lands here, for example an
                        // empty status; payFlag is set to "1" before PayFailActivity opens.
                        activity.payFlag = "1";
                        Intent intent = new Intent(activity,PayFailActivity.class);
                        activity.startActivity(intent);
                    }
                }
                break;
        }
    }
}
