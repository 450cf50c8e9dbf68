/*
 * Defines the view and presenter sides of real-name verification. The presenter loads user info
 * and uploads photos, then reports back through showUserInfo, onSubmitSuccess and the shared
 * BaseContract error methods.
 */
package com.galladex.eman.models.rnauthentication;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;

import java.util.List;

public interface RNAuthenticationContract {
    /**
     * View层
     */
    public interface RNAuthenticationView extends BaseContract {
        void showUserInfo(UserInfoBean userInfo);// 展示用户信息
        void onSubmitSuccess();// 提交实名认证信息成功
        //showFail所有错误处理
    }
    
    /**
     * Presenter层
     */
    public interface Presenter {
        
        /**
         * When true, load errors go to contentFail; when false, they go to showFail.
         */
        void loadUserInfo(boolean showContentError);// 请求用户信息
        
        /**
         * photoPaths must be ordered ID card, driving licence, hand-held photo.
         */
        void uploadNewPhotos(String userName, String idCardNumber, List<String> photoPaths);// 上传图片新用户，图片转成URL后提交实名认证
        
        /*
         * 实名认证信息提交
		 */
        void submitAuth(String userName, String idCardNumber,
                        String idCardImgUrl, String drivingImgUrl);
        /**
         * 老用户上传手持证件照后提交实名认证
         */
        void uploadOldUserPhotos(String userName,
                                 String idCardNumber, String idCardImgUrl,
                                 String drivingImgUrl, List<String> photoPaths,
                                 int photoType);

    }
}
