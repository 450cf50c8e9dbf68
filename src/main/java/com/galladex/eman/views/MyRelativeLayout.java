/*
 * Watches every touch event in dispatchTouchEvent, before children see it, and reports a press and
 * the first downward move past the touch slop to its own listener.
 */
package com.galladex.eman.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports a touch down and, once per gesture, a downward swipe.
 */
public class MyRelativeLayout extends RelativeLayout {

    private OnTouchListener onTouchListener;
    private float downY;
    private boolean scrolledDown;

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parameter is the nested OnTouchListener, so this overloads View.setOnTouchListener
     * rather than setting the framework listener.
     */
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onTouchListener != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                scrolledDown = false;
                onTouchListener.down();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !scrolledDown
                    && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // scrolledDown limits the report to one per gesture: with a slop of 24 px, a press
                // at y 100 fires at y 125 but not at y 124.
                scrolledDown = true;
                onTouchListener.scrollDown();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every touch keeps this layout the gesture's target, so its dispatchTouchEvent
        // keeps getting move events even where no child handles them.
        return true;
    }

    public interface OnTouchListener {
        void scrollDown();

        void down();
    }
}
