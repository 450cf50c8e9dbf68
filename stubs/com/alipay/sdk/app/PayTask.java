// Stand-in for the Alipay SDK (billing, not available here): pay answers "user cancelled" (6001) unless a test calls setAnswerPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean answerPaid;

    /** For tests only: makes pay answer paid (9000) when true, "user cancelled" (6001) when false. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * The activity is unused; no payment screen opens.
     */
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
