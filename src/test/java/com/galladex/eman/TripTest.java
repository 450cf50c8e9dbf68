/*
 * Tests a reservation from pick-up to payment. @Before logs in and reserves a car, so each test
 * starts on the pick-up screen and then cancels, drives and returns, pays, orders again, navigates
 * or logs in again. driveAndReturn unlocks the car, checks the first mileage bill and returns the
 * car, ending on the payment screen. Payment outcomes are steered with PayTask.setAnswerPaid.
 * secondsLeft reads the pick-up countdown in either of its two display forms.
 */
package com.galladex.eman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.confirmorder.ConfirmOrderActivity;
import com.galladex.eman.models.currentorder.CurrentOrderActivity;
import com.galladex.eman.models.orderrecord.OrdersRecordActivity;
import com.galladex.eman.models.returncar.PayFailActivity;
import com.galladex.eman.models.returncar.ReturnCarSuccessActivity;
import com.galladex.eman.models.takecar.CancelOrderActivity;
import com.galladex.eman.models.takecar.TakeCarActivity;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.mygreedao.NavigationRecord;
import com.galladex.eman.mygreedao.util.RecordDao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Reserve a car at a station, pick it up, drive, return it and pay. */
public class TripTest extends AppTest {

    @Before
    public void logInAndReserve() throws Exception {
        logInToTheMap("13800000000");
        reserveACar();
    }

    private void driveAndReturn() {
        tap("开门");
        tap("确定");
        // Settling gives the unlock time to open the trip screen.
        host.settle(1500);
        assertTrue(host.current() instanceof CurrentOrderActivity);
        // The polling service's first bill: the server bills at least a minute at 0.5 km a minute.
        assertEquals("0.5公里", ((TextView) host.find("tv_current_order_mileage")).getText().toString());
        returnTheCar();
    }

    @Test
    public void cancellingTheReservationShowsTheCancelledScreen() {
        tap("bt_takecar_cancel");
        host.settle(1000);
        assertTrue(host.current() instanceof CancelOrderActivity);
        tap("bt_go_home");
        host.settle(1500);
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void aCouponThatCoversTheTripFinishesItAndTheShareAnswersCancelled() {
        driveAndReturn();
        tap("lt_payorder_coupon");
        host.settle(1500);
        // The coupon is chosen by its amount. It covers the whole bill, so paying succeeds without
        // the pay service answering paid.
        tap("¥10");
        host.settle(1500);
        tap("bt_pay");
        host.settle(2000);
        assertTrue(host.current() instanceof ReturnCarSuccessActivity);
        tap("分享");
        tap("iv_share_wechat");
        // The share answers cancelled, shown as the latest toast.
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentIsRefusedUntilThePayServiceAnswersPaid() {
        driveAndReturn();
        Activity payScreen = host.current();
        tap("bt_pay");
        host.settle(2000);
        // With the default method and a pay service that does not answer paid, a not-paid toast
        // shows and the same payment screen stays.
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() == payScreen);
        tap("cb_pay_wechat");
        tap("bt_pay");
        host.settle(2000);
        // Paying with the other method leads to PayFailActivity, whose bt_repay returns to paying.
        assertTrue(host.current() instanceof PayFailActivity);
        tap("bt_repay");
        tap("cb_pay_ali");
        // From here on the pay service answers paid, so the third attempt reaches the success
        // screen.
        PayTask.setAnswerPaid(true);
        tap("bt_pay");
        host.settle(2000);
        assertTrue(host.current() instanceof ReturnCarSuccessActivity);
    }

    @Test
    public void orderingAgainAfterCancellingShowsEachCarOnce() {
        tap("bt_takecar_cancel");
        host.settle(1000);
        tap("bt_order_again");
        host.settle(1500);
        assertTrue(host.current() instanceof ConfirmOrderActivity);
        ViewPager pager = (ViewPager) ((ViewGroup) host.find("vp_car_detail")).getChildAt(0);
        // Exactly three pages: each car appears once after ordering again from the cancelled
        // screen.
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void thePickUpScreenLocksAfterNavigatingAndKeepsOneCountdownAfterLoggingInAgain() throws Exception {
        host.install("com.baidu.BaiduMap");
        tap("iv_le_navigation");
        // Counts hand-offs right after navigating. The next tap must add none and only show the
        // horn toast.
        int handedOff = host.outside.size();
        tap("lt_close_cardoor");
        assertEquals(handedOff, host.outside.size());
        assertEquals("鸣笛中...", ShadowToast.getTextOfLatestToast());
        // The session ends; the next command asks for a login, which reloads the screen.
        LeTravelApplication.getSharePreferenceUtils(host.app).saveToken("expired");
        tap("lt_whistle_car");
        logIn("13800000000");
        host.settle(1500);
        int before = secondsLeft();
        host.waitSeconds(60);
        // The tolerance of 2 seconds absorbs rounding in the shown time. A drop of about 60 means
        // one countdown runs; two countdowns would take off about 120.
        assertEquals(60, before - secondsLeft(), 2);
    }

    @Test
    public void backLeavesAPickUpScreenThatAsksForALogin() {
        // Three backs, then the order is reopened from the order records in the side menu.
        host.back();
        host.back();
        host.back();
        tap("layout_left");
        tap("rt_menu_oredersrecord");
        LeTravelApplication.getSharePreferenceUtils(host.app).saveToken("expired");
        // Opening the order with an expired token shows the pick-up screen under its login
        // overlay, and back must then leave that screen for the order records.
        tap("car_number");
        assertTrue(host.current() instanceof TakeCarActivity);
        assertTrue(host.current().findViewById(R.id.base_login).isShown());
        host.back();
        assertTrue(host.current() instanceof OrdersRecordActivity);
    }

    @Test
    public void theTripNavigatesToTheRestoredReturnStationAndTheReturnScreenDialsTheHotline() {
        tap("开门");
        tap("确定");
        host.settle(1500);
        tap("lt_current_order_reset_readdress");
        host.settle(1000);
        // Picks another return station and then resets to the default one; navigation must head
        // for the default station's coordinates.
        tap("梅江会展中心网点");
        host.settle(1000);
        tap("lt_current_order_default_readdress");
        host.settle(1000);
        host.install("com.baidu.BaiduMap");
        tap("iv_current_order_nav");
        List<NavigationRecord> trips = RecordDao.loadAll();
        assertTrue(trips.get(trips.size() - 1).getEndAddress().contains("39.0862,117.2012"));
        tap("bt_return_car");
        host.settle(1500);
        tap("tv_return_customer_service");
        tap("确定");
        // Confirming the hotline prompt hands a dial intent to another app, and it must be the
        // last hand-off.
        assertTrue(host.outside.get(host.outside.size() - 1).contains("dat=tel:xxx-xxx-xxxx"));
    }

    /** The pick-up countdown as shown, in seconds ("14:05" or "45s"). */
    private int secondsLeft() {
        String shown = ((TextView) host.current().findViewById(R.id.tv_takecar_time)).getText().toString();
        // Under a minute the countdown shows as "45s", which reads as 45.
        if (shown.endsWith("s")) {
            return Integer.parseInt(shown.substring(0, shown.length() - 1));
        }
        String[] parts = shown.split(":");
        // "14:05" reads as 14 * 60 + 5 = 845.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
