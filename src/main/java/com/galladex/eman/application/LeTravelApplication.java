/*
 * Sets up process-wide services when the main process starts (map SDK, shared preferences, social
 * sharing and analytics, push messaging and a greenDAO database session) and exposes them through
 * static getters. It also keeps a static stack of activities that callers fill through addActivity
 * and use to find the top activity or to finish activities in bulk. The lifecycle callback methods
 * it implements have empty bodies.
 */
package com.galladex.eman.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.galladex.eman.mygreedao.DaoMaster;
import com.galladex.eman.mygreedao.DaoSession;
import com.galladex.eman.utils.AppUtils;
import com.galladex.eman.utils.SharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class LeTravelApplication extends Application implements com.galladex.eman.application.ActivityLifecycleCallbacks {

	public static SharePreferenceUtils sharePreferenceUtils;
	@Override
	public void onCreate() {
		super.onCreate();
		// instance is set before the process check, so getInstance works in every process, while
		// the services below exist only in the main one.
		instance = this;
		String processName = AppUtils.getProcessName(android.os.Process.myPid());
		// The process name equals the package name only in the default process; other processes
		// skip all setup, leaving getDaoSession null there.
		if (getPackageName().equals(processName)) {
			//初始化地图
			SDKInitializer.initialize(this);

			//初始化SharePreference
			getSharePreferenceUtils(this);
			
			Config.REDIRECT_URL="http://sns.whalecloud.com/sina2/callback";
			UMShareAPI.get(this);

			PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");//微信appid appsecret
			PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY",
					"YOUR_SINA_APP_SECRET");//新浪appid appsecret
			PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
			MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

			// 初始化极光推送
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);

			initGreenDao();
		}

	}

	/**
	 * 得到SharePreferenceUtils实例
	 */
	public static synchronized SharePreferenceUtils getSharePreferenceUtils(
			Context context) {
		// Lazy singleton: the first caller's context is kept for all later calls, and
		// synchronization stops two threads from creating two instances.
		if (sharePreferenceUtils == null) {
			sharePreferenceUtils = new SharePreferenceUtils(context);
		}
		return sharePreferenceUtils;
	}
	
	private static DaoSession daoSession;
	
	private void initGreenDao(){
		//第一步创建数据库
		DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "eman.db",null);//数据库名称
		// getWritableDatabase opens or creates the file and may run the helper's upgrade logic, so
		// it is done once here.
		SQLiteDatabase db = devOpenHelper.getWritableDatabase();
		//第二步创建DAOMaster 
		DaoMaster daoMaster = new DaoMaster(db);
		//第三步创建DAOSession
		daoSession = daoMaster.newSession();
	}
	
	public static DaoSession getDaoSession(){
		// Returns null until initGreenDao has run.
		return daoSession;
	}

	private static LeTravelApplication instance;

	public static LeTravelApplication getInstance() {
		return instance;
	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityCreated(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	private static Stack<Activity> activityStack = new Stack<Activity>();

	public Activity getCurrentActivity() {
		// The most recently added activity counts as current; an empty stack yields null.
		return activityStack.size() > 0 ? activityStack.lastElement() : null;
	}

	public Stack<Activity> getActivityStack() {
		return activityStack;
	}
	
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void finishAllActivities() {
		int size = activityStack.size();
		for (int i = 0; size > i;) {
			if (activityStack.get(i) != null)
				activityStack.get(i).finish();
			i += 1;
		}
		// finish does not touch this stack, so the entries are cleared only after every one has
		// been finished.
		activityStack.clear();
	}

	public void exitApp() {
		try {
			// Any exception thrown while finishing is swallowed, so exitApp never propagates an
			// error.
			finishAllActivities();
		} catch (Exception e) {
		}
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	public void finishActivitiesOfClass(Class<?> activityClass) {
		// 遍历副本，finishActivity会从栈中移除元素
		Iterator<Activity> iterator = new ArrayList<Activity>(activityStack).iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			// Matching is by exact class, so subclasses of activityClass are left running.
			if (!activity.getClass().equals(activityClass))
				continue;
			finishActivity(activity);
		}
	}

	public void finishOtherActivities(Class<?> activityClass) {
		int size = activityStack.size();
		for (int i = 0; size > i;) {
			if ((activityStack.get(i) != null)
					&& (!activityStack.get(i).getClass().equals(
							activityClass)))
				activityStack.get(i).finish();
			// Activities finished here stay in the stack; only finishActivity,
			// finishActivitiesOfClass and finishAllActivities remove entries.
			i += 1;
		}
	}
}
