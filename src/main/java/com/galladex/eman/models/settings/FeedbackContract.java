/*
 * Pairs the feedback presenter's single submit call with the view callback it fires once the
 * server accepts the feedback.
 */
package com.galladex.eman.models.settings;

import com.galladex.eman.base.BaseContract;

import java.util.List;

public interface FeedbackContract {
    interface FeedbackPresenter {
        void submitFeedback(List<String> picList, String feedbackDesc, String contactType);
    }

    interface FeedbackView extends BaseContract {
        void onFeedbackSuccess();
    }
}
