/*
 * Connects the smart door settings screen to its layout. The constructor finds six SwitchCompat
 * views, stores them in the activity's fields and routes their checked-state changes to the
 * activity's per-switch handlers. It also routes taps on the cancel and complete texts to
 * onCancelClick and onCompleteClick. Each raw view is kept here so unbind can remove the listeners
 * and clear both this binder's and the activity's references; unbind works once and throws on a
 * second call.
 */
package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceACSocketKP5C3SubSmartDoorSetParam_ViewBinding implements Unbinder {

    public ActivityDeviceACSocketKP5C3SubSmartDoorSetParam target;

    public View viewSwitchSmartManual;
    public View viewSwitchInductionIn;
    public View viewSwitchInductionOut;
    public View viewSwitchIn;
    public View viewSwitchOut;
    public View viewSwitchCloseDoor;
    public View viewTextCancel;
    public View viewTextComplete;

    /**
     * Must run after the layout is set, because every id is required. The first missing id throws
     * with its description, and the switches found before it stay wired.
     */
    public ActivityDeviceACSocketKP5C3SubSmartDoorSetParam_ViewBinding(ActivityDeviceACSocketKP5C3SubSmartDoorSetParam target,
                                                                       View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.switchSmartManual, "field 'mSwitchSmartManual' and method 'onSmartManualCheckedChanged'");
        // Casts to SwitchCompat, so the layout must use that widget or a subclass under these ids
        // for the activity's setChecked and isPressed calls on the fields.
        target.mSwitchSmartManual = Utils.findRequiredViewAsType(view, R.id.switchSmartManual, "field 'mSwitchSmartManual'", SwitchCompat.class);
        viewSwitchSmartManual = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the new state is passed on. The handler checks its own field, not
                // buttonView, to tell a touch from a change made in code.
                target.onSmartManualCheckedChanged(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchInductionIn, "field 'mSwitchInductionIn' and method 'onInductionInCheckedChanged'");
        target.mSwitchInductionIn = Utils.findRequiredViewAsType(view, R.id.switchInductionIn, "field 'mSwitchInductionIn'", SwitchCompat.class);
        viewSwitchInductionIn = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onInductionInCheckedChanged(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchInductionOut, "field 'mSwitchInductionOut' and method 'onInductionOutCheckedChanged'");
        target.mSwitchInductionOut = Utils.findRequiredViewAsType(view, R.id.switchInductionOut, "field 'mSwitchInductionOut'", SwitchCompat.class);
        viewSwitchInductionOut = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onInductionOutCheckedChanged(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchIn, "field 'mSwitchIn' and method 'onSwitchInCheckedChanged'");
        target.mSwitchIn = Utils.findRequiredViewAsType(view, R.id.switchIn, "field 'mSwitchIn'", SwitchCompat.class);
        viewSwitchIn = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchInCheckedChanged(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchOut, "field 'mSwitchOut' and method 'onSwitchOutCheckedChanged'");
        target.mSwitchOut = Utils.findRequiredViewAsType(view, R.id.switchOut, "field 'mSwitchOut'", SwitchCompat.class);
        viewSwitchOut = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchOutCheckedChanged(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchCloseDoor, "field 'mSwitchCloseDoor' and method 'onCloseDoorCheckedChanged'");
        target.mSwitchCloseDoor = Utils.findRequiredViewAsType(view, R.id.switchCloseDoor, "field 'mSwitchCloseDoor'", SwitchCompat.class);
        viewSwitchCloseDoor = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCloseDoorCheckedChanged(isChecked);
            }
        });
        // Cancel and complete are wired for clicks only. The activity has no field for them, and
        // the clicked View is passed to the handler unchanged.
        view = Utils.findRequiredView(source, R.id.textCancel, "method 'onCancelClick'");
        viewTextCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textComplete, "method 'onCompleteClick'");
        viewTextComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCompleteClick(v);
            }
        });

    }


    @Override
    public void unbind() {
        ActivityDeviceACSocketKP5C3SubSmartDoorSetParam target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any listener is removed, so a repeat call throws at the check above
        // without touching the views.
        this.target = null;

        // The switch handlers read these fields, so their checked listeners are removed below in
        // the same call.
        target.mSwitchSmartManual = null;
        target.mSwitchInductionIn = null;
        target.mSwitchInductionOut = null;
        target.mSwitchIn = null;
        target.mSwitchOut = null;
        target.mSwitchCloseDoor = null;

        ((CompoundButton) viewSwitchSmartManual).setOnCheckedChangeListener(null);
        // The stored field is typed View, so it is cast back to CompoundButton to clear the
        // checked listener. After clearing, the view no longer references the listener, which
        // captured the activity.
        viewSwitchSmartManual = null;
        ((CompoundButton) viewSwitchInductionIn).setOnCheckedChangeListener(null);
        viewSwitchInductionIn = null;
        ((CompoundButton) viewSwitchInductionOut).setOnCheckedChangeListener(null);
        viewSwitchInductionOut = null;
        ((CompoundButton) viewSwitchIn).setOnCheckedChangeListener(null);
        viewSwitchIn = null;
        ((CompoundButton) viewSwitchOut).setOnCheckedChangeListener(null);
        viewSwitchOut = null;
        ((CompoundButton) viewSwitchCloseDoor).setOnCheckedChangeListener(null);
        viewSwitchCloseDoor = null;
        // The two texts were wired with setOnClickListener, so a plain setOnClickListener(null)
        // clears them.
        viewTextCancel.setOnClickListener(null);
        viewTextCancel = null;
        viewTextComplete.setOnClickListener(null);
        viewTextComplete = null;
    }
}
