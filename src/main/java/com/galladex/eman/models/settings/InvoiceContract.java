/*
 * Declares the invoice view callbacks for a loaded total and a completed invoice, and the
 * presenter calls to load that total and submit an invoice.
 */
package com.galladex.eman.models.settings;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.settings.beans.InvoiceShowBean;

public interface InvoiceContract {
    interface InvoiceView extends BaseContract {

        void onInvoiceLoaded(InvoiceShowBean bean);

        void onInvoiceSuccess();
    }

    interface InvoicePresenter {

        void submitInvoice(String totalFee, String title, String invoiceType,
                           String recipients, String telphone, String address,
                           String postcode);

        /**
         * A true isrefresh makes a failure show contentFail; false shows a failure message
         * instead.
         */
        void loadInvoice(boolean isrefresh);
    }
}
