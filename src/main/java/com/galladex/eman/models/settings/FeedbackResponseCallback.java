/*
 * Turns the feedback post's result into view calls: an accepted code triggers onFeedbackSuccess,
 * other codes show the server's code and message, and a transport failure is reported through
 * timeOutFail.
 */
package com.galladex.eman.models.settings;

import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.ResponseStatus;
import com.galladex.eman.utils.LogUtils;

class FeedbackResponseCallback implements HttpEngine.ResponseCallback {
        private final FeedbackPresenterImpl presenter;

        FeedbackResponseCallback(FeedbackPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResponse(ResponseStatus response) {
            LogUtils.e("gn", "一键投诉" + response.getData());
            if (presenter.checkCode(response.getResultCode(),
                    presenter.view)) {
                presenter.view.onFeedbackSuccess();
            } else if (response.getResultCode() != 206) {
                // result code 206 gets no failure message
                presenter.view.showFail(response.getResultCode(),
                        response.getResultMsg());
            }
        }

        /**
         * Any exception from the request, not only a timeout, ends up in timeOutFail.
         */
        @Override
        public void onFailure(Exception e) {
            presenter.view.timeOutFail();
        }

    }
