/*
 * Sends a car condition report in two steps. submit keeps the form values and starts a picture
 * upload. The uploader's picOk callback then posts those values, the returned picture URL and the
 * stored token to the car comment endpoint. Upload errors and a missing network connection go to
 * the view, and the post's outcome goes to SubmitCommentCallback.
 */
package com.galladex.eman.models.currentorder.carreport;

import android.content.Context;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;
import com.galladex.eman.utils.PicUpUtils;

import java.util.List;

/**
 * 用车报告Presenter 包括车面干净与车面整洁
 * */
public class CarReportPresenter extends BasePresenter
        implements CarReportContract.CarReportActions, PicUpUtils.PicListener {
    /**
     * Package-visible so that SubmitCommentCallback can reach the view.
     */
    CarReportContract.CarReportView view;
    private Context context;
    private String orderId;
    private String carId;
    private String isOk;
    private String carFace;
    private String carClean;
    private PicUpUtils picUploader;

    public CarReportPresenter(Context context, CarReportContract.CarReportView view) {
        this.context = context;
        this.view = view;
        picUploader = new PicUpUtils();
    }

    @Override
    public void submit(String orderId, String carId, String isOk,
                         String carFace, String carClean, List<String> picPathList) {
        // The values must be stored before the upload starts, because picOk reads them from these
        // fields rather than from the arguments.
        this.orderId = orderId;
        this.carId = carId;
        this.isOk = isOk;
        this.carFace = carFace;
        this.carClean = carClean;
        picUploader.setPicListener(this);
        picUploader.upPic(context, picPathList);
    }

    @Override
    public void picOk(String picUrl) {
        // Connectivity is checked only here, just before the post; when offline the view gets
        // contentFail and nothing is sent.
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post().url(ApiUrls.makeCarCommentUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("orderId", orderId)
                    .addParam("carId", carId)
                    .addParam("isOk", isOk)
                    .addParam("carFace", carFace)
                    .addParam("carClean",carClean)
                    .addParam("carImg", picUrl)
                    .execute(new SubmitCommentCallback(this));
        } else {
            view.contentFail();
        }
    }

    @Override
    public void picFail(String errorMsg) {
        view.showFail(errorMsg);
    }

    @Override
    public void picNetError() {
        view.contentFail();
    }
}
