/*
 * On first launch, shows four swipeable intro pages built from inflated layouts. The button on the
 * last page records that the intro has been seen and opens login. On later launches it goes
 * straight to the start-up screen.
 */
package com.galladex.eman.models.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.galladex.eman.R;
import com.galladex.eman.application.LeTravelApplication;
import com.galladex.eman.base.BaseActivity;
import com.galladex.eman.models.login.LoginActivity;
import com.galladex.eman.models.welcome.adapters.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次登陆欢迎界面
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private List<View> pages;
    private MyViewPagerAdapter pagerAdapter;

    private Button startButton;
    private int[] welcomeImages = {R.mipmap.ic_welcome_one, R.mipmap.ic_welcome_two,R.mipmap.ic_welcome_three, R.mipmap.ic_welcome_four};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        showWelcomePages();
    }

    protected void showWelcomePages() {
        // Any saved value, even "false", counts as seen. Only a missing (null) value shows the
        // intro.
        if (LeTravelApplication.getSharePreferenceUtils(this).getFirst() != null){
            startActivity(new Intent(WelcomeActivity.this,StartUpActivity.class));
            finish();
        }else{
            pages = new ArrayList<>();

            // Each page is inflated with no parent; the adapter adds it to the pager later.
            View one = LayoutInflater.from(this).inflate(R.layout.welcome_viewpage_one, null);
            View two = LayoutInflater.from(this).inflate(R.layout.welcome_viewpage_two, null);
            View three = LayoutInflater.from(this).inflate(R.layout.welcome_viewpage_three, null);
            View four = LayoutInflater.from(this).inflate(R.layout.welcome_viewpage_four, null);
            // Only the fourth page has the start button, so the intro can only be left from the
            // last page.
            startButton = (Button) four.findViewById(R.id.bt_welcome_start);
            startButton.setOnClickListener(this);

            pages.add(one);
            pages.add(two);
            pages.add(three);
            pages.add(four);

            viewPager = (ViewPager) findViewById(R.id.vp_welcome);
            pagerAdapter = new MyViewPagerAdapter(pages);
            viewPager.setAdapter(pagerAdapter);
        }


}

    @Override
    public void onClick(View v) {
        // This stored value makes getFirst non-null, so the intro is skipped on every later
        // launch.
        LeTravelApplication.getSharePreferenceUtils(this).saveFirst("false");
        startActivity(new Intent(WelcomeActivity.this,LoginActivity.class));
        finish();
    }
}
