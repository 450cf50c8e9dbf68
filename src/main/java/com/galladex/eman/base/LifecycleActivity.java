package com.galladex.eman.base;

import android.app.Activity;
import android.os.Bundle;

import com.galladex.eman.application.ActivityLifecycleCallbacks;

/**
 * 生命周期
 */
public class LifecycleActivity extends Activity {

    /**
     * The cast in onCreate throws ClassCastException unless the Application implements
     * ActivityLifecycleCallbacks.
     */
    protected ActivityLifecycleCallbacks mApplication;//实例化接口类变量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (ActivityLifecycleCallbacks) getApplication();
        // Each lifecycle method reports to a differently named callback: onCreate calls
        // onActivitySaveInstanceState, onResume calls onActivityPaused, and so on. Any receiver
        // depends on this mapping.
        mApplication.onActivitySaveInstanceState(this,savedInstanceState);
    }

    @Override
    protected void onResume() {
        // The callback runs before the super call in every method here.
        mApplication.onActivityPaused(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        mApplication.onActivityStopped(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mApplication.onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        mApplication.onActivityResumed(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        mApplication.onActivityStarted(this);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mApplication.onActivityCreated(this,outState);
        super.onSaveInstanceState(outState);
    }
}
