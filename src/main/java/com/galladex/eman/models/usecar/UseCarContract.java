/*
 * Contract between the use-car screen and its presenter. The presenter makes three requests:
 * nearby outlets, home-page ads and user info. The view gets the results through the three show
 * methods here, and gets errors through methods inherited from BaseContract.
 */
package com.galladex.eman.models.usecar;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;
import com.galladex.eman.models.usecar.bean.AdBean;
import com.galladex.eman.models.usecar.bean.OverLayBean;

import java.util.List;

public interface UseCarContract {
    interface UseCarView extends BaseContract {
        void showUserInfo(UserInfoBean bean);

        void showAd(AdBean bean);

        void showOverLays(List<OverLayBean> overLays);
    }

    interface Presenter {
        /**
         * 获取首页附近网点列表
         */
        void loadNearbyPoints(String latitude, String longitude);

        /**
         * 获取首页广告数据
         */
        void loadAds();

        /**
         * 获取用户信息
         */
        void loadUserInfo();
    }
}
