package com.galladex.eman.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galladex.eman.application.ActivityLifecycleCallbacks;

/**
 * 生命周期
 */
public class LifecycleAppCompatActivity extends FragmentActivity {

    /**
     * Requires an Application that implements ActivityLifecycleCallbacks; otherwise the cast in
     * onCreate throws.
     */
    protected ActivityLifecycleCallbacks mApplication;//实例化接口类变量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (ActivityLifecycleCallbacks) getApplication();
        // The same shifted mapping as LifecycleActivity: each lifecycle step reports to a
        // differently named callback, and receivers depend on it.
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
