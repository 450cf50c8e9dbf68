/*
 * Contract for the return-point picker: the presenter loads points for a dot id, and the view
 * receives the resulting list of ReturnCarPointBean.
 */
package com.galladex.eman.models.confirmorder;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.confirmorder.beans.ReturnCarPointBean;

import java.util.List;

public interface ReturnCarAddressContract {

    interface ReturnCarAddressViewContract extends BaseContract {

        void showReturnPoints(List<ReturnCarPointBean> points);

    }

    interface ReturnCarAddressPresenterContract {

        void loadPoints(String dotId, boolean isMoreMode, boolean loading);

    }
}
