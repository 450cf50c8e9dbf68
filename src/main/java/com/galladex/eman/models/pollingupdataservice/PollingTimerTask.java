/*
 * Timer task that runs once per polling period. It marks the service as polling and, when the
 * device has a network connection, posts the stored token to the order-billing URL with 30-second
 * timeouts, handing the reply to a PollingResponseHandler. Without a connection, it posts a
 * message string on the EventBus, stops the timer and registers the service's connectivity
 * receiver to resume later.
 */
package com.galladex.eman.models.pollingupdataservice;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 轮询处理类
 *
 * @see java.util.TimerTask
 */
class PollingTimerTask extends TimerTask {

    final PollingService service;
    /**
     * Seconds between runs, kept so the failure handler can restart at the same rate.
     */
    final int interval;

    PollingTimerTask(PollingService service, int interval) {
        this.service = service;
        this.interval = interval;
    }

    @Override
    public void run() {
        service.isPolling = true;
        if (NetworkHelper.isNetworkConnect(LeTravelApplication.getInstance())) {// 判断一下网络是否连接
            HttpEngine.post()
                    .url(ApiUrls.orderBillingUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(
                            LeTravelApplication.getInstance()
                    ).getToken())
                    .readTimeout(30000)
                    .writeTimeout(30000)
                    .connectTimeout(30000)
                    .tag(PollingService.class)
                    .execute(new PollingResponseHandler(this));
        } else {
            EventBus.getDefault().post("网络异常，请检查网络");
            service.stopPolling();
            service.registerNetworkReceiver();
        }
    }
}
