/*
 * Gesture listener for MyRelativeLayout. scrollDown clears insuranceExpanded, moves mainContent's
 * translationY from minus the screen height to 0, and fades insuranceLayout from alpha 1 to 0;
 * down is empty.
 */
package com.galladex.eman.models.confirmorder;

import com.galladex.eman.views.MyRelativeLayout;

class ConfirmOrderTouchListener implements MyRelativeLayout.OnTouchListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderTouchListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void scrollDown() {
        //向下滑
        activity.insuranceExpanded = false;
        //动画隐藏保险布局
        activity.animateInt(activity.mainContent, "translationY", -activity.screenHeight, 0);
        activity.animateFloat(activity.insuranceLayout, "alpha", 1.0F, 0.0F);
    }

    @Override
    public void down() {

    }
}
