package com.galladex.eman.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.galladex.eman.models.deposit.bean.DepositWxPayBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Starts Alipay and WeChat payments. Alipay's result comes back to the PayCallback on the main
 * thread; WeChat's comes back through WXPayEntryActivity's "ACTION_NAME" broadcast.
 */
public class PayManager {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final PayManager instance = new PayManager();

    /** Callers implement one of the two names; onPayResult is the one called. */
    public interface PayCallback {
        default void onPayResult(String resultStatus, String resultInfo) {
            onAliPayResult(resultStatus, resultInfo);
        }

        /**
         * Empty default, so a callback that overrides neither method ignores the result.
         */
        default void onAliPayResult(String resultStatus, String resultInfo) {
        }
    }

    public static PayManager getInstance() {
        return instance;
    }

    public void aliPay(final String orderInfo, final Activity activity, final PayCallback callback) {
        // Bound to the main looper, so the callback runs on the UI thread even though pay() runs
        // on a worker.
        final Handler handler = new Handler(Looper.getMainLooper());
        // PayTask.pay blocks until the user finishes, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument, true, asks the Alipay SDK to show its loading indicator
                // while paying.
                final PayResult payResult = new PayResult(new PayTask(activity).pay(orderInfo, true));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPayResult(payResult.getResultStatus(), payResult.getResult());
                    }
                });
            }
        }).start();
    }

    public void wxPay(DepositWxPayBean bean, Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, bean.getAppid());
        // The app is registered with the same app id the order carries, before the request is
        // sent.
        api.registerApp(bean.getAppid());
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        // Constant package value that WeChat app pay expects; only the other fields vary per
        // order.
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getSign();
        api.sendReq(request);
    }
}
