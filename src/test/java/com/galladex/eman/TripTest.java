package com.galladex.eman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galladex.eman.models.currentorder.CurrentOrderActivity;
import com.galladex.eman.models.returncar.PayFailActivity;
import com.galladex.eman.models.returncar.ReturnCarSuccessActivity;
import com.galladex.eman.models.takecar.CancelOrderActivity;
import com.galladex.eman.models.usecar.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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
        tap("¥10");
        host.settle(1500);
        tap("bt_pay");
        host.settle(2000);
        assertTrue(host.current() instanceof ReturnCarSuccessActivity);
        tap("分享");
        tap("iv_share_wechat");
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentIsRefusedUntilThePayServiceAnswersPaid() {
        driveAndReturn();
        Activity payScreen = host.current();
        tap("bt_pay");
        host.settle(2000);
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() == payScreen);
        tap("cb_pay_wechat");
        tap("bt_pay");
        host.settle(2000);
        assertTrue(host.current() instanceof PayFailActivity);
        tap("bt_repay");
        tap("cb_pay_ali");
        PayTask.setAnswerPaid(true);
        tap("bt_pay");
        host.settle(2000);
        assertTrue(host.current() instanceof ReturnCarSuccessActivity);
    }
}
