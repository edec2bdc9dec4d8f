/*
 * Connects the year fragment to its layout. The constructor finds each required view by id, stores
 * it in the fragment's public fields, and hooks the three buttons to onSelectDateClick,
 * onPreviousClick and onCurrentClick through debouncing click listeners. unbind reverses this: it
 * nulls the fields and detaches the listeners, and it may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.tiancheng.R;

public class FragmentThermostatDataShowYear_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, and a second unbind that sees null throws.
     */
    public FragmentThermostatDataShowYear target;

    /**
     * The clickable views are kept apart from the fragment's fields, so unbind can still detach
     * their listeners after those fields are nulled.
     */
    public View viewSelectDate;
    public View viewCurrent;
    public View viewPrevious;

    public FragmentThermostatDataShowYear_ViewBinding(FragmentThermostatDataShowYear target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the quoted text names the field and the method in
        // that error.
        view = Utils.findRequiredView(source, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
        target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
        viewSelectDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSelectDateClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonPrevious, "field 'mButtonPrevious' and method 'onPreviousClick'");
        target.mButtonPrevious = Utils.castView(view, R.id.buttonPrevious, "field 'mButtonPrevious'", Button.class);
        viewPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPreviousClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonCurrent, "field 'mButtonCurrent' and method 'onCurrentClick'");
        target.mButtonCurrent = Utils.castView(view, R.id.buttonCurrent, "field 'mButtonCurrent'", Button.class);
        viewCurrent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCurrentClick();
            }
        });

        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);

        target.mTextShowYear = Utils.findRequiredViewAsType(source, R.id.textShowYear, "field 'mTextShowYear'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentThermostatDataShowYear target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released, even though cleanup continues
        // below.
        this.target = null;

        target.mButtonSelectDate = null;
        target.mButtonPrevious = null;
        target.mButtonCurrent = null;

        target.mChart = null;

        target.mTextShowYear = null;

        // Detaching the listeners stops these views from calling back into the fragment after
        // unbinding.
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewPrevious.setOnClickListener(null);
        viewPrevious = null;
        viewCurrent.setOnClickListener(null);
        viewCurrent = null;
    }
}
