package com.galladex.eman.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Sets GridImageActivity's isDirShowing to true once the directory list's show animation ends, so
 * the flag changes only after the list has finished animating in.
 */
class DirListShowAnimatorListener extends AnimatorListenerAdapter {
    final GridImageActivity gridImageActivity;

    DirListShowAnimatorListener(GridImageActivity gridImageActivity) {
        this.gridImageActivity = gridImageActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        gridImageActivity.isDirShowing = true;
    }
}
