/*
 * Reacts to the outcome of the ad image load. On failure it stops the countdown, blanks the three
 * saved ad values so the next start shows no ad, and opens the main screen. On success it shows
 * and starts the countdown view, whose end or tap then moves the user on.
 */
package com.galladex.eman.models.welcome;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.utils.LogUtils;

class AdLoadListener implements RequestListener<Uri, GlideDrawable> {
    final AdJumpRunnable runnable;

    AdLoadListener(AdJumpRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        // The countdown is stopped before leaving so its progress callback cannot open the main
        // screen a second time.
        runnable.activity.adTimer.stop();
        // Empty strings make the next start's expiry check fall through to the image URL test,
        // which then fails, so no ad is tried.
        LeTravelApplication.getSharePreferenceUtils(runnable.activity).saveAdTime("");
        LeTravelApplication.getSharePreferenceUtils(runnable.activity).saveAdDetailUrl("");
        LeTravelApplication.getSharePreferenceUtils(runnable.activity).saveAdImgUrl("");
        runnable.activity.openActivity(MainActivity.class);
        // e may be null when Glide reports a failure.
        LogUtils.e("StartUp", "Glide加载失败:" + (e != null ? e.getMessage() : null));
        // Returning false lets Glide go on with its usual failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The image only becomes a link to the detail page when a detail URL was saved; without
        // one, taps on it do nothing.
        if(!TextUtils.isEmpty(runnable.activity.adDetailUrl)){
            runnable.activity.startupImage.setOnClickListener(runnable.activity);
        }
        runnable.activity.adTimer.setVisibility(View.VISIBLE);
        runnable.activity.adTimer.start();
        // False leaves Glide to put the loaded image into the view as normal.
        return false;
    }
}
