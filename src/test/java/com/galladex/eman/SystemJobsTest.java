/*
 * Tests the app's background work across restarts. After logInToTheMap, startAgain restarts the
 * Host and expects the splash, and host.waitSeconds advances time so that start-up checks run.
 * Server behaviour is steered through server.state (the ad's end time, the version), and network
 * state through Robolectric's ConnectivityManager shadow. Hand-offs to other apps are read from
 * host.outside, whose entries are searched as strings for their data and package. Several tests
 * settle before restarting, so that work queued by the map screen finishes first.
 */
package com.galladex.eman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.activity.WebViewDetailActivity;
import com.galladex.eman.models.currentorder.CurrentOrderActivity;
import com.galladex.eman.models.returncar.PayOrderActivity;
import com.galladex.eman.models.takecar.TakeCarActivity;
import com.galladex.eman.models.updataservice.UpdateService;
import com.galladex.eman.models.updataservice.UpdateTipActivity;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.models.welcome.StartUpActivity;
import com.galladex.eman.mygreedao.NavigationRecord;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.List;

/** The app's background jobs: ad, unfinished-order check, update, navigation, push, web detail. */
public class SystemJobsTest extends AppTest {

    /** Leaves the app and starts it again from the launcher icon, after the first run. */
    private void startAgain() {
        host.restart();
        // Only valid after the first run has been completed, because a later start shows the
        // splash.
        assertTrue(host.current() instanceof StartUpActivity);
    }

