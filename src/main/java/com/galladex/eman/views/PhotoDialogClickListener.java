/*
 * Connects MyPhotoDialog's choices to PhotoFragment: camera calls takeCamrea, pic opens
 * GridImageActivity for a result under REQUEST_PICK_GRID, and cancel does nothing.
 */
package com.galladex.eman.views;

import android.content.Intent;

class PhotoDialogClickListener implements MyPhotoDialog.ClickListenerInterface {
    final PhotoFragment photoFragment;

    PhotoDialogClickListener(PhotoFragment photoFragment) {
        this.photoFragment = photoFragment;
    }

    @Override
    public void camera() {
        photoFragment.takeCamrea();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void pic() {
        Intent intent = new Intent(photoFragment.getActivity(), GridImageActivity.class);
        // Started from the fragment, so the result comes back to the fragment rather than its
        // activity.
        photoFragment.startActivityForResult(intent, PhotoFragment.REQUEST_PICK_GRID);
    }
}
