/*
 * MVP contract for the deposit recharge screen: DepositRechargePresenter implements Presenter. Its
 * callbacks deliver the recharge amount and the WeChat or Alipay payment data to RechargeView.
 */
package com.galladex.eman.models.deposit;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.deposit.bean.DepositRechargeBean;
import com.galladex.eman.models.deposit.bean.DepositWxPayBean;
import com.galladex.eman.models.returncar.beans.PayBean;

public interface RechargeContract {
    interface RechargeView extends BaseContract {
        /**
         * 展示押金充值信息
         */
        void showRechargeInfo(DepositRechargeBean bean);

        /**
         * 微信支付请求返回Data
         */
        void onWxPayData(DepositWxPayBean wxPayData);

        /**
         * 支付宝支付请求返回Data
         */
        void onAlipayData(PayBean alipayData);

    }

    /**
     * Results come back asynchronously through RechargeView. DepositRechargePresenter ignores
     * payType values other than the two listed.
     */
    interface Presenter {
        /**
         * 加载押金充值信息
         *
         * @param showContentFail true显示content错误页面，false显示网络错误提示
         */
        void loadRechargeInfo(boolean showContentFail);

        /**
         * 押金充值
         *
         * @param payType "3":支付宝 "5":微信
         */
        void submitRecharge(String payType);
    }
}
