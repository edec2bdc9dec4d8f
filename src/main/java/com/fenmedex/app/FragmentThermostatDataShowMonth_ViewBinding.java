/*
 * Binds the month fragment's three buttons, chart and total text by id, and attaches click
 * listeners that call onSelectDateClick, onPreviousClick and onCurrentClick. The clicked views are
 * also kept in this object's fields, so unbind can detach their listeners. unbind nulls every
 * bound fragment field, removes the three listeners, and throws IllegalStateException on a second
 * call.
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

public class FragmentThermostatDataShowMonth_ViewBinding implements Unbinder {
    public FragmentThermostatDataShowMonth target;

    /**
     * Holds the same View as mButtonSelectDate, kept so unbind can remove its listener;
     * previousView and currentView serve the same purpose.
     */
    public View selectDateView;

    public View previousView;

    public View currentView;

    public FragmentThermostatDataShowMonth_ViewBinding(final FragmentThermostatDataShowMonth target, View source) {
        this.target = target;

        View view;
        // One lookup feeds both the field and the listener; the descriptive string appears in the
        // exception if the id is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
        target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
        this.selectDateView = view;
        // ButterKnife's DebouncingOnClickListener ignores another click that arrives before the
        // main thread loops again, so a quick double tap does not open two dialogs.
        selectDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectDateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonPrevious, "field 'mButtonPrevious' and method 'onPreviousClick'");
        target.mButtonPrevious = Utils.castView(view, R.id.buttonPrevious, "field 'mButtonPrevious'", Button.class);
        this.previousView = view;
        previousView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPreviousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCurrent, "field 'mButtonCurrent' and method 'onCurrentClick'");
        target.mButtonCurrent = Utils.castView(view, R.id.buttonCurrent, "field 'mButtonCurrent'", Button.class);
        this.currentView = view;
        currentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCurrentClick();
            }
        });
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
        target.mTextShowMonth = Utils.findRequiredViewAsType(source, R.id.textShowMonth, "field 'mTextShowMonth'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentThermostatDataShowMonth target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mButtonSelectDate = null;
            target.mButtonPrevious = null;
            target.mButtonCurrent = null;
            target.mChart = null;
            target.mTextShowMonth = null;

            // The listeners hold the fragment, so removing them releases it from the views once
            // the bindings are cleared.
            selectDateView.setOnClickListener(null);
            selectDateView = null;
            previousView.setOnClickListener(null);
            previousView = null;
            currentView.setOnClickListener(null);
            currentView = null;
        }
    }
}
