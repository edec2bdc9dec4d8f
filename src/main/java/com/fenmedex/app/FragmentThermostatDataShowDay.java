/*
 * Shows one day of hourly energy use, as a line chart, for the device passed in the "device"
 * argument. onViewCreated styles the chart and, if the visible hint is set, loads today. The
 * today, yesterday and pick-date buttons, wired by the view binding, each reset the button states
 * and call loadDayData with a 1-based month. loadDayData passes the device title and date to i0.a
 * and feeds each JSONObject it emits to showDayChart. showDayChart checks that the "x" and "y"
 * arrays exist and have equal length before it plots y/100 against hour labels and shows the day's
 * total.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import app.device.ThermostatDayValueFormatter;
import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;
import app.device2.ColorPalette;

import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.tiancheng.R;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FragmentThermostatDataShowDay extends AutoRefreshFragment {



    public Button mButtonSelectDate;


    public Button mButtonYesterday;

    public Button mButtonToday;


    public LineChart mChart;

    public TextView mTextShowDay;


    public static FragmentThermostatDataShowDay newInstance(Bundle extras) {

        FragmentThermostatDataShowDay fragment = new FragmentThermostatDataShowDay();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Nulling the chart lets showDayChart drop a result that arrives after the view is gone.
        mChart = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_data_show_day, container, false);
    }



    public void onTodayClick() {
        final Calendar calendar = Calendar.getInstance();

        resetDateButtons();
        mButtonToday.setSelected(true);

        // Calendar.MONTH is 0-based, so +1 gives loadDayData a month from 1 to 12. In March, MONTH
        // is 2 and 3 is passed.
        loadDayData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

    }

    public void onYesterdayClick() {
        final Calendar calendar = Calendar.getInstance();

        resetDateButtons();
        mButtonYesterday.setSelected(true);

        // add on DAY_OF_MONTH rolls over into the month and year. For example, on 1 January it
        // yields 31 December of the previous year.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        loadDayData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public final void resetDateButtons() {
        mButtonToday.setSelected(false);
        mButtonYesterday.setSelected(false);
        mButtonSelectDate.setSelected(false);

        // Choosing today or yesterday also resets the date button's label to today's date,
        // replacing any date picked earlier.
        mButtonSelectDate.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date()));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        mChart.setHardwareAccelerationEnabled(true);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);

        mChart.setNoDataText(getString(R.string.label_no_data));
        mChart.setDescription(null);
        mChart.setDrawGridBackground(false);
        mChart.setExtraOffsets(i0.c(1), i0.c(2), i0.c(7), i0.c(2));
        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setMarkerView(new ThermostatDayValueFormatter(this, getContext()));

        final XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        // X labels are the hour strings built in showDayChart, passed through the text_chart_hour
        // format.
        xAxis.setValueFormatter((original, index, viewPortHandler) -> String.format(getString(R.string.text_chart_hour), original));

        mChart.getAxisRight().setEnabled(false);

        final YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setXOffset(i0.c(7));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setValueFormatter((value, axis) -> getString(R.string.text_transform_float_two_null, value));

        // Data is requested only when the visible hint is set, but the buttons are reset and today
        // is marked selected in either case.
        if (getUserVisibleHint()) {
            final Calendar calendar = Calendar.getInstance();
            loadDayData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }

        resetDateButtons();
        mButtonToday.setSelected(true);
    }

    public void onDateSelected(Button btn, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's monthOfYear is 0-based like Calendar, so it goes into GregorianCalendar
        // unchanged, and +1 is applied only for loadDayData.
        final GregorianCalendar gc = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        final String text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(gc.getTime());

        resetDateButtons();
        btn.setSelected(true);
        btn.setText(text);

        loadDayData(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH) + 1, gc.get(Calendar.DAY_OF_MONTH));
    }

    public final void showDayChart(JSONObject data) {
        if (mChart == null) {
            return;
        }
        mChart.clear();

        final ArrayList<String> xVals = new ArrayList<>();
        final ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // optJSONArray yields null for a missing or non-array key. That case, and arrays of
        // unequal length, end the method before the chart is filled.
        final JSONArray xArray = data.optJSONArray("x");
        final JSONArray yArray = data.optJSONArray("y");

        if (xArray == null || yArray == null) {
            q.a(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // 检查数据
        if (xArray.length() != yArray.length()) {
            q.a(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        // Each x value goes through a lenient Calendar's HOUR_OF_DAY, so it is normalized into 0
        // to 23: 24 becomes 0 and 25 becomes 1. A missing or non-integer value reads as 0.
        for (int index = 0; index < xArray.length(); index += 1) {
            final int hour = xArray.optInt(index);

            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);

            xVals.add(getString(R.string.text_transform_int_null, calendar.get(Calendar.HOUR_OF_DAY)));
        }

        final ArrayList<Entry> yVals = new ArrayList<>();
        double totalValue = 0;
        // Missing or non-numeric y entries count as 0. Values are divided by 100 both for plotting
        // and for the total. For example, y = [120, 80] plots 1.2 and 0.8 at indexes 0 and 1, and
        // the text shows a total of 2.0.
        for (int index = 0; index < yArray.length(); index += 1) {
            final double value = yArray.optDouble(index, 0);
            yVals.add(new Entry((float) value / 100, index));

            totalValue += value;
        }

        // Checked only after parsing. If getContext() is null the result is dropped before any text or
        // chart update.
        if (getContext() == null) {
            return;
        }

        final String dayText = getString(R.string.day_used_electricity);
        final String text = getString(R.string.text_transform_string_float_two_electricity, dayText, totalValue / 100);
        mTextShowDay.setText(text);

        final String label = getString(R.string.text_transform_string_electricity_parenthesis, getString(R.string.label_total_energy));
        // A single cubic-smoothed line with no circles and no value labels, drawn in the palette's
        // first color.
        final LineDataSet dataSet = new LineDataSet(yVals, label);
        dataSet.setColor(ColorPalette.colorAt(0));
        dataSet.setCircleColor(dataSet.getColor());
        dataSet.setDrawCircles(false);

        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);
        dataSets.add(dataSet);

        final LineData chartData = new LineData(xVals, dataSets);
        chartData.setValueTextSize(10f);
        chartData.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> getString(R.string.text_transform_float_two_null, value));

        final YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        // The y axis minimum is fixed at 0, whatever the data.
        leftAxis.setAxisMinValue(0f);

        mChart.setData(chartData);

        mChart.invalidate();

        // The zoom limit is set once data is loaded, so zooming cannot narrow the view below six x
        // entries. The Y animation replays on every load.
        mChart.setVisibleXRangeMinimum(6f);
        mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);
    }

    public final void loadDayData(final int year, final int month, final int day) {

        // Returns silently when there is no argument bundle or no "device" parcel, leaving the
        // chart as it was.
        if (getArguments() == null) {
            return;
        }

        TimerData timerData = getArguments().getParcelable("device");

        if (timerData == null) {
            return;
        }

        // doOnSubscribe shows the loading state before the request runs, and doFinally clears it
        // after success, error or disposal. Each emitted result goes to showDayChart, and an
        // error's message is passed to q.a.
        i0.a(
                        timerData.title,
                        year,
                        month,
                        day,
                        null
                ).doOnSubscribe(newValue -> {
                    showLoading3();
                }).doFinally(this::cancelLoading).as(
                        q.a(this)
                ).subscribe(
                        this::showDayChart,
                        error -> {
                            q.a(getActivity(), error.getLocalizedMessage());
                        }
                );

    }
}
