/*
 * Connects the timer screen's fields to views inside a given root view, and releases them again.
 * The constructor looks up six views by id and stores each one in the matching field of the target
 * activity. unbind clears the target link first and then sets all six fields to null. unbind works
 * only once: a second call finds target null and throws IllegalStateException.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceSmartSwitchKP4C3TimerSetting_ViewBinding implements Unbinder {
    public ActivityDeviceSmartSwitchKP4C3TimerSetting target;

    public ActivityDeviceSmartSwitchKP4C3TimerSetting_ViewBinding(ActivityDeviceSmartSwitchKP4C3TimerSetting target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view has another type, so binding stops at the first such field.
        target.radioButtonSwitchOne = Utils.findRequiredViewAsType(source, R.id.radioButtonSwitchOne, "field 'radioButtonSwitchOne'", RadioButton.class);
        target.radioButtonSwitchTwo = Utils.findRequiredViewAsType(source, R.id.radioButtonSwitchTwo, "field 'radioButtonSwitchTwo'", RadioButton.class);
        target.radioButtonSwitchThree = Utils.findRequiredViewAsType(source, R.id.radioButtonSwitchThree, "field 'radioButtonSwitchThree'", RadioButton.class);
        target.addTimerButton = Utils.findRequiredViewAsType(source, R.id.addTimerButton, "field 'addTimerButton'", ImageButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceSmartSwitchKP4C3TimerSetting target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioButtonSwitchOne = null;
        target.radioButtonSwitchTwo = null;
        target.radioButtonSwitchThree = null;
        target.addTimerButton = null;
        target.radioGroup = null;
        target.recyclerView = null;
    }
}
