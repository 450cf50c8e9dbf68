/*
 * Handles the answer to the invoice post: an accepted code logs the data and calls
 * onInvoiceSuccess, other codes except 206 show the server's code and message, and any request
 * exception is reported through timeOutFail.
 */
package com.galladex.eman.models.settings;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

class InvoicePrintCallback implements HttpEngine.ResponseCallback {
        final InvoicePresenterImpl presenter;

        InvoicePrintCallback(InvoicePresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResponse(ResponseStatus results) {
            if (presenter.checkCode(results.getResultCode(),
                    presenter.view) == true) {
                LogUtils.e("gn", "打印发票" + results.getData());
                // onInvoiceSuccess shows a dialog that closes the invoice screen.
                presenter.view.onInvoiceSuccess();
            } else if (results.getResultCode() != 206) {
                // result code 206 gets no failure message
                presenter.view.showFail(results.getResultCode(),
                        results.getResultMsg());
            }

        }

        @Override
        public void onFailure(Exception e) {
            presenter.view.timeOutFail();
        }
    }
