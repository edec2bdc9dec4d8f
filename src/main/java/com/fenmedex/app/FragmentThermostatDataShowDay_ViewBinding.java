/*
 * Wires FragmentThermostatDataShowDay's buttons, chart and text view from its root view and
 * attaches click handlers. The today and yesterday buttons call the fragment's handlers directly,
 * while the select-date button opens a date picker whose result goes to onDateSelected. unbind
 * reverses this, nulling the fragment's fields and detaching the listeners it set.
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

public class FragmentThermostatDataShowDay_ViewBinding implements Unbinder {
    public FragmentThermostatDataShowDay target;
    /**
     * These views are kept so unbind can remove the listeners set on them.
     */
    public View selectDateView;

    public View yesterdayView;

    public View todayView;

    public FragmentThermostatDataShowDay_ViewBinding(FragmentThermostatDataShowDay target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
        target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
        selectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                FragmentThermostatDataShowDay fragment = target;

                // The button is captured here and passed back, so onDateSelected marks and
                // relabels this same button.
                final Button btn = fragment.mButtonSelectDate;
                final Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date, and its listener forwards the picker's 0-based
                // month unchanged.
                final DatePickerDialog dialog =
                        new DatePickerDialog(
                                fragment.requireContext(), R.style.AppTheme_AlertDialog,
                                (view, year, monthOfYear, dayOfMonth) -> fragment.onDateSelected(btn, view, year, monthOfYear, dayOfMonth),
                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // The selectable range runs from ten years ago up to the current moment, so future
                // dates cannot be picked.
                final Calendar cal = Calendar.getInstance();
                final Calendar min = Calendar.getInstance();
                min.add(Calendar.YEAR, -10);

                final DatePicker datePicker = dialog.getDatePicker();
                datePicker.setMaxDate(cal.getTimeInMillis());
                datePicker.setMinDate(min.getTimeInMillis());

                dialog.show();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonYesterday, "field 'mButtonYesterday' and method 'onYesterdayClick'");
        target.mButtonYesterday = Utils.castView(view, R.id.buttonYesterday, "field 'mButtonYesterday'", Button.class);
        yesterdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                FragmentThermostatDataShowDay fragment = target;

                fragment.onYesterdayClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonToday, "field 'mButtonToday' and method 'onTodayClick'");
        target.mButtonToday = Utils.castView(view, R.id.buttonToday, "field 'mButtonToday'", Button.class);
        todayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                FragmentThermostatDataShowDay fragment = target;

                fragment.onTodayClick();
            }
        });

        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
        target.mTextShowDay = Utils.findRequiredViewAsType(source, R.id.textShowDay, "field 'mTextShowDay'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentThermostatDataShowDay target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mButtonSelectDate = null;
        target.mButtonYesterday = null;

        target.mButtonToday = null;
        target.mChart = null;
        target.mTextShowDay = null;

        // The listeners are removed so the views no longer hold handlers that capture the
        // fragment.
        selectDateView.setOnClickListener(null);
        selectDateView = null;
        yesterdayView.setOnClickListener(null);

        yesterdayView = null;
        todayView.setOnClickListener(null);
        todayView = null;
    }
}
