/*
 * Runs once the splash delay ends and picks the next step: load the cached ad image, or go
 * straight to the main screen. It uses the flags and file that the start-up screen set in advance.
 */
package com.galladex.eman.models.welcome;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galladex.eman.R;
import com.galladex.eman.models.usecar.MainActivity;

class AdJumpRunnable implements Runnable {
    final StartUpActivity activity;

    AdJumpRunnable(StartUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adFile != null) {
            // The ad file is checked here as well as in the start-up screen, because a set expiry
            // time turns the ad on without checking the file. Glide skips its memory and disk
            // caches so the file is read fresh.
            if(activity.showAd && activity.adFile.exists()){
                Glide.with(activity).load(Uri.fromFile(activity.adFile)).placeholder(R.mipmap.ic_start_up).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).
                        listener(new AdLoadListener(this)).into(activity.startupImage);
            }else{
                activity.openActivity(MainActivity.class);
            }
        } else {
            activity.openActivity(MainActivity.class);
        }
    }
}
