/*
 * Draws a ring arc whose sweep is progress over maxProgress, with an anti-aliased stroke 4 dp
 * wide; a task built with this view is kept in progressTask.
 */
package com.galladex.eman.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring: draws progress out of maxProgress as an arc; CircleBarProgressTask
 * advances it in 100 steps over millions ms.
 */
public class CircleBar extends View {

    int progress;
    int maxProgress = 100;
    int millions = 3000;
    Runnable progressTask = new CircleBarProgressTask(this);
    ProgressListener progressListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke stays inside the view: at density 3
        // the stroke is 12 px, so the inset is 6 px.
        float inset = paint.getStrokeWidth() / 2;
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 25 of 100 gives a
        // 90 degree quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, paint);
    }

    public interface ProgressListener {
        void endProgress();
    }
}
