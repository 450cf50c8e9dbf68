/*
 * Opens ConfirmOrderActivity for the overlay currently selected on the map. The whole overlay
 * object goes into the Intent under DOT_ID_EXTRA.
 */
package com.galladex.eman.models.usecar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galladex.eman.models.confirmorder.ConfirmOrderActivity;

class ConfirmOrderClickListener implements View.OnClickListener{
    final MainActivity activity;
    ConfirmOrderClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        // selectedIndex must be a valid index into overlays when the button is clicked. The
        // element must also be Serializable for putSerializable to accept it.
        bundle.putSerializable(MainActivity.DOT_ID_EXTRA, activity.overlays.get(activity.selectedIndex));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
