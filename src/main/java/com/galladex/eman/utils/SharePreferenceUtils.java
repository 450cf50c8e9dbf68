/*
 * Stores and reads user session and app settings in the private user_info preferences file, one
 * string per entry. Every key name and every value passes through DataEncrypt.getEncryptStr before
 * writing. Each getter looks up the same transformed key and hands the stored string, or null when
 * absent, to DataEncrypt.getDecrypt. Each save uses commit, which writes synchronously, so the
 * value is on disk when the method returns.
 */
package com.galladex.eman.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

	/**
	 * Every instance opened with this name reads and writes the same stored data.
	 */
	private static final String FILE_NAME = "user_info";

	// 是否首次登陆 String
	private static final String FIRST = "first";

	// 本地登陆的 token String
	private static final String TOKEN = "token";

	// 用户号码 String
	private static final String USER_NUMBER = "userNumber";

	// 用户密码 String
	private static final String USER_PASSWORD = "userPassword";

	// 欢迎页版本号 String
	private static final String WELCOME_VERSION = "welcomeVersion";

	// 区域id
	private static final String AREA_ID = "areaId";

	// 区域名
	private static final String AREA_NAME = "areaName";

	// 用户状态
	private static final String USER_STATUS = "userStatus";

	// 手持身份证照片url 登记用户
	private static final String USER_STATUS_HANDIDCAD_IMG = "userStatus_handidcars_img";

	// 广告时间
	private static final String AD_TIME = "adtime";

	// 广告图片
	private static final String AD_URL = "adimg_url";

	// 广告详情图片
	private static final String AD_DETAIL_URL = "addetailimg_url";

	// 测试选择
	private static final String TEST_SELECT = "testSelect";

	/**
	 * Opened in the constructor with MODE_PRIVATE; every getter and setter reads or edits this one
	 * handle.
	 */
	private SharedPreferences mSharedPreferences;

	/**
	 * Writes two entries in two separate commits: the status first as decimal text, so 3 becomes
	 * "3", then the image URL. getUserStatus hands the status back as a String, so callers must
	 * parse it themselves.
	 */
	public void saveUserStatus(int userStatus , String HandIdCardImg) {
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(USER_STATUS), DataEncrypt.getEncryptStr(userStatus + "")).commit();
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(USER_STATUS_HANDIDCAD_IMG), DataEncrypt.getEncryptStr(HandIdCardImg)).commit();
	}

	public String getUserStatus() {
		// The lookup finds the saved entry only if getEncryptStr gives the same result for
		// USER_STATUS as it did when the entry was saved.
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(USER_STATUS), null));
	}
	
	public String getHandIdCarImg() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(USER_STATUS_HANDIDCAD_IMG), null));
	}
	
	public void saveFirst(String isFirst) {
		// The flag is kept as text rather than a boolean, so callers compare the returned string.
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(FIRST), DataEncrypt.getEncryptStr(isFirst)).commit();
	}
	
	public String getFirst() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(FIRST), null));
	}
	
	public void saveAdTime(String adTime) {
		// Ad time, image URL and detail URL are three independent entries; each save overwrites
		// only its own key.
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(AD_TIME), DataEncrypt.getEncryptStr(adTime)).commit();
	}
	
	public String getAdTime() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(AD_TIME), null));
	}
	
	public void saveAdImgUrl(String adImgUrl) {
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(AD_URL), DataEncrypt.getEncryptStr(adImgUrl)).commit();
	}
	
	public String getAdImgUrl() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(AD_URL), null));
	}
	
	public void saveAdDetailUrl(String adDetailUrl) {
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(AD_DETAIL_URL), DataEncrypt.getEncryptStr(adDetailUrl)).commit();
	}
	
	public String getAdDetailUrl() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(AD_DETAIL_URL), null));
	}
	

	/**
	 * The Context is used only to open the file; the preferences handle is kept, not the Context.
	 */
	public SharePreferenceUtils(Context context) {
		super();
		this.mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}


	public void saveToken(String token) {
		// A new save replaces the earlier token stored under the same transformed key.
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(TOKEN), DataEncrypt.getEncryptStr(token)).commit();
	}

	public String getToken() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(TOKEN), null));
	}

	public void saveUserNumber(String userNumber) {
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(USER_NUMBER), DataEncrypt.getEncryptStr(userNumber)).commit();
	}

	public String getUserNumber() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(USER_NUMBER), null));
	}
	
	public void saveUserPassword(String userPassword) {
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(USER_PASSWORD), DataEncrypt.getEncryptStr(userPassword)).commit();
	}
	
	public String getUserPassword() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(USER_PASSWORD), null));
	}

	public void saveWelcomeVersion(String welcomeVersion) {
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(WELCOME_VERSION), DataEncrypt.getEncryptStr(welcomeVersion)).commit();
	}

	public String getWelcomeVersion() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(WELCOME_VERSION), null));
	}
	
	public void saveAreaId(String areaId) {
		// Area id and name are separate entries, so saving one leaves the other unchanged.
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(AREA_ID), DataEncrypt.getEncryptStr(areaId)).commit();
	}
	
	public String getAreaId() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(AREA_ID), null));
	}
	
	public void saveAreaName(String areaName) {
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(AREA_NAME), DataEncrypt.getEncryptStr(areaName)).commit();
	}

	public String getAreaName() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(AREA_NAME), null));
	}
	
	public void saveTestSelect(String testSelect) {
		// Stored as text like every other entry; the getter returns the last string saved, or
		// getDecrypt's result for null if nothing was saved.
		mSharedPreferences.edit().putString(DataEncrypt.getEncryptStr(TEST_SELECT), DataEncrypt.getEncryptStr(testSelect)).commit();
	}
	
	public String getTestSelect() {
		return DataEncrypt.getDecrypt(mSharedPreferences.getString(DataEncrypt.getEncryptStr(TEST_SELECT), null));
	}
}
