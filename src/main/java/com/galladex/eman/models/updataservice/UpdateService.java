/*
 * Checks the server for a newer app version, downloads the APK through DownloadManager and
 * installs it. A start with no "data" action runs a check: it may first delete old APKs, then, if
 * the network allows, posts the version request with UpdateCallback. That callback opens
 * UpdateTipActivity when a newer version exists. The activity sends back ACTION_DOWNLOAD,
 * ACTION_INSTALL or ACTION_STOP under "data". A receiver, registered for the service's lifetime,
 * waits for the download with the stored id and installs it on success.
 */
package com.galladex.eman.models.updataservice;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.view.Gravity;
import android.widget.Toast;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.models.updataservice.beans.VersionBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;
import com.galladex.eman.utils.LogUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;

public class UpdateService extends Service {


    /**
     * Set by UpdateCallback, or from an incoming intent's EXTRA_VERSION while still null;
     * startDownload, installApk and isApkDownloaded all read it.
     */
    VersionInfo versionInfo;
    private DownloadCompleteReceiver downloadCompleteReceiver;
    private DownloadManager downloadManager;
    /**
     * Values of the "data" int extra; 0, the default when the extra is absent, means run an update
     * check.
     */
    public final static int ACTION_INSTALL = 1;
    public final static int ACTION_STOP = 2;
    public final static int ACTION_DOWNLOAD = 3;
    /**
     * Zero means no download is queued yet; once enqueue returns an id, later download commands to
     * this instance are ignored.
     */
    private long downloadId = 0L;
    /**
     * 检查是否自动升级
     */
    public static final String EXTRA_BACKGROUND = "EXTRA_BACKGROUND";

    /**
     * Wi-Fi才允许自动升级
     */
    public static final String EXTRA_WIFI = "EXTRA_WIFI";

    /**
     * 删除旧版本安装包（之前升级下载的）
     */
    public static final String EXTRA_DEL_OLD_APK = "EXTRA_DEL_OLD_APK";

    /**
     * 下载、安装的版本信息
     */
    public static final String EXTRA_VERSION = "EXTRA_VERSION";

    /**
     * True while a version request is outstanding; UpdateCallback resets it on a response or a
     * failure.
     */
    boolean checkingUpdate = false;

    private Dialog dialog;

