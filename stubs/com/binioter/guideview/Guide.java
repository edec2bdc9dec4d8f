package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Stand-in for binioter GuideView (not served): a dimmed layer over the activity holding the
// components below the target; a tap dismisses it.
public class Guide {

    private final GuideBuilder builder;
    private FrameLayout layer;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        if (layer != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        // Unlike binioter GuideView, which cuts out a highlight around the target and places each
        // component by its anchor and fit position, this stub dims everything and stacks the
        // components below the target, ignoring getAnchor and getFitPosition.
        int top = 0;
        if (builder.targetView != null) {
            int[] at = new int[2];
            builder.targetView.getLocationInWindow(at);
            top = at[1] + builder.targetView.getHeight() + builder.padding;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.topMargin = top + component.getYOffset();
            params.leftMargin = component.getXOffset();
            layer.addView(view, params);
        }
        layer.setOnClickListener(v -> dismiss());
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }
}
