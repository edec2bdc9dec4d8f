/*
 * Binds ActivityDeviceSocket to its layout with ButterKnife. The constructor fills the activity's
 * text fields, signal row, power button and line chart from the source view. It connects the power
 * button to onPowerClick and the time button to onButtonTimeClicked, each through a debouncing
 * listener. unbind clears every field and both listeners, and it may be called only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceSocket_ViewBinding implements Unbinder {
    public ActivityDeviceSocket target;

    public View viewButtonPower;
    public View viewButtonTime;

    public ActivityDeviceSocket_ViewBinding(final ActivityDeviceSocket target, View source) {
        this.target = target;

        View view;
        target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
        target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
        target.mTextViewPower = Utils.findRequiredViewAsType(source, R.id.textViewPower, "field 'mTextViewPower'", TextView.class);
        target.mTextViewMsg = Utils.findRequiredViewAsType(source, R.id.textViewMsg, "field 'mTextViewMsg'", TextView.class);
        target.mTextViewVoltage = Utils.findRequiredViewAsType(source, R.id.textViewVoltage, "field 'mTextViewVoltage'", TextView.class);
        target.mTextViewTotalElectric = Utils.findRequiredViewAsType(source, R.id.textViewTotalElectric, "field 'mTextViewTotalElectric'", TextView.class);
        target.mTextViewActiveElectric = Utils.findRequiredViewAsType(source, R.id.textViewActiveElectric, "field 'mTextViewActiveElectric'", TextView.class);
        target.mTextViewTotalPower = Utils.findRequiredViewAsType(source, R.id.textViewTotalPower, "field 'mTextViewTotalPower'", TextView.class);
        // The lookup description names both the field and the handler, so a missing buttonPower
        // view fails with a message that covers both uses.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onPowerClick'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        viewButtonPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPowerClick();
            }
        });
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
        // The time button is looked up only so it can get a listener; the activity keeps no field
        // for it, and this binding keeps the view so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.buttonTime, "method 'onButtonTimeClicked'");
        viewButtonTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTimeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceSocket target = this.target;
        // target is set to null on the first unbind, so any second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextRSSI = null;
        target.mRelativeRSSI = null;
        target.mTextViewPower = null;
        target.mTextViewMsg = null;
        target.mTextViewVoltage = null;
        target.mTextViewTotalElectric = null;
        target.mTextViewActiveElectric = null;
        target.mTextViewTotalPower = null;
        target.mButtonPower = null;
        target.mChart = null;

        // Both listeners are removed in unbind, so neither button can call back into the activity
        // after unbinding.
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonTime.setOnClickListener(null);
        viewButtonTime = null;
    }
}
