/*
 * Click handler that forwards every click to GridImageActivity.toggleDirlistPop and keeps no state
 * of its own.
 */
package com.galladex.eman.views;

import android.view.View;

class GridImageToggleListener implements View.OnClickListener {
    final GridImageActivity gridImageActivity;

    GridImageToggleListener(GridImageActivity gridImageActivity) {
        this.gridImageActivity = gridImageActivity;
    }

    @Override
    public void onClick(View v) {
        gridImageActivity.toggleDirlistPop();

    }
}
