/*
 * A ScrollView that, after each scroll change, compares its scroll offset with its first child's
 * height. It notifies an optional ScrollEdgeListener when the top or bottom edge is reached, and
 * these callbacks can fire on every scroll change that lands on an edge.
 */
package com.fenmedex.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public ScrollEdgeListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
        super.onScrollChanged(currentX, currentY, oldX, oldY);
        View view = getChildAt(0);
        int scrollViewMeasuredHeight = getHeight();
        // The bottom test needs an exact match: with a view height of 800 and a child height of
        // 2000, only a scrollY of 1200 fires it.
        if ((getScrollY() + scrollViewMeasuredHeight) == view.getHeight()) {
            if (listener != null) {
                listener.onScrolledToBottom();
            }

        }
        // The two checks are independent, so a child exactly as tall as the view fires both bottom
        // and top at scrollY 0.
        if ((getScrollY()) == 0) {
            if (listener != null) {
                listener.onScrolledToTop();
            }
        }
    }

    /**
     * This replaces any earlier listener, and passing null silences the callbacks.
     */
    public void setChangedListener(ScrollEdgeListener changedListener) {
        this.listener = changedListener;
    }


    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ScrollEdgeListener {
        public void onScrolledToTop();

        public void onScrolledToBottom();
    }

}
