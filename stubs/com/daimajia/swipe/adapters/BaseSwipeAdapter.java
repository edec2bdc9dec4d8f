package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for daimajia AndroidSwipeLayout (not served): a BaseAdapter that makes each row with
 * generateView once and fills it with fillValues; closeAllItems closes every row's swipe layout.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    private final List<SwipeLayout> mShownLayouts = new ArrayList<>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
            View swipe = v.findViewById(getSwipeLayoutResourceId(position));
            if (swipe instanceof SwipeLayout) {
                mShownLayouts.add((SwipeLayout) swipe);
            }
        }
        fillValues(position, v);
        return v;
    }

    public void closeAllItems() {
        for (SwipeLayout layout : mShownLayouts) {
            layout.close();
        }
    }
}
