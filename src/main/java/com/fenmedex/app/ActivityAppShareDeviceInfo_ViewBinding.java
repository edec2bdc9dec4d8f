/*
 * Connects an ActivityAppShareDeviceInfo to its layout. It stores the add-share text view, the
 * recycler view and the no-share text in the activity's fields. A single lookup of the add-share
 * view serves both its field and its click handler. unbind clears the fields and the listener, and
 * throws if it is called twice.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppShareDeviceInfo_ViewBinding implements Unbinder {
    public ActivityAppShareDeviceInfo target;
    public View viewAddShareDevice;

    public ActivityAppShareDeviceInfo_ViewBinding(final ActivityAppShareDeviceInfo target, View source) {
        this.target = target;
        // The description string names both the field and the method, so a missing view fails with
        // one message that covers both uses.
        View view = Utils.findRequiredView(source, R.id.AddShareDevice, "field 'addsharedevice' and method 'OnClickListener'");
        // castView checks that the found view really is a TextView before it is stored.
        target.addsharedevice = Utils.castView(view, R.id.AddShareDevice, "field 'addsharedevice'", TextView.class);
        this.viewAddShareDevice = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so OnClickListener can compare its id with
                // AddShareDevice.
                target.OnClickListener(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoSharePeople = Utils.findRequiredViewAsType(source, R.id.NoSharePeople, "field 'mNoSharePeople'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ActivityAppShareDeviceInfo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.addsharedevice = null;
        target.mRecyclerView = null;
        target.mNoSharePeople = null;
        // The listener is removed before the view reference is dropped, so the view no longer
        // holds the activity through the anonymous class.
        this.viewAddShareDevice.setOnClickListener(null);
        this.viewAddShareDevice = null;
    }
}
