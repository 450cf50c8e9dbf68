/*
 * A dialog button handler that opens PayOrderActivity from the compat activity and passes the
 * string "1" under the payFlags extra. It does not check which button was pressed or which dialog
 * sent the click.
 */
package com.galladex.eman.base;

import android.content.DialogInterface;
import android.content.Intent;

import com.galladex.eman.models.returncar.PayOrderActivity;

/**
 * 跳转到订单支付页面
 */
class BaseAppCompatActivityPayOrderListener implements DialogInterface.OnClickListener{

    final BaseAppCompatActivity activity;

    BaseAppCompatActivityPayOrderListener(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("payFlags", "1");
        activity.startActivity(intent);
    }
}
