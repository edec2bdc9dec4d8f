/*
 * Wires an ActivityDeviceThermostatKP1C3 to its inflated layout. The constructor looks up every
 * listed view under source by id and stores it in the target's fields. It also attaches debounced
 * click listeners that call the target's handlers for the six control buttons. unbind reverses
 * this and may run only once, after the constructor. It nulls the target's view fields, detaches
 * the six listeners and drops its own references, so neither the views nor the listeners keep the
 * activity reachable.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatKP1C3_ViewBinding implements Unbinder {
    public ActivityDeviceThermostatKP1C3 target;
    /**
     * The six clickable views are kept here only so unbind can remove the listeners set on them,
     * because the target's own button fields are nulled first.
     */
    public View viewButtonReduce;
    public View viewButtonPower;
    public View viewButtonAdd;
    public View viewButtonLock;
    public View viewButtonMode;
    public View viewButtonFan;

    /**
     * Each required lookup throws if the id is absent from source, and each typed lookup or cast
     * throws if the view has another class. A layout mismatch therefore fails here at bind time
     * rather than later. The description strings only feed those error messages.
     */
    public ActivityDeviceThermostatKP1C3_ViewBinding(final ActivityDeviceThermostatKP1C3 target, View source) {
        this.target = target;

        target.mTextCurrentTemp = Utils.findRequiredViewAsType(source, R.id.textCurrentTemp, "field 'mTextCurrentTemp'", TextView.class);
        target.mTextNextTime = Utils.findRequiredViewAsType(source, R.id.textNextTime, "field 'mTextNextTime'", TextView.class);
        target.mImageFan = Utils.findRequiredViewAsType(source, R.id.imageFan, "field 'mImageFan'", ImageView.class);
        target.mImageLock = Utils.findRequiredViewAsType(source, R.id.imageLock, "field 'mImageLock'", ImageView.class);
        target.mImageMode = Utils.findRequiredViewAsType(source, R.id.imageMode, "field 'mImageMode'", ImageView.class);
        target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);
        target.mViewTempTip = Utils.findRequiredView(source, R.id.viewTempTip, "field 'mViewTempTip'");
        target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);

        // The button view is found once, cast into the target field and then reused for the
        // listener, so the field and the listener always refer to the same view instance.
        View view = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        target.mButtonReduce = Utils.castView(view, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        viewButtonReduce = view;
        // ButterKnife's DebouncingOnClickListener forwards a click to doClick only while it is not
        // still handling a recent click, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonReduceClicked();
            }
        });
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
        // The lock button's click is routed to onButtonSmartClicked, not to a lock-named method.
        view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonSmartClicked'");
        target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
        viewButtonLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSmartClicked();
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
        // These four image views get no listeners, so unbind only has to null them.
        target.mImageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, "field 'mImageBackground'", ImageView.class);
        target.mImageAntifreeze = Utils.findRequiredViewAsType(source, R.id.imageAntifreeze, "field 'mImageAntifreeze'", ImageView.class);
        target.mImageAnimation = Utils.findRequiredViewAsType(source, R.id.imageAnimation, "field 'mImageAnimation'", ImageView.class);
        target.mAnimationWaterValue = Utils.findRequiredViewAsType(source, R.id.animationWaterValue, "field 'mAnimationWaterValue'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read and cleared first, so a second call finds null and throws instead of
        // touching views that were already released.
        ActivityDeviceThermostatKP1C3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextCurrentTemp = null;
        target.mTextNextTime = null;
        target.mImageFan = null;
        target.mImageLock = null;
        target.mImageMode = null;
        target.mTextMode = null;
        target.mViewTempTip = null;
        target.mTextTargetTemp = null;
        target.mButtonReduce = null;
        target.mButtonPower = null;
        target.mButtonAdd = null;
        target.mButtonLock = null;
        target.mButtonMode = null;
        target.mButtonFan = null;
        target.mImageBackground = null;
        target.mImageAntifreeze = null;
        target.mImageAnimation = null;
        target.mAnimationWaterValue = null;

        // Listeners are removed after the target fields are nulled; the viewButton fields still
        // hold the views, so this order works. It stops the anonymous listeners, which capture
        // target, from keeping the activity alive through the view tree.
        viewButtonReduce.setOnClickListener(null);
        viewButtonReduce = null;
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonAdd.setOnClickListener(null);
        viewButtonAdd = null;
        viewButtonLock.setOnClickListener(null);
        viewButtonLock = null;
        viewButtonMode.setOnClickListener(null);
        viewButtonMode = null;
        viewButtonFan.setOnClickListener(null);
        viewButtonFan = null;
    }
}
