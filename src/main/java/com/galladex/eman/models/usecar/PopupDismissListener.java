package com.galladex.eman.models.usecar;

import android.widget.PopupWindow;

/**
 * Restores the status bar colour (alpha 0) whenever the city popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener{
    final MainActivity activity;
    PopupDismissListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        activity.setstatusBar();
    }
}
