/*
 * Declares seven per-activity lifecycle hooks as the package's own interface; it is a separate
 * type from the platform's Application.ActivityLifecycleCallbacks, so implementing it does not by
 * itself receive system lifecycle events.
 */
package com.galladex.eman.application;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityLifecycleCallbacks {
    void onActivityStarted(Activity activity);
    void onActivityCreated(Activity activity, Bundle outState);
    void onActivityResumed(Activity activity);
    void onActivitySaveInstanceState(Activity activity, Bundle outState);
    void onActivityPaused(Activity activity);
    void onActivityStopped(Activity activity);
    void onActivityDestroyed(Activity activity);
}
