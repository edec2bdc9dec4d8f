/*
 * Binds the detail screen's three number pickers into the activity's fields and wires the OK image
 * to onImageOkClick. The pickers must be bound before the activity's onCreate configures them.
 * This holds because onCreate calls ButterKnife.bind right after setContentView. unbind nulls the
 * picker fields and detaches the click listener, and it throws if called a second time.
 */
package com.fenmedex.app.device.thermostatSocket;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatSocketK5C5DayPlayDetail_ViewBinding implements Unbinder {
    public ActivityDeviceThermostatSocketK5C5DayPlayDetail target;

    public View okView;

    public ActivityDeviceThermostatSocketK5C5DayPlayDetail_ViewBinding(ActivityDeviceThermostatSocketK5C5DayPlayDetail target, View source) {
        this.target = target;

        target.mNumberPickerHour = Utils.findRequiredViewAsType(source, R.id.numberPickerHour, "field 'mNumberPickerHour'", NumberPicker.class);
        target.mNumberPickerMinute = Utils.findRequiredViewAsType(source, R.id.numberPickerMinute, "field 'mNumberPickerMinute'", NumberPicker.class);
        target.mNumberPickerTemp = Utils.findRequiredViewAsType(source, R.id.numberPickerTemp, "field 'mNumberPickerTemp'", NumberPicker.class);

        ActivityDeviceThermostatSocketK5C5DayPlayDetail t = this.target;
        okView = Utils.findRequiredView(source, R.id.imageOk, "method 'onImageOkClick'");
        // Debounced, so a quick double tap calls onImageOkClick once.
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                t.onImageOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means the bindings were already cleared by an earlier call.
        ActivityDeviceThermostatSocketK5C5DayPlayDetail target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mNumberPickerHour = null;
            target.mNumberPickerMinute = null;
            target.mNumberPickerTemp = null;

            // Removing the listener releases the activity captured by the click callback.
            this.okView.setOnClickListener(null);
            this.okView = null;
        }
    }
}
