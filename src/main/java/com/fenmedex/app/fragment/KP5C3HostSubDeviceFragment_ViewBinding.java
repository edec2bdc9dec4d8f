/*
 * Connects the host fragment's views after inflation. It looks up recyclerView and textSearch,
 * stores them in the fragment's fields, and makes the search text run the same version check as
 * the search menu item. unbind reverses this and may run only once.
 */
package com.fenmedex.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class KP5C3HostSubDeviceFragment_ViewBinding implements Unbinder {
    public KP5C3HostSubDeviceFragment target;

    public View viewTextSearch;

    public KP5C3HostSubDeviceFragment_ViewBinding(final KP5C3HostSubDeviceFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.textSearch, "field 'mTextSearch' and method 'onTextSearchClicked'");
        target.mTextSearch = Utils.castView(view, R.id.textSearch, "field 'mTextSearch'", TextView.class);
        viewTextSearch = view;
        // DebouncingOnClickListener ignores a repeat tap that arrives before the previous one is
        // handled, which guards the search screen against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.statusResponse.optInt("version") > 1) {
                    target.openSearchDevice();
                } else {
                    target.showDeviceTypeChooser();
                }
            }
        });
    }

    @Override
    public void unbind() {
        KP5C3HostSubDeviceFragment target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTextSearch = null;

        // Removing the listener stops the view from still referring to the fragment through the
        // click handler.
        viewTextSearch.setOnClickListener(null);
        viewTextSearch = null;
    }
}
