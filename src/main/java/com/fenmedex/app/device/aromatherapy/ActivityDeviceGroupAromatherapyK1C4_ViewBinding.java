/*
 * Connects the aromatherapy group activity's layout to its fields and handlers. The constructor
 * looks up each required view, casts it into the activity's fields and installs listeners that
 * forward to the activity's methods. It keeps the views that received listeners so they can be
 * detached later. unbind reverses this once, clearing the fields and removing those listeners, and
 * a second call throws. The density layout and timer text use debouncing click listeners, while
 * the two switches use plain checked-change listeners.
 */
package com.fenmedex.app.device.aromatherapy;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceGroupAromatherapyK1C4_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and null marks the bindings as already released.
     */
    public ActivityDeviceGroupAromatherapyK1C4 target;

    public View switchFanView;
    public View switchPowerOnView;
    public View layoutDensityView;
    public View textTimerView;

    public ActivityDeviceGroupAromatherapyK1C4_ViewBinding(final ActivityDeviceGroupAromatherapyK1C4 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception carrying this description when the id is missing
        // from the layout, so a layout mismatch fails during binding rather than as a later null.
        view = Utils.findRequiredView(source, R.id.switchFan, "field 'mSwitchFan' and method 'onSwitchFanCheckedChanged'");
        target.mSwitchFan = Utils.castView(view, R.id.switchFan, "field 'mSwitchFan'", SwitchCompat.class);
        switchFanView = view;
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1) {
                target.onSwitchFanCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchPowerOn, "field 'mSwitchPowerOn' and method 'onSwitchPowerOnCheckedChanged'");
        target.mSwitchPowerOn = Utils.castView(view, R.id.switchPowerOn, "field 'mSwitchPowerOn'", SwitchCompat.class);
        switchPowerOnView = view;
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1) {
                target.onSwitchPowerOnCheckedChanged(p0, p1);
            }
        });
        // mTextDensity only displays text, so it gets no listener and no stored view.
        target.mTextDensity = Utils.findRequiredViewAsType(source, R.id.textDensity, "field 'mTextDensity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutDensity, "method 'onLayoutDensityClicked'");
        layoutDensityView = view;
        // The debouncing listener ignores further clicks until the first has been handled, so a
        // quick double tap opens a single picker sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onLayoutDensityClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.textTimer, "method 'onTextTimerClicked'");
        textTimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onTextTimerClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceGroupAromatherapyK1C4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchFan = null;
        target.mSwitchPowerOn = null;
        target.mTextDensity = null;

        ((android.widget.CompoundButton) switchFanView).setOnCheckedChangeListener(null);
        switchFanView = null;
        ((android.widget.CompoundButton) switchPowerOnView).setOnCheckedChangeListener(null);
        switchPowerOnView = null;
        layoutDensityView.setOnClickListener(null);
        layoutDensityView = null;
        textTimerView.setOnClickListener(null);
        textTimerView = null;
    }
}
