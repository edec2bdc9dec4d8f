/*
 * Binds the views of ActivityDeviceAirConditionerSocketK5C12 into its fields and routes six image
 * buttons to its click methods. Each button is looked up once, cast into the target's field, kept
 * in this binding, and given a DebouncingOnClickListener whose doClick calls the matching method.
 * unbind first nulls the target's fields, then uses the kept views to remove the listeners. The
 * constructor needs a view tree containing every listed id, and unbind may be called once.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketK5C12_ViewBinding implements Unbinder {
    public ActivityDeviceAirConditionerSocketK5C12 target;

    /**
     * Kept apart from the target's fields so unbind can still reach these views after those fields
     * are nulled.
     */
    public View viewButtonReduce;
    public View viewButtonPower;
    public View viewButtonAdd;
    public View viewButtonDownSwing;
    public View viewButtonMode;
    public View viewButtonFan;

    @UiThread
    public ActivityDeviceAirConditionerSocketK5C12_ViewBinding(ActivityDeviceAirConditionerSocketK5C12 target, View source) {
        this.target = target;

        target.mImageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'mImageBackground'", ImageView.class);
        target.mTextMode = Utils.findRequiredViewAsType(source, R.id.text_mode, "field 'mTextMode'", TextView.class);
        target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.text_target_temp, "field 'mTextTargetTemp'", TextView.class);
        target.mTextDelayTime = Utils.findRequiredViewAsType(source, R.id.text_delay_time, "field 'mTextDelayTime'", TextView.class);
        target.mTextLock = Utils.findRequiredViewAsType(source, R.id.text_lock, "field 'mTextLock'", TextView.class);
        // Looked up once as a plain view. That same instance is then cast to ImageButton for the
        // field, kept, and given the listener, so field and listener always refer to one view.
        View view = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        target.mButtonReduce = Utils.castView(view, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        viewButtonReduce = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself after the
        // previous one, so a fast double tap reaches onButtonReduceClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonReduceClicked();
            }
        });
        // Power, add, swing, mode and fan repeat the same pattern of lookup, cast, keep and
        // listener, each calling its own method.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
        target.mButtonAdd = Utils.castView(view, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
        viewButtonAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDownSwing, "field 'mButtonDownSwing' and method 'onButtonDownSwingClicked'");
        target.mButtonDownSwing = Utils.castView(view, R.id.buttonDownSwing, "field 'mButtonDownSwing'", ImageButton.class);
        viewButtonDownSwing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonDownSwingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
        viewButtonMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonModeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
        viewButtonFan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonFanClicked();
            }
        });
        // The remaining views are plain fields with no listener.
        target.mImageMode = Utils.findRequiredViewAsType(source, R.id.image_mode, "field 'mImageMode'", ImageView.class);
        target.mTextSwingUp = Utils.findRequiredViewAsType(source, R.id.text_swing_up, "field 'mTextSwingUp'", TextView.class);
        target.mTextSwingLeft = Utils.findRequiredViewAsType(source, R.id.text_swing_left, "field 'mTextSwingLeft'", TextView.class);
        target.mTextShowName = Utils.findRequiredViewAsType(source, R.id.text_show_name, "field 'mTextShowName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceAirConditionerSocketK5C12 target = this.target;
        // A second call throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled, so the activity no longer points at the
        // views.
        target.mImageBackground = null;
        target.mTextMode = null;
        target.mTextTargetTemp = null;
        target.mTextDelayTime = null;
        target.mTextLock = null;
        target.mButtonReduce = null;
        target.mButtonPower = null;
        target.mButtonAdd = null;
        target.mButtonDownSwing = null;
        target.mButtonMode = null;
        target.mButtonFan = null;
        target.mImageMode = null;
        target.mTextSwingUp = null;
        target.mTextSwingLeft = null;
        target.mTextShowName = null;

        // Listeners are removed through the kept views, because the target's button fields were
        // already nulled above. Each kept reference is then dropped.
        viewButtonReduce.setOnClickListener(null);
        viewButtonReduce = null;
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonAdd.setOnClickListener(null);
        viewButtonAdd = null;
        viewButtonDownSwing.setOnClickListener(null);
        viewButtonDownSwing = null;
        viewButtonMode.setOnClickListener(null);
        viewButtonMode = null;
        viewButtonFan.setOnClickListener(null);
        viewButtonFan = null;
    }
}
