/*
 * Connects the argument activity to its inflated layout. The constructor looks up each required
 * view by id and assigns the switch, text and row fields on the target. It then attaches click
 * listeners that call the matching handler on the target. Each clickable view is also kept in a
 * field of this binder so that unbind can detach its listener later; unbind clears both and may
 * run only once.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatKP1C6Argument_ViewBinding implements Unbinder {
    public ActivityDeviceThermostatKP1C6Argument target;

    /**
     * Clickable views are kept for unbind, and several names do not match what they hold:
     * textCorrectionTemp is the correction row layout, and storeHumidity is the trigger-time row.
     */
    public View textCorrectionTemp;
    public View textUpperLimitSet;
    public View textTemperatureTolerance;
    public View layoutHighTemperatureProtection;
    public View layoutTemperatureProtectionSettingTime;
    public View storeHumidity;

    public ActivityDeviceThermostatKP1C6Argument_ViewBinding(final ActivityDeviceThermostatKP1C6Argument target, View source) {
        this.target = target;

        // The lookup throws IllegalStateException, with the description string in its message, if
        // the id is absent or the view has the wrong type, so a layout missing any of these ids
        // fails at bind time.
        target.mSwitchShowFloorTemp = Utils.findRequiredViewAsType(source, R.id.switchShowFloorTemp, "field 'mSwitchShowFloorTemp'", SwitchCompat.class);
        target.mTextCorrectionTemp = Utils.findRequiredViewAsType(source, R.id.textCorrectionTemp, "field 'mTextCorrectionTemp'", TextView.class);

        // The row is fetched once as a plain View and then cast for the field, so the same object
        // is both the target's field and the click source saved here.
        View correctionTemp = Utils.findRequiredView(source, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp' and method 'onLayoutCorrectionTempClicked'");
        target.mLayoutCorrectionTemp = Utils.castView(correctionTemp, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp'", LinearLayout.class);
        textCorrectionTemp = correctionTemp;
        // DebouncingOnClickListener ignores further clicks until a runnable it posts after a
        // forwarded click has run, then calls the target handler.
        correctionTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutCorrectionTempClicked();
            }
        });

        target.mTextTolerance = Utils.findRequiredViewAsType(source, R.id.textTolerance, "field 'mTextTolerance'", TextView.class);

        View tolerance = Utils.findRequiredView(source, R.id.layoutTolerance, "field 'mLayoutTolerance' and method 'onLayoutToleranceClicked'");
        target.mLayoutTolerance = Utils.castView(tolerance, R.id.layoutTolerance, "field 'mLayoutTolerance'", LinearLayout.class);
        textTemperatureTolerance = tolerance;
        tolerance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutToleranceClicked();
            }
        });

        target.mTextUpperLimit = Utils.findRequiredViewAsType(source, R.id.textUpperLimit, "field 'mTextUpperLimit'", TextView.class);

        View upperLimit = Utils.findRequiredView(source, R.id.layoutUpperLimit, "field 'mLayoutUpperLimit' and method 'onLayoutUpperLimitClicked'");
        target.mLayoutUpperLimit = Utils.castView(upperLimit, R.id.layoutUpperLimit, "field 'mLayoutUpperLimit'", LinearLayout.class);
        textUpperLimitSet = upperLimit;
        upperLimit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutUpperLimitClicked();
            }
        });

        target.mTextProtectTemp = Utils.findRequiredViewAsType(source, R.id.textProtectTemp, "field 'mTextProtectTemp'", TextView.class);

        View protectTemp = Utils.findRequiredView(source, R.id.layoutProtectTemp, "field 'mLayoutProtectTemp' and method 'onLayoutProtectTempClicked'");
        target.mLayoutProtectTemp = Utils.castView(protectTemp, R.id.layoutProtectTemp, "field 'mLayoutProtectTemp'", LinearLayout.class);
        layoutHighTemperatureProtection = protectTemp;
        protectTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutProtectTempClicked();
            }
        });

        target.mTextTriggerProtectTime = Utils.findRequiredViewAsType(source, R.id.textTriggerProtectTime, "field 'mTextTriggerProtectTime'", TextView.class);

        View triggerProtectTime = Utils.findRequiredView(source, R.id.layoutTriggerProtectTime, "field 'mLayoutTriggerProtectTime' and method 'onLayoutTriggerProtectTimeClicked'");
        target.mLayoutTriggerProtectTime = Utils.castView(triggerProtectTime, R.id.layoutTriggerProtectTime, "field 'mLayoutTriggerProtectTime'", LinearLayout.class);
        // This row dispatches to onLayoutTriggerProtectTimeClicked, which opens picker index 4.
        storeHumidity = triggerProtectTime;
        triggerProtectTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutTriggerProtectTimeClicked();
            }
        });

        target.mTextProtectTime = Utils.findRequiredViewAsType(source, R.id.textProtectTime, "field 'mTextProtectTime'", TextView.class);

        View protectTime = Utils.findRequiredView(source, R.id.layoutProtectTime, "field 'mLayoutProtectTime' and method 'onLayoutProtectTimeClicked'");
        target.mLayoutProtectTime = Utils.castView(protectTime, R.id.layoutProtectTime, "field 'mLayoutProtectTime'", LinearLayout.class);
        layoutTemperatureProtectionSettingTime = protectTime;
        protectTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutProtectTimeClicked();
            }
        });

        // The OK image has no target field; it is only wired to onImageOkClicked, which returns
        // the collected config.
        View ok = Utils.findRequiredView(source, R.id.imageOk, "method 'onImageOkClicked'");
        okView = ok;
        ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageOkClicked();
            }
        });
    }

    public View okView;

    @Override
    public void unbind() {
        ActivityDeviceThermostatKP1C6Argument target = this.target;
        // The local copy lets the fields be cleared after this.target is nulled; a second call
        // finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields are null, so activity code that reads them must
        // run before unbind.
        target.mSwitchShowFloorTemp = null;
        target.mTextCorrectionTemp = null;
        target.mLayoutCorrectionTemp = null;
        target.mTextTolerance = null;
        target.mLayoutTolerance = null;
        target.mTextUpperLimit = null;
        target.mLayoutUpperLimit = null;
        target.mTextProtectTemp = null;
        target.mLayoutProtectTemp = null;
        target.mTextTriggerProtectTime = null;
        target.mLayoutTriggerProtectTime = null;
        target.mTextProtectTime = null;
        target.mLayoutProtectTime = null;

        // Removing the listeners also drops each anonymous listener's captured reference to target
        // from the views.
        textCorrectionTemp.setOnClickListener(null);
        textCorrectionTemp = null;
        textTemperatureTolerance.setOnClickListener(null);
        textTemperatureTolerance = null;
        textUpperLimitSet.setOnClickListener(null);
        textUpperLimitSet = null;
        layoutHighTemperatureProtection.setOnClickListener(null);
        layoutHighTemperatureProtection = null;
        storeHumidity.setOnClickListener(null);
        storeHumidity = null;
        layoutTemperatureProtectionSettingTime.setOnClickListener(null);
        layoutTemperatureProtectionSettingTime = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
