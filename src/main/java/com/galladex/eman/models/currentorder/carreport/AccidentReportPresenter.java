/*
 * Submits an accident report in two stages. First the chosen photos are uploaded through
 * PicUpUtils. Then, when the upload reports back, the report itself is posted with the returned
 * image URLs. The request arguments are kept in fields between the two stages because picOk
 * receives only the URL string. Upload errors and lack of network are forwarded to the view.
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

public class AccidentReportPresenter extends BasePresenter implements ReportContract.ReportSubmitter, PicUpUtils.PicListener {

    ReportContract.ReportView view;
    private Context context;
    private PicUpUtils picUploader;

    public AccidentReportPresenter(Context context, ReportContract.ReportView view) {
        this.context = context;
        this.view = view;
        // One uploader is reused for every submission from this presenter.
        picUploader = new PicUpUtils();

    }

    @Override
    public void submitReport(String carId, String orderId, String carLoseDesc, List<String> photoPaths) {
        // Stored before the upload starts, because picOk reads them later. A second submit before
        // the upload finishes overwrites them.
        this.carId = carId;
        this.orderId = orderId;
        this.carLoseDesc = carLoseDesc;
        this.photoPaths = photoPaths;
        // The listener is registered on each submit, just before the upload it should hear from.
        picUploader.setPicListener(this);
        picUploader.upPic(context, photoPaths);
    }

    private String carId;
    private String orderId;
    private String carLoseDesc;
    private List<String> photoPaths;

    @Override
    public void picOk(String imageUrls) {
        // Connectivity is checked only here, after the photos are uploaded, not before the upload
        // begins.
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post().url(ApiUrls.makeCarAccidentUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("orderId", orderId)
                    .addParam("carId", carId)
                    .addParam("carLose", carLoseDesc)
                    .addParam("imgUrls", imageUrls)
                    .execute(new AccidentReportCallback(this));
        } else {
            view.contentFail();
        }
    }

    @Override
    public void picFail(String msg) {
        // Upload failures are shown with the uploader's own message.
        view.showFail(msg);
    }

    @Override
    public void picNetError() {
        view.contentFail();
    }
}
