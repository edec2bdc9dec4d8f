/*
 * Connects the learning screen's layout to its fields and click handlers. The constructor looks up
 * each view by id in the source view and stores it in the activity's public fields. It also
 * attaches debounced click listeners that call back into the activity. unbind undoes all of this
 * exactly once, and a second call throws.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning_ViewBinding implements Unbinder {
    /**
     * Doubles as the "still bound" flag: unbind nulls it, and a null here makes a later unbind
     * fail.
     */
    public ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning target;

    /**
     * Kept only so unbind can detach the listeners; the listeners capture the activity.
     */
    public View buttonChoseBrandView;
    public View textManualView;

    public ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning_ViewBinding(ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout. The description string
        // names the field and method so that error message is specific.
        view = Utils.findRequiredView(source, R.id.buttonChoseBrand, "field 'mButtonChoseBrand' and method 'onButtonChoseBrandClicked'");
        target.mButtonChoseBrand = Utils.castView(view, R.id.buttonChoseBrand, "field 'mButtonChoseBrand'", Button.class);
        buttonChoseBrandView = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of taps starts the
        // chooser once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonChoseBrandClicked();
            }
        });
        target.textBrand = Utils.findRequiredViewAsType(source, R.id.textBrand, "field 'textBrand'", TextView.class);
        target.textModel = Utils.findRequiredViewAsType(source, R.id.textModel, "field 'textModel'", TextView.class);
        target.mTextLearning = Utils.findRequiredViewAsType(source, R.id.textLearning, "field 'mTextLearning'", TextView.class);
        // textManual is bound for its click only; the activity holds no field for it.
        view = Utils.findRequiredView(source, R.id.textManual, "method 'onTextManualClicked'");
        textManualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextManualClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so the guard above already holds if anything after it
        // throws.
        this.target = null;

        target.mButtonChoseBrand = null;
        target.textBrand = null;
        target.textModel = null;
        target.mTextLearning = null;

        // Removing the listeners drops their hold on the activity through the captured target.
        buttonChoseBrandView.setOnClickListener(null);
        buttonChoseBrandView = null;
        textManualView.setOnClickListener(null);
        textManualView = null;
    }
}
