package com.galladex.eman;

import com.galladex.eman.application.LeTravelApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rentalserver.RentalServer;

/**
 * Runs the app as the start command does: the rental-server stand-in behind the HTTP proxy
 * setting, and the host that follows the activities and services the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected RentalServer server;
    protected Host host;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void startServerAndHost() throws Exception {
        out = System.out;
        // Captured with autoflush so smsCode can read what the server printed during the test; the
        // real stream is kept in out and put back in closeAppAndServer.
        System.setOut(new PrintStream(console, true, "UTF-8"));
        server = RentalServer.start(0);
        // The app's HTTP traffic goes through the proxy properties to the local server; the port
        // is read back from the server, not fixed.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // A fresh install each test: the app keeps these in statics across a JVM.
        LeTravelApplication.sharePreferenceUtils = null;
        LeTravelApplication.getSharePreferenceUtils(org.robolectric.RuntimeEnvironment.getApplication());
        // Sticky events left by an earlier test would otherwise be delivered to subscribers that
        // register in this one.
        EventBus.getDefault().removeAllStickyEvents();
        host = new Host();
    }

    @After
    public void closeAppAndServer() {
        // Reset so the next test starts with it false.
        com.alipay.sdk.app.PayTask.setAnswerPaid(false);
        // Screens close while the server is still up, then the server stops.
        host.close();
        server.stop();
        System.setOut(out);
    }

    /** The SMS code the server printed on its console for this phone. */
    protected String smsCode(String phone) throws Exception {
        // The phone goes into the pattern unquoted, so it must hold no regex metacharacters;
        // digits match as written.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(console.toString("UTF-8"));
        String code = null;
        // The last match wins, so a resent code replaces an earlier one; null when no code was
        // printed.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** A first run through the guide pages to the login screen. */
    protected void toLoginScreen() {
        host.launch(com.galladex.eman.models.welcome.WelcomeActivity.class);
        for (int i = 0; i < 3; i++) {
            host.swipe("vp_welcome", "left");
        }
        tap("bt_welcome_start");
    }

    /** A first run up to the map, logged in as this phone. */
    protected void logInToTheMap(String phone) throws Exception {
        toLoginScreen();
        logIn(phone);
        host.waitSeconds(2);
    }

    /** From the map: a car at the 文化中心 station, reserved with its insurance; the pick-up screen. */
    protected void reserveACar() {
        // Matched by id name, then by text or content description, so this key is the marker's own
        // label.
        tap("marker 39.0862,117.2012");
        tap("立即用车");
        host.settle(1500);
        tap("bt_confirm_info");
        tap("bt_start_travel");
        tap("确定");
        host.settle(1500);
        org.junit.Assert.assertEquals("TakeCarActivity", host.current().getClass().getSimpleName());
    }

    /** From the trip screen: the car is locked at its return station; the pay screen. */
    protected void returnTheCar() {
        tap("bt_return_car");
        host.settle(1500);
        tap("iv_will_lockcar");
        tap("确定");
        host.settle(2000);
        org.junit.Assert.assertEquals("PayOrderActivity", host.current().getClass().getSimpleName());
    }

    /** Taps a view that must be on the screen. */
    protected void tap(String key) {
        // False only when no view matches the key; a tap on a disabled view still counts as on the
        // screen.
        org.junit.Assert.assertTrue("not on the screen: " + key, host.click(key));
    }

    /** Logs in on the screen's login form as a user does. */
    protected void logIn(String phone) throws Exception {
        host.type("et_load_phonenumber", phone);
        tap("tv_load_getcode");
        host.type("et_load_code", smsCode(phone));
        tap("bt_start_use");
    }
}
