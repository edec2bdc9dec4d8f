/*
 * Binds the holiday activity's three NumberPicker fields by id and routes clicks on the OK image
 * to onImageOkClick. It keeps that view so unbind can detach its listener. unbind may be called
 * only once, because a second call finds target already null and throws.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatKP1C6HolidayConfig_ViewBinding implements Unbinder {
    public ActivityDeviceThermostatKP1C6HolidayConfig target;
    public View imageOk;

    public ActivityDeviceThermostatKP1C6HolidayConfig_ViewBinding(final ActivityDeviceThermostatKP1C6HolidayConfig target, View source) {
        this.target = target;

        target.mNumberPickerDay = Utils.findRequiredViewAsType(source, R.id.numberPickerDay, "field 'mNumberPickerDay'", NumberPicker.class);
        target.mNumberPickerHour = Utils.findRequiredViewAsType(source, R.id.numberPickerHour, "field 'mNumberPickerHour'", NumberPicker.class);
        target.mNumberPickerTemp = Utils.findRequiredViewAsType(source, R.id.numberPickerTemp, "field 'mNumberPickerTemp'", NumberPicker.class);

        View ok = Utils.findRequiredView(source, R.id.imageOk, "method 'onImageOkClick'");
        imageOk = ok;
        ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatKP1C6HolidayConfig target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNumberPickerDay = null;
        target.mNumberPickerHour = null;
        target.mNumberPickerTemp = null;

        imageOk.setOnClickListener(null);
        imageOk = null;
    }
}
