/*
 * Binds the timer dialog's views and buttons. The constructor looks up the two time pickers and
 * the radio group under the given root and assigns them to the activity's fields, then routes the
 * OK and Cancel buttons to onOkClick and onCancelClick. unbind reverses this and may run only
 * once.
 */
package com.fenmedex.app.device.plants;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivitySinglePlantsDeviceSetTimerDialog_ViewBinding implements Unbinder {
    public ActivitySinglePlantsDeviceSetTimerDialog target;

    /**
     * Button views are kept so unbind can detach their click listeners.
     */
    public View viewButtonOk;
    public View viewButtonCancel;

    public ActivitySinglePlantsDeviceSetTimerDialog_ViewBinding(final ActivitySinglePlantsDeviceSetTimerDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mStartTimePicker = Utils.findRequiredViewAsType(source, R.id.startTimePicker, "field 'mStartTimePicker'", TimePicker.class);
        target.mEndTimePicker = Utils.findRequiredViewAsType(source, R.id.endTimePicker, "field 'mEndTimePicker'", TimePicker.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onOkClick'");
        viewButtonOk = view;
        // Clicks that arrive before the main thread has run again after the last accepted one are
        // ignored, so a double tap calls onOkClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onCancelClick'");
        viewButtonCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivitySinglePlantsDeviceSetTimerDialog target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStartTimePicker = null;
        target.mEndTimePicker = null;
        target.mRadioGroup = null;

        // Listeners are detached before the references are dropped, so the buttons no longer call
        // into the activity.
        viewButtonOk.setOnClickListener(null);
        viewButtonOk = null;
        viewButtonCancel.setOnClickListener(null);
        viewButtonCancel = null;
    }
}
