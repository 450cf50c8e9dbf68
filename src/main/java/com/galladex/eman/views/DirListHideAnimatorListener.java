/*
 * Runs when the directory list's hide animation ends: it clears isDirShowing and sets viewLayer to
 * GONE, so both change only after the animation has finished, not when it starts.
 */
package com.galladex.eman.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DirListHideAnimatorListener extends AnimatorListenerAdapter {
    final GridImageActivity gridImageActivity;

    DirListHideAnimatorListener(GridImageActivity gridImageActivity) {
        this.gridImageActivity = gridImageActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        gridImageActivity.isDirShowing = false;
        gridImageActivity.viewLayer.setVisibility(View.GONE);

    }
}
