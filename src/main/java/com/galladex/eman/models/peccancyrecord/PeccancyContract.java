/*
 * Declares the two sides of the accident-record screen. The view shows a page of records and
 * receives WeChat or Alipay pay orders, and the presenter loads records and requests a pay order
 * for one record.
 */
package com.galladex.eman.models.peccancyrecord;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.deposit.bean.DepositWxPayBean;
import com.galladex.eman.models.peccancyrecord.beans.PeccancyRecordList;
import com.galladex.eman.models.returncar.beans.PayBean;

/**
 * 违章事故处理
 */
public interface PeccancyContract {
    interface ViewContract extends BaseContract {

        void showRecords(PeccancyRecordList recordList, boolean isLoadMore);

        void showWxPayOrder(DepositWxPayBean wxBean);

        void showAliPayOrder(PayBean payBean);
    }

    interface PresenterContract {

        void loadRecords(boolean isLoadMore, boolean retry);

        /**
         * 支付
         */
        void payOrder(String orderNo, String payType);
    }
}
