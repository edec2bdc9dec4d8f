/*
 * Fills the temperature activity's tab layout and its average, minimum and maximum temperature
 * text views from the source view, and unbind sets them back to null.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatShowTemp_ViewBinding implements Unbinder {
    public ActivityDeviceThermostatShowTemp target;

    public ActivityDeviceThermostatShowTemp_ViewBinding(ActivityDeviceThermostatShowTemp target, View source) {
        this.target = target;

        // A missing or wrongly typed view makes the lookup throw, and the quoted field name
        // appears in the error message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.textAverageTemp = Utils.findRequiredViewAsType(source, R.id.textAverageTemp, "field 'textAverageTemp'", TextView.class);
        target.textMinTemp = Utils.findRequiredViewAsType(source, R.id.textMinTemp, "field 'textMinTemp'", TextView.class);
        target.textMaxTemp = Utils.findRequiredViewAsType(source, R.id.textMaxTemp, "field 'textMaxTemp'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatShowTemp target = this.target;
        // Throwing here stops a repeat unbind, and nulling this.target next is what marks the
        // binding as cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.textAverageTemp = null;
        target.textMinTemp = null;
        target.textMaxTemp = null;
    }
}
