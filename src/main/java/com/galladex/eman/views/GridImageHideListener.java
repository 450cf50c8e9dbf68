/*
 * Click handler that asks GridImageActivity to hide its directory list, without checking whether
 * the list is currently shown.
 */
package com.galladex.eman.views;

import android.view.View;

class GridImageHideListener implements View.OnClickListener {
    final GridImageActivity gridImageActivity;

    GridImageHideListener(GridImageActivity gridImageActivity) {
        this.gridImageActivity = gridImageActivity;
    }

    @Override
    public void onClick(View v) {
        gridImageActivity.hideDirList();
    }
}
