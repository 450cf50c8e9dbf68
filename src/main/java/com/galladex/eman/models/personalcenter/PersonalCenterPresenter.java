/*
 * Sends the personal-info requests. Each checks connectivity, posts the stored token to an API URL
 * with the activity class as tag, and hands the reply to LoadUserInfoCallback or
 * SaveUserInfoCallback. Those callbacks report to the view through the package-visible view and
 * context fields.
 */
package com.galladex.eman.models.personalcenter;

import android.content.Context;

import com.galladex.eman.R;
import com.galladex.eman.api.ApiUrls;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BasePresenter;
import com.galladex.eman.net.HttpEngine;
import com.galladex.eman.net.NetworkHelper;

public class PersonalCenterPresenter extends BasePresenter implements
		PersonalCenterContract.Presenter {
	Context context;
	PersonalCenterContract.PersonalCenterView view;

	public PersonalCenterPresenter(Context context, PersonalCenterContract.PersonalCenterView view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void loadUserInfo() {
		if (NetworkHelper.isNetworkConnect(context)) {
			// The request is sent only when isLoad also accepts. If it refuses, nothing is sent
			// and no failure is shown here.
			if(isLoad(context, view))
				HttpEngine
							.post()
							.url(ApiUrls.appSubsInfoUrl)
							.addParam(
									"token",
									LeTravelApplication.getSharePreferenceUtils(
											context).getToken())
							.tag(PersonalCenterActivity.class)
							.execute(new LoadUserInfoCallback(this));
			
		} else {
			view.contentFail();
		}
	}

	@Override
	public void saveUserInfo(String nickname, String nickstatus) {
		if (NetworkHelper.isNetworkConnect(context)) {
			HttpEngine
					.post()
					.url(ApiUrls.upSubsInfoUrl)
					.addParam(
							"token",
							LeTravelApplication.getSharePreferenceUtils(
									context).getToken())
					.addParam("nickname", nickname)
					.addParam("nickstatus", nickstatus)
					.tag(PersonalCenterActivity.class)
					.execute(new SaveUserInfoCallback(this));
		} else {
			// An offline save reports the network-error string, while an offline load calls
			// contentFail instead.
			view.showFail(context.getResources().getString(R.string.net_error));
		}
	}
}
