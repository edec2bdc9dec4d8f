/*
 * Shows one device's data day by day for a month, with buttons for the current month, the previous
 * month, or any month picked from the last ten years. Each button handler calls resetButtons,
 * selects its own button, then calls loadMonthData with a year and 1-based month. loadMonthData
 * passes the device title, with null day and hour, to i0.a and routes the results to
 * showChartData. showChartData validates the parallel "x" and "y" arrays, labels the days, plots
 * y/100, and writes the total of y/100 into mTextShowMonth. The views and click handlers are wired
 * by the generated ViewBinding.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.tiancheng.R;

import com.device.app.MonthMarkerView;
import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;
import app.device2.ColorPalette;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FragmentThermostatDataShowMonth extends AutoRefreshFragment {

    /**
     * The bundle should hold a TimerData under "device", or loadMonthData returns without
     * requesting anything.
     */
    public static FragmentThermostatDataShowMonth newInstance(Bundle args) {
        FragmentThermostatDataShowMonth fragment = new FragmentThermostatDataShowMonth();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clicks go to onSelectDateClick; its text shows the chosen month, and resetButtons resets it
     * to the current one.
     */
    public Button mButtonSelectDate;

    public Button mButtonPrevious;

    public Button mButtonCurrent;

    public LineChart mChart;

    public TextView mTextShowMonth;


    @Override
    public void onDestroyView() {
        // Only the chart is cleared here; the buttons and text view are nulled by the binding's
        // unbind.
        mChart = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_data_show_month, container, false);
    }

    /**
     * Expects a 1-based month, as every caller passes Calendar.MONTH + 1. It returns silently when
     * there are no arguments or no device.
     */
    public final void loadMonthData(int year, int month) {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        TimerData device = args.getParcelable("device");
        if (device == null) {
            return;
        }
        // The call shape matches the hour view but with null day and hour. Loading is shown on
        // subscribe and cancelled in doFinally.
        i0.a(device.title, year, month, null, null)
                .doOnSubscribe(v -> showLoading3())
                .doFinally(this::cancelLoading)
                .as(q.a(this))
                .subscribe(this::showChartData,
                        e -> q.a(getActivity(), e.getLocalizedMessage()));
    }

    /**
     * Reads the clock on each click, so a click just after midnight at a month's end picks the new
     * month.
     */
    public void onCurrentClick() {
        Calendar now = Calendar.getInstance();
        resetButtons();
        mButtonCurrent.setSelected(true);
        loadMonthData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    public void onPreviousClick() {
        Calendar now = Calendar.getInstance();
        resetButtons();
        mButtonPrevious.setSelected(true);
        // Calendar.add rolls the year: in January, month 0 minus 1 becomes December (11) of the
        // prior year, which is passed as 12.
        now.add(Calendar.MONTH, -1);
        loadMonthData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /**
     * Callers must run this before selecting their own button, since it deselects all three. It
     * also overwrites the select-date text with today's month, so onDateSet sets its text
     * afterwards.
     */
    public final void resetButtons() {
        mButtonCurrent.setSelected(false);
        mButtonPrevious.setSelected(false);
        mButtonSelectDate.setSelected(false);
        // The flags give the year and the abbreviated month with no day of the month.
        String strBtnSelectDateDateTime = DateUtils.formatDateTime(getContext(), (new Date()).getTime(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        mButtonSelectDate.setText(strBtnSelectDateDateTime);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);


        //设置图表支持拖动缩放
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
        mChart.setMarkerView(new MonthMarkerView(this, getContext()));

        // 绘制X轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        // Each x-axis value is formatted through the text_chart_day resource with String.format.
        xAxis.setValueFormatter((value, index, viewPortHandler) -> String.format(getString(R.string.text_chart_day), value));

        // 绘制y轴（右面的y轴）
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        // 绘制y轴（左面的y轴）
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setXOffset(i0.c(7));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setValueFormatter((value, axis) -> getString(R.string.text_transform_float_two_null, value));

        //默认加载本月数据
        if (getUserVisibleHint()) {
            Calendar now = Calendar.getInstance();
            loadMonthData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        }

        resetButtons();
        mButtonCurrent.setSelected(true);
    }

    protected void onSelectDateClick() {
        final View pickerView = View.inflate(getContext(), R.layout.view_app_month_picker, null);
        final DatePicker picker = (DatePicker) pickerView.findViewById(R.id.datePicker);

        {
            Calendar now = Calendar.getInstance();
            Calendar min10y = Calendar.getInstance();
            min10y.add(Calendar.YEAR, -10);

            // Limits picking to the span from ten years ago up to the present moment.
            picker.setMaxDate(now.getTimeInMillis());
            picker.setMinDate(min10y.getTimeInMillis());

            // hide the day picker
            try {
                picker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Blocks focus on the child fields, so the spinners cannot be edited with the
            // keyboard.
            picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        }
        // Copied to a local so the OK lambda hands this button to onDateSet.
        final Button mButtonSelectDate = this.mButtonSelectDate;

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.button_select_month));
        builder.setView(pickerView);
        // The dialog cannot be dismissed by back or an outside tap; Cancel closes it with no
        // action.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onDateSet(picker, mButtonSelectDate, dialog, which));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * The picker's month is zero-based, so May (4) is requested as 5. The text is set after
     * resetButtons because that call replaces it.
     */
    public void onDateSet(DatePicker picker, Button mButtonSelectDate, DialogInterface dialog, int which) {
        Calendar m = new GregorianCalendar(
                picker.getYear(),
                picker.getMonth(),
                picker.getDayOfMonth());

        String strBtnSelectDateDateTime = DateUtils.formatDateTime(
                getContext(),
                m.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        resetButtons();
        mButtonSelectDate.setSelected(true);
        mButtonSelectDate.setText(strBtnSelectDateDateTime);
        loadMonthData(m.get(Calendar.YEAR), m.get(Calendar.MONTH) + 1);
    }


    /**
     * Runs the same checks and plotting as the hour view, and also writes the month total into
     * mTextShowMonth.
     */
    public final void showChartData(JSONObject jsonObject) {
        mChart.clear();
        ArrayList<String> x = new ArrayList<>();
        ArrayList<ILineDataSet> y = new ArrayList<>();
        JSONArray ja_x = jsonObject.optJSONArray("x");
        JSONArray ja_y = jsonObject.optJSONArray("y");
        if (ja_x == null || ja_y == null) {
            q.a(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        } else if (ja_x.length() != ja_y.length()) {
            q.a(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }
        // Holds the sum of the raw y values, not their mean. For y of [150, 250] it reaches 400,
        // and 4.0 is shown.
        double average = 0;
        for (int i = 0; i < ja_x.length(); i++) {
            int day = ja_x.optInt(i);
            // Each day number is applied to January, which has 31 days, so no day of any month
            // rolls over into the next.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            x.add(getString(R.string.text_transform_int_null, calendar.get(Calendar.DAY_OF_MONTH)));
        }
        ArrayList<Entry> chartDeviceArray = new ArrayList<>();
        for (int i = 0; i < ja_y.length(); i++) {
            double energy = ja_y.optDouble(i, 0.0);
            Entry he = new Entry((float) energy / 100, i);
            chartDeviceArray.add(he);
            average += energy;
        }
        // Both loops run before this check; if the fragment has detached by now, the total and the
        // chart are not updated.
        if (getContext() == null) {
            return;
        }
        String monthLabel = getString(R.string.month_used_electricity);
        mTextShowMonth.setText(getString(R.string.text_transform_string_float_two_electricity, monthLabel, average / 100));
        LineDataSet dataSet = new LineDataSet(chartDeviceArray, getString(R.string.text_transform_string_electricity_parenthesis, getString(R.string.label_total_energy)));

        dataSet.setColor(ColorPalette.colorAt(0));
        dataSet.setCircleColor(dataSet.getColor());
        dataSet.setDrawCircles(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);

        y.add(dataSet);

        LineData barData = new LineData(x, y);
        barData.setValueTextSize(10f);
        //设置数值格式
        barData.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> getString(R.string.text_transform_float_two_null, value));
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinValue(0f);

        //设置数据
        mChart.setData(barData);
        mChart.invalidate();
        //设置x轴最小可见范围
        mChart.setVisibleXRangeMinimum(6);
        mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);
    }
}
