/*
 * Handles taps on coupon rows. Only in mode "1" does a tap return the chosen coupon to the calling
 * screen and close it. In any other mode, taps do nothing.
 */
package com.galladex.eman.models.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galladex.eman.models.returncar.PayOrderActivity;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponActivity activity;

    CouponItemClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.mode.equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The row position is one ahead of the coupon index, so tapping position 1 returns
            // coupons[0]. The coupon travels as a Serializable under EXTRA_COUPON_BEAN with the
            // result code RESULT_COUPON_OK.
            bundle.putSerializable(CouponActivity.EXTRA_COUPON_BEAN, activity.coupons.get(position - 1));
            intent.putExtras(bundle);
            activity.setResult(PayOrderActivity.RESULT_COUPON_OK, intent);
            activity.finish();
        }
    }
}
