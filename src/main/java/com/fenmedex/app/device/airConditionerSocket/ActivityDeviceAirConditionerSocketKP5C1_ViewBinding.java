/*
 * Binds the KP5C1 air conditioner socket layout to its activity. The constructor resolves each
 * required view from the source view into the activity's fields, including the actual-temperature,
 * electricity, tip and indoor-temperature views that the KD7P2 binding does not touch. It routes
 * clicks on power, mode, fan, down-swing, reduce and add to the activity's click methods. unbind
 * undoes both steps exactly once: it clears the activity reference, nulls every bound field, then
 * detaches the six listeners.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketKP5C1_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already cleared.
     */
    public ActivityDeviceAirConditionerSocketKP5C1 target;

    /**
     * Saved clickable views. The activity's fields are nulled first in unbind, so these are the
     * handles used to remove the listeners.
     */
    public View viewButtonAdd;
    public View viewButtonFan;
    public View viewButtonPower;
    public View viewButtonMode;
    public View viewButtonDownSwing;
    public View viewButtonReduce;

    /**
     * Requires every listed id in the source hierarchy with a compatible view class. Otherwise a
     * ButterKnife lookup throws, and any fields assigned before that point stay set on the
     * activity.
     */
    public ActivityDeviceAirConditionerSocketKP5C1_ViewBinding(ActivityDeviceAirConditionerSocketKP5C1 target, View source) {
        this.target = target;

        // Typed lookups combine the find and the cast in one step for views that need no listener.
        target.mTextViewActualTemperature = Utils.findRequiredViewAsType(source, R.id.textViewActualTemperature, "field 'mTextViewActualTemperature'", TextView.class);
        target.mTextViewMode = Utils.findRequiredViewAsType(source, R.id.textViewMode, "field 'mTextViewMode'", TextView.class);
        View view;
        // The description names both the field and the handler, so an error for a missing
        // buttonPower reports both.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        // Each tap passes through ButterKnife's debouncing, which ignores rapid repeats, then
        // calls the activity's handler with no arguments; the clicked View itself is not
        // forwarded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
        viewButtonMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonModeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
        target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", ImageButton.class);
        viewButtonFan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonFanClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDownSwing, "field 'mButtonDownSwing' and method 'onButtonDownSwingClicked'");
        target.mButtonDownSwing = Utils.castView(view, R.id.buttonDownSwing, "field 'mButtonDownSwing'", ImageButton.class);
        viewButtonDownSwing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonDownSwingClicked();
            }
        });
        target.textNextTime = Utils.findRequiredViewAsType(source, R.id.textNextTime, "field 'textNextTime'", TextView.class);
        target.textTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'textTargetTemp'", TextView.class);
        target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layoutBackground, "field 'layoutBackground'", LinearLayout.class);
        target.textElectricity = Utils.findRequiredViewAsType(source, R.id.textElectricity, "field 'textElectricity'", TextView.class);
        target.modeIcon = Utils.findRequiredViewAsType(source, R.id.modeIcon, "field 'modeIcon'", ImageView.class);
        // Reduce and add use the same find, cast, remember and listen sequence as the other
        // buttons.
        view = Utils.findRequiredView(source, R.id.buttonReduce, "field 'buttonReduce' and method 'onButtonReduceClicked'");
        target.buttonReduce = Utils.castView(view, R.id.buttonReduce, "field 'buttonReduce'", ImageButton.class);
        viewButtonReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonReduceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'buttonAdd' and method 'onButtonAddClicked'");
        target.buttonAdd = Utils.castView(view, R.id.buttonAdd, "field 'buttonAdd'", ImageButton.class);
        viewButtonAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonAddClicked();
            }
        });
        target.smallWindSpeed = Utils.findRequiredViewAsType(source, R.id.smallWindSpeed, "field 'smallWindSpeed'", ImageView.class);
        target.smallWind = Utils.findRequiredViewAsType(source, R.id.smallWind, "field 'smallWind'", ImageView.class);
        // The two tip views are kept as plain View, so any view class in the layout is accepted
        // for these ids.
        target.mViewTempTip = Utils.findRequiredView(source, R.id.viewTempTip, "field 'mViewTempTip'");
        target.mViewPowerTip = Utils.findRequiredView(source, R.id.viewPowerTip, "field 'mViewPowerTip'");
        target.mImageAnimation = Utils.findRequiredViewAsType(source, R.id.imageAnimation, "field 'mImageAnimation'", ImageView.class);
        target.mTextLock = Utils.findRequiredViewAsType(source, R.id.textLock, "field 'mTextLock'", TextView.class);
        target.mTextDelayShutdown = Utils.findRequiredViewAsType(source, R.id.textDelayShutdown, "field 'mTextDelayShutdown'", TextView.class);
        target.mLayoutIndoorTemp = Utils.findRequiredViewAsType(source, R.id.layoutIndoorTemp, "field 'mLayoutIndoorTemp'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceAirConditionerSocketKP5C1 target = this.target;
        // Fails fast on a repeated unbind, before any saved view field is dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding reads as unbound, even though the local copy is still used
        // below.
        this.target = null;

        // Nulling these fields releases the activity's references to the layout's views; nothing
        // else on the activity is changed.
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

        // Removing each listener breaks the link from the view back to the activity held by the
        // anonymous listener, and nulling the saved field drops the binding's own reference.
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
