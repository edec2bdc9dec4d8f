/*
 * Wires the KD7P2 air conditioner socket screen's layout to its activity. The constructor looks up
 * each required view under the given source view and stores it in the matching field on the target
 * activity. It also attaches click handlers that forward taps on the power, mode, fan, down-swing,
 * reduce and add buttons to the activity's handler methods. unbind reverses this once, nulling the
 * activity's view fields and removing the click listeners, so it must follow construction and must
 * not be called twice.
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

public class ActivityDeviceAirConditionerSocketKD7P2_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set in the constructor and cleared by unbind, which treats
     * null as a sign that it has already run.
     */
    public ActivityDeviceAirConditionerSocketKD7P2 target;

    /**
     * Clickable views are kept here so unbind can still detach their listeners after the
     * activity's own fields have been nulled.
     */
    public View viewButtonAdd;
    public View viewButtonPower;
    public View viewButtonMode;
    public View viewButtonFan;
    public View viewButtonDownSwing;
    public View viewButtonReduce;

    /**
     * Every lookup here is required. A missing id or a view of the wrong class makes the
     * ButterKnife helpers throw, with an error naming the field or method from the description
     * string, so the layout must contain all these ids.
     */
    public ActivityDeviceAirConditionerSocketKD7P2_ViewBinding(ActivityDeviceAirConditionerSocketKD7P2 target, View source) {
        this.target = target;

        target.mTextViewMode = Utils.findRequiredViewAsType(source, R.id.textViewMode, "field 'mTextViewMode'", TextView.class);
        View view;
        // Clickable views are fetched untyped first so the same View can be cast into the activity
        // field, remembered for unbinding and given a listener.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before handing the
        // tap to onButtonPowerClicked; the other buttons below use the same pattern.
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
        // Display-only views get a typed lookup and no listener.
        target.textNextTime = Utils.findRequiredViewAsType(source, R.id.textNextTime, "field 'textNextTime'", TextView.class);
        target.textTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'textTargetTemp'", TextView.class);
        target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layoutBackground, "field 'layoutBackground'", LinearLayout.class);
        target.smallWindSpeed = Utils.findRequiredViewAsType(source, R.id.smallWindSpeed, "field 'smallWindSpeed'", ImageView.class);
        target.smallWind = Utils.findRequiredViewAsType(source, R.id.smallWind, "field 'smallWind'", ImageView.class);
        // The reduce and add buttons repeat the bind, remember and listen steps used for the power
        // button.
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
        target.modeIcon = Utils.findRequiredViewAsType(source, R.id.modeIcon, "field 'modeIcon'", ImageView.class);
        target.mImageAnimation = Utils.findRequiredViewAsType(source, R.id.imageAnimation, "field 'mImageAnimation'", ImageView.class);
        target.mTextDelayShutdown = Utils.findRequiredViewAsType(source, R.id.textDelayShutdown, "field 'mTextDelayShutdown'", TextView.class);
        target.mTextLock = Utils.findRequiredViewAsType(source, R.id.textLock, "field 'mTextLock'", TextView.class);
        target.mActivityLayout = Utils.findRequiredViewAsType(source, R.id.activityLayout, "field 'mActivityLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceAirConditionerSocketKD7P2 target = this.target;
        // This check runs before anything is cleared, so a second call fails here with
        // IllegalStateException instead of reaching the already nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity reachable for the nulling below, while the cleared
        // field already marks the binding as unbound.
        this.target = null;

        // Dropping these references releases the activity's hold on the old view tree while the
        // activity object itself lives on.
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

        // Listeners are removed through the saved views because the activity's fields were nulled
        // above. Each anonymous listener captures the activity, so leaving it attached would keep
        // the activity reachable from the view.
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
