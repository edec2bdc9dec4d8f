/*
 * Binds a water heater control screen's views to its activity and routes taps to it. The
 * constructor looks up six buttons. For each one it stores the button in the activity, keeps its
 * own reference to it and attaches a debouncing click listener that calls the matching handler. It
 * then fills eleven display fields with image and text views. unbind() may be called once: it
 * nulls the activity's fields and strips the six listeners, whose anonymous classes hold the
 * activity, so the screen can be released.
 */
package com.fenmedex.app.device.waterHeater;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

/**
 * Implements the library's Unbinder, so the owner can undo every binding made in the constructor
 * with one call.
 */
public class ActivityDeviceWaterHeaterK4C2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which uses that null to detect a second call.
     */
    public ActivityDeviceWaterHeaterK4C2 target;
    /**
     * These six references exist only so unbind() can reach the clickable views again and detach
     * their listeners.
     */
    public View buttonReduceView;
    public View buttonPowerView;
    public View buttonAddView;
    public View buttonHeatModeView;
    public View buttonTimerView;
    public View buttonShowerModeView;

    /**
     * Every lookup is required, so a missing id or a wrong widget type throws partway through.
     * Fields assigned before the failure stay set and later ones are left untouched.
     */
    public ActivityDeviceWaterHeaterK4C2_ViewBinding(ActivityDeviceWaterHeaterK4C2 target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message raised when the id is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.buttonReduce, "field 'mButtonReduce' and method 'onButtonReduceClicked'");
        // castView checks that the view is an ImageButton before it is stored in the activity, and
        // throws if it is not.
        target.mButtonReduce = Utils.castView(view, R.id.buttonReduce, "field 'mButtonReduce'", ImageButton.class);
        buttonReduceView = view;
        // The library's debouncing listener drops taps that land before it re-arms, so a quick
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the constructor's target parameter, which this anonymous class
                // captures, not through the field that unbind() clears.
                target.onButtonReduceClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        buttonPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonPowerClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
        target.mButtonAdd = Utils.castView(view, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
        buttonAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonAddClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonHeatMode, "field 'mButtonHeatMode' and method 'onButtonHeatModeClicked'");
        target.mButtonHeatMode = Utils.castView(view, R.id.buttonHeatMode, "field 'mButtonHeatMode'", ImageButton.class);
        buttonHeatModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonHeatModeClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonTimer, "field 'mButtonTimer' and method 'onButtonTimerClicked'");
        target.mButtonTimer = Utils.castView(view, R.id.buttonTimer, "field 'mButtonTimer'", ImageButton.class);
        buttonTimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTimerClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonShowerMode, "field 'mButtonShowerMode' and method 'onButtonShowerModeClicked'");
        target.mButtonShowerMode = Utils.castView(view, R.id.buttonShowerMode, "field 'mButtonShowerMode'", ImageButton.class);
        buttonShowerModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonShowerModeClicked();
            }
        });


        // These display-only views get no listener, so unbind() only has to null their fields.
        target.mImageTempLevel = Utils.findRequiredViewAsType(source, R.id.imageTempLevel, "field 'mImageTempLevel'", ImageView.class);
        target.mImageShowerMode = Utils.findRequiredViewAsType(source, R.id.imageShowerMode, "field 'mImageShowerMode'", ImageView.class);
        target.mTextShowerMode = Utils.findRequiredViewAsType(source, R.id.textShowerMode, "field 'mTextShowerMode'", TextView.class);
        target.mImageTemp1 = Utils.findRequiredViewAsType(source, R.id.imageTemp1, "field 'mImageTemp1'", ImageView.class);
        target.mImageTemp2 = Utils.findRequiredViewAsType(source, R.id.imageTemp2, "field 'mImageTemp2'", ImageView.class);
        target.mImageMode = Utils.findRequiredViewAsType(source, R.id.imageMode, "field 'mImageMode'", ImageView.class);
        target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);
        target.mTextHeatStatus = Utils.findRequiredViewAsType(source, R.id.textHeatStatus, "field 'mTextHeatStatus'", TextView.class);
        target.mImageRssi = Utils.findRequiredViewAsType(source, R.id.imageRssi, "field 'mImageRssi'", ImageView.class);
        target.mTextInnerTemp = Utils.findRequiredViewAsType(source, R.id.textInnerTemp, "field 'mTextInnerTemp'", TextView.class);
        target.mTextHeatTemp = Utils.findRequiredViewAsType(source, R.id.textHeatTemp, "field 'mTextHeatTemp'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceWaterHeaterK4C2 target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first; the local copy keeps the activity reachable for the field resets below.
        this.target = null;

        target.mButtonReduce = null;
        target.mButtonPower = null;
        target.mButtonAdd = null;
        target.mButtonHeatMode = null;
        target.mButtonTimer = null;
        target.mButtonShowerMode = null;
        target.mImageTempLevel = null;
        target.mImageShowerMode = null;
        target.mTextShowerMode = null;
        target.mImageTemp1 = null;
        target.mImageTemp2 = null;
        target.mImageMode = null;
        target.mTextMode = null;
        target.mTextHeatStatus = null;
        target.mImageRssi = null;
        target.mTextInnerTemp = null;
        target.mTextHeatTemp = null;

        // Removing each listener drops the anonymous object that holds the activity, so views that
        // outlive the activity cannot call into it.
        buttonReduceView.setOnClickListener(null);
        buttonReduceView = null;
        buttonPowerView.setOnClickListener(null);
        buttonPowerView = null;
        buttonAddView.setOnClickListener(null);
        buttonAddView = null;
        buttonHeatModeView.setOnClickListener(null);
        buttonHeatModeView = null;
        buttonTimerView.setOnClickListener(null);
        buttonTimerView = null;
        buttonShowerModeView.setOnClickListener(null);
        buttonShowerModeView = null;
    }
}
