/*
 * Receives the result of each polling request. A response carrying data goes to the owning service
 * for parsing and publishing, and a failure restarts the timer at the task's interval.
 */
package com.galladex.eman.models.pollingupdataservice;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

/**
 * 服务请求返回处理器
 *
 * @see com.galladex.eman.models.pollingupdataservice.PollingService
 * @see com.galladex.eman.models.pollingupdataservice.PollingTimerTask
 */
class PollingResponseHandler implements HttpEngine.ResponseCallback {

    final PollingTimerTask task;

    PollingResponseHandler(PollingTimerTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        LogUtils.e("lv", "轮询服务中请求接口成功response:" + responseStatus.getData());
        // A response with null data is only logged, and the service never sees it.
        if (responseStatus.getData() != null) {
            task.service.handleResponse(responseStatus);
        }
    }

    @Override
    public void onFailure(Exception e) {
        LogUtils.e("lv", "轮询服务中请求接口失败onFailure:" + e.getMessage());
        // Stopping first cancels the old timer and pending tagged requests, so the restart begins
        // from a fresh schedule.
        task.service.stopPolling();
        task.service.startPolling(task.interval);
    }
}
