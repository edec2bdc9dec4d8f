package com.scwang.smartrefresh.layout;

// Stand-in for SmartRefreshLayout 1.x (not served): a FrameLayout around the list; a downward
// swipe from the top of its content starts a refresh, finishRefresh() ends it. Only the members
// the app calls.

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    protected OnRefreshListener refreshListener;
    protected OnMultiPurposeListener multiPurposeListener;
    protected float headerInsetStart;
    protected boolean refreshing;
    private float downY = -1;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    /** Where the header starts, in dp from the top. */
    public RefreshLayout setHeaderInsetStart(float insetDp) {
        headerInsetStart = insetDp;
        return this;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderMoving(null, false, 0f, 0, 0, 0);
        }
        return this;
    }

    /** Starts a refresh as a finished pull does: the header shows and the listener runs. */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderMoving(null, false, 1f, 1, 1, 1);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY >= 0
                && ev.getY() - downY > 100 && (content == null || !content.canScrollVertically(-1))) {
            downY = -1;
            autoRefresh();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
