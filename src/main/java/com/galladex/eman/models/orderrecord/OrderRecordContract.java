/*
 * Pairs the order-record list view, which receives each loaded page with a refresh flag, with a
 * presenter that loads a page on request.
 */
package com.galladex.eman.models.orderrecord;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.orderrecord.beans.OrderRecordBean;

import java.util.List;

public interface OrderRecordContract {
    public interface OrderRecordView extends BaseContract {

        void showOrders(List<OrderRecordBean> orders, boolean refresh);

    }

    public interface Presenter {
        void load(boolean refresh,boolean useContentFail);
    }

}
