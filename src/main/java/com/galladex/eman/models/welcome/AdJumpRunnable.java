package com.galladex.eman.models.welcome;

import android.net.Uri;

import com.bumptech.glide.d.b.c_2;
import com.bumptech.glide.m;
import com.galladex.eman.R;
import com.galladex.eman.models.usecar.MainActivity;

/**
 * Runs once after the splash delay. It loads the cached ad into the splash image, or goes to
 * MainActivity when there is no ad to show.
 */
class AdJumpRunnable implements Runnable {
    final StartUpActivity activity;

    AdJumpRunnable(StartUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adFile != null) {
            if(activity.showAd && activity.adFile.exists()){
                // Caching is turned off so a newly downloaded file at the same path is shown and
                // not an older copy. The bundled image stays as the placeholder.
                m.a(activity).a(Uri.fromFile(activity.adFile)).d(R.mipmap.ic_start_up).a(true).a(c_2.NONE).
                        a(new AdLoadListener(this)).a(activity.startupImage);
            }else{
                activity.openActivity(MainActivity.class);
            }
        } else {
            activity.openActivity(MainActivity.class);
        }
    }
}
