/*
 * Binds the day-history fragment's three date buttons and chart, sending Today and Yesterday
 * clicks to its methods and opening a date picker for the select-date button. A picked date goes
 * to applyPickedDate, which relabels the button and requests that day. Unbind throws on a second
 * call and otherwise nulls the fragment's fields and removes the stored views' listeners.
 */
package com.fenmedex.app;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.Unbinder;

import app.ui.DebouncedClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.tiancheng.R;

import java.util.Calendar;

public class FragmentDeviceAirCleanerShowDay_ViewBinding implements Unbinder {
  public FragmentDeviceAirCleanerShowDay target;

  /**
   * Stored views let unbind remove listeners after the fragment's button fields are nulled.
   */
  public View viewSelectDate;

  public View viewYesterday;

  public View viewToday;

  public FragmentDeviceAirCleanerShowDay_ViewBinding(final FragmentDeviceAirCleanerShowDay target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.buttonSelectDate,
        "field 'mButtonSelectDate' and method 'onSelectDateClick'");
    this.target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
    this.viewSelectDate = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        FragmentDeviceAirCleanerShowDay day = target;
        // The button is read from the fragment at click time and handed to applyPickedDate along
        // with the picked values.
        Button mButtonSelectDate = day.mButtonSelectDate;
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date; the callback's zero-based month is passed on
        // unchanged.
        DatePickerDialog dialog = new DatePickerDialog(day.requireContext(), R.style.AppTheme_AlertDialog,
            (picker, year, month, dayOfMonth) -> day.applyPickedDate(mButtonSelectDate, picker, year, month, dayOfMonth),
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Selectable range runs from ten years ago up to now, so future dates cannot be picked.
        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -10);

        DatePicker datePicker = dialog.getDatePicker();
        datePicker.setMaxDate(maxDate.getTimeInMillis());
        datePicker.setMinDate(minDate.getTimeInMillis());
        dialog.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonYesterday,
        "field 'mButtonYesterday' and method 'onYesterdayClick'");
    this.target.mButtonYesterday = Utils.castView(view, R.id.buttonYesterday, "field 'mButtonYesterday'", Button.class);
    this.viewYesterday = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onYesterdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonToday,
        "field 'mButtonToday' and method 'onTodayClick'");
    this.target.mButtonToday = Utils.castView(view, R.id.buttonToday, "field 'mButtonToday'", Button.class);
    this.viewToday = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onTodayClick();
      }
    });
    // The chart is bound without a listener, so unbind only nulls it.
    this.target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    FragmentDeviceAirCleanerShowDay _target = this.target;
    // Rejects a second unbind before any field is touched.
    if (_target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    _target.mButtonSelectDate = null;
    _target.mButtonYesterday = null;
    _target.mButtonToday = null;
    _target.mChart = null;

    // Each listener is removed before its view is dropped.
    this.viewSelectDate.setOnClickListener(null);
    this.viewSelectDate = null;
    this.viewYesterday.setOnClickListener(null);
    this.viewYesterday = null;
    this.viewToday.setOnClickListener(null);
    this.viewToday = null;
  }
}
