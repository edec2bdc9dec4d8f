/*
 * Binds the thermostat-socket activity's layout to its fields and click handlers, and later undoes
 * that binding. The constructor looks up each required view in sourceView and stores it in the
 * target's field. For the six image buttons it also keeps the raw View here and attaches a
 * debouncing click listener that calls the matching target method. unbind may run only once after
 * construction: it nulls every target field, detaches the six listeners and drops the kept views,
 * so a second call fails on the null target.
 */
package com.fenmedex.app.device.thermostatSocket;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatSocketK5C5_ViewBinding implements Unbinder {

    /**
     * The activity that receives the views; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    public ActivityDeviceThermostatSocketK5C5 target;

    /**
     * Raw view of the reduce button, kept only so unbind can clear its click listener; the other
     * five View fields below do the same for their buttons.
     */
    public View reduceButtonView;

    public View powerButtonView;

    public View addButtonView;

    public View timerOnButtonView;

    public View modeButtonView;

    public View timerOffButtonView;

    public ActivityDeviceThermostatSocketK5C5_ViewBinding(ActivityDeviceThermostatSocketK5C5 target, View sourceView) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from sourceView or the view is not of
        // the given class, so a layout lacking any of these ids fails here rather than leaving a
        // null field; the quoted text names the field in that error.
        target.mImageHeat = Utils.findRequiredViewAsType(sourceView, R.id.imageHeat, "field 'mImageHeat'", ImageView.class);
        target.mTextCurrentTemp = Utils.findRequiredViewAsType(sourceView, R.id.textCurrentTemp, "field 'mTextCurrentTemp'", TextView.class);

        target.mTextModeTips = Utils.findRequiredViewAsType(sourceView, R.id.textModeTips, "field 'mTextModeTips'", TextView.class);
        target.mTextMode = Utils.findRequiredViewAsType(sourceView, R.id.textMode, "field 'mTextMode'", TextView.class);

        target.mTextTargetTempTips = Utils.findRequiredViewAsType(sourceView, R.id.textTargetTempTips, "field 'mTextTargetTempTips'", TextView.class);
        target.mTextTargetTemp = Utils.findRequiredViewAsType(sourceView, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);

        target.mTextMessage = Utils.findRequiredViewAsType(sourceView, R.id.textMessage, "field 'mTextMessage'", TextView.class);

        View view;

        // Each button is found once as a plain View and then cast, so the same instance gets both
        // the typed field and the listener; the description names both the field and the method
        // because a failed lookup affects both.
        view = Utils.findRequiredView(sourceView, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        target.mButtonReduce = Utils.castView(view, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        reduceButtonView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap calls onButtonReduceClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonReduceClicked();
            }
        });

        view = Utils.findRequiredView(sourceView, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        powerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonPowerClicked();
            }
        });

        view = Utils.findRequiredView(sourceView, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
        target.mButtonAdd = Utils.castView(view, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonAddClicked();
            }
        });

        view = Utils.findRequiredView(sourceView, R.id.buttonTimerOn, "field 'mButtonTimerOn' and method 'onButtonTimerOnClicked'");
        target.mButtonTimerOn = Utils.castView(view, R.id.buttonTimerOn, "field 'mButtonTimerOn'", ImageButton.class);
        timerOnButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTimerOnClicked();
            }
        });

        view = Utils.findRequiredView(sourceView, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", ImageButton.class);
        modeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonModeClicked();
            }
        });

        view = Utils.findRequiredView(sourceView, R.id.buttonTimerOff, "field 'mButtonTimerOff' and method 'onButtonTimerOffClicked'");
        target.mButtonTimerOff = Utils.castView(view, R.id.buttonTimerOff, "field 'mButtonTimerOff'", ImageButton.class);
        timerOffButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTimerOffClicked();
            }
        });

        // The probe views do not depend on the button lookups above; each lookup is independent of
        // the others.
        target.mTextProbeTips = Utils.findRequiredViewAsType(sourceView, R.id.textProbeTips, "field 'mTextProbeTips'", TextView.class);
        target.mTextProbeTemp = Utils.findRequiredViewAsType(sourceView, R.id.textProbeTemp, "field 'mTextProbeTemp'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before clearing anything makes the guard below
        // fire on any second call.
        ActivityDeviceThermostatSocketK5C5 target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields means the activity no longer references this layout's views
        // after unbinding.
        target.mImageHeat = null;
        target.mTextCurrentTemp = null;
        target.mTextModeTips = null;
        target.mTextMode = null;
        target.mTextTargetTempTips = null;
        target.mTextTargetTemp = null;
        target.mTextMessage = null;
        target.mButtonReduce = null;
        target.mButtonPower = null;
        target.mButtonAdd = null;
        target.mButtonTimerOn = null;
        target.mButtonMode = null;
        target.mButtonTimerOff = null;
        target.mTextProbeTips = null;
        target.mTextProbeTemp = null;

        // Each listener is removed before its kept view is dropped, because those anonymous
        // listeners reference the target.
        reduceButtonView.setOnClickListener(null);
        reduceButtonView = null;

        powerButtonView.setOnClickListener(null);
        powerButtonView = null;

        addButtonView.setOnClickListener(null);
        addButtonView = null;

        timerOnButtonView.setOnClickListener(null);
        timerOnButtonView = null;

        modeButtonView.setOnClickListener(null);
        modeButtonView = null;

        timerOffButtonView.setOnClickListener(null);
        timerOffButtonView = null;
    }
}
