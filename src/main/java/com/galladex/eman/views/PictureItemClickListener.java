/*
 * Handles a tap on a grid cell outside its checkbox: it flips the cell's checkbox by hand and
 * keeps GridImageActivity's selection in step, using the same limit check as the checkbox handler.
 */
package com.galladex.eman.views;

import android.view.View;

class PictureItemClickListener implements View.OnClickListener {
    final GridImageActivity.PictureAdapter pictureAdapter;
    final GridImageActivity.PictureViewHolder pictureViewHolder;
    final GridImageActivity.PictureItem pictureItem;

    PictureItemClickListener(GridImageActivity.PictureAdapter pictureAdapter, GridImageActivity.PictureViewHolder pictureViewHolder, GridImageActivity.PictureItem pictureItem) {
        this.pictureAdapter = pictureAdapter;
        this.pictureViewHolder = pictureViewHolder;
        this.pictureItem = pictureItem;
    }

    @Override
    public void onClick(View v) {
        if (pictureViewHolder.checkBox.isChecked()) {
            pictureViewHolder.checkBox.setChecked(false);
            // Unticking is never limited; the path leaves the selection straight away.
            pictureAdapter.gridImageActivity.removePicture(pictureItem.path);
        } else {
            if (pictureAdapter.gridImageActivity.
                    selectedPicture.size() + PhotoFragment.selected.size() > PhotoFragment.maxNumber) {
                pictureAdapter.gridImageActivity.showButtomToast("最多可选" + PhotoFragment.maxNumber + "张");
                // Returns before touching the checkbox, so a refused pick leaves the cell
                // unchecked and the selection unchanged.
                return;
            }
            pictureViewHolder.checkBox.setChecked(true);
            pictureAdapter.gridImageActivity.selectPicture(pictureItem.path);
        }
    }
}
