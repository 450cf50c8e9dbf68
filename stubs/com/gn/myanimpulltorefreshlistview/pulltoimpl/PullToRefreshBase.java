// Stand-in for the pull-to-refresh list library (not served here): a layout holding one refreshable view; a drag down at its top or up at its bottom, or setRefreshing, calls the app's listener.
package com.gn.myanimpulltorefreshlistview.pulltoimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private float downY;
    private boolean downAtStart;
    private boolean downAtEnd;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    /**
     * Ignores doScroll, shows no loading header and only calls onPullDownToRefresh, then ignores
     * further calls until onRefreshComplete. When doScroll is true, the library scrolls its
     * refreshing header into view.
     */
    public void setRefreshing(boolean doScroll) {
        refresh(true);
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downAtStart = !refreshableView.canScrollVertically(-1);
            downAtEnd = !refreshableView.canScrollVertically(1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float pull = getResources().getDisplayMetrics().density * 50;
            float dy = ev.getY() - downY;
            if (dy > pull && downAtStart) {
                refresh(true);
            } else if (dy < -pull && downAtEnd) {
                refresh(false);
            }
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void refresh(boolean down) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (onRefreshListener2 != null) {
            if (down) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
