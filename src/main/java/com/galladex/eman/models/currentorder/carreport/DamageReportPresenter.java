/*
 * Submits a vehicle damage report. submit stores the reporter, order, car and damage fields, then
 * either uploads the pictures or goes straight to picOk with no image URL. picOk posts every
 * stored field, the token and the image URL to the damage endpoint, and DamageReportCallback turns
 * the reply into view calls. Picture upload errors and a missing connection reach the view as fail
 * messages.
 */
package com.galladex.eman.models.currentorder.carreport;

import android.content.Context;

import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;
import com.galladex.eman.utils.LogUtils;
import com.galladex.eman.utils.PicUpUtils;

import java.util.List;

/**
 * 车辆损坏Presenter
 */
public class DamageReportPresenter extends BasePresenter
        implements ReportContract.DamageReportActions, PicUpUtils.PicListener {
    /**
     * Package-visible so that DamageReportCallback can call the view.
     */
    ReportContract.ReportView view;
    private Context context;
    /**
     * The fields below hold the last submit's values until picOk sends them; each break type is
     * passed through exactly as the caller's string.
     */
    private String subscriberId;
    private String subscriberName;
    private String orderId;
    private String orderNumber;
    private String carId;
    private String carNumber;
    private String breakTypeFacade;
    private String breakTypeTyre;
    private String breakTypeDecoration;
    private String breakTypeGlass;
    private String breakTypeOther;
    private String breakTypeOdor;
    private String breakDesc;
    private PicUpUtils picUploader;
    private List<String> pictures;

    public DamageReportPresenter(Context context, ReportContract.ReportView view) {
        this.context = context;
        this.view = view;
        picUploader = new PicUpUtils();
    }

    @Override
    public void submit(String subscriberId, String subscriberName, String orderId,
                       String orderNumber, String carId, String carNumber,
                       String breakTypeFacade, String breakTypeTyre, String breakTypeDecoration,
                       String breakTypeGlass, String breakTypeOther, String breakTypeOdor,
                       String breakDesc, List<String> pictures) {
        this.subscriberId = subscriberId;
        this.subscriberName = subscriberName;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.carId = carId;
        this.carNumber = carNumber;
        this.breakTypeFacade = breakTypeFacade;
        this.breakTypeTyre = breakTypeTyre;
        this.breakTypeDecoration = breakTypeDecoration;
        this.breakTypeGlass = breakTypeGlass;
        this.breakTypeOther = breakTypeOther;
        this.breakTypeOdor = breakTypeOdor;
        this.breakDesc = breakDesc;
        this.pictures = pictures;
        // The listener is attached before any upload starts, so the uploader can report back to
        // picOk, picFail or picNetError.
        picUploader.setPicListener(this);
        if (null != pictures) {
            // An empty list skips the uploader and calls picOk("") directly. A report with zero
            // pictures therefore goes straight to the network check and posts an empty breakImg.
            if (pictures.size() > 0)
                picUploader.upPic(context, pictures);
            else picOk("");
        }
    }

    @Override
    public void picOk(String picUrl) {
        // Without a connection the view gets contentFail and nothing is posted; the stored fields
        // stay until the next submit overwrites them.
        if (NetworkHelper.isNetworkConnect(context)) {
            LogUtils.e("gn", "提交");
            HttpEngine.post().url(ApiUrls.carBreakAddUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("subscriberId", subscriberId)
                    .addParam("subscriberName", subscriberName)
                    .addParam("orderId", orderId)
                    .addParam("orderNumber", orderNumber)
                    .addParam("carId", carId)
                    .addParam("carNumber", carNumber)
                    .addParam("breakTypeFacade", breakTypeFacade)
                    .addParam("breakTypeTyre", breakTypeTyre)
                    .addParam("breakTypeDecoration", breakTypeDecoration)
                    .addParam("breakTypeGlass", breakTypeGlass)
                    .addParam("breakTypeOther", breakTypeOther)
                    .addParam("breakTypeOdor", breakTypeOdor)
                    .addParam("breakDesc", breakDesc)
                    .addParam("breakImg", picUrl)
                    .execute(new DamageReportCallback(this));
        } else {
            view.contentFail();
        }
    }

    @Override
    public void picFail(String errorMsg) {
        // The uploader's error text is shown unchanged.
        view.showFail(errorMsg);
    }

    @Override
    public void picNetError() {
        view.contentFail();
    }
}
