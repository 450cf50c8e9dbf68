/*
 * A dialog button handler that opens TakeCarActivity from the compat activity and carries the
 * order bean that was given at construction.
 */
package com.galladex.eman.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.galladex.eman.models.takecar.TakeCarActivity;
import com.galladex.eman.models.takecar.beans.TakeCarBean;

/**
 * 带着订单跳转到取车页面
 */
class BaseAppCompatActivityTakeCarListener implements DialogInterface.OnClickListener{

    final TakeCarBean bean;
    final BaseAppCompatActivity activity;

    BaseAppCompatActivityTakeCarListener(BaseAppCompatActivity activity, TakeCarBean bean) {
        this.bean = bean;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, TakeCarActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable accepts the bean, so TakeCarBean is Serializable. It is stored in the
        // Bundle under the key order and travels with the intent as a copy written out by the
        // platform.
        bundle.putSerializable("order", bean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
