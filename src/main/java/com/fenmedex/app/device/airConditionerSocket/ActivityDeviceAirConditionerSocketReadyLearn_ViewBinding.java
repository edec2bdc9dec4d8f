package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

/**
 * Binds the ready-to-learn screen's next button, both as the mButtonNext field and as the trigger
 * for onButtonNextClicked(). unbind() clears both and throws if it is repeated.
 */
public class ActivityDeviceAirConditionerSocketReadyLearn_ViewBinding implements Unbinder {
    public ActivityDeviceAirConditionerSocketReadyLearn target;

    public View viewButtonNext;

    public ActivityDeviceAirConditionerSocketReadyLearn_ViewBinding(ActivityDeviceAirConditionerSocketReadyLearn target, View source) {
        this.target = target;

        View view;
        view = d_2.a(source, R.id.buttonNext, "field 'mButtonNext' and method 'onButtonNextClicked'");
        target.mButtonNext = d_2.a(view, R.id.buttonNext, "field 'mButtonNext'", Button.class);
        viewButtonNext = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onButtonNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceAirConditionerSocketReadyLearn target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonNext = null;

        // The listener holds the activity, so it is removed here as well as the field.
        viewButtonNext.setOnClickListener(null);
        viewButtonNext = null;
    }
}