    @Test
    public void theAdIsFetchedOnTheMapAndShownWithACountdownOnTheNextStart() throws Exception {
        logInToTheMap("13800000000");
        // The ad image is saved in the background; settling for a second lets it reach the
        // external cache before the file check.
        host.settle(1000);
        assertTrue(new File(host.app.getExternalCacheDir(), "eman/emanAd.jpg").exists());
        assertEquals("http://img.rental-service.example:8888/cs_img/ad/ad.png",
                LeTravelApplication.getSharePreferenceUtils(host.app).getAdImgUrl());
        startAgain();
        host.waitSeconds(2);
        // The skip label is found by its text, which proves the countdown is showing over the ad.
        // Tapping tv_adtime then skips straight to the map.
        assertNotNull("the countdown shows over the ad", host.find("跳过"));
        tap("tv_adtime");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void anAdWhoseEndTimeIsNoDateIsFetchedButNotShownOnTheNextStart() throws Exception {
        // Sets an end time in a form the app does not read as a date. The image is still cached,
        // but the next start goes past the ad to the map.
        server.state.ad.put("endTime", "2099/12/31");
        logInToTheMap("13800000000");
        host.settle(1000);
        assertTrue(new File(host.app.getExternalCacheDir(), "eman/emanAd.jpg").exists());
        startAgain();
        host.waitSeconds(2);
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void aReservedOrderIsOfferedOnTheNextStart() throws Exception {
        logInToTheMap("13800000000");
        reserveACar();
        startAgain();
        // Eight seconds covers the splash and the order check that runs when the map starts.
        host.waitSeconds(8);
        assertTrue(host.current() instanceof MainActivity);
        assertNotNull(host.find("您还有未完成的订单"));
        tap("确定");
        host.settle(1500);
        assertTrue(host.current() instanceof TakeCarActivity);
    }

    @Test
    public void anOrderCheckThatFoundNoNetworkRunsAgainOnTheNextStart() throws Exception {
        logInToTheMap("13800000000");
        reserveACar();
        // Outside the open city the map starts the check at once, with or without a network.
        System.setProperty("eman.location.city", "北京市");
        try {
            ConnectivityManager net = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = net.getActiveNetworkInfo();
            // With no active network the check finds nothing, so no prompt appears on this start.
            shadowOf(net).setActiveNetworkInfo(null);
            startAgain();
            host.waitSeconds(8);
            assertNull(host.find("您还有未完成的订单"));
            // Restoring the saved NetworkInfo lets the next start's check find the order, showing
            // that the failed check did not stop it from running again.
            shadowOf(net).setActiveNetworkInfo(online);
            startAgain();
            host.waitSeconds(8);
            assertNotNull(host.find("您还有未完成的订单"));
        } finally {
            // finally clears the property even if an assertion fails, so later tests see the usual
            // city.
            System.clearProperty("eman.location.city");
        }
    }

    @Test
    public void aTripInUseReopensAndAnUnpaidTripPromptsPayment() throws Exception {
        logInToTheMap("13800000000");
        reserveACar();
        tap("开门");
        tap("确定");
        host.settle(1500);
        startAgain();
        host.waitSeconds(8);
        // A trip already under way reopens its trip screen directly after the splash.
        assertTrue(host.current() instanceof CurrentOrderActivity);
        // returnTheCar leaves the trip unpaid, so the next start must prompt for payment.
        returnTheCar();
        startAgain();
        host.waitSeconds(8);
        assertNotNull(host.find("您有未支付的订单"));
        tap("前往");
        host.settle(1500);
        assertTrue(host.current() instanceof PayOrderActivity);
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheDownload() throws Exception {
        // A server version of 20.0 is newer than the app's, so login leads to the update prompt
        // instead of the map.
        server.state.version = "20.0";
        logInToTheMap("13800000000");
        assertTrue(host.current() instanceof UpdateTipActivity);
        assertEquals("快享租车 V20.0", ((TextView) host.find("message")).getText().toString());
        assertNotNull("an optional update can be put off", host.find("以后再说"));
        host.find("下载").performClick();
        // The update service's intent is captured before settling, so that it can be redelivered
        // to a fresh service further down.
        Intent download = shadowOf(host.app).peekNextStartedService();
        host.settle(800);
        assertTrue(host.current() instanceof MainActivity);
        DownloadManager downloads = (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        assertEquals("http://www.rental-service.example:8081/cs_ipc/app/download/eMan.apk",
                queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        // The local file name carries the server's version.
        assertTrue(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).endsWith("/eMan-v20_release.apk"));
        // The process is killed during the download, and the phone hands the intent to a fresh service.
        UpdateService fresh = Robolectric.buildService(UpdateService.class, download).create().get();
        // Redelivery flag with start id 1, as the system uses after a kill. A count of 2 shows
        // that the redelivered intent queued a second download next to the first.
        fresh.onStartCommand(download, Service.START_FLAG_REDELIVERY, 1);
        assertEquals(2, downloads.query(new DownloadManager.Query()).getCount());
    }

    @Test
    public void navigationGoesToTheBaiduMapAppWhenInstalled() throws Exception {
        logInToTheMap("13800000000");
        tap("marker 39.0862,117.2012");
        tap("iv_main_nav");
        // Before the map app's package is installed, tapping navigation only shows a toast.
        assertEquals("未安装百度地图", host.toastText());
        host.install("com.baidu.BaiduMap");
        tap("iv_main_nav");
        String handedOff = host.outside.get(host.outside.size() - 1);
        // The last hand-off must carry the map app's URI scheme as its data and target that app's
        // package.
        assertTrue(handedOff, handedOff.contains("dat=bdapp://map/") && handedOff.contains("pkg=com.baidu.BaiduMap"));
        List<NavigationRecord> records = LeTravelApplication.getDaoSession().getNavigationRecordDao().loadAll();
        assertEquals(1, records.size());
        // Each hand-off is also stored as a NavigationRecord holding the station's name and
        // coordinates and the user's phone number.
        assertEquals("目的地:文化中心网点39.0862,117.2012", records.get(0).getEndAddress());
        assertEquals("手机号：13800000000", records.get(0).getUserName());
        // The pick-up screen hands off too, and its locating spinner ends with the hand-off.
        reserveACar();
        tap("iv_le_navigation");
        assertTrue(host.outside.get(host.outside.size() - 1).contains("pkg=com.baidu.BaiduMap"));
        // A null dialog means the hand-off dismissed the locating spinner on the pick-up screen.
        assertNull(host.dialog());
    }

    @Test
    public void anOpenedPushWithALinkShowsTheWebDetail() throws Exception {
        logInToTheMap("13800000000");
        host.push("{\"url\":\"http://www.rental-service.example:8081/cs_ipc/activity/activity.html\"}");
        assertTrue(host.current() instanceof WebViewDetailActivity);
        assertEquals("http://www.rental-service.example:8081/cs_ipc/activity/activity.html",
                shadowOf((WebView) host.find("wv_detail")).getLastLoadedUrl());
        tap("layout_left");
        assertTrue(host.current() instanceof MainActivity);
        // A push without a url opens the splash instead of a detail page.
        host.push("{}");
        assertTrue(host.current() instanceof StartUpActivity);
    }

    @Test
    public void theAdLinkOpensTheWebDetailWhoseBridgeGivesAppPagesThePhone() throws Exception {
        logInToTheMap("13800000000");
        host.settle(1000);
        startAgain();
        host.waitSeconds(2);
        tap("iv_startup");
        host.settle(1000);
        assertTrue(host.current() instanceof WebViewDetailActivity);
        WebView page = (WebView) host.find("wv_detail");
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://www.rental-service.example:8081/cs_ipc/activity/activity.html", url);
        // The page loads (Robolectric's WebView has no engine that would say so).
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // "jsObj" is the name the page calls the bridge by; getUserInfo must return the logged-in
        // phone number.
        WebViewDetailActivity.JsBridge bridge = (WebViewDetailActivity.JsBridge) shadowOf(page).getJavascriptInterface("jsObj");
        assertEquals("13800000000", bridge.getUserInfo());
        tap("layout_right");
        tap("分享到朋友圈");
        // Sharing answers cancelled here, and the app reports that as a toast.
        assertEquals("分享取消", host.toastText());
        host.back();
        // Back from the detail page returns to the map, not to the splash it was opened from.
        assertTrue(host.current() instanceof MainActivity);
    }
}
