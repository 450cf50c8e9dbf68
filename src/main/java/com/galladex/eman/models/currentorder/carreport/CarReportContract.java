/*
 * Declares the car-report submit action, which CarReportPresenter implements, and the view it
 * reports to: a BaseContract with an added submit-success hook.
 */
package com.galladex.eman.models.currentorder.carreport;

import com.galladex.eman.base.BaseContract;

import java.util.List;

public interface CarReportContract {
    interface CarReportActions {
        void submit(String orderId, String carId, String isOk,
                     String carFace, String carClean, List<String> picPathList);
    }

    interface CarReportView extends BaseContract {
        void onSubmitSuccess();
    }
}
