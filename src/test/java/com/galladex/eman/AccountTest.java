/*
 * Robolectric tests that log a phone number in, open the side menu and walk through the account
 * screens, checking shown texts, the latest toast, open dialogs and the current activity. As the
 * assertions show, 13800000000 is a verified user with balance, deposit, orders and a violation,
 * 13700000000 is an unverified user without deposit, and 13900000000 is a frozen account. Views
 * are looked up through host by id name or by shown text, and the test server's state can be
 * changed mid-test.
 */
package com.galladex.eman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galladex.eman.models.balance.BalanceActivity;
import com.galladex.eman.models.balance.TransactionDetailsActivity;
import com.galladex.eman.models.deposit.DepositActivity;
import com.galladex.eman.models.deposit.DepositReChargeResaultActivity;
import com.galladex.eman.models.login.LoginActivity;
import com.galladex.eman.models.orderrecord.OrderDetailActivity;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.models.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The side menu's account screens: wallet, deposit, orders, violations, profile, settings. */
public class AccountTest extends AppTest {

    /**
     * Every menu test starts this way, so the menu must open from layout_left on the map screen.
     */
    private void openMenuAs(String phone) throws Exception {
        logInToTheMap(phone);
        tap("layout_left");
    }

    /**
     * The key must name a TextView; any other view type fails with a ClassCastException.
     */
    private String text(String key) {
        return ((TextView) host.find(key)).getText().toString();
    }

    @Test
    public void walletShowsBalanceCouponsDepositAndTheTopUpRecords() throws Exception {
        openMenuAs("13800000000");
        tap("rt_menu_balance");
        // Assertions compare whole strings with units and decimals, so a change in number
        // formatting on these screens breaks them.
        assertEquals("88.5", text("tv_balances"));
        assertEquals("1张", text("tv_coupon_number"));
        assertEquals("500.0元", text("tv_deposit_value"));
        tap("charge_detail");
        assertTrue(host.current() instanceof TransactionDetailsActivity);
        assertEquals("+100", text("rechange_money"));
    }

    @Test
    public void couponsListTheValidAndTheExpired() throws Exception {
        openMenuAs("13800000000");
        tap("rt_menu_balance");
        tap("ll_my_coupon");
        assertNotNull(host.find("¥10"));
        assertNotNull(host.find("¥5"));
        // This lookup by shown text takes the expiry line itself, and the end of that line shows
        // whether the coupon is marked expired.
        assertTrue(text("有效期至 2020-01-31").endsWith("已过期"));
    }

