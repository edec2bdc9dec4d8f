package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Stand-in for binioter GuideView (not served): collects the target, look and components of a
// guide; createGuide() makes the Guide that shows them over an activity. Only the setters called.
public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 255;
    /**
     * corner, the per-side paddings, overlayTarget and outsideTouchable are only stored. Guide in
     * this stub reads none of them, unlike the library, where they shape the highlight and the
     * touch handling.
     */
    int corner;
    int padding;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    boolean overlayTarget;
    boolean outsideTouchable = true;
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener listener;

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        paddingLeft = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingTop(int padding) {
        paddingTop = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int padding) {
        paddingRight = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        paddingBottom = padding;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
