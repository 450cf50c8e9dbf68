/*
 * Contracts for the report screens: a view told of a successful submission, a submitter for
 * accident reports, and a damage-report action. The damage-report action takes ids, names and six
 * per-category damage flags plus a description and photo paths.
 */
package com.galladex.eman.models.currentorder.carreport;

import com.galladex.eman.base.BaseContract;

import java.util.List;

public interface ReportContract {

    /**
     * Implemented by ReportAccidentActivity and ReportDestoryActivity; onReportSuccess is called
     * after a report is accepted.
     */
    interface ReportView extends BaseContract {
        // 提交成功
        void onReportSuccess();

    }

    interface ReportSubmitter {
        void submitReport(String carId, String orderId, String carLoseDesc, List<String> photoPaths);
    }

    /**
     * All values are strings. ReportDestoryActivity passes each break type as "0" or "1".
     */
    interface DamageReportActions {
        void submit(String subscriberId, String subscriberName, String orderId,
                    String orderNumber, String carId, String carNumber,
                    String breakTypeFacade, String breakTypeTyre, String breakTypeDecoration,
                    String breakTypeGlass, String breakTypeOther, String breakTypeOdor,
                    String breakDesc, List<String> pictures);
    }
}
