/*
 * Binds the thermostat control screen's views to ActivityDeviceThermostatKP1C11. The constructor
 * finds seventeen required views in source and assigns them to the activity's fields. The six
 * buttons among them also get click listeners that forward to the activity's matching handlers.
 * Each button view is kept here as well, so unbind can remove its listener. unbind may run once;
 * it nulls all seventeen fields and the kept views, and a second call throws.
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

public class ActivityDeviceThermostatKP1C11_ViewBinding implements Unbinder {
    /**
     * Bound activity; cleared by unbind and checked there to reject a repeat call.
     */
    public ActivityDeviceThermostatKP1C11 target;

    /**
     * Button views kept solely so unbind can remove their listeners.
     */
    public View viewButtonReduce;
    public View viewButtonPower;
    public View viewButtonAdd;
    public View viewButtonLock;
    public View viewButtonMode;
    public View viewButtonFan;

    public ActivityDeviceThermostatKP1C11_ViewBinding(ActivityDeviceThermostatKP1C11 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step, throwing if the id is missing or
        // the view has another type; the text names the field in that message.
        target.mImageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, "field 'mImageBackground'", ImageView.class);
        target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
        target.mImageAnimation = Utils.findRequiredViewAsType(source, R.id.imageAnimation, "field 'mImageAnimation'", ImageView.class);
        target.mTextLock = Utils.findRequiredViewAsType(source, R.id.textLock, "field 'mTextLock'", TextView.class);
        target.mImageMode = Utils.findRequiredViewAsType(source, R.id.imageMode, "field 'mImageMode'", ImageView.class);
        target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);
        // This field is bound as a plain View, so no type check is made.
        target.mViewTempTip = Utils.findRequiredView(source, R.id.viewTempTip, "field 'mViewTempTip'");
        target.mTextCurrentTemp = Utils.findRequiredViewAsType(source, R.id.textCurrentTemp, "field 'mTextCurrentTemp'", TextView.class);
        // Each button is looked up once as a View for the listener, then cast to ImageButton for
        // the field.
        view = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        target.mButtonReduce = Utils.castView(view, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        viewButtonReduce = view;
        // The debouncing listener ignores a click that follows another before the main thread
        // re-enables it, so a fast double tap on reduce or add acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonReduceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
        target.mButtonAdd = Utils.castView(view, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
        viewButtonAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
        target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
        viewButtonLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonLockClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
        viewButtonMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonModeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
        viewButtonFan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonFanClicked();
            }
        });
        // The remaining views are display only and get no listener.
        target.mImageAntifreeze = Utils.findRequiredViewAsType(source, R.id.imageAntifreeze, "field 'mImageAntifreeze'", ImageView.class);
        target.mAnimationWaterValue = Utils.findRequiredViewAsType(source, R.id.animationWaterValue, "field 'mAnimationWaterValue'", ImageView.class);
        target.mSmallWindSpeed = Utils.findRequiredViewAsType(source, R.id.smallWindSpeed, "field 'mSmallWindSpeed'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Local copy keeps the activity reachable after the field is nulled.
        ActivityDeviceThermostatKP1C11 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling first makes any later unbind throw at the check above.
        this.target = null;

        target.mImageBackground = null;
        target.mTextTargetTemp = null;
        target.mImageAnimation = null;
        target.mTextLock = null;
        target.mImageMode = null;
        target.mTextMode = null;
        target.mViewTempTip = null;
        target.mTextCurrentTemp = null;
        target.mButtonReduce = null;
        target.mButtonPower = null;
        target.mButtonAdd = null;
        target.mButtonLock = null;
        target.mButtonMode = null;
        target.mButtonFan = null;
        target.mImageAntifreeze = null;
        target.mAnimationWaterValue = null;
        target.mSmallWindSpeed = null;

        // Listeners are removed before the references are dropped, so no button keeps the activity
        // alive through its listener.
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
