/*
 * An Activity base that reports each lifecycle step to the Application, cast to
 * ActivityLifecycleCallbacks. If the Application does not implement that type, onCreate throws
 * ClassCastException. onCreate calls super before reporting, while every other step reports before
 * calling super. mApplication is set in onCreate, which the framework runs before the other
 * callbacks.
 */
package com.galladex.eman.base;

import android.app.Activity;
import android.os.Bundle;

import com.galladex.eman.application.ActivityLifecycleCallbacks;

/**
 * 生命周期
 */
public class LifecycleActivity extends Activity {

    protected ActivityLifecycleCallbacks mApplication;//实例化接口类变量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (ActivityLifecycleCallbacks) getApplication();
        mApplication.onActivityCreated(this,savedInstanceState);
    }

    @Override
    protected void onResume() {
        mApplication.onActivityResumed(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        mApplication.onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mApplication.onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        mApplication.onActivityStarted(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        mApplication.onActivityStopped(this);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mApplication.onActivitySaveInstanceState(this,outState);
        super.onSaveInstanceState(outState);
    }
}
