/*
 * Expandable list that measures itself at its full content height instead of a bounded one, so it
 * can sit inside another scrolling container.
 */
package com.galladex.eman.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 以最大高度测量，使列表在外层滚动容器中完整展开
        int expandSpec = MeasureSpec.makeMeasureSpec(0x1FFFFFFF, MeasureSpec.AT_MOST );
        // The width spec passes through unchanged, and only the height constraint is replaced.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
