/*
 * Binds the on-timer screen's single hour picker into the activity and connects the complete image
 * to onImageCompleteClicked. The picker field must be set before onCreate configures it, which
 * holds because ButterKnife.bind follows setContentView there. unbind clears the field and the
 * listener once and throws if repeated.
 */
package com.fenmedex.app.device.thermostatSocket;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatSocketK5C5TimerOn_ViewBinding implements Unbinder {

    public ActivityDeviceThermostatSocketK5C5TimerOn target;

    public View completeView;

    public ActivityDeviceThermostatSocketK5C5TimerOn_ViewBinding(ActivityDeviceThermostatSocketK5C5TimerOn target, View source) {
        this.target = target;

        // Throws if numberPicker is missing or is not a NumberPicker, so onCreate never sees a
        // null picker.
        target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'mNumberPicker'", NumberPicker.class);

        ActivityDeviceThermostatSocketK5C5TimerOn activity = this.target;
        this.completeView = Utils.findRequiredView(source, R.id.imageComplete, "method 'onImageCompleteClicked'");
        this.completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onImageCompleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatSocketK5C5TimerOn target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mNumberPicker = null;

            // Removing the listener releases the activity captured by the click callback.
            this.completeView.setOnClickListener(null);
            this.completeView = null;
        }
    }
}
