/*
 * Prompt shown when UpdateCallback finds a newer version. It reads the VersionInfo from the "data"
 * extra and shows its name. The main button says install if the APK is already in Downloads, or
 * download otherwise. The cancel button is made visible only for optional updates. Each button,
 * and the back key, sends its action to UpdateService through sendUpdateAction and finishes the
 * activity; backing out of a forced update also finishes every activity of the app.
 */
package com.galladex.eman.models.updataservice;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BaseActivity;

/**
 * 升级提醒界面
 *
 */
public class UpdateTipActivity extends BaseActivity {

    /**
     * Must be non-null before setupViews; its name, isForced value and APK file shape the screen.
     */
    UpdateService.VersionInfo versionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tip);
        versionInfo = (UpdateService.VersionInfo) getIntent().getSerializableExtra("data");
        setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back stops the service and closes the prompt whether or not the update is forced.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            sendUpdateAction(UpdateService.ACTION_STOP);
            finish();
            if (versionInfo != null && versionInfo.isForced == 1) {
                LeTravelApplication.getInstance().finishAllActivities();
                // Consumes the key so default back handling does not run after every activity has
                // been finished.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setupViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Outside touches are ignored only where the API exists, Honeycomb and later.
            setFinishOnTouchOutside(false);
        }
        setTitle("软件版本更新");
        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateTipActivity.this);
        TextView message = (TextView) findViewById(R.id.message);
        message.setText(versionInfo.name);

        TextView download = (TextView) findViewById(R.id.download);
        if (isApkDownloaded()) {
            // 已下载，显示“安装”按钮
            download.setText("安装");
            download.setOnClickListener(new InstallClickListener(this));
        } else {
            builder.setPositiveButton("", new NoOpClickListener(this));
            download.setText("下载");
            download.setOnClickListener(new DownloadClickListener(this));
        }

        // Only isForced 0 makes the cancel button visible here; for a forced update, back is the
        // only way out.
        if (versionInfo.isForced == 0) {
            TextView cancel = (TextView) findViewById(R.id.cancel);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new CancelClickListener(this));
        }
    }


    /**
     * Sends the action under the "data" key read by UpdateService.onStartCommand, with the version
     * it applies to.
     */
    final void sendUpdateAction(int action) {
        Intent service = new Intent(this, UpdateService.class);
        service.putExtra("data", action);
        service.putExtra(UpdateService.EXTRA_VERSION, versionInfo);
        startService(service);
    }


    private boolean isApkDownloaded() {
        // Checks the same path UpdateService uses, so an install offered here matches the file
        // that installApk looks for.
        return versionInfo.getApkFile().exists();
    }
}
