/*
 * Handles a tap on a picture's checkbox in GridImageActivity's grid. The checkbox has already
 * toggled itself by the time onClick runs, so the handler reads the new state: a tick over the
 * limit is reversed with a toast, and otherwise the item's path is added to or removed from the
 * activity's selection to match the box.
 */
package com.galladex.eman.views;

import android.view.View;
import android.widget.CheckBox;

import com.galladex.eman.utils.LogUtils;

class PictureCheckClickListener implements View.OnClickListener {
    final GridImageActivity.PictureAdapter pictureAdapter;
    final GridImageActivity.PictureItem pictureItem;

    PictureCheckClickListener(GridImageActivity.PictureAdapter pictureAdapter, GridImageActivity.PictureItem pictureItem) {
        this.pictureAdapter = pictureAdapter;
        this.pictureItem = pictureItem;
    }

    @Override
    public void onClick(View view) {
        // A new tick adds this screen's picks to those the fragment already holds before comparing
        // against maxNumber; an untick always goes through.
        if (((CheckBox) view).isChecked() && pictureAdapter.gridImageActivity.selectedPicture.size() + PhotoFragment.selected.size() > PhotoFragment.maxNumber) {
            pictureAdapter.gridImageActivity.showButtomToast("最多可选" + PhotoFragment.maxNumber + "张");
            ((CheckBox) view).setChecked(false);
        } else {
            if (((CheckBox) view).isChecked()) {
                LogUtils.e("gn", "1");
                pictureAdapter.gridImageActivity.selectPicture(pictureItem.path);
            } else {
                LogUtils.e("gn", "2");
                pictureAdapter.gridImageActivity.removePicture(pictureItem.path);
            }
        }
    }
}
