/*
 * Binds the timer screen's RecyclerView into its field and clears it again; unbind may run only
 * once, and a second call throws because target is already null.
 */
package com.fenmedex.app.device.waterHeater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceWaterHeaterK4C2SetTimer_ViewBinding implements Unbinder {
    public ActivityDeviceWaterHeaterK4C2SetTimer target;

    public ActivityDeviceWaterHeaterK4C2SetTimer_ViewBinding(ActivityDeviceWaterHeaterK4C2SetTimer target, View source) {
        this.target = target;

        // Throws if the layout lacks recyclerView or that view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceWaterHeaterK4C2SetTimer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
