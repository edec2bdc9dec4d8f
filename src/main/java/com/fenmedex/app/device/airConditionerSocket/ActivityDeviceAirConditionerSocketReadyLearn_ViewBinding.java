/*
 * Binds the ready-to-learn screen's Next button to its activity, storing it as a Button field and
 * routing debounced clicks to onButtonNextClicked; unbind clears the field and the listener once.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketReadyLearn_ViewBinding implements Unbinder {
    public ActivityDeviceAirConditionerSocketReadyLearn target;

    public View viewButtonNext;

    public ActivityDeviceAirConditionerSocketReadyLearn_ViewBinding(ActivityDeviceAirConditionerSocketReadyLearn target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.buttonNext, "field 'mButtonNext' and method 'onButtonNextClicked'");
        target.mButtonNext = Utils.castView(view, R.id.buttonNext, "field 'mButtonNext'", Button.class);
        viewButtonNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceAirConditionerSocketReadyLearn target = this.target;
        // A second unbind throws here, before viewButtonNext, which is null by then, would be
        // used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonNext = null;

        // Removing the listener drops the view's reference to the activity that the anonymous
        // listener captured.
        viewButtonNext.setOnClickListener(null);
        viewButtonNext = null;
    }
}
