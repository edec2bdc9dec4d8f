/*
 * Binds FragmentShareDeviceShare's recycler view, empty-list text and overlay frame from its root
 * view, and nulls them again in unbind. findRequiredViewAsType fails when an id is missing or has
 * the wrong view type, so the layout must contain all three.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class FragmentShareDeviceShare_ViewBinding implements Unbinder {
    public FragmentShareDeviceShare target;

    public FragmentShareDeviceShare_ViewBinding(FragmentShareDeviceShare target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoDeviceText = Utils.findRequiredViewAsType(source, R.id.NoDeviceText, "field 'mNoDeviceText'", TextView.class);
        target.popuView = Utils.findRequiredViewAsType(source, R.id.popupview, "field 'popuView'", FrameLayout.class);

    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is cleared on the first call.
        FragmentShareDeviceShare target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mNoDeviceText = null;
        target.popuView = null;
    }
}
