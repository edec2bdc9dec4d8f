/*
 * Connects the statistics activity to its layout. The constructor looks up the radio group, both
 * radio buttons and the fragment container in the source view and stores them in the activity's
 * fields, and unbind clears them again.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatShowTempAndData_ViewBinding implements Unbinder {
    public ActivityDeviceThermostatShowTempAndData target;

    public ActivityDeviceThermostatShowTempAndData_ViewBinding(ActivityDeviceThermostatShowTempAndData target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, and the quoted
        // field name goes into that error message.
        target.radioGroupShow = Utils.findRequiredViewAsType(source, R.id.radioGroupShow, "field 'radioGroupShow'", RadioGroup.class);
        target.radioTemp = Utils.findRequiredViewAsType(source, R.id.radioTemp, "field 'radioTemp'", RadioButton.class);
        target.radioDate = Utils.findRequiredViewAsType(source, R.id.radioDate, "field 'radioDate'", RadioButton.class);
        target.fragment_show = Utils.findRequiredViewAsType(source, R.id.fragment_show, "field 'fragment_show'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatShowTempAndData target = this.target;
        // A second unbind call throws, because the first call has already cleared the target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroupShow = null;
        target.radioTemp = null;
        target.radioDate = null;
        target.fragment_show = null;
    }
}
