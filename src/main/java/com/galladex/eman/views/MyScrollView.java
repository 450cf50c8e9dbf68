/*
 * ScrollView whose single child can be dragged past the top or bottom edge and springs back on
 * release. onFinishInflate takes the first child, onLayout records its bounds in rect, and
 * dispatchTouchEvent shifts the child by 0.3 of the finger's travel while an edge condition holds,
 * then on lift animates it back over 300 ms. Every event still reaches ScrollView's own handling.
 */
package com.galladex.eman.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 二次封装ScrollView，添加拉伸效果
 *
 */
public class MyScrollView extends ScrollView {

    private View contentview;// 子容器
    private float startY;// Y轴起始位置
    /**
     * Resting bounds of the child; each drag offset is applied to these, and each release lays the
     * child out at them again.
     */
    private Rect rect = new Rect();// 用来记录ScrollView子容器布局位置
    private boolean canPullDown = false;// 能否下拉
    private boolean canPullUp = false;// 能否上拉
    private boolean isMove = false;// 是否移动
    /**
     * 拉动缩放系数
     */
    private static final float MOVE_ACTION = (float) 0.3;
    /**
     * 回弹动画持续时间
     */
    private static final int TIME = 300;// 动画持续时间

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ScrollView#onFinishInflate()
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentview = getChildAt(0);// 获取字容器
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ScrollView#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentview != null) {
            rect.set(contentview.getLeft(), contentview.getTop(),
                    contentview.getRight(), contentview.getBottom());
        }
    }

    /**
     * 是否能够下拉
     *
     * @return
     */
    private boolean isCanPullDown() {
        // True at the top, or when the child is shorter than the view height plus scroll, e.g. a
        // 500px child in an 800px view at scroll 0, so short content can be pulled both ways.
        return (getScrollY() == 0 || contentview.getHeight() < getHeight()
                + getScrollY());
    }

    /**
     * 是否能够上拉
     *
     * @return
     */
    private boolean isCanPullUp() {
        // True once the view's bottom reaches the child's bottom: a 2000px child in an 800px view
        // qualifies at scroll 1200 or more.
        return (contentview.getHeight() <= getHeight() + getScrollY());
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ScrollView#dispatchTouchEvent(android.view.MotionEvent
     * )
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentview == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Edge states taken at the press decide which direction a later move may pull.
                startY = ev.getY();
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                break;
            case MotionEvent.ACTION_UP:
                // 手指松开.
                if (isMove)// 如果移动
                {
                    // Runs from the dragged top toward the resting top over TIME ms, while the
                    // layout call below snaps the child back to rect at once.
                    TranslateAnimation anim = new TranslateAnimation(0, 0,
                            contentview.getTop(), rect.top);// 沿Y轴移回原位

                    anim.setDuration(TIME);// 动画持续时间
                    contentview.startAnimation(anim);// 开启动画
                    contentview.layout(rect.left, rect.top, rect.right,
                            rect.bottom);// 将自容器恢复到原始的状态
                    canPullDown = false;
                    canPullUp = false;
                    isMove = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动
                if (isCanPullDown() || isCanPullUp()) {
                    float y = ev.getY();
                    float dst = y - startY;// 实时偏移距离
                    // Damped offset: a 100px finger movement shifts the child by 30px.
                    int movePosition = (int) (MOVE_ACTION * dst);
                    // 可以下拉并且手指向下移动，或可以上拉并且手指向上移动
                    boolean isMovePull = (canPullDown && dst > 0) || (canPullUp && dst < 0) || (canPullUp && canPullDown);
                    if (isMovePull) {
                        contentview.layout(rect.left, rect.top + movePosition, rect.right, rect.bottom + movePosition);
                    }
                    isMove = true;
                } else {
                    // Away from the edges the start point and flags keep resetting, so a later
                    // pull is measured from where the edge was reached, not from the original
                    // press.
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                    startY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Events that moved the child still reach ScrollView, so normal scrolling runs underneath.
        return super.dispatchTouchEvent(ev);
    }
}