    private void startDownload() {
        // This guard keeps repeated download taps from queueing a second copy.
        if (downloadId == 0) {
            LogUtils.e("gn", versionInfo.url);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versionInfo.url))
                    .setTitle(getString(R.string.app_name))
                    .setDescription("下载" + getString(R.string.app_name) + versionInfo.description)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, versionInfo.getApkFileName())
                    .setVisibleInDownloadsUi(false);

            // The returned id is what DownloadCompleteReceiver filters on to recognise this
            // download.
            downloadId = downloadManager.enqueue(request);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadCompleteReceiver = new DownloadCompleteReceiver();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The receiver must be registered before any download can finish; onDestroy unregisters
        // it.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        // A fresh instance (the intent redelivered after the process was killed) takes the
        // version from the intent.
        if (versionInfo == null) {
            versionInfo = (VersionInfo) intent.getSerializableExtra(EXTRA_VERSION);
        }

        // A missing extra reads as 0, which falls through to the update check below.
        int data = intent.getIntExtra("data", 0);
        if (data == ACTION_INSTALL) {
            installApk();
        } else if (data == ACTION_STOP) {
            stopSelf();
        } else if (data == ACTION_DOWNLOAD) {
            startDownload();
        } else {
            // 检查升级
            if (intent.getBooleanExtra(UpdateService.EXTRA_DEL_OLD_APK, false)) {
                deleteOldApk();
            }
            if (!checkingUpdate) {
                checkUpdate(intent);
            }
        }
        // Asks the system to restart the service with the last intent if the process is killed,
        // which is why versionInfo is read from the intent above.
        return START_REDELIVER_INTENT;
    }

    private void checkUpdate(Intent intent) {
        if (checkingUpdate) {
            stopSelf();
            return;
        }
        checkingUpdate = true;
        // Background checks stay silent when updating is not allowed; only foreground checks show
        // a toast.
        boolean isBackground = intent.getBooleanExtra(EXTRA_BACKGROUND, false);
        // 判断是否允许升级

        if (!isUpdateAllowed(intent)) {
            if (!isBackground) {
                showToast("没有网络连接");
            }
            checkingUpdate = false;
            stopSelf();
            return;
        }
        // The response goes to UpdateCallback, which clears checkingUpdate and either opens the
        // prompt or stops the service.
        HttpEngine.post().url(ApiUrls.appUrl).execute(new UpdateCallback(this, isBackground));

    }

    protected void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public void onDestroy() {
        unregisterReceiver(downloadCompleteReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 删除当前版本的安装包，以及 jump 中记录的版本的安装包
     */
    private void deleteOldApk() {
        deleteApkFile(getVersionCode());

        SharedPreferences preferences = getSharedPreferences("version",
                Context.MODE_PRIVATE);
        // The "jump" value in the "version" preferences names one more version whose APK is
        // removed; 0 means none is recorded.
        int version = preferences.getInt("jump", 0);

        if (version != 0) {
            deleteApkFile(version);
        }
    }

    private void deleteApkFile(int versionCode) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String apkName = VersionInfo.buildApkFileName(versionCode);
        File apkFile = new File(dir, apkName);
        // A file that is not there is skipped, so calling this for a version that was never
        // downloaded has no effect.
        if (apkFile.exists()) {
            apkFile.delete();
        }
    }

    private boolean isUpdateAllowed(Intent intent) {
        return NetworkHelper.isNetworkConnect(this)
                && (!intent.getBooleanExtra(EXTRA_WIFI, false) || NetworkHelper.isWifiConnect(UpdateService.this));
    }

    final int getVersionCode() {

        // Starts at 1 so a failed package lookup still returns a value; any server version above 1
        // then counts as newer.
        int versionCode = 1;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            LogUtils.e("gn", info.versionCode + "");
            versionCode = info.versionCode;
        } catch (Exception ignore) {
        }

        return versionCode;
    }

    private void installApk() {
        // versionInfo is set by UpdateCallback, or from the intent that asked for the install.
        File apk = versionInfo.getApkFile();
        // With no file there is nothing to install, so the service just stops.
        if (!apk.exists()) {
            stopSelf();
            return;
        }
        // An APK from another package or with different signatures is deleted instead of being
        // opened.
        if (!isSignedByThisApp(apk)) {
            apk.delete();
            stopSelf();
            return;
        }


        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the system installer on the file using the package-archive MIME type.
        intent.setDataAndType(Uri.parse("file://" + apk.toString()), "application/vnd.android.package-archive");
        startActivity(intent);
        stopSelf();
    }

    private boolean isApkDownloaded() {
        return versionInfo.getApkFile().exists();

    }

    private boolean isSignedByThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Any missing or empty signature array counts as a mismatch.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Both the package name and the full signature array must match; Arrays.equals
            // compares element by element, so order matters too.
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any lookup error counts as not signed by this app, so installApk deletes the file.
            return false;
        }
    }


    /**
     * Serializable so it can travel in intent extras between this service and the prompt activity.
     */
    public static class VersionInfo implements Serializable {
        public int versionCode;
        /**
         * 1 marks a forced update and 0 an optional one; UpdateTipActivity reads it.
         */
        public int isForced;
        public String url;
        public String description;
        public String name;

        public VersionInfo(VersionBean versionBean) {
            try {
                // Parsed as a float and truncated, so "12.7" becomes 12; if parsing throws, the
                // remaining fields keep their defaults.
                versionCode = (int) Float.parseFloat(versionBean.getVersion());
                isForced = versionBean.getIsUpdate();
                url = versionBean.getUrl();
                name = versionBean.getName();

            } catch (NumberFormatException e) {
                e.printStackTrace();

            }
        }

        public static String buildApkFileName(int versionCode) {
            // Version 12 gives eMan-v12_release.apk, the name that startDownload, installApk and
            // deleteApkFile all use in public Downloads.
            return "eMan-v" + versionCode + "_release.apk";
        }

        public String getApkFileName() {
            return buildApkFileName(versionCode);
        }

        public File getApkFile() {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            return new File(dir, getApkFileName());
        }
    }


    /**
     * Receives every download-complete broadcast while the service lives, but acts only on its own
     * download.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            // Filters on this service's downloadId, so completions of other downloads find no row
            // and are ignored.
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // A failed download skips the install.
                if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                    installApk();
                }
                // The service stops once its own download completes, successful or not.
                stopSelf();
            }
            // Closed whether or not a matching row was found.
            cursor.close();
        }
    }


}
