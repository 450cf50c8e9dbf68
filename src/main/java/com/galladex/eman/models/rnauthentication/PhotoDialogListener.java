/*
 * Routes the photo dialog's choices back to RNAuthenticationActivity. The camera choice calls
 * takePhoto, the gallery choice starts GridImageActivity for a result, and cancel does nothing.
 */
package com.galladex.eman.models.rnauthentication;

import android.content.Intent;

import com.galladex.eman.views.GridImageActivity;
import com.galladex.eman.views.MyPhotoDialog;

class PhotoDialogListener implements MyPhotoDialog.ClickListenerInterface {
    final RNAuthenticationActivity activity;

    PhotoDialogListener(RNAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void camera() {
        activity.takePhoto();
    }

    @Override
    public void pic() {
        Intent intent = new Intent(activity, GridImageActivity.class);
        // The result returns to the activity's onActivityResult, which accepts it only with result
        // code RESULT_PICK_PHOTOS.
        activity.startActivityForResult(intent, RNAuthenticationActivity.REQUEST_PICK_GRID);

    }

    @Override
    public void cancel() {

    }
}
