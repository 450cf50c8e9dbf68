/*
 * Handles the server's latest-version answer for UpdateService. It first clears the service's
 * checkingUpdate flag, so a later start can check again. It then parses the data into a
 * VersionInfo stored on the service. When that version code is above the installed one,
 * UpdateTipActivity opens with the version. Otherwise, and on parse errors, non-200 results or
 * failures, the service stops itself.
 */
package com.galladex.eman.models.updataservice;

import android.content.Intent;

import com.galladex.eman.models.updataservice.beans.VersionBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class UpdateCallback implements HttpEngine.ResponseCallback {

    final UpdateService service;
    /**
     * Taken from the starting intent's EXTRA_BACKGROUND flag.
     */
    final boolean isBackground;

    UpdateCallback(UpdateService updateService, boolean isBackground) {
        service = updateService;
        this.isBackground = isBackground;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus) {
        service.checkingUpdate = false;
        LogUtils.e("gn", "检查更新" + responseStatus.toString() + responseStatus.getData());
        if (responseStatus != null && responseStatus.getResultCode() == 200) {
            VersionBean versionBean;
            try {
                versionBean = JsonParser.getParsedData(responseStatus.getData(), VersionBean.class);
                // Stored on the service so that later download or install commands sent to the
                // same instance can use it.
                service.versionInfo = new UpdateService.VersionInfo(versionBean);
                // 服务器版本高于本地版本，弹出升级界面
                if (service.versionInfo.versionCode > service.getVersionCode()) {

                    Intent intent = new Intent(service, UpdateTipActivity.class);
                    intent.putExtra("data", service.versionInfo);
                    // Needed because the activity is started from a service context, which has no
                    // task of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(intent);
                } else {
                    if (!isBackground) {
                    }
                    // Stops when the server version is equal or lower, e.g. server 12 against
                    // installed 12.
                    service.stopSelf();
                }
            } catch (Exception e) {
                e.printStackTrace();
                service.stopSelf();
            }
        } else {
            service.stopSelf();
        }

    }

    @Override
    public void onFailure(Exception e) {
        service.checkingUpdate = false;
        service.stopSelf();
    }
}
