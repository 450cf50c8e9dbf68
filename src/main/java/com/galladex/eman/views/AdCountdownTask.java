/*
 * One tick of the countdown shown in AdLoadingTime: shows progress, decrements it, then either
 * reposts adLoadingTime.task after 1000 ms or, on reaching zero, stops and calls endProgress.
 */
package com.galladex.eman.views;

class AdCountdownTask implements Runnable {
    final AdLoadingTime adLoadingTime;

    AdCountdownTask(AdLoadingTime adLoadingTime) {
        this.adLoadingTime = adLoadingTime;
    }

    @Override
    public void run() {

        // The value is shown before the decrement, so a start of 3 displays 3, 2, 1 and finishes
        // without showing 0.
        adLoadingTime.tv_jump_time.setText("" + adLoadingTime.progress);
        adLoadingTime.progress--;

        if (adLoadingTime.progress == 0) {
            adLoadingTime.stop();//这里要清除
            if (adLoadingTime.progressListener != null) {
                adLoadingTime.progressListener.endProgress();
            }
            return;
        }
        adLoadingTime.postDelayed(adLoadingTime.task, 1 * 1000);
    }
}
