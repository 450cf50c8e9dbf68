/*
 * Text span that keeps UnderlineSpan's drawing but paints the text in the app's main color and
 * turns the underline off.
 */
package com.galladex.eman.base;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import com.galladex.eman.R;

class BaseAppCompatActivityColorSpan extends UnderlineSpan {
    final BaseAppCompatActivity activity;

    BaseAppCompatActivityColorSpan(BaseAppCompatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // Runs after super, so these settings override the underline that super enabled.
        paint.setColor(activity.getResources().getColor(R.color.main));
        paint.setUnderlineText(false);
    }
}
