/*
 * Pairs the wallet presenter, which loads the balance with a first-load flag, with its view, which
 * extends BaseContract and receives the parsed balance.
 */
package com.galladex.eman.models.balance;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.balance.beans.BalanceBean;

public interface BalanceContract {

    interface BalancePresenterApi {
        /**
         * 加载余额数据
         *
         * @param firstLoad 是否是第一次加载
         */
        void loadBalance(boolean firstLoad);
    }

    interface BalanceView extends BaseContract {

        /**
         * 显示余额信息
         * @param balance 余额信息
         */
        void showBalance(BalanceBean balance);
    }
}
