package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

/**
 * Binds the KP5C1 screen. Besides the KD7P2 controls it also fills the actual-temperature,
 * electricity, tip and indoor-temperature views. unbind() undoes everything and may be called only
 * once.
 */
public class ActivityDeviceAirConditionerSocketKP5C1_ViewBinding implements Unbinder {
    public ActivityDeviceAirConditionerSocketKP5C1 target;

    /**
     * References to the six clickable views. They are held only so that unbind() can detach their
     * listeners.
     */
    public View viewButtonAdd;
    public View viewButtonFan;
    public View viewButtonPower;
    public View viewButtonMode;
    public View viewButtonDownSwing;
    public View viewButtonReduce;

    public ActivityDeviceAirConditionerSocketKP5C1_ViewBinding(ActivityDeviceAirConditionerSocketKP5C1 target, View source) {
        this.target = target;

        target.mTextViewActualTemperature = d_2.b(source, R.id.textViewActualTemperature, "field 'mTextViewActualTemperature'", TextView.class);
        target.mTextViewMode = d_2.b(source, R.id.textViewMode, "field 'mTextViewMode'", TextView.class);
        View view;
        // The button field and its click handler are taken from one view, so they cannot drift
        // apart.
        view = d_2.a(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = d_2.a(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        // The listener holds the constructor's target argument. Clearing this.target does not stop
        // it calling the activity; only removing the listener does.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onButtonPowerClicked();
            }
        });
        view = d_2.a(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = d_2.a(view, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
        viewButtonMode = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onButtonModeClicked();
            }
        });
        view = d_2.a(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = d_2.a(view, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
        viewButtonFan = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onButtonFanClicked();
            }
        });
        view = d_2.a(source, R.id.buttonDownSwing, "field 'mButtonDownSwing' and method 'onButtonDownSwingClicked'");
        target.mButtonDownSwing = d_2.a(view, R.id.buttonDownSwing, "field 'mButtonDownSwing'", ImageButton.class);
        viewButtonDownSwing = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onButtonDownSwingClicked();
            }
        });
        target.textNextTime = d_2.b(source, R.id.textNextTime, "field 'textNextTime'", TextView.class);
        target.textTargetTemp = d_2.b(source, R.id.textTargetTemp, "field 'textTargetTemp'", TextView.class);
        target.layoutBackground = d_2.b(source, R.id.layoutBackground, "field 'layoutBackground'", LinearLayout.class);
        target.textElectricity = d_2.b(source, R.id.textElectricity, "field 'textElectricity'", TextView.class);
        target.modeIcon = d_2.b(source, R.id.modeIcon, "field 'modeIcon'", ImageView.class);
        view = d_2.a(source, R.id.buttonReduce, "field 'buttonReduce' and method 'onButtonReduceClicked'");
        target.buttonReduce = d_2.a(view, R.id.buttonReduce, "field 'buttonReduce'", ImageButton.class);
        viewButtonReduce = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onButtonReduceClicked();
            }
        });
        view = d_2.a(source, R.id.buttonAdd, "field 'buttonAdd' and method 'onButtonAddClicked'");
        target.buttonAdd = d_2.a(view, R.id.buttonAdd, "field 'buttonAdd'", ImageButton.class);
        viewButtonAdd = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onButtonAddClicked();
            }
        });
        target.smallWindSpeed = d_2.b(source, R.id.smallWindSpeed, "field 'smallWindSpeed'", ImageView.class);
        target.smallWind = d_2.b(source, R.id.smallWind, "field 'smallWind'", ImageView.class);
        // These two tip views are bound without a widget class, unlike the fields around them.
        target.mViewTempTip = d_2.a(source, R.id.viewTempTip, "field 'mViewTempTip'");
        target.mViewPowerTip = d_2.a(source, R.id.viewPowerTip, "field 'mViewPowerTip'");
        target.mImageAnimation = d_2.b(source, R.id.imageAnimation, "field 'mImageAnimation'", ImageView.class);
        target.mTextLock = d_2.b(source, R.id.textLock, "field 'mTextLock'", TextView.class);
        target.mTextDelayShutdown = d_2.b(source, R.id.textDelayShutdown, "field 'mTextDelayShutdown'", TextView.class);
        target.mLayoutIndoorTemp = d_2.b(source, R.id.layoutIndoorTemp, "field 'mLayoutIndoorTemp'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceAirConditionerSocketKP5C1 target = this.target;
        // Guards against a second unbind(), which would otherwise clear fields of an activity
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewActualTemperature = null;
        target.mTextViewMode = null;
        target.mButtonPower = null;
        target.mButtonMode = null;
        target.mButtonFan = null;
        target.mButtonDownSwing = null;
        target.textNextTime = null;
        target.textTargetTemp = null;
        target.layoutBackground = null;
        target.textElectricity = null;
        target.modeIcon = null;
        target.buttonReduce = null;
        target.buttonAdd = null;
        target.smallWindSpeed = null;
        target.smallWind = null;
        target.mViewTempTip = null;
        target.mViewPowerTip = null;
        target.mImageAnimation = null;
        target.mTextLock = null;
        target.mTextDelayShutdown = null;
        target.mLayoutIndoorTemp = null;

        // Listeners are detached last; each one still references the activity until it is set to
        // null here.
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonMode.setOnClickListener(null);
        viewButtonMode = null;
        viewButtonFan.setOnClickListener(null);
        viewButtonFan = null;
        viewButtonDownSwing.setOnClickListener(null);
        viewButtonDownSwing = null;
        viewButtonReduce.setOnClickListener(null);
        viewButtonReduce = null;
        viewButtonAdd.setOnClickListener(null);
        viewButtonAdd = null;
    }
}
