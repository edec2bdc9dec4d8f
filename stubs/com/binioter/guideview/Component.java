package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

// Stand-in for binioter GuideView (not served): a view shown next to the highlighted target.
public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
