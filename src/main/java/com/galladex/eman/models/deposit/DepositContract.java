/*
 * MVP contract for the deposit screen: DepositPresenter implements Presenter and pushes results
 * into a DepositView. The view also gets contentFail, showFail and timeOutFail, which the
 * callbacks call, from BaseContract.
 */
package com.galladex.eman.models.deposit;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.deposit.bean.MyDepositBean;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;

public interface DepositContract {
    interface DepositView extends BaseContract {
        /**
         * 显示用户基本信息
         */
        void showUserInfo(UserInfoBean bean);

        /**
         * 展示我的押金记录
         */
        void showDepositRecords(boolean loadMore, MyDepositBean bean);

        /**
         * 提交退款成功
         */
        void onRefundSuccess();

        /**
         * 提交退款返回274时调用
         */
        void showUnfinishedOrders();

    }

    /**
     * Each request answers asynchronously through DepositView methods rather than a return value.
     */
    interface Presenter {
        /**
         * 加载我的押金记录
         *
         * @param loadMore        true上拉加载，false下拉刷新
         * @param showContentFail 是否显示content错误页面
         */
        void loadDepositRecords(boolean loadMore, boolean showContentFail);

        /**
         * 获取用户基本信息
         */
        void getUserInfo();

        /**
         * 提交退款
         */
        void submitRefund();
    }

}
