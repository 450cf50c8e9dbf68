/*
 * Submits user feedback in two stages: pictures are uploaded first through PicUpUtils, and when
 * that reports back via picOk the feedback is posted with the uploaded picture value. The
 * description and contact are kept in fields between the two stages because picOk receives only
 * the picture string. Upload failures go to showFail or contentFail, and the post's answer is
 * handled by FeedbackResponseCallback.
 */
package com.galladex.eman.models.settings;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.utils.PicUpUtils;

import java.util.List;

public class FeedbackPresenterImpl extends BasePresenter implements FeedbackContract.FeedbackPresenter, PicUpUtils.PicListener {
    private PicUpUtils picUploader;
    /**
     * Package-private so FeedbackResponseCallback can report results to the view.
     */
    FeedbackContract.FeedbackView view;
    private Context context;
    private String feedbackDesc, contactType;

    public FeedbackPresenterImpl(Context context, FeedbackContract.FeedbackView view) {
        this.context = context;
        this.view = view;
        picUploader = new PicUpUtils();
    }

    @Override
    public void submitFeedback(List<String> picList, String feedbackDesc, String contactType) {

        this.feedbackDesc = feedbackDesc;
        this.contactType = contactType;

        // With no picture list the upload is skipped and the post goes out at once with an empty
        // feedbackImg value.
        if (picList == null) {
            picOk("");
        } else {
            picUploader.setPicListener(this);
            picUploader.upPic(context, picList);
        }

    }

    @Override
    public void picOk(String picList) {

        if (!NetworkHelper.isNetworkConnect(context)) {
            view.showFail(context.getResources().getString(R.string.net_error));
        } else {
            // The request is sent only when isLoad accepts; it is tagged with
            // ComplaintActivity.class so that activity's onDestroy can cancel it.
            if (isLoad(context, view)) {
                HttpEngine.post()
                        .url(ApiUrls.makeFeedbackUrl)
                        .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                        .addParam("feedbackImg", picList)
                        .addParam("feedbackDesc", feedbackDesc)
                        .addParam("contactType", contactType)
                        .tag(ComplaintActivity.class)
                        .execute(new FeedbackResponseCallback(this));
            }
        }
    }

    @Override
    public void picFail(String msg) {
        LogUtils.e("gn", "失败啦传回数据");
        view.showFail(msg);
    }

    @Override
    public void picNetError() {
        view.contentFail();
    }
}
