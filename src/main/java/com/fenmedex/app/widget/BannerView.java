/*
 * Host layout that builds one of two banner views at construction and relays BannerCallback scroll
 * and start events to it. The is_banner_enabled boolean resource chooses which view is built. The
 * chosen child fills the width with wrap-content height, and events reach it only if it implements
 * BannerCallback.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fenmedex.tiancheng.R;

import app.device.format.BannerCallback;

/**
 * 根据is_banner_enabled选择显示DefaultBannerView或BannerView2
 */
public class BannerView extends FrameLayout implements BannerCallback {

    public View child;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getResources().getBoolean(R.bool.is_banner_enabled)) {
            child = new app.device.format.BannerView2(getContext());
        } else {
            child = new BannerView2(getContext());
        }
        // addViewInLayout attaches the child at index 0 without requesting another layout pass
        // while the view is still being built.
        addViewInLayout(child, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onProgress(int scrollDistance) {
        if (child instanceof BannerCallback) {
            ((BannerCallback) child).onProgress(scrollDistance);
        }
    }

    @Override
    public void onStart() {
        if (child instanceof BannerCallback) {
            ((BannerCallback) child).onStart();
        }
    }
}
