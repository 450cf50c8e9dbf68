package com.galladex.eman.models.balance;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.balance.beans.RechargeRecordBean;

import java.util.List;

public interface RechargeRecordContract {

    /**
     * Paged loading of the recharge history.
     */
    interface RechargeRecordPresenterApi {
        /**
         * 加载充值记录
         *
         * @param tag       true：加载更多 false：刷新
         * @param firstLoad 是否是第一次加载
         */
        void loadRecords(boolean tag, boolean firstLoad);
    }

    interface RechargeRecordView extends BaseContract {

        /**
         * 显示充值记录
         *
         * @param tag  刷新还是加载更多
         * @param list 数据
         */
        void showRecords(boolean tag, List<RechargeRecordBean> list);
    }
}
