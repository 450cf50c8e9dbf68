/*
 * Reacts to the outcome of the Alipay step of a deposit recharge: it hides the progress bar, then
 * either opens the result screen or shows a toast. Success and outright failure both start
 * DepositReChargeResaultActivity with a boolean RESULT_EXTRA. They use the activity's requestCode,
 * so the result comes back to that activity.
 */
package com.galladex.eman.models.deposit;

import android.content.Intent;
import android.text.TextUtils;

import com.galladex.eman.pay.PayManager;
import com.galladex.eman.utils.LogUtils;

class AlipayResultCallback implements PayManager.PayCallback {

    final DepositRechargeActivity activity;

    AlipayResultCallback(DepositRechargeActivity depositRechargeActivity) {
        this.activity = depositRechargeActivity;
    }

    @Override
    public void onPayResult(String resultStatus, String resultInfo) {
        // Status "9000" is treated as success and returns early, so none of the toast branches
        // below run for it.
        if (TextUtils.equals(resultStatus, "9000")) {
            this.activity.showProgressBar(false);
            Intent intent = new Intent(this.activity, DepositReChargeResaultActivity.class);
            intent.putExtra(DepositReChargeResaultActivity.RESULT_EXTRA, true);
            this.activity.startActivityForResult(intent, this.activity.requestCode);
            return;
        }
        this.activity.showProgressBar(false);
        // "8000" and "6001" only show a toast and open no result screen. Every other status,
        // including null, counts as a failure.
        if (TextUtils.equals(resultStatus, "8000")) {
            activity.showButtomToast("支付结果确认中");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            activity.showButtomToast("取消支付");
        } else {
            LogUtils.e("lv", "支付宝支付失败resultStatus：" + resultStatus);
            activity.showButtomToast("支付失败");
            Intent intent = new Intent(this.activity, DepositReChargeResaultActivity.class);
            intent.putExtra(DepositReChargeResaultActivity.RESULT_EXTRA, false);
            this.activity.startActivityForResult(intent, this.activity.requestCode);
        }
    }
}
