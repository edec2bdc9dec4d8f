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
 * Binds the KD7P2 screen's views and click handlers onto its activity fields. unbind() reverses
 * all of it and may be called only once.
 */
public class ActivityDeviceAirConditionerSocketKD7P2_ViewBinding implements Unbinder {
    public ActivityDeviceAirConditionerSocketKD7P2 target;

    /**
     * Each clickable view is kept here only so unbind() can remove its listener; clearing the
     * activity's fields does not detach listeners.
     */
    public View viewButtonAdd;
    public View viewButtonPower;
    public View viewButtonMode;
    public View viewButtonFan;
    public View viewButtonDownSwing;
    public View viewButtonReduce;

    public ActivityDeviceAirConditionerSocketKD7P2_ViewBinding(ActivityDeviceAirConditionerSocketKD7P2 target, View source) {
        this.target = target;

        target.mTextViewMode = d_2.b(source, R.id.textViewMode, "field 'mTextViewMode'", TextView.class);
        View view;
        // The button field and the click listener come from the same view, so the field and its
        // handler always refer to one widget.
        view = d_2.a(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = d_2.a(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        // The listener captures the constructor's target argument, not this.target, so it keeps
        // calling into the activity until unbind() removes it.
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
        target.smallWindSpeed = d_2.b(source, R.id.smallWindSpeed, "field 'smallWindSpeed'", ImageView.class);
        target.smallWind = d_2.b(source, R.id.smallWind, "field 'smallWind'", ImageView.class);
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
        target.modeIcon = d_2.b(source, R.id.modeIcon, "field 'modeIcon'", ImageView.class);
        target.mImageAnimation = d_2.b(source, R.id.imageAnimation, "field 'mImageAnimation'", ImageView.class);
        target.mTextDelayShutdown = d_2.b(source, R.id.textDelayShutdown, "field 'mTextDelayShutdown'", TextView.class);
        target.mTextLock = d_2.b(source, R.id.textLock, "field 'mTextLock'", TextView.class);
        target.mActivityLayout = d_2.b(source, R.id.activityLayout, "field 'mActivityLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceAirConditionerSocketKD7P2 target = this.target;
        // A second unbind() throws, because the first call already cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewMode = null;
        target.mButtonPower = null;
        target.mButtonMode = null;
        target.mButtonFan = null;
        target.mButtonDownSwing = null;
        target.textNextTime = null;
        target.textTargetTemp = null;
        target.layoutBackground = null;
        target.smallWindSpeed = null;
        target.smallWind = null;
        target.buttonReduce = null;
        target.buttonAdd = null;
        target.modeIcon = null;
        target.mImageAnimation = null;
        target.mTextDelayShutdown = null;
        target.mTextLock = null;
        target.mActivityLayout = null;

        // Removing the listeners releases the captured activity; nulling the target's fields alone
        // would leave it reachable from these views.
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
