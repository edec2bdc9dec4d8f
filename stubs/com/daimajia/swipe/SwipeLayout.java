package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidSwipeLayout's row: the last child is the surface, the first the bottom
 * view, laid at the row's right end. A closed row covers its bottom view and takes a tap itself
 * (the surface's click, or the list's item click where the surface has none); a finger dragged
 * left slides the surface aside to uncover the bottom view, and its release tells the listeners.
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Only onOpen, onClose and onHandRelease are ever called in this stub, whereas
     * AndroidSwipeLayout also reports onStartOpen, onStartClose and onUpdate as the surface moves.
     */
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    public void addSwipeListener(SwipeListener l) {
        swipeListeners.add(l);
    }

    public void removeSwipeListener(SwipeListener l) {
        swipeListeners.remove(l);
    }

    /**
     * In this stub the surface moves back at once, without the library's animated close, and every
     * listener gets onClose even where the row has no bottom view.
     */
    public void close() {
        if (getBottomView() != null) {
            getSurfaceView().setTranslationX(0);
            getBottomView().setVisibility(INVISIBLE);
        }
        for (SwipeListener l : swipeListeners) {
            l.onClose(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getBottomView() != null) {
            getBottomView().setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int end = getWidth() - getPaddingRight();
            bottomView.layout(end - bottomView.getMeasuredWidth(), bottomView.getTop(), end, bottomView.getBottom());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
        float dx = ev.getX() - downX;
        if (!dragging && getBottomView() != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            startOffset = surface.getTranslationX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        if (dragging) {
            float offset = Math.max(-getBottomView().getWidth(), Math.min(0, startOffset + ev.getX() - downX));
            surface.setTranslationX(offset);
            getBottomView().setVisibility(VISIBLE);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                release();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && surface != null) {
                if (surface.getTranslationX() != 0) {
                    close();
                } else if (getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) getParent();
                    int position = list.getPositionForView(this);
                    list.performItemClick(this, position, list.getItemIdAtPosition(position));
                }
            }
            dragging = false;
        }
        return true;
    }

    /** The surface stays aside when dragged past half the bottom view, else covers it again. */
    private void release() {
        velocityTracker.computeCurrentVelocity(1000);
        float xvel = velocityTracker.getXVelocity();
        float yvel = velocityTracker.getYVelocity();
        // Only the surface's position decides here: the library also opens or closes a row on a
        // fast enough fling, while this stub just passes the velocity on to onHandRelease.
        if (getSurfaceView().getTranslationX() > -getBottomView().getWidth() / 2f) {
            close();
        } else {
            for (SwipeListener l : swipeListeners) {
                l.onOpen(this);
            }
        }
        for (SwipeListener l : swipeListeners) {
            l.onHandRelease(this, xvel, yvel);
        }
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }
}
