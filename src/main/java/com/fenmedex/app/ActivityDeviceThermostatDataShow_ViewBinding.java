/*
 * Binds ActivityDeviceThermostatDataShow to its layout with ButterKnife by finding the instant and
 * total text views and the tab layout. No click listeners are set here; unbind clears the three
 * fields and may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatDataShow_ViewBinding implements Unbinder {
    public ActivityDeviceThermostatDataShow target;

    public ActivityDeviceThermostatDataShow_ViewBinding(ActivityDeviceThermostatDataShow target, View source) {
        this.target = target;

        // Each lookup is required, so a layout without one of these ids fails here and not later
        // in onCreate.
        target.mTextViewInstance = Utils.findRequiredViewAsType(source, R.id.textViewInstance, "field 'mTextViewInstance'", TextView.class);
        target.mTextViewTotal = Utils.findRequiredViewAsType(source, R.id.textViewTotal, "field 'mTextViewTotal'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatDataShow target = this.target;
        // Once target is set to null, a second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewInstance = null;
        target.mTextViewTotal = null;
        target.mTabLayout = null;
    }
}
