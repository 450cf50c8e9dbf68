/*
 * Lets the side drawer be dragged while it is open but locks it shut once closed. Because of this,
 * a swipe cannot open it, and only code can.
 */
package com.galladex.eman.models.usecar;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener implements DrawerLayout.DrawerListener{
    final MainActivity activity;
    DrawerStateListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Unlocking here allows the open drawer to be swiped closed.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // LOCK_MODE_LOCKED_CLOSED blocks the swipe gesture from opening the drawer again.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
