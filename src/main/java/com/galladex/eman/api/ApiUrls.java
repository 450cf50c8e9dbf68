/*
 * Holds the fixed addresses used by the app's network calls and pages. Each endpoint constant is
 * built once, when the class initialises, by appending a relative path to one of two base
 * addresses. Only imageUploadUrl uses the image host; every other constant uses the main service
 * root. Several paths end in .html, and they are built the same way as the data endpoints.
 */
package com.galladex.eman.api;

public class ApiUrls {

    /**
     * Main service root. It ends with a slash, so paths passed to buildUrl must not start with
     * one: "sub/sendCode" gives ".../cs_ipc/sub/sendCode". WebViewDetailActivity.isAppPage also
     * compares scheme, host and port against this value. Changing it therefore changes which pages
     * the JavaScript bridge will hand the user number to.
     */
    public static final String baseUrl = "http://www.rental-service.example:8081/cs_ipc/";

    /**
     * Root for the image host; buildImageUrl is its only reader here.
     */
    public static final String imageBaseUrl = "http://img.rental-service.example:8888/cs_img/";


    private static final boolean debugEnabled = false;

    /**
     * Plain concatenation with no encoding and no slash handling, so the caller must supply a
     * relative path. A null endpoint would append the text "null".
     */
    public static final String buildUrl(String endpoint) {
        return baseUrl + endpoint;
    }

    /**
     * Same concatenation as buildUrl, but against the image host root.
     */
    public static final String buildImageUrl(String endpoint) {
        return imageBaseUrl + endpoint;
    }

    /**
     * Each constant below is evaluated once at class load, so changing a base address means
     * rebuilding, not reassigning.
     */
    public static final String sendCodeUrl = buildUrl("sub/sendCode");
    public static final String mobileCodeLoginUrl = buildUrl("sub/mobileCodeLogin");
    public static final String appBranchDotsUrl = buildUrl("place/appbranchdots");
    public static final String availableCarsByDotUrl = buildUrl("car/getAvailablecarsByDotid");
    public static final String reserveUrl = buildUrl("app/reserve");
    public static final String cancelOrderUrl =buildUrl("order/cancelOrder");
    public static final String appSubsInfoUrl = buildUrl("sub/appSubsinfo");
    public static final String exitUrl = buildUrl("sub/exit");
    public static final String subOrderRecordsUrl = buildUrl("order/subOrderRecords");
    public static final String viewOrderDetailsUrl = buildUrl("app/viewOrderDetails");//订单详情页面url
    public static final String accountByTokenUrl = buildUrl("account/getAccountByToken");
    public static final String returnDotsByDotUrl = buildUrl("place/getReturnDotsByDotid");
    public static final String lookNowOrderUrl = buildUrl("order/lookNowOrder");
    public static final String orderBillingUrl = buildUrl("order/orderBilling");
    public static final String openOrCloseDoorUrl = buildUrl("car/opOrClDoor");
    public static final String startCarUrl = buildUrl("order/startCar");
    public static final String makeCarCommentUrl = buildUrl("comment/makeCarComment");
    public static final String carBreakAddUrl = buildUrl("carBreak/add");
    public static final String makeCarAccidentUrl = buildUrl("accident/makeCarAccident");
    public static final String updateReturnDotUrl = buildUrl("order/updateReturnDot");
    public static final String restoreDefaultDotUrl = buildUrl("order/restoreDefaultDot");
    public static final String makeFeedbackUrl = buildUrl("advice/makeFeedback");
    public static final String lookPayOrderUrl = buildUrl("app/lookpayOrder");
    public static final String backCarUrl = buildUrl("place/backCar");
    public static final String payOrderUrl = buildUrl("pay/payOrder");
    public static final String alipayCallBackUrl = buildUrl("pay/alipayCallBackNew");
    public static final String orderOverUrl = buildUrl("pay/orderOver");
    public static final String tradeResultsUrl = buildUrl("pay/tradeResultsNew");
    public static final String verificationPaymentUrl = buildUrl("pay/verificationPayment");//查询订单是否支付成功
    /**
     * The dotted suffix is part of the server path and is sent exactly as written.
     */
    public static final String subRegisterUrl = buildUrl("sub/appregLHNew1.5.1");
    public static final String availableOrdersFeeToBillUrl = buildUrl("bill/getAvailableOrdersFee2Bill");
    public static final String makeOutBillUrl = buildUrl("bill/makeOutBill");//提交开票申请
    public static final String upSubsInfoUrl = buildUrl("sub/upSubsinfo"); // 修改个人信息
    public static final String messageUrl = buildUrl("message/getMessage");
    public static final String allCouponListUrl = buildUrl("coupon/getCouponAllList");
    public static final String usedCouponListUrl = buildUrl("coupon/getCouponIsUedList");

    public static final String confirmCouponUrl = buildUrl("coupon/confirmCoupon");
    public static final String loginSendCouponUrl = buildUrl("coupon/loginSendCoupon");
    public static final String shareSendCouponUrl = buildUrl("coupon/shareSendCoupon");
    /**
     * These three name .html pages under the service root rather than data calls.
     */
    public static final String activityPageUrl = buildUrl("activity/activity.html");
    public static final String subAgreementPageUrl = buildUrl("agreement/subAgreement.html");
    public static final String registrationCertificateCouponUrl = buildUrl("coupon/registrationCertificateCoupon.html");

    /**
     * The only address built on the image host.
     */
    public static final String imageUploadUrl = buildImageUrl("upload/imgUpload");
    public static final String appUrl = buildUrl("app/getApp");
    public static final String myWalletUrl = buildUrl("app/getMyWallet");
    public static final String depositUrl = buildUrl("app/getDeposit");
    public static final String depositAmountUrl = buildUrl("app/depositAmount");
    public static final String topUpDepositUrl = buildUrl("app/topUpDeposit");
    public static final String depositAgreementUrl = buildUrl("deposit/xieyi.html");
    //退押金
    public static final String depositRefundUrl = buildUrl("app/depositRefund");
    //事故赔偿页面的内容
    public static final String accidentUrl = buildUrl("app/getAccident");
    //付款的接口
    public static final String payAccidentUrl = buildUrl("app/payAccident");
    //车辆状态确认页面
    public static final String confirmCarUrl = buildUrl("app/confirmCar1.5.1");
    public static final String appStartUrl = buildUrl("appStart/getAppStart");
    //微信朋友圈优惠券
    public static final String weChatShareSendCouponUrl = buildUrl("coupon/weChatShareSendCoupon");
}
