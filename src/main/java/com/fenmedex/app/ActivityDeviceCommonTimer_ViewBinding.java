/*
 * Binds the timer screen's views to fields of an ActivityDeviceCommonTimer and routes their clicks
 * back to it. The constructor looks each view up by ID in source, stores it in the target or in
 * this object, and attaches click listeners that all call target.onClick with the clicked view.
 * unbind later reverses this. It must run after the layout is in place, and unbind may be called
 * only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceCommonTimer_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, which is how a second call is detected.
     */
    public ActivityDeviceCommonTimer target;

    public View buttonDoneView;
    /**
     * These two views have no field in the target, so this object keeps them only to detach their
     * listeners in unbind.
     */
    public View viewTimerPowerOn;
    public View viewTimerPowerOff;

    public ActivityDeviceCommonTimer_ViewBinding(ActivityDeviceCommonTimer target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the ID is missing from source or the
        // view is not of the given type, so a layout mismatch shows up at bind time.
        target.mTextViewPowerOnTime = Utils.findRequiredViewAsType(source, R.id.textViewPowerOnTime, "field 'mTextViewPowerOnTime'", TextView.class);
        target.mTextViewPowerOnDay = Utils.findRequiredViewAsType(source, R.id.textViewPowerOnDay, "field 'mTextViewPowerOnDay'", TextView.class);
        target.mSwitchPowerOnTimer = Utils.findRequiredViewAsType(source, R.id.switchPowerOnTimer, "field 'mSwitchPowerOnTimer'", SwitchCompat.class);
        target.mTextViewPowerOffTime = Utils.findRequiredViewAsType(source, R.id.textViewPowerOffTime, "field 'mTextViewPowerOffTime'", TextView.class);
        target.mTextViewPowerOffDay = Utils.findRequiredViewAsType(source, R.id.textViewPowerOffDay, "field 'mTextViewPowerOffDay'", TextView.class);
        target.mSwitchPowerOffTimer = Utils.findRequiredViewAsType(source, R.id.switchPowerOffTimer, "field 'mSwitchPowerOffTimer'", SwitchCompat.class);

        View view;
        view = Utils.findRequiredView(source, R.id.buttonDone, "field 'mButtonDone' and method 'onClick'");
        target.mButtonDone = Utils.castView(view, R.id.buttonDone, "field 'mButtonDone'", Button.class);
        buttonDoneView = view;
        // The debouncing listener drops repeat clicks that arrive before the first is handled.
        // Every listener here passes the view itself, so target.onClick must tell the three views
        // apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewTimerPowerOn, "method 'onClick'");
        viewTimerPowerOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewTimerPowerOff, "method 'onClick'");
        viewTimerPowerOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceCommonTimer target = this.target;
        // The target is nulled before any of its fields, so a second unbind throws instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewPowerOnTime = null;
        target.mTextViewPowerOnDay = null;
        target.mSwitchPowerOnTimer = null;
        target.mTextViewPowerOffTime = null;
        target.mTextViewPowerOffDay = null;
        target.mSwitchPowerOffTimer = null;
        target.mButtonDone = null;

        // Listeners are removed through the saved references because the target's fields are
        // already null by now.
        buttonDoneView.setOnClickListener(null);
        buttonDoneView = null;
        viewTimerPowerOn.setOnClickListener(null);
        viewTimerPowerOn = null;
        viewTimerPowerOff.setOnClickListener(null);
        viewTimerPowerOff = null;
    }
}
