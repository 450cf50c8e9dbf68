/*
 * Builds a row of two texts, a number field and a fixed label, and drives the count through one
 * task posted to this view's message queue.
 */
package com.galladex.eman.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Splash-ad countdown badge ("3 跳过"): start() counts down once a second and tells the listener
 * when it reaches 0.
 */
public class AdLoadingTime extends LinearLayout {

    TextView tv_jump_time;
    int progress = 3;
    ProgressListener progressListener;
    /**
     * Built once with this view and kept, so stop removes the same instance that start posted.
     */
    Runnable task = new AdCountdownTask(this);

    public AdLoadingTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        tv_jump_time = new TextView(context);
        addView(tv_jump_time);
        TextView skipText = new TextView(context);
        skipText.setText(" 跳过");
        addView(skipText);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Posting runs the task on the UI thread; start only queues it, with no delay.
     */
    public void start() {
        post(task);
    }

    /**
     * removeCallbacks drops only a still-pending post of task; with nothing queued it does
     * nothing.
     */
    public void stop() {
        removeCallbacks(task);
    }

    public interface ProgressListener {
        void endProgress();
    }
}
