/*
 * Binds the month-temperature fragment's views and click handlers. The constructor looks up each
 * required view in the inflated layout, stores it on the fragment's public fields and attaches
 * debounced click listeners, and unbind() reverses that work. The date button opens a dialog whose
 * picker is limited to the last ten years, and its OK button hands the picker, button, dialog and
 * button index to the fragment's onDateSet. The previous and current buttons call onPreviousClick
 * and onCurrentClick. The constructor must run on an already inflated layout, and unbind() may be
 * called only once.
 */
package com.fenmedex.app;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.tiancheng.R;

import java.util.Calendar;

public class FragmentThermostatShowTempMonth_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value means the bindings were already
     * released.
     */
    public FragmentThermostatShowTempMonth target;

    /**
     * The three View fields keep the clickable views so unbind() can detach their listeners after
     * the fragment's fields are nulled.
     */
    public View viewSelectDate;

    public View viewPrevious;

    public View viewCurrent;

    public FragmentThermostatShowTempMonth_ViewBinding(final FragmentThermostatShowTempMonth target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so the
        // layout must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
        target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
        viewSelectDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                final Button button_date = target.mButtonSelectDate;
                final View dialogView = View.inflate(target.getContext(), R.layout.view_app_month_picker, null);
                final DatePicker datePicker = dialogView.findViewById(R.id.datePicker);

                Calendar now = Calendar.getInstance();
                // The selectable range runs from this moment back exactly ten years, so a picker
                // opened today cannot go earlier than the same day ten years ago.
                Calendar min = Calendar.getInstance();
                min.add(Calendar.YEAR, -10);

                datePicker.setMaxDate(now.getTimeInMillis());
                datePicker.setMinDate(min.getTimeInMillis());

                // 找到日期部分的id,然后根据id找到view控件
                try {
                    // getIdentifier looks up the platform's id for the day field, and hiding that
                    // field leaves month and year. If no such view is found, the resulting
                    // exception is caught and logged, so the dialog still opens with the day
                    // shown.
                    datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 禁止子控件获取焦点
                datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

                AlertDialog.Builder builder = new AlertDialog.Builder(target.requireContext());
                String title = target.getString(R.string.button_select_month);
                                builder.setTitle(title);
                builder.setView(dialogView);
                // The lambda captures this picker and button, so the fragment reads the values
                // chosen at the moment OK is pressed.
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> target.onDateSet(datePicker, button_date, dialog, which));
                // Cancel has no listener, so the dialog just closes and nothing on the fragment is
                // called.
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonPrevious, "field 'mButtonPrevious' and method 'onPreviousClick'");
        target.mButtonPrevious = Utils.castView(view, R.id.buttonPrevious, "field 'mButtonPrevious'", Button.class);
        viewPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPreviousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCurrent, "field 'mButtonCurrent' and method 'onCurrentClick'");
        target.mButtonCurrent = Utils.castView(view, R.id.buttonCurrent, "field 'mButtonCurrent'", Button.class);
        viewCurrent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCurrentClick();
            }
        });
        // The chart and month label get no click handler, so no view reference is kept for them in
        // unbind().
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
        target.mTextShowMonth = Utils.findRequiredViewAsType(source, R.id.textShowMonth, "field 'mTextShowMonth'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentThermostatShowTempMonth target = this.target;
        // A second unbind() call fails here, because the first call sets target to null before
        // clearing anything else.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mButtonSelectDate = null;
        target.mButtonPrevious = null;
        target.mButtonCurrent = null;
        target.mChart = null;
        target.mTextShowMonth = null;

        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewPrevious.setOnClickListener(null);
        viewPrevious = null;
        viewCurrent.setOnClickListener(null);
        viewCurrent = null;
    }
}
