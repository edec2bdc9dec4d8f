/*
 * Finds the toolbar, the tab layout and the two summary text views in the inflated layout and
 * assigns them to the fragment's fields. unbind nulls those fields again. Every lookup is
 * required, so a missing view or one of the wrong type fails at bind time rather than later in the
 * fragment.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.tiancheng.R;

public class FragmentDeviceThermostatShowData_ViewBinding implements Unbinder {
    public FragmentDeviceThermostatShowData target;

    public FragmentDeviceThermostatShowData_ViewBinding(FragmentDeviceThermostatShowData target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call throws if its id is absent or the view is not of the
        // expected class.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.textViewInstance = Utils.findRequiredViewAsType(source, R.id.textViewInstance, "field 'textViewInstance'", TextView.class);
        target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.textViewTotal, "field 'textViewTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentDeviceThermostatShowData target = this.target;
        // unbind works only once; a second call throws because target has already been set to
        // null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.tabLayout = null;
        target.textViewInstance = null;
        target.textViewTotal = null;
    }
}
