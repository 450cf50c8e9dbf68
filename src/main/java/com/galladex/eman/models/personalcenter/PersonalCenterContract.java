/*
 * Pairs the presenter's two operations, loading and saving user info, with the view callbacks that
 * receive their results, on top of BaseContract.
 */
package com.galladex.eman.models.personalcenter;

import com.galladex.eman.base.BaseContract;
import com.galladex.eman.models.personalcenter.beans.UserInfoBean;

public interface PersonalCenterContract {
	interface Presenter{
		void loadUserInfo();
		void saveUserInfo(String nickname, String nickstatus);
	}
	interface PersonalCenterView extends BaseContract{
		void showUserInfo(UserInfoBean userInfo);
		void showSaveSuccess();
	}
}
