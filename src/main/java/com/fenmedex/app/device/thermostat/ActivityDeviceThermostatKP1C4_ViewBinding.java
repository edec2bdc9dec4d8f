/*
 * Wires an ActivityDeviceThermostatKP1C4 to its inflated layout through Butter Knife. The
 * constructor finds each required view under the given root, stores it in the matching field of
 * the target, and attaches debounced click listeners that forward six buttons to handler methods
 * on the target. unbind reverses this by nulling the target's view fields and detaching the
 * listeners. It may run only once per binding, because the cleared target field is what marks the
 * binding as spent.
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

public class ActivityDeviceThermostatKP1C4_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind treats null here as the sign that
     * the bindings were already cleared.
     */
    public ActivityDeviceThermostatKP1C4 target;

    /**
     * Clickable views are kept here as plain Views, apart from the typed target fields, so unbind
     * can still remove their listeners after it has nulled the target's references.
     */
    public View buttonReduceView;
    public View buttonPowerView;
    public View buttonAddView;
    public View buttonModeView;
    public View buttonFanView;
    public View buttonLockView;

    public ActivityDeviceThermostatKP1C4_ViewBinding(final ActivityDeviceThermostatKP1C4 target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class. The quoted description names the field in that error, so a layout mismatch fails
        // at bind time instead of leaving a null field.
        target.mTextCurrentTemp = Utils.findRequiredViewAsType(source, R.id.textCurrentTemp, "field 'mTextCurrentTemp'", TextView.class);
        target.mTextNextTime = Utils.findRequiredViewAsType(source, R.id.textNextTime, "field 'mTextNextTime'", TextView.class);

        target.mImageFan = Utils.findRequiredViewAsType(source, R.id.imageFan, "field 'mImageFan'", ImageView.class);
        target.mImageLock = Utils.findRequiredViewAsType(source, R.id.imageLock, "field 'mImageLock'", ImageView.class);

        target.mImageMode = Utils.findRequiredViewAsType(source, R.id.imageMode, "field 'mImageMode'", ImageView.class);
        target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);

        // mViewTempTip is only found, not cast, so any View in the layout satisfies it.
        target.mViewTempTip = Utils.findRequiredView(source, R.id.viewTempTip, "field 'mViewTempTip'");
        target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);

        // The view is fetched once as a plain View and then cast, so the same instance backs the
        // typed field and the stored reference whose listener is set here and removed in unbind.
        buttonReduceView = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        target.mButtonReduce = Utils.castView(buttonReduceView, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        // The debouncing listener drops a repeat click that arrives before the previous click's
        // follow-up post has run, so a rapid double tap reaches onButtonReduceClicked once.
        buttonReduceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonReduceClicked();
            }
        });

        buttonPowerView = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(buttonPowerView, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        buttonPowerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonPowerClicked();
            }
        });

        buttonAddView = Utils.findRequiredView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
        target.mButtonAdd = Utils.castView(buttonAddView, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
        buttonAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonAddClicked();
            }
        });

        buttonModeView = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = Utils.castView(buttonModeView, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
        buttonModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonModeClicked();
            }
        });

        buttonFanView = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = Utils.castView(buttonFanView, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
        buttonFanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonFanClicked();
            }
        });

        target.mImageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, "field 'mImageBackground'", ImageView.class);
        target.mImageAnimation = Utils.findRequiredViewAsType(source, R.id.imageAnimation, "field 'mImageAnimation'", ImageView.class);
        target.mAnimationWaterValue = Utils.findRequiredViewAsType(source, R.id.animationWaterValue, "field 'mAnimationWaterValue'", ImageView.class);

        // Clicks on the lock button are forwarded to onButtonSmartClicked on the target; the
        // description string records that pairing for lookup errors.
        buttonLockView = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonSmartClicked'");
        target.mButtonLock = Utils.castView(buttonLockView, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
        buttonLockView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSmartClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before any views are touched, so a second
        // unbind finds null and throws instead of detaching listeners twice.
        final ActivityDeviceThermostatKP1C4 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        target.mButtonMode = null;
        target.mButtonFan = null;
        target.mImageBackground = null;
        target.mImageAnimation = null;
        target.mAnimationWaterValue = null;
        target.mButtonLock = null;

        // Each listener is detached before its stored view is dropped, so the anonymous listeners,
        // which capture the target, are no longer reachable from the views.
        buttonReduceView.setOnClickListener(null);
        buttonReduceView = null;

        buttonPowerView.setOnClickListener(null);
        buttonPowerView = null;

        buttonAddView.setOnClickListener(null);
        buttonAddView = null;

        buttonModeView.setOnClickListener(null);
        buttonModeView = null;

        buttonFanView.setOnClickListener(null);
        buttonFanView = null;

        buttonLockView.setOnClickListener(null);
        buttonLockView = null;
    }
}
