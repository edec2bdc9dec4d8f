/*
 * Connects ActivityDeviceGroupThermostatKP1C3 to its layout. The constructor looks up each
 * required view in source, stores it in the activity's fields and wires the four buttons' clicks
 * to the matching activity handlers. The four button views are also kept here, so unbind can still
 * detach their listeners after it has cleared the activity's fields. Binding must run after the
 * layout is set, and unbind may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.HorizontalPickerView;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceGroupThermostatKP1C3_ViewBinding implements Unbinder {
    public ActivityDeviceGroupThermostatKP1C3 target;

    public View viewButtonPower;

    public View viewButtonLock;

    public View viewButtonMode;

    public View viewButtonSmart;

    /**
     * findRequiredView throws with the given description when an id is missing from source, so a
     * layout lacking one of these ids stops binding at that view.
     */
    public ActivityDeviceGroupThermostatKP1C3_ViewBinding(final ActivityDeviceGroupThermostatKP1C3 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        viewButtonPower = view;
        // ButterKnife's debouncing listener keeps rapid repeat taps from each reaching
        // onButtonPowerClicked. The same pattern follows for lock, mode and smart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
        target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", Button.class);
        viewButtonLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonLockClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
        viewButtonMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonModeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSmart, "field 'mButtonSmart' and method 'onButtonSmartClicked'");
        target.mButtonSmart = Utils.castView(view, R.id.buttonSmart, "field 'mButtonSmart'", Button.class);
        viewButtonSmart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonSmartClicked();
            }
        });
        // The picker and the temperature layout are only assigned; the activity wires the picker's
        // listener itself in onCreate.
        target.mHorizontalPicker = Utils.findRequiredViewAsType(source, R.id.horizontalPicker, "field 'mHorizontalPicker'", HorizontalPickerView.class);
        target.mLayoutTemp = Utils.findRequiredViewAsType(source, R.id.layoutTemp, "field 'mLayoutTemp'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceGroupThermostatKP1C3 target = this.target;
        // target is nulled before anything else, so a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonPower = null;
        target.mButtonLock = null;
        target.mButtonMode = null;
        target.mButtonSmart = null;
        target.mHorizontalPicker = null;
        target.mLayoutTemp = null;

        // Listeners are removed through the saved views, because the activity's fields were
        // already cleared above.
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonLock.setOnClickListener(null);
        viewButtonLock = null;
        viewButtonMode.setOnClickListener(null);
        viewButtonMode = null;
        viewButtonSmart.setOnClickListener(null);
        viewButtonSmart = null;
    }
}
