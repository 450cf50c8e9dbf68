/*
 * Steps CircleBar's progress by one per run, dropping any pending progressTask first, redrawing
 * and reposting it while progress stays within 0–100, then notifying the listener once and pinning
 * progress to maxProgress.
 */
package com.galladex.eman.views;

class CircleBarProgressTask implements Runnable {
    final CircleBar circleBar;

    CircleBarProgressTask(CircleBar circleBar) {
        this.circleBar = circleBar;
    }

    @Override
    public void run() {
        //把Task对象从消息队列里面移除
        circleBar.removeCallbacks(circleBar.progressTask);
        //进度，每次递增
        circleBar.progress++;
        //如果进度在0到100之间，重绘界面，然后再经过xxx毫秒后重复执行这个任务

        if (circleBar.progress >= 0 && circleBar.progress <= 100) {

            circleBar.invalidate();
            // Spreads millions over 100 steps; with millions of 3000 each step waits 30 ms.
            circleBar.postDelayed(circleBar.progressTask, circleBar.millions / 100);
        } else {
            if (circleBar.progress > 100 && circleBar.progressListener != null) {
                circleBar.progressListener.endProgress();
            }

            //进度超出范围时设为最大进度
            circleBar.progress = circleBar.maxProgress;
        }
    }
}
