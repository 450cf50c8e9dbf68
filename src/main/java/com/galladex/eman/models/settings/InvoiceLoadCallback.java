/*
 * Handles the answer to the invoice-total request. An accepted code has its data parsed into an
 * InvoiceShowBean and passed to onInvoiceLoaded, while a result that parses to null is dropped
 * without any view call. Other codes, apart from 206, lead to contentFail when the request was a
 * refresh, and otherwise to showFail with the server code and message.
 */
package com.galladex.eman.models.settings;

import com.galladex.eman.models.settings.beans.InvoiceShowBean;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.JsonParser;
import com.galladex.eman.utils.LogUtils;

class InvoiceLoadCallback implements HttpEngine.ResponseCallback {
        final InvoicePresenterImpl presenter;
        /**
         * Captured when the request is made, so the failure style matches the screen's state at
         * that moment.
         */
        final boolean isRefresh;

        InvoiceLoadCallback(InvoicePresenterImpl presenter, boolean isRefresh) {
            this.presenter = presenter;
            this.isRefresh = isRefresh;
        }

        @Override
        public void onResponse(ResponseStatus results) {
            if (presenter.checkCode(results.getResultCode(),
                    presenter.view) == true) {
                LogUtils.e("gn", "发票总金额" + results.getData());
                InvoiceShowBean bean = JsonParser.getParsedData(
                        results.getData(), InvoiceShowBean.class);
                if (bean != null) {
                    presenter.view.onInvoiceLoaded(bean);
                }
            } else if (results.getResultCode() != 206) {
                // result code 206 gets no failure message
                if (isRefresh) {
                    presenter.view.contentFail();
                } else {
                    presenter.view.showFail(results.getResultCode(),
                            results.getResultMsg());
                }
            }
        }

        @Override
        public void onFailure(Exception e) {
            presenter.view.timeOutFail();
        }
    }