    @Test
    public void refundingTheDepositEmptiesItAndATopUpSucceedsOnceThePayServiceAnswersPaid() throws Exception {
        openMenuAs("13800000000");
        tap("rt_menu_balance");
        tap("ll_my_deposit");
        tap("退押金");
        tap("确定");
        // The refund is confirmed through a dialog, and the shown deposit must drop to 0.0 before
        // the top-up part starts.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0", text("tv_deposit_balance"));
        tap("btn_deposit_recharge");
        // There are three pay attempts: first the default method and then cb_wechat, each expected
        // to end in its own cancel toast, then cb_ali after setAnswerPaid(true), which leads to
        // the result screen.
        tap("bt_pay");
        // settle(1500) gives the asynchronous pay answer time to arrive before the toast is read.
        host.settle(1500);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        tap("cb_wechat");
        tap("bt_pay");
        host.settle(1500);
        assertEquals("支付已取消！", ShadowToast.getTextOfLatestToast());
        PayTask.setAnswerPaid(true);
        tap("cb_ali");
        tap("bt_pay");
        host.settle(1500);
        assertTrue(host.current() instanceof DepositReChargeResaultActivity);
        assertEquals("恭喜您，押金充值成功", text("result_mes"));
        tap("去用车");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void aUserWithoutDepositIsToldARefundNeedsOne() throws Exception {
        openMenuAs("13700000000");
        tap("rt_menu_balance");
        tap("ll_my_deposit");
        tap("退押金");
        assertEquals("押金余额大于0元才可退款哦！", ShadowToast.getTextOfLatestToast());
        // No dialog may open, because the refund stops at the toast.
        assertNull(host.dialog());
        // Offline the deposit does not load; the refund button then does nothing.
        host.back();
        // Clearing the active network through the Robolectric shadow puts the app offline for the
        // rest of the test.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap("ll_my_deposit");
        tap("退押金");
        assertTrue(host.current() instanceof DepositActivity);
        assertNull(host.dialog());
    }

    @Test
    public void ordersListTheFinishedOrderAndATapOpensItsDetail() throws Exception {
        openMenuAs("13800000000");
        tap("rt_menu_oredersrecord");
        // The order list must show the finished status before the detail is opened from the car id
        // text.
        assertEquals("已完成", text("tv_order_status"));
        tap("tv_order_cartid");
        assertTrue(host.current() instanceof OrderDetailActivity);
        assertEquals("¥26.00", text("tv_orderdetail_factcost"));
    }

    @Test
    public void payingAViolationAnswersCancelled() throws Exception {
        openMenuAs("13800000000");
        tap("rt_menu_accident");
        tap("缴费");
        tap("支付宝支付");
        host.settle(1500);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // After the cancel toast the violation still shows as pending.
        assertNotNull(host.find("待处理"));
    }

    @Test
    public void aViolationThePayServiceAnswersPaidShowsHandledOnTheRefreshedList() throws Exception {
        openMenuAs("13800000000");
        tap("rt_menu_accident");
        PayTask.setAnswerPaid(true);
        tap("缴费");
        // The pay request leaves at the tap; the provider's notice reaches the server before the app hears "paid".
        host.find("支付宝支付").performClick();
        // Retried every 20 ms, since the pay request sent by the click may not have reached the
        // server yet.
        while (!server.notifyPaid(null)) {
            Thread.sleep(20);
        }
        host.settle(1500);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Handled status must replace pending, which the list shows only after reloading from the
        // server.
        assertNull(host.find("待处理"));
        assertNotNull(host.find("已处理"));
    }

    @Test
    public void personalInfoIsSavedAndShownAgain() throws Exception {
        openMenuAs("13800000000");
        tap("iv_personal_pic");
        host.type("et_user_name", "老王");
        tap("ll_nickstatus");
        tap("item_popupwindows_female");
        tap("保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Going through the menu again reopens the profile, so the asserted name and gender come
        // from the saved data, not from the edited screen.
        tap("layout_left");
        tap("layout_left");
        tap("iv_personal_pic");
        assertEquals("老王", text("et_user_name"));
        assertEquals("女", text("tv_nickstatus"));
    }

    @Test
    public void aVerifiedUserSeesTheirIdentity() throws Exception {
        openMenuAs("13800000000");
        assertEquals("已审核", text("tv_left_status"));
        tap("rt_rn_authentication");
        assertEquals("身份已认证", text("tv_info_title"));
        assertFalse(host.find("et_relname").isEnabled());
    }

    @Test
    public void anUnverifiedUserCannotSubmitWithoutPhotos() throws Exception {
        openMenuAs("13700000000");
        assertEquals("未认证", text("tv_left_status"));
        tap("rt_rn_authentication");
        host.type("et_relname", "张三");
        host.type("et_cardid", "120101199001011111");
        // A name and an id number alone must not enable the photo upload button.
        assertFalse(host.find("bt_up_pic").isEnabled());
        // A rejected user needs the photos too.
        server.state.users.get("13700000000").put("state", 4);
        // Leaving and reopening the screen makes it read the changed user state.
        host.back();
        tap("layout_left");
        tap("rt_rn_authentication");
        assertEquals("审核未通过，请修改个人信息", text("tv_info_title"));
        host.type("et_relname", "张三");
        host.type("et_cardid", "120101199001011111");
        assertFalse(host.find("bt_up_pic").isEnabled());
    }

    @Test
    public void loggingOutReturnsToTheMapAndTheWalletAsksToLogIn() throws Exception {
        openMenuAs("13800000000");
        tap("rt_menu_setting");
        tap("bt_exit");
        tap("退出");
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MainActivity);
        tap("layout_left");
        assertEquals("请登录", text("tv_user"));
        tap("rt_menu_balance");
        assertTrue(host.current() instanceof BalanceActivity);
        // The wallet still opens after logout, but it must show its login view.
        assertTrue(host.current().findViewById(R.id.base_login).isShown());
    }

    @Test
    public void notificationsListTheUsersMessages() throws Exception {
        openMenuAs("13800000000");
        tap("rt_menu_notify");
        assertNotNull(host.find("您的订单901已支付，感谢使用快享租车。"));
        assertNotNull(host.find("欢迎使用快享租车！"));
    }

    @Test
    public void feedbackIsSubmitted() throws Exception {
        openMenuAs("13800000000");
        tap("rt_menu_setting");
        tap("ll_suggestion");
        host.type("cus_edit", "车辆很干净，希望多开网点");
        host.type("et_complaint_phone", "13800000000");
        tap("bt_complaint_commit");
        assertEquals("意见提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTitleBarOpensTheActivityPage() throws Exception {
        logInToTheMap("13800000000");
        tap("layout_right");
        assertTrue(host.current() instanceof WebViewActivity);
        assertEquals("活动", text("custom_action_bar_title"));
    }

    @Test
    public void customerServiceCallsTheNumber() throws Exception {
        openMenuAs("13800000000");
        tap("rt_menu_service");
        assertNotNull(host.find("400-000-0000"));
        tap("确定");
        // The last entry host recorded as leaving the app must be a call intent.
        assertTrue(host.outside.get(host.outside.size() - 1).contains("android.intent.action.CALL"));
    }

    @Test
    public void aFrozenAccountIsRefusedAtLogin() throws Exception {
        toLoginScreen();
        logIn("13900000000");
        assertNotNull(host.find("账号已被冻结，请联系客服"));
        // A frozen account stays on the login screen, with the refusal text shown.
        assertTrue(host.current() instanceof LoginActivity);
    }
}
