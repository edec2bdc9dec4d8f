/*
 * Connects an ActivityDeviceThermostatKP1C5 to its inflated layout. The constructor looks up each
 * required view under source, casts it and stores it in the activity's fields. It also wires six
 * image buttons to the activity's click handlers through debouncing listeners. The button views
 * are kept on this object as well, so unbind can strip their listeners later. Construction must
 * come before unbind, and unbind may run only once; a second call throws because target has
 * already been cleared.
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

public class ActivityDeviceThermostatKP1C5_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is how unbind detects a
     * repeated call.
     */
    public ActivityDeviceThermostatKP1C5 target;

    /**
     * The raw view behind each bound button is held apart from the activity field. This lets
     * unbind remove its click listener even after the activity field has been nulled.
     */
    public View viewButtonReduce;

    public View viewButtonPower;

    public View viewButtonAdd;

    public View viewButtonSmart;

    public View viewButtonMode;

    public View viewButtonLock;

    public ActivityDeviceThermostatKP1C5_ViewBinding(final ActivityDeviceThermostatKP1C5 target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: if the layout lacks the id, Butter Knife fails with the quoted
        // field description instead of leaving the activity field null.
        target.mTextCurrentTemp = Utils.findRequiredViewAsType(source, R.id.textCurrentTemp, "field 'mTextCurrentTemp'", TextView.class);
        target.mTextNextTime = Utils.findRequiredViewAsType(source, R.id.textNextTime, "field 'mTextNextTime'", TextView.class);
        target.mImageLock = Utils.findRequiredViewAsType(source, R.id.imageLock, "field 'mImageLock'", ImageView.class);
        target.mImageMode = Utils.findRequiredViewAsType(source, R.id.imageMode, "field 'mImageMode'", ImageView.class);
        target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);
        target.mViewTempTip = Utils.findRequiredView(source, R.id.viewTempTip, "field 'mViewTempTip'");
        target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
        // Buttons are first found as plain views because the same view fills the activity field
        // after a cast and also carries the click listener.
        view = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        target.mButtonReduce = Utils.castView(view, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        viewButtonReduce = view;
        // The debouncing listener keeps rapid repeated taps from each reaching the handler, so
        // onButtonReduceClicked runs once per burst.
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
        view = Utils.findRequiredView(source, R.id.buttonSmart, "field 'mButtonSmart' and method 'onButtonSmartClicked'");
        target.mButtonSmart = Utils.castView(view, R.id.buttonSmart, "field 'mButtonSmart'", ImageButton.class);
        viewButtonSmart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSmartClicked();
            }
        });
        // These image views have no click handler, so only their activity fields are filled.
        target.mImageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, "field 'mImageBackground'", ImageView.class);
        target.mImageAntifreeze = Utils.findRequiredViewAsType(source, R.id.imageAntifreeze, "field 'mImageAntifreeze'", ImageView.class);
        target.mImageAnimation = Utils.findRequiredViewAsType(source, R.id.imageAnimation, "field 'mImageAnimation'", ImageView.class);
        target.mAnimationWaterValue = Utils.findRequiredViewAsType(source, R.id.animationWaterValue, "field 'mAnimationWaterValue'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
        viewButtonMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonModeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
        target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
        viewButtonLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonLockClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local before nulling the field lets the method go on clearing the
        // activity's views after the binder has dropped its own reference.
        ActivityDeviceThermostatKP1C5 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before anything else makes any later unbind call hit the exception above.
        this.target = null;

        target.mTextCurrentTemp = null;
        target.mTextNextTime = null;
        target.mImageLock = null;
        target.mImageMode = null;
        target.mTextMode = null;
        target.mViewTempTip = null;
        target.mTextTargetTemp = null;
        target.mButtonReduce = null;
        target.mButtonPower = null;
        target.mButtonAdd = null;
        target.mButtonSmart = null;
        target.mImageBackground = null;
        target.mImageAntifreeze = null;
        target.mImageAnimation = null;
        target.mAnimationWaterValue = null;
        target.mButtonMode = null;
        target.mButtonLock = null;

        // Listeners are detached from the retained views so the views stop holding the anonymous
        // listeners, which reach the activity through target.
        viewButtonReduce.setOnClickListener(null);
        viewButtonReduce = null;
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonAdd.setOnClickListener(null);
        viewButtonAdd = null;
        viewButtonSmart.setOnClickListener(null);
        viewButtonSmart = null;
        viewButtonMode.setOnClickListener(null);
        viewButtonMode = null;
        viewButtonLock.setOnClickListener(null);
        viewButtonLock = null;
    }
}
