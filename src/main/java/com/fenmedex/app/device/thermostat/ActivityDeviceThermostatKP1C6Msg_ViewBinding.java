/*
 * Generated ButterKnife binder that assigns the list screen's RecyclerView from R.id.recyclerView
 * and clears it again on unbind.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatKP1C6Msg_ViewBinding implements Unbinder {

    public ActivityDeviceThermostatKP1C6Msg target;


    public ActivityDeviceThermostatKP1C6Msg_ViewBinding(ActivityDeviceThermostatKP1C6Msg target, View source) {
        this.target = target;

        // Throws if the layout lacks recyclerView, so onCreate can use mRecyclerView without a
        // null check.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatKP1C6Msg target = this.target;
        // Calling unbind twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
