/*
 * Tracks one vertical drag at a time. The two touch handlers record the down position,
 * startDragIfNeeded chooses between a pull and a push, and each move updates
 * currentTargetOffsetTop or pushDistance. placeChildren turns those two numbers into the positions
 * of the header, target and footer, so every change goes through it. On release the gesture either
 * settles back through an animation or enters the refreshing or load-more state, and touches are
 * ignored while either state is on. Listeners hear the distance on each step and whether letting
 * go would trigger.
 */
package com.galladex.eman.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * Pull-to-refresh layout around one scrolling child (the target): pulling down at the top shows
 * the header and, past spinnerFinalOffset, refreshes; pushing up at the bottom shows the footer
 * and, past its height, loads more. Header and target move together; the footer rises from the
 * bottom as the target moves up by pushDistance.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * Offsets move at half the finger's travel, so a 160 px drag moves 80 px.
     */
    private static final float DRAG_RATE = .5f;
    /**
     * In milliseconds; shared by the header animations and the footer ValueAnimator.
     */
    private static final int ANIMATE_DURATION = 200;

    /**
     * Found lazily by ensureTarget and kept once found.
     */
    private View target;
    RelativeLayout headViewContainer;
    private RelativeLayout footViewContainer;
    CircleProgressView defaultProgressView;
    /**
     * 50 dp in pixels; at density 2, both heights are 100 px.
     */
    private final int headerViewHeight;
    private final int footerViewHeight;
    /**
     * A drag starts only after the finger moves more than this distance from initialMotionY.
     */
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN; every drag distance is measured from it.
     */
    private float initialMotionY;
    private boolean beingDragged;
    /**
     * True when the current drag pushes up toward the footer, false for a pull-down.
     */
    private boolean pushing;

    boolean animationFinished;
    boolean refreshing;
    boolean notifyListener;
    boolean usingDefaultHeader = true;
    boolean scale;
    boolean usingCustomStart;
    boolean loadingMore;
    /**
     * Resting header top, -headerViewHeight, which hides the header just above the layout;
     * currentTargetOffsetTop minus this value is both the pull distance and the target's top.
     */
    int originalOffsetTop;
    int currentTargetOffsetTop;
    /**
     * Start offset for moveToStart; set before each animation that uses it.
     */
    int from;
    /**
     * How far the target is lifted and the footer raised: 0 at rest, and at most 2 *
     * footerViewHeight during a drag.
     */
    int pushDistance;
    /**
     * The pull distance past which a release refreshes, and the header's resting place while
     * refreshing.
     */
    float spinnerFinalOffset;
    float startingScale;
    OnPullRefreshListener pullRefreshListener;
    OnPushLoadMoreListener pushLoadMoreListener;
    /**
     * A single listener object shared by the animations that start and stop refreshing.
     */
    private final Animation.AnimationListener refreshListener = new ReturnAnimationListener(this);

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerViewHeight = (int) (50 * density);
        footerViewHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinnerFinalOffset = headerViewHeight;
        // The header starts fully hidden; at density 2, both offsets are -100.
        originalOffsetTop = currentTargetOffsetTop = -headerViewHeight;
        headViewContainer = new RelativeLayout(context);
        footViewContainer = new RelativeLayout(context);
        defaultProgressView = new CircleProgressView(context);
        // The default spinner is three quarters of the header height and is centred, e.g. 75 px
        // square in a 100 px header.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(headerViewHeight * 3 / 4, headerViewHeight * 3 / 4);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        headViewContainer.addView(defaultProgressView, params);
        // Added in the constructor, before any children inflated from XML, which is why
        // ensureTarget skips these containers instead of taking child 0.
        addView(headViewContainer);
        addView(footViewContainer);
    }

    public void setHeaderView(View child) {
        // Clearing this flag stops setAnimationProgress from scaling the new header.
        usingDefaultHeader = false;
        headViewContainer.removeAllViews();
        headViewContainer.addView(child, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFooterView(View child) {
        footViewContainer.removeAllViews();
        footViewContainer.addView(child, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushLoadMoreListener = listener;
    }

    private void ensureTarget() {
        // The loop condition stops at the first non-container child, and the loop does nothing
        // once target is set.
        for (int i = 0; target == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headViewContainer && child != footViewContainer) {
                target = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        // The target fills the whole layout; the header and footer get the full width but fixed
        // heights.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (target != null) {
            target.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        headViewContainer.measure(width, MeasureSpec.makeMeasureSpec(headerViewHeight, MeasureSpec.EXACTLY));
        footViewContainer.measure(width, MeasureSpec.makeMeasureSpec(footerViewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren();
    }

    /**
     * Header at currentTargetOffsetTop, target right under it (less pushDistance), footer pushed up
     * from the bottom by pushDistance.
     */
    private void placeChildren() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (target != null) {
            // With a 100 px header: at rest, -100 - (-100) - 0 = 0; pulled to -40 gives 60; pushed
            // by 50 gives -50.
            int top = currentTargetOffsetTop - originalOffsetTop - pushDistance;
            target.layout(0, top, width, top + height);
        }
        headViewContainer.layout(0, currentTargetOffsetTop, width, currentTargetOffsetTop + headerViewHeight);
        // With pushDistance 0, the footer's top equals the layout height, so it sits just below
        // the visible area.
        footViewContainer.layout(0, height - pushDistance, width, height - pushDistance + footerViewHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // While the layout is disabled, refreshing or loading more, no gesture is taken from the
        // target.
        if (!isEnabled() || refreshing || loadingMore || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true once a drag begins takes the rest of the gesture away from the target.
        return beingDragged;
    }

    private void startDragIfNeeded(float y) {
        if (beingDragged) {
            return;
        }
        // A pull needs the target to be already at its top; a push needs it at its bottom and a
        // load-more listener, so without that listener pushes are left to the target.
        if (y - initialMotionY > touchSlop && !target.canScrollVertically(-1)) {
            beingDragged = true;
            pushing = false;
            headViewContainer.setVisibility(View.VISIBLE);
        } else if (initialMotionY - y > touchSlop && !target.canScrollVertically(1) && pushLoadMoreListener != null) {
            beingDragged = true;
            pushing = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                if (beingDragged && pushing) {
                    // A finger moved up 300 px at density 2 gives 150; the cap is 200, and
                    // onPushEnable receives true from 100 on.
                    pushDistance = (int) Math.max(0, Math.min((initialMotionY - ev.getY()) * DRAG_RATE, footerViewHeight * 2));
                    updateFooterViewPosition();
                    pushLoadMoreListener.onPushEnable(pushDistance >= footerViewHeight);
                } else if (beingDragged) {
                    // A 160 px drag gives 80; the delta puts currentTargetOffsetTop at -100 + 80 =
                    // -20, and onPullEnable(80 > 100) receives false.
                    float overscrollTop = Math.max(0, Math.min((ev.getY() - initialMotionY) * DRAG_RATE, spinnerFinalOffset * 2));
                    setTargetOffsetTopAndBottom(originalOffsetTop + (int) overscrollTop - currentTargetOffsetTop, true);
                    if (pullRefreshListener != null) {
                        pullRefreshListener.onPullEnable(overscrollTop > spinnerFinalOffset);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged && pushing) {
                    // The footer settles either fully shown or hidden, depending on whether it
                    // passed its own height.
                    animatePush(pushDistance >= footerViewHeight ? footerViewHeight : 0);
                } else if (beingDragged) {
                    // A refresh starts only if the header went past spinnerFinalOffset; otherwise
                    // the header animates back to its resting place.
                    if (currentTargetOffsetTop - originalOffsetTop > spinnerFinalOffset) {
                        setRefreshing(true, true);
                    } else {
                        // moveToStart interpolates from this value, so it must be set before the
                        // animation starts.
                        from = currentTargetOffsetTop;
                        startAnimation(new MoveToStartAnimation(this), new ResetAnimationListener(this));
                    }
                }
                beingDragged = false;
                // Returns false after release, while the DOWN and MOVE cases return true.
                return false;
        }
        return true;
    }

    private void animatePush(int end) {
        // Animates pushDistance from its current value to end; ScrollUpdateListener and
        // OffsetAnimatorListener both receive this layout.
        ValueAnimator animator = ValueAnimator.ofInt(pushDistance, end);
        animator.setDuration(ANIMATE_DURATION);
        animator.addUpdateListener(new ScrollUpdateListener(this));
        animator.addListener(new OffsetAnimatorListener(this, end));
        animator.start();
    }

    private void startAnimation(Animation animation, Animation.AnimationListener listener) {
        animation.setDuration(ANIMATE_DURATION);
        animation.setAnimationListener(listener);
        // Clearing first lets a new animation replace any animation still running on the header.
        headViewContainer.clearAnimation();
        headViewContainer.startAnimation(animation);
    }

    /**
     * Set by code: shows the header at its refreshing place without calling onRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !this.refreshing) {
            this.refreshing = true;
            notifyListener = false;
            headViewContainer.setVisibility(View.VISIBLE);
            // Without a custom start, the header ends spinnerFinalOffset below its resting place:
            // 100 + (-100) = 0, so it is fully shown and the target's top is at 100.
            int endTarget = (int) (usingCustomStart ? spinnerFinalOffset : spinnerFinalOffset + originalOffsetTop);
            // The argument is a delta, so currentTargetOffsetTop lands exactly on endTarget.
            setTargetOffsetTopAndBottom(endTarget - currentTargetOffsetTop, true);
            startAnimation(new ProgressAnimation(this), refreshListener);
        } else {
            // Covers turning refreshing off and a repeated true; a repeated true changes nothing,
            // since the private overload acts only when the state changes.
            setRefreshing(refreshing, false);
        }
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        if (this.refreshing != refreshing) {
            // Records whether the change came from a release gesture (true) or from code (false).
            notifyListener = notify;
            this.refreshing = refreshing;
            if (refreshing) {
                from = currentTargetOffsetTop;
                startAnimation(new TargetOffsetAnimation(this), refreshListener);
            } else {
                // Ends the spinner's run() loop before the header scales down.
                defaultProgressView.setOnDraw(false);
                startScaleDownAnimation(refreshListener);
            }
        }
    }

    public void setLoadMore(boolean loadMore) {
        // Acts only when the request differs from loadingMore, animating the footer out to its
        // full height or back to 0.
        if (loadMore != loadingMore) {
            animatePush(loadMore ? footerViewHeight : 0);
        }
    }

    void startScaleDownAnimation(Animation.AnimationListener listener) {
        startAnimation(new InvertedProgressAnimation(this), listener);
    }

    /**
     * Only the default header is scaled; a custom header keeps its size.
     */
    void setAnimationProgress(float progress) {
        if (!usingDefaultHeader) {
            progress = 1;
        }
        headViewContainer.setScaleX(progress);
        headViewContainer.setScaleY(progress);
    }

    void moveToStart(float interpolatedTime) {
        // Interpolates linearly from from to originalOffsetTop: with from at -40 and time 0.5, it
        // gives -70.
        int targetTop = from + (int) ((originalOffsetTop - from) * interpolatedTime);
        // After placeChildren, the header's top equals currentTargetOffsetTop, so this difference
        // is the delta still needed.
        setTargetOffsetTopAndBottom(targetTop - headViewContainer.getTop(), false);
    }

    void setTargetOffsetTopAndBottom(int offset, boolean requiresUpdate) {
        // Keeps the header drawn above the target as it moves.
        headViewContainer.bringToFront();
        // The offset is added, not assigned, so callers pass the difference from the current
        // value.
        currentTargetOffsetTop += offset;
        placeChildren();
        if (requiresUpdate) {
            invalidate();
        }
        // Every change reports the new pull distance to the listener.
        updateListenerCallBack();
    }

    void updateListenerCallBack() {
        if (pullRefreshListener != null) {
            pullRefreshListener.onPullDistance(currentTargetOffsetTop - originalOffsetTop);
        }
    }

    void updateFooterViewPosition() {
        footViewContainer.setVisibility(View.VISIBLE);
        // Keeps the footer drawn above the target while it rises.
        footViewContainer.bringToFront();
        placeChildren();
        if (pushLoadMoreListener != null) {
            pushLoadMoreListener.onPushDistance(pushDistance);
        }
    }

    void resetTargetLayout() {
        // Puts the target back in its place and the footer below the bottom edge; visibility is
        // left as it is.
        pushDistance = 0;
        placeChildren();
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        /**
         * Receives currentTargetOffsetTop - originalOffsetTop on each offset change.
         */
        void onPullDistance(int distance);

        /**
         * Whether releasing now would start a refresh.
         */
        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        /**
         * Receives pushDistance on each footer move.
         */
        void onPushDistance(int distance);

        /**
         * Whether releasing now would keep the footer out, i.e. pushDistance >= footerViewHeight.
         */
        void onPushEnable(boolean enable);
    }

    /**
     * Default header: an arc that turns while setOnDraw(true) and its run() loop are going.
     */
    static class CircleProgressView extends View implements Runnable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Volatile so that a loop in run() on another thread sees setOnDraw(false) and ends.
         */
        private volatile boolean onDraw;
        private int angle;

        CircleProgressView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        }

        void setOnDraw(boolean onDraw) {
            this.onDraw = onDraw;
        }

        @Override
        public void run() {
            while (onDraw) {
                // 10 degrees every 30 ms, so a full turn takes 36 steps, about 1.08 s.
                angle = (angle + 10) % 360;
                // postInvalidate can be called from any thread, unlike invalidate.
                postInvalidate();
                SystemClock.sleep(30);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = paint.getStrokeWidth();
            // Inset by the stroke width so the 3 dp stroke isn't clipped at the edges; the arc
            // sweeps 270 degrees from angle.
            canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, angle, 270, false, paint);
        }
    }
}
