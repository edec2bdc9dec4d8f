/*
 * Binds the off-timer screen's hour and temperature pickers into the activity and connects the
 * complete image to onImageCompleteClicked. Both picker fields must be set before the activity's
 * onCreate reads them, which the ButterKnife.bind call right after setContentView ensures. unbind
 * clears the fields and the click listener once; a second call throws.
 */
package com.fenmedex.app.device.thermostatSocket;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatSocketK5C5TimerOff_ViewBinding implements Unbinder {

    public ActivityDeviceThermostatSocketK5C5TimerOff target;

    public View completeView;

    public ActivityDeviceThermostatSocketK5C5TimerOff_ViewBinding(ActivityDeviceThermostatSocketK5C5TimerOff target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing or is not a NumberPicker, so onCreate never
        // configures a null picker.
        target.mNumberPickerTimer = Utils.findRequiredViewAsType(source, R.id.numberPickerTimer, "field 'mNumberPickerTimer'", NumberPicker.class);
        target.mNumberPickerTemp = Utils.findRequiredViewAsType(source, R.id.numberPickerTemp, "field 'mNumberPickerTemp'", NumberPicker.class);

        ActivityDeviceThermostatSocketK5C5TimerOff activity = this.target;
        this.completeView = Utils.findRequiredView(source, R.id.imageComplete, "method 'onImageCompleteClicked'");
        // Debounced, so a quick double tap produces a single call to onImageCompleteClicked.
        this.completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onImageCompleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatSocketK5C5TimerOff target = this.target;
        // target is nulled below, so this branch is how a repeated unbind is caught.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mNumberPickerTimer = null;
            target.mNumberPickerTemp = null;

            this.completeView.setOnClickListener(null);
            this.completeView = null;
        }
    }
}
