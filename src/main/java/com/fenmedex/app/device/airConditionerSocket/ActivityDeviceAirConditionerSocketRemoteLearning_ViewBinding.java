/*
 * Connects three labels and two click handlers of the learning activity to views in the inflated
 * layout, and clears them again in unbind. The two clickable views are kept in fields so that
 * unbind can remove their listeners. The constructor must run before unbind, and a second unbind
 * throws.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketRemoteLearning_ViewBinding implements Unbinder {
    public ActivityDeviceAirConditionerSocketRemoteLearning target;

    public View buttonLearn;

    public View textManual;

    /**
     * The findRequired calls fail at once if an id is missing from source, so the layout must hold
     * all five ids.
     */
    public ActivityDeviceAirConditionerSocketRemoteLearning_ViewBinding(ActivityDeviceAirConditionerSocketRemoteLearning target, View source) {
        this.target = target;

        target.textBrand = Utils.findRequiredViewAsType(source, R.id.textBrand, "field 'textBrand'", TextView.class);
        target.textModel = Utils.findRequiredViewAsType(source, R.id.textModel, "field 'textModel'", TextView.class);
        target.mTextLearning = Utils.findRequiredViewAsType(source, R.id.textLearning, "field 'mTextLearning'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.buttonLearn, "method 'onButtonLearnClicked'");
        buttonLearn = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // on learn does not open two dialogs or send two commands.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonLearnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.textManual, "method 'onTextManualClicked'");
        textManual = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextManualClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and then nulled, so a repeated unbind meets null and
        // throws.
        ActivityDeviceAirConditionerSocketRemoteLearning target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textBrand = null;
        target.textModel = null;
        target.mTextLearning = null;

        // Clearing the listeners stops the views from holding the anonymous listeners, which
        // reference target.
        buttonLearn.setOnClickListener(null);
        buttonLearn = null;
        textManual.setOnClickListener(null);
        textManual = null;
    }
}
