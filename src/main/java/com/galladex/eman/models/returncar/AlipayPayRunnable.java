/*
 * Runs the Alipay SDK's blocking pay call for one order string, which is why it belongs on a
 * worker thread. It then posts the raw result string to the activity's payHandler as a message
 * with what set to 1.
 */
package com.galladex.eman.models.returncar;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final PayOrderActivity activity;
    final String orderInfo;

    AlipayPayRunnable(PayOrderActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo, true);

        // PayResultHandler handles only what 1 and reads obj as the raw result string.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}
