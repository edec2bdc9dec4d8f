/*
 * Connects a fragment's inflated layout to its fields and click handlers. The constructor looks up
 * three buttons, a line chart and a text view from the given root view, stores them on the target
 * fragment, and attaches debounced click listeners to the buttons. unbind reverses every step. The
 * three clicked views are also kept here so that unbind can detach their listeners.
 */
package com.fenmedex.app;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.tiancheng.R;

import java.util.Calendar;

public class FragmentThermostatShowTempDay_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind relies on this to detect a second
     * call.
     */
    public FragmentThermostatShowTempDay target;
    /**
     * Used only by the constructor and unbind, so that the listener attached here can be removed
     * later.
     */
    public View selectDateView;
    public View yesterdayView;
    public View todayView;

    public FragmentThermostatShowTempDay_ViewBinding(final FragmentThermostatShowTempDay target, View view) {
        this.target = target;
        // findRequiredView throws if the id is absent from the layout, naming the field and method
        // in the message, so a layout without this button fails at bind time.
        View view2 = Utils.findRequiredView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
        target.mButtonSelectDate = Utils.castView(view2, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
        this.selectDateView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Date picker starting today, limited to the last ten years
                Button selectDateButton = target.mButtonSelectDate;
                // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, so the
                // dialog opens on today.
                Calendar now = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(target.requireContext(), R.style.AppTheme_AlertDialog,
                        (picker, year, month, dayOfMonth) -> target.onDatePicked(selectDateButton, picker, year, month, dayOfMonth),
                        now.get(1), now.get(2), now.get(5));
                Calendar maxDate = Calendar.getInstance();
                Calendar minDate = Calendar.getInstance();
                // Field 1 is YEAR, so the picker accepts dates from the same day ten years earlier
                // up to today, with maxDate as the upper bound.
                minDate.add(1, -10);
                DatePicker datePicker = dialog.getDatePicker();
                datePicker.setMaxDate(maxDate.getTimeInMillis());
                datePicker.setMinDate(minDate.getTimeInMillis());
                dialog.show();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.buttonYesterday, "field 'mButtonYesterday' and method 'onYesterdayClick'");
        target.mButtonYesterday = Utils.castView(view3, R.id.buttonYesterday, "field 'mButtonYesterday'", Button.class);
        this.yesterdayView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYesterdayClick();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.buttonToday, "field 'mButtonToday' and method 'onTodayClick'");
        target.mButtonToday = Utils.castView(view4, R.id.buttonToday, "field 'mButtonToday'", Button.class);
        this.todayView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTodayClick();
            }
        });
        // The chart and the text view get no listener, so no view reference is kept for them here.
        target.mChart = Utils.findRequiredViewAsType(view, R.id.chart, "field 'mChart'", LineChart.class);
        target.mTextShowDay = Utils.findRequiredViewAsType(view, R.id.textShowDay, "field 'mTextShowDay'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentThermostatShowTempDay fragmentThermostatShowTempDay = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (fragmentThermostatShowTempDay == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragmentThermostatShowTempDay.mButtonSelectDate = null;
        fragmentThermostatShowTempDay.mButtonYesterday = null;
        fragmentThermostatShowTempDay.mButtonToday = null;
        fragmentThermostatShowTempDay.mChart = null;
        fragmentThermostatShowTempDay.mTextShowDay = null;
        // Clearing each listener drops that listener's reference to the fragment, which the view
        // would otherwise keep holding.
        this.selectDateView.setOnClickListener(null);
        this.selectDateView = null;
        this.yesterdayView.setOnClickListener(null);
        this.yesterdayView = null;
        this.todayView.setOnClickListener(null);
        this.todayView = null;
    }
}
