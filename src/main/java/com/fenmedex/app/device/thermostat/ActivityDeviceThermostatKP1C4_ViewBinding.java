package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

/**
 * Binds the KP1C4 activity's views to its fields and routes button clicks to its handler methods.
 * unbind() reverses this and may run only once.
 */
public class ActivityDeviceThermostatKP1C4_ViewBinding implements Unbinder {
    public ActivityDeviceThermostatKP1C4 target;

    /**
     * Each clickable view is kept here, not only on the target, so unbind() can still detach its
     * listener after the target's fields are nulled.
     */
    public View buttonReduceView;
    public View buttonPowerView;
    public View buttonAddView;
    public View buttonModeView;
    public View buttonFanView;
    public View buttonLockView;

    /**
     * Every lookup runs against the inflated layout, so the layout must contain each listed id.
     */
    public ActivityDeviceThermostatKP1C4_ViewBinding(final ActivityDeviceThermostatKP1C4 target, View source) {
        this.target = target;

        target.mTextCurrentTemp = d_2.b(source, R.id.textCurrentTemp, "field 'mTextCurrentTemp'", TextView.class);
        target.mTextNextTime = d_2.b(source, R.id.textNextTime, "field 'mTextNextTime'", TextView.class);

        target.mImageFan = d_2.b(source, R.id.imageFan, "field 'mImageFan'", ImageView.class);
        target.mImageLock = d_2.b(source, R.id.imageLock, "field 'mImageLock'", ImageView.class);

        target.mImageMode = d_2.b(source, R.id.imageMode, "field 'mImageMode'", ImageView.class);
        target.mTextMode = d_2.b(source, R.id.textMode, "field 'mTextMode'", TextView.class);

        target.mViewTempTip = d_2.a(source, R.id.viewTempTip, "field 'mViewTempTip'");
        target.mTextTargetTemp = d_2.b(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);

        // The view is looked up once, held for unbind(), then stored on the target with its
        // declared type.
        buttonReduceView = d_2.a(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        target.mButtonReduce = d_2.a(buttonReduceView, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        buttonReduceView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onButtonReduceClicked();
            }
        });

        buttonPowerView = d_2.a(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = d_2.a(buttonPowerView, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        buttonPowerView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onButtonPowerClicked();
            }
        });

        buttonAddView = d_2.a(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
        target.mButtonAdd = d_2.a(buttonAddView, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
        buttonAddView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onButtonAddClicked();
            }
        });

        buttonModeView = d_2.a(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = d_2.a(buttonModeView, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
        buttonModeView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onButtonModeClicked();
            }
        });

        buttonFanView = d_2.a(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = d_2.a(buttonFanView, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
        buttonFanView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onButtonFanClicked();
            }
        });

        target.mImageBackground = d_2.b(source, R.id.imageBackground, "field 'mImageBackground'", ImageView.class);
        target.mImageAnimation = d_2.b(source, R.id.imageAnimation, "field 'mImageAnimation'", ImageView.class);
        target.mAnimationWaterValue = d_2.b(source, R.id.animationWaterValue, "field 'mAnimationWaterValue'", ImageView.class);

        buttonLockView = d_2.a(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonSmartClicked'");
        target.mButtonLock = d_2.a(buttonLockView, R.id.buttonLock, "field 'mButtonLock'", ImageButton.class);
        buttonLockView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onButtonSmartClicked();
            }
        });
    }

    /**
     * Clears the target reference first, so a second call throws instead of nulling fields again.
     */
    @Override
    public void unbind() {
        final ActivityDeviceThermostatKP1C4 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before clearing its fields means a reentrant or repeated unbind()
        // fails fast rather than touching a half-cleared activity.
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

        // Listeners are cleared so the views no longer hold the anonymous listeners, which capture
        // the target activity.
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
