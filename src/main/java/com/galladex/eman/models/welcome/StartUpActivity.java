/*
 * Shows the full-screen start-up image, decides from saved preferences whether a cached ad may be
 * shown, and after a fixed delay hands off to the runnable that loads the ad or moves on. Once the
 * ad is shown, the screen leaves by one of three paths: the countdown ends, the countdown view is
 * tapped, or the ad image is tapped to open its detail page. Each path goes through openActivity,
 * which closes this screen. The runnable and listener read and write the package-private fields
 * here directly.
 */
package com.galladex.eman.models.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galladex.eman.R;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.activity.WebViewDetailActivity;
import com.galladex.eman.models.usecar.MainActivity;
import com.galladex.eman.views.AdLoadingTime;
import com.galladex.eman.views.CircleBar;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StartUpActivity extends BaseActivity implements View.OnClickListener, AdLoadingTime.ProgressListener, CircleBar.ProgressListener{

    ImageView startupImage;
    AdLoadingTime adTimer;

    private long adExpireTime;
    private String adImgUrl;
    File adFile;
    String adDetailUrl;

    /**
     * Posts the delayed runnable on the main thread. onDestroy removes it again so it cannot fire
     * after the screen is gone.
     */
    private Handler handler = new Handler();
    /**
     * Starts false, so if neither branch in loadAd sets it, no ad is shown.
     */
    boolean showAd = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start_up);
        initViews();
        loadAd();
    }

    @Override
    public void setstatusBar() {

    }

    protected void initViews(){
        startupImage = (ImageView)findViewById(R.id.iv_startup);
        adTimer = (AdLoadingTime)findViewById(R.id.tv_adtime);
        adTimer.setProgressListener(this);
        adTimer.setOnClickListener(this);
    }

    protected void loadAd(){
        Glide.with(this).load(Integer.valueOf(R.mipmap.ic_start_up)).into(startupImage);
        // The current time as a fourteen-digit number in year-to-second order, so a plain numeric
        // comparison matches time order.
        long currentTime = Long.parseLong(getCurrentTime());
        String adTime = LeTravelApplication.getSharePreferenceUtils(this).getAdTime();
        adDetailUrl =  LeTravelApplication.getSharePreferenceUtils(this).getAdDetailUrl();
        adImgUrl = LeTravelApplication.getSharePreferenceUtils(this).getAdImgUrl();
        String adPath = getExternalCacheDir().getPath() + "/eman/emanAd.jpg";
        adFile = new File(adPath);
        // With an expiry time saved, the ad is shown up to and including that second. With none,
        // it is shown only if the cached file exists and an image URL was saved.
        if(!TextUtils.isEmpty(adTime)){
            // A time that fails to parse comes back as "0", so currentTime is larger and the ad is
            // hidden.
            adExpireTime = Long.parseLong(formatAdTime(adTime));
            if(currentTime > adExpireTime){
                showAd = false;
            }else {
                showAd = true;
            }
        }else{
            if(adFile.exists()){
                if(!TextUtils.isEmpty(adImgUrl)){
                    showAd = true;
                }
            }
        }
        // The runnable waits 2000 ms, so the default image stays on screen at least that long.
        handler.postDelayed(jumpRunnable , 2000);

    }

    /**
     * Created in the field initializer with this activity, before onCreate runs; it reads the
     * fields only when it runs.
     */
    Runnable jumpRunnable = new AdJumpRunnable(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_startup:
                adTimer.stop();
                openActivity(WebViewDetailActivity.class);
                break;
            case R.id.tv_adtime:
                adTimer.stop();
                openActivity(MainActivity.class);
                break;
        }
    }

    @Override
    public void endProgress() {
        openActivity(MainActivity.class);
    }

    void openActivity(Class activity){
        Intent intent = new Intent(StartUpActivity.this, activity);
        // The detail URL and return flag go to every target, the main screen included, even when
        // the URL is empty.
        intent.putExtra("url",adDetailUrl);
        intent.putExtra("return_mainActivity_flag",true);
        startActivity(intent);
        // Finishing means Back from the next screen does not come back to the splash.
        finish();
    }

    public static String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date(System.currentTimeMillis()));
    }
    /**
     * Turns a server time such as "yyyy-MM-dd HH:mm:ss" into the same fourteen-digit form as
     * getCurrentTime. Example: a value whose parts are year Y, month 03, day 07, 09:05:30 becomes
     * "Y0307090530".
     */
    public static String formatAdTime(String adTime){
        SimpleDateFormat digitsFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = serverFormat.parse(adTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // A time not in this form counts as long past, so the ad is not shown.
            return "0";
        }
        return digitsFormat.format(date);
    }

    @Override
    protected void onDestroy(){
        adTimer.stop();
        // Without this, the pending runnable could open the main screen after the user has already
        // left.
        handler.removeCallbacks(jumpRunnable);
        super.onDestroy();
    }
}
