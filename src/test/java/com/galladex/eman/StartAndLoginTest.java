/*
 * Tests start-up and login: the application opening its database, the first-run guide pages versus
 * the splash on later runs, SMS-code login storing a token, a wrong code, an unreachable server,
 * input checks, and an expired token raising a login overlay. prefs() gives the tests the
 * application's SharePreferenceUtils. Tests use it to preset the first-run flag and the token
 * before launching, and to check them afterwards. smsCode reports which code the server issued for
 * a number, or null when it issued none.
 */
package com.galladex.eman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.login.LoginActivity;
import com.galladex.eman.models.balance.BalanceActivity;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.models.welcome.WelcomeActivity;
import com.galladex.eman.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartAndLoginTest extends AppTest {

    private SharePreferenceUtils prefs() {
        return LeTravelApplication.getSharePreferenceUtils(host.app);
    }

    @Test
    public void startUpOpensTheDatabase() {
        assertTrue(host.app instanceof LeTravelApplication);
        assertNotNull(LeTravelApplication.getDaoSession());
        assertTrue(host.app.getDatabasePath("eman.db").exists());
    }

    @Test
    public void firstRunShowsFourGuidePagesThenLogin() {
        host.launch(WelcomeActivity.class);
        assertEquals(4, ((ViewPager) host.find("vp_welcome")).getAdapter().getCount());
        // find returns null for a view that has not been created, so the start button is absent
        // until the pager reaches the last page.
        assertNull("the start button is on the last page only", host.find("bt_welcome_start"));
        toLoginScreen();
        assertTrue(host.current() instanceof LoginActivity);
        // Finishing the guide stores the string "false", the same value
        // laterRunShowsSplashThenMain presets to skip the guide.
        assertEquals("false", prefs().getFirst());
    }

    @Test
    public void laterRunShowsSplashThenMain() {
        prefs().saveFirst("false");
        host.launch(WelcomeActivity.class);
        // Compared by simple name because StartUpActivity is not imported in this file.
        assertEquals("StartUpActivity", host.current().getClass().getSimpleName());
        // Eight seconds moves the clock past the splash before the map screen is expected.
        host.waitSeconds(8);
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void smsCodeLogsInAndStoresTheToken() throws Exception {
        toLoginScreen();
        logIn("13800000000");
        assertNotNull(prefs().getToken());
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() throws Exception {
        toLoginScreen();
        host.type("et_load_phonenumber", "13800000000");
        tap("tv_load_getcode");
        // Picks whichever of "1234" and "4321" differs from the issued code, so the test can never
        // type the right code by chance.
        String wrong = smsCode("13800000000").equals("1234") ? "4321" : "1234";
        host.type("et_load_code", wrong);
        tap("bt_start_use");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getToken());
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void anUnreachableServerIsReportedWhenACodeIsAsked() throws Exception {
        toLoginScreen();
        // The server is stopped before the code request so that the request fails. Settling for
        // 1500 ms gives the failure time to show as a toast.
        server.stop();
        host.type("et_load_phonenumber", "13800000000");
        tap("tv_load_getcode");
        host.settle(1500);
        assertEquals("网络请求超时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortOrEmptyInputIsCaughtByTheApp() throws Exception {
        toLoginScreen();
        host.type("et_load_phonenumber", "1380000");
        tap("tv_load_getcode");
        // A 7-digit number never reaches the server: no code is recorded for it.
        assertNull("no code is requested for a short number", smsCode("1380000"));
        host.type("et_load_phonenumber", "13800000000");
        host.type("et_load_code", "12");
        // A 2-digit code keeps the login button disabled even with a full number.
        assertFalse(host.find("bt_start_use").isEnabled());
        host.type("et_load_phonenumber", "");
        tap("tv_load_getcode");
        assertNull(smsCode(""));
    }

    @Test
    public void expiredTokenShowsTheLoginOverlay() throws Exception {
        prefs().saveFirst("false");
        prefs().saveToken("expired");
        // The balance screen is launched directly with the stale token, and its login overlay must
        // show.
        host.launch(BalanceActivity.class);
        assertTrue(host.current().findViewById(R.id.base_login).isShown());
        logIn("13800000000");
        // Logging in through the overlay replaces the stored token and hides the overlay.
        assertFalse("expired".equals(prefs().getToken()));
        assertFalse(host.current().findViewById(R.id.base_login).isShown());
    }
}
