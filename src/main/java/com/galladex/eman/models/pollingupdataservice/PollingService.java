/*
 * Bound Android service that repeatedly posts an order-billing request on a java.util.Timer and
 * republishes each parsed reply on the default EventBus. Binding starts the schedule unless
 * isPolling is already set. The timer task sets that flag, the response handler feeds
 * handleResponse, and failures or lost connectivity stop the timer. When the network is down, the
 * task registers a connectivity receiver, which unregisters itself and restarts polling once a
 * network is available. The timer is static, so all instances share it, and stopPolling, onUnbind
 * and onDestroy each cancel requests tagged with this class before dropping it.
 */
package com.galladex.eman.models.pollingupdataservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.galladex.eman.models.currentorder.CurrentOrderActivity;
import com.galladex.eman.models.currentorder.beans.PollingBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class PollingService extends Service {

    /**
     * Static, so it outlives any single instance; null means no schedule exists. startPolling
     * creates it lazily, and each stop path cancels it and sets it to null.
     */
    private static Timer pollingTimer;
    private IntenterBoradCastReceiver networkReceiver;
    /**
     * Set true by each timer run, and false on construction and on unbind; onBind reads it to
     * decide whether to start polling.
     */
    public static boolean isPolling = false;

    public PollingService() {
        isPolling = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.e("lv", "onBind");
        if (!isPolling) {
            // Polling starts at the interval held by CurrentOrderActivity.
            startPolling(CurrentOrderActivity.pollingInterval);
        }
        return new PollingBinder();
    }

    /**
     * 开始轮询服务
     */
    public void startPolling(int pollingInterval) {
        LogUtils.e("lv", "启动Timer任务");
        // A cancelled Timer rejects new tasks, so reuse depends on every cancel also clearing this
        // field.
        if (pollingTimer == null) {
            pollingTimer = new Timer();
        }
        // The first run is immediate, and the period is given in seconds and converted to
        // milliseconds: 10 becomes 10000. Calling this again without stopping adds a second task
        // to the same timer.
        pollingTimer.schedule(new PollingTimerTask(this, pollingInterval), 0, pollingInterval * 1000);
    }

    /**
     * 停止轮询服务
     */
    public void stopPolling() {
        // Cancels in-flight requests carrying the tag that PollingTimerTask sets on each request.
        HttpEngine.cancelRequest(PollingService.class);
        if (pollingTimer != null) {
            pollingTimer.cancel();
            pollingTimer = null;
            LogUtils.e("lv", "停止Timer任务");
        }
    }

    /**
     * 提供给外部调用的方式。
     */
    public class PollingBinder extends Binder {

        public void startPolling(int pollingInterval) {
            PollingService.this.startPolling(pollingInterval);
        }

        public void stopPolling() {
            PollingService.this.stopPolling();
        }
    }

    /**
     * 处理轮询请求返回
     *
     * @param responseStatus 返回值
     */
    void handleResponse(ResponseStatus responseStatus) {
        // Only a non-null parse result is posted to subscribers.
        PollingBean pollingBean = JsonParser.getParsedData(responseStatus.getData(), PollingBean.class);
        if (pollingBean != null) {
            EventBus.getDefault().post(pollingBean);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.e("lv", "onUnbind");
        // Clearing the flag lets a later bind start polling again, before the timer and the
        // service itself are stopped.
        isPolling = false;
        HttpEngine.cancelRequest(PollingService.class);
        if (pollingTimer != null) {
            pollingTimer.cancel();
            pollingTimer = null;
        }
        stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        HttpEngine.cancelRequest(PollingService.class);
        if (pollingTimer != null) {
            pollingTimer.cancel();
            pollingTimer = null;
        }
        // The receiver exists only after the network was found down, so it may already be null
        // here.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 网络异常情况下, 注册发送网络变化广播:
     *
     * @see com.galladex.eman.models.pollingupdataservice.PollingService.IntenterBoradCastReceiver
     */
    final void registerNetworkReceiver() {
        LogUtils.e("lv", "注册发送网络变化广播");

        // The existing receiver is reused if one is already held.
        if (networkReceiver == null) {
            networkReceiver = new IntenterBoradCastReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 网络变化广播接受者
     */
    public class IntenterBoradCastReceiver extends BroadcastReceiver {
        private ConnectivityManager connectivityManager;
        private NetworkInfo networkInfo;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                connectivityManager = (ConnectivityManager) PollingService.this
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                // Once a usable network appears, the receiver unregisters itself, so only the
                // first such broadcast restarts the schedule.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    if (networkReceiver != null) {
                        unregisterReceiver(networkReceiver);
                        networkReceiver = null;
                        LogUtils.e("lv", "网络已连接检测广播已解除");
                    }
                    startPolling(CurrentOrderActivity.pollingInterval);
                } else {
                    // A broadcast without a network keeps the timer stopped and leaves the
                    // receiver registered.
                    stopPolling();
                }

            }
        }

    }
}
