/*
 * Fetches pages of coupons for CouponActivity and marks expired ones before they are shown.
 * requestCoupons checks the network, resets pageIndex on a down refresh, and then posts to the
 * all-coupons or the order-coupons URL depending on mode. The matching callback parses the reply,
 * bumps pageIndex and calls back into view. view and pageIndex are package-visible for those
 * callbacks, so one page counter is shared by every request this presenter makes.
 */
package com.galladex.eman.models.coupon;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.models.coupon.beans.CouponBean;
import com.galladex.eman.models.coupon.beans.CouponListBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponPresenterImpl extends BasePresenter implements CouponContract.CouponPresenter {
    CouponContract.CouponView view;
    private Context context;
    /**
     * One-based page number sent as currentPage. It is reset to 1 on a down refresh and advanced
     * by one after each reply that carries a coupon list.
     */
    int pageIndex = 1;

    public CouponPresenterImpl(Context context, CouponContract.CouponView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestCoupons(boolean isDownRefresh, boolean isSilent, String mode, String orderPrice) {
        // When offline, nothing is sent and pageIndex is left as it was. A silent request shows
        // contentFail, and a non-silent one shows the net_error string.
        if (!NetworkHelper.isNetworkConnect(context)) {
            if (isSilent) {
                view.contentFail();
            } else {
                view.showFail(context.getResources().getString(R.string.net_error));
            }
            return;
        }
        if (isDownRefresh) {
            pageIndex = 1;
        }
        // A mode other than "0" or "1" sends no request and calls no view method.
        if (mode.equals("0")) {
            requestAllCoupons(isDownRefresh, isSilent, mode);
        } else if (mode.equals("1")) {
            requestOrderCoupons(isDownRefresh, isSilent, mode, orderPrice);
        }
    }

    private void requestAllCoupons(boolean isDownRefresh, boolean isSilent, String mode) {
        // The session token is read from shared preferences each time a request is built.
        HttpEngine.post().url(ApiUrls.allCouponListUrl)
                .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                .addParam("currentPage", pageIndex + "")
                .execute(new CouponListCallback(this, isDownRefresh, mode, isSilent));
    }

    private void requestOrderCoupons(boolean isDownRefresh, boolean isSilent, String mode, String orderPrice) {
        HttpEngine.post()
                .url(ApiUrls.usedCouponListUrl)
                .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                .addParam("currentPage", pageIndex + "")
                .addParam("orderPrice", orderPrice)
                .execute(new CouponOrderCallback(this, isDownRefresh, mode, isSilent));
    }

    /**
     * Sets isUsed to "2" on each coupon whose end-of-validity day comes before the day of its
     * dateTime, while a coupon ending on that same day is left as is. The list is changed in place
     * and that same list is returned.
     */
    List<CouponBean> markExpiredCoupons(CouponListBean bean) {
        if (bean != null) {
            for (int i = 0; i < bean.getCoupon().size(); i++) {
                try {
                    if (parseMillis(bean.getCoupon().get(i).getEndValidityTime()) < parseMillis(bean.getCoupon().get(i).getDateTime())) {
                        bean.getCoupon().get(i).setIsUsed("2");
                    }
                } catch (ParseException e) {
                    // A coupon whose dates cannot be parsed keeps its isUsed value, and the loop
                    // moves on to the next one.
                    e.printStackTrace();
                }
            }
        }
        return bean.getCoupon();

    }

    /**
     * 将一个 <code>String</code> 时间串按指定的模式解析为 <code>Date</code>。
     */
    public static Date parseDate(String date, String pattern) throws ParseException {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads. It uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        return format.parse(date);
    }

    /**
     * 将一个 <code>String</code> 时间串按 yyyy-MM-dd 的模式解析，并返回其毫秒数。
     */
    public static long parseMillis(String date) throws ParseException {
        // DateFormat.parse(String) reads from the start and ignores any trailing text, so a value
        // with a time after the yyyy-MM-dd part yields midnight of that day and only the day
        // counts.
        Date day = parseDate(date, "yyyy-MM-dd");
        return day == null ? 0 : toMillis(day);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }
}
