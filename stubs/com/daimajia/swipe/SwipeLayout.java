package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for daimajia AndroidSwipeLayout (not served): a FrameLayout whose last child is the surface
 * and the one below it the revealed bottom view; open/close slide the surface and tell the listeners.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> mListeners = new ArrayList<>();
    private boolean mOpen;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    public void open() {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        for (SwipeListener l : mListeners) {
            l.onStartOpen(this);
        }
        if (surface != null && bottom != null) {
            surface.setTranslationX(-bottom.getWidth());
        }
        mOpen = true;
        for (SwipeListener l : mListeners) {
            l.onOpen(this);
        }
    }

    public void close() {
        View surface = getSurfaceView();
        for (SwipeListener l : mListeners) {
            l.onStartClose(this);
        }
        if (surface != null) {
            surface.setTranslationX(0);
        }
        mOpen = false;
        for (SwipeListener l : mListeners) {
            l.onClose(this);
        }
    }

    public boolean isOpen() {
        return mOpen;
    }
}
