/*
 * A dialog button handler that opens the system's application details screen for this app.
 */
package com.galladex.eman.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页面
 */
class BaseActivityAppSettingsListener implements DialogInterface.OnClickListener{

    final BaseActivity activity;

    BaseActivityAppSettingsListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 跳到应用程序的详细信息
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        // The package: URI is built from the activity's own package name, and it selects which
        // app's details the system shows. The dialog and the button index are ignored.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        activity.startActivity(intent);
    }
}
