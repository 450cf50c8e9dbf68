/*
 * Drives the verification flow over the network. It fetches user info, handled by
 * AuthInfoCallback, and uploads local photos through PicUpUtils. When PicUpUtils reports back
 * through picOk, it posts the image URLs with the name and ID number to the registration endpoint.
 * The upload calls store the name, ID number and photo type in fields first, because picOk reads
 * them later to build that request. Offline states and upload failures are reported to the view.
 */
package com.galladex.eman.models.rnauthentication;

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

public class RNAuthenticationPresenter extends BasePresenter implements
        RNAuthenticationContract.Presenter, PicUpUtils.PicListener {
    /**
     * Read by AuthInfoCallback, which reaches the context and the view through these
     * package-visible fields.
     */
    Context context;
    RNAuthenticationContract.RNAuthenticationView view;
    private List<String> photoPaths;
    private PicUpUtils picUploader;

    private String userName;
    private String idCardNumber;

    private String idCardImgUrl, drivingImgUrl;
    /**
     * With 0, picOk takes all three URLs from the upload. With 1, set by uploadOldUserPhotos, the
     * first two come from the stored URLs and only the third comes from the upload.
     */
    private int photoType = 0;

    public RNAuthenticationPresenter(Context context,
                                     RNAuthenticationContract.RNAuthenticationView view) {
        this.context = context;
        this.view = view;
        picUploader = new PicUpUtils();

    }

    @Override
    public void loadUserInfo(boolean showContentError) {
        // Offline, content-error mode calls contentFail and the other mode calls showFail with the
        // net_error string. Online, the request is sent only when isLoad allows it.
        if (NetworkHelper.isNetworkConnect(context)) {
            if (isLoad(context, view)) {
                // Tagged with the activity class so the activity's onDestroy can cancel it.
                HttpEngine
                        .post()
                        .url(ApiUrls.appSubsInfoUrl)
                        .addParam(
                                "token",
                                LeTravelApplication.getSharePreferenceUtils(
                                        context).getToken())
                        .tag(RNAuthenticationActivity.class)
                        .execute(new AuthInfoCallback(this, showContentError));
            }
        } else {
            if (showContentError) {
                view.contentFail();
            } else {
                view.showFail(context.getResources().getString(R.string.net_error));
            }
        }
    }

    @Override
    public void uploadNewPhotos(String userName, String idCardNumber,
                                List<String> photoPaths) {
        this.userName = userName;
        this.idCardNumber = idCardNumber;
        // The listener is registered before each upload so the result reaches picOk, picFail or
        // picNetError.
        picUploader.setPicListener(this);
        LogUtils.e("lv", "上传照片服务器----" + photoPaths.toString());
        picUploader.upLinePic(context, photoPaths);
    }

    @Override
    public void submitAuth(String userName, String idCardNumber, String idCardImgUrl,
                           String drivingImgUrl) {
        // Posts two image URLs without a hand-held photo and hands the reply to
        // UnverifiedResubmitCallback. When offline, the view gets contentFail.
        if (NetworkHelper.isNetworkConnect(context)) {
            HttpEngine.post().url(ApiUrls.subRegisterUrl)
                    .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                    .addParam("idCardImg", idCardImgUrl)
                    .addParam("drivingImg", drivingImgUrl)
                    .addParam("name", userName)
                    .addParam("IDCard", idCardNumber)
                    .execute(new UnverifiedResubmitCallback(this));
        } else {
            view.contentFail();
        }
    }

    /**
     * 上传老用户图片到服务器
     */
    @Override
    public void uploadOldUserPhotos(String userName, String idCardNumber,
                                    String idCardImg, String drivingImg, List<String> photoPaths,
                                    int type) {
        this.userName = userName;
        this.idCardNumber = idCardNumber;
        this.photoType = type;
        // The list must hold at least three entries. Both removes act on the caller's own list
        // object, so the activity's uploadPaths is also left holding only the hand-held photo
        // path.
        this.photoPaths = photoPaths;
        this.photoPaths.remove(0);
        this.photoPaths.remove(0);
        this.idCardImgUrl = idCardImg;
        this.drivingImgUrl = drivingImg;
        picUploader.setPicListener(this);
        LogUtils.e("lv", "老用户上传手持照片到服务器----" + this.photoPaths.toString());
        picUploader.upPic(context, this.photoPaths);

    }

    @Override
    public void picOk(String picUrls) {
        if (NetworkHelper.isNetworkConnect(context)) {
            // A null or empty result sends nothing and calls no view method.
            if (picUrls != null && !"".equals(picUrls)) {

                // The upload result is one string of URLs joined by a vertical bar, and split
                // takes a regex, hence the escape. Example with photo type 1: a single URL u
                // becomes [u] and is sent as handHeldIdCard next to the stored ID card and licence
                // URLs.
                String[] urls = picUrls.split("\\|");
                String[] upLoadUrls = new String[3];
                // Type 0 uses the split array as it is, expecting the ID card, licence and
                // hand-held URLs in that order.
                if (photoType == 0) {
                    upLoadUrls = urls;
                } else if (photoType == 1) {
                    upLoadUrls[0] = idCardImgUrl;
                    upLoadUrls[1] = drivingImgUrl;
                    upLoadUrls[2] = urls[0];
                }
                // The reply is handled by RealNameSubmitCallback.
                HttpEngine.post().url(ApiUrls.subRegisterUrl)
                        .addParam("token", LeTravelApplication.getSharePreferenceUtils(context).getToken())
                        .addParam("idCardImg", upLoadUrls[0])
                        .addParam("drivingImg", upLoadUrls[1])
                        .addParam("handHeldIdCard", upLoadUrls[2])
                        .addParam("name", userName)
                        .addParam("IDCard", idCardNumber)
                        .execute(new RealNameSubmitCallback(this));
            }
        } else {
            view.contentFail();
        }

    }

    @Override
    public void picFail(String failMsg) {
        // The upload failure text goes to the view's one-argument showFail.
        view.showFail(failMsg);

    }

    @Override
    public void picNetError() {
        // Network errors during upload are shown as a timeout, as AuthInfoCallback does for
        // request failures.
        view.timeOutFail();
    }
}
