/*
 * Shows one device's electricity use for a chosen year as a monthly line chart, plus a yearly
 * total. Each of the three buttons (this year, last year, picked year) clears the selection
 * through resetSelection, marks itself selected and calls loadYearData. loadYearData reads the
 * "device" parcelable from the arguments and subscribes to a request whose JSON result goes to
 * showChartData. The views are bound in onViewCreated and must exist before any handler runs;
 * onDestroyView drops the chart and unbinds them. showChartData checks the "x" and "y" arrays,
 * divides the values by 100 and rebuilds the chart from scratch on every response.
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
import android.widget.Toast;


import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.tiancheng.R;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import app.common.core.YearMarkerView;
import app.base.ui.AutoRefreshFragment;
import app.alarm.TimerData;
import app.device2.ColorPalette;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FragmentThermostatDataShowYear extends AutoRefreshFragment {

    public Button mButtonSelectDate;//选择年份
    public Button mButtonPrevious;//选择上一年
    public Button mButtonCurrent;//选择今年
    public LineChart mChart;

    public TextView mTextShowYear;

    /**
     * Holds the ButterKnife binding made in onViewCreated. It is set to null after unbinding in
     * onDestroyView, so teardown never unbinds twice; the binding throws an exception if that
     * happens.
     */
    private Unbinder mUnbinder;

    /**
     * The bundle is expected to carry a TimerData under "device"; without it loadYearData does
     * nothing.
     */
    public static FragmentThermostatDataShowYear newInstance(Bundle bundle) {
        FragmentThermostatDataShowYear fragment = new FragmentThermostatDataShowYear();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        mChart = null;
        // mUnbinder is still null if onViewCreated never bound the views, and this check lets
        // teardown proceed in that case.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_data_show_year, container, false);
    }


    /**
     * Requests one calendar year of data for the device stored under "device". With no arguments
     * or no device it returns silently, and the chart keeps its last content. The loading
     * indicator is shown on subscribe and cancelled in doFinally, so it closes on success, error
     * or disposal. A result goes to showChartData; a failure is reported with the error's
     * localized message.
     */
    public final void loadYearData(int year) {

        Bundle arguments = getArguments();
        if (arguments != null) {

            TimerData device = arguments.getParcelable("device");
            if (device != null) {
                //加载年数据
                i0.a(device.title, year, null, null, null)
                        .doOnSubscribe(__ -> showLoading3())
                        .doFinally(this::cancelLoading)
                        .as(q.a(this))
                        .subscribe(this::showChartData, throwable ->

                                //加个提示
                                q.a(getActivity(), throwable.getLocalizedMessage())
                        );
            }
        }
    }

    public void onCurrentClick() {
        Calendar today = Calendar.getInstance();
        // resetSelection clears every button, so it has to run before this button is marked
        // selected.
        resetSelection();
        mButtonCurrent.setSelected(true);
        loadYearData(today.get(Calendar.YEAR));
    }

    public void onPreviousClick() {
        Calendar today = Calendar.getInstance();
        resetSelection();
        mButtonPrevious.setSelected(true);
        // Going back through Calendar means a current year of Y loads Y-1.
        today.add(Calendar.YEAR, -1);
        loadYearData(today.get(Calendar.YEAR));
    }

    /**
     * Clears the selected state of all three buttons and resets the picker button's label to the
     * current year, as four digits in the default locale. Callers set the state they want
     * afterwards, because anything set before this call is overwritten.
     */
    public final void resetSelection() {
        mButtonCurrent.setSelected(false);
        mButtonPrevious.setSelected(false);
        mButtonSelectDate.setSelected(false);
        String year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());

        mButtonSelectDate.setText(year);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Binding has to come first, because the chart and the buttons stay null until ButterKnife
        // fills them.
        mUnbinder = ButterKnife.bind(this, view);
        mChart.setHardwareAccelerationEnabled(true);
        //图表横向扩放功能
        mChart.setScaleXEnabled(true);
        //禁止纵向扩放功能
        mChart.setScaleYEnabled(false);
        //是否可以拖动
        mChart.setDragEnabled(true);
        //是否可以双击  false 不能双击
        mChart.setDoubleTapToZoomEnabled(false);
        //Description
        mChart.setNoDataText(getString(R.string.label_no_data));
        mChart.setDescription(null);
        // 是否显示图表背景颜色
        mChart.setDrawGridBackground(false);
        // 间距
        mChart.setExtraOffsets(
                i0.c(1),
                i0.c(2),
                i0.c(7),
                i0.c(2)
        );
        //legend
        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setMarkerView(new YearMarkerView(this, getContext()));
        //x
        XAxis axisX = mChart.getXAxis();
        axisX.setDrawGridLines(false);
        axisX.enableGridDashedLine(10, 10, 0);

        axisX.setAvoidFirstLastClipping(true);

        // Month names are looked up by the chart's 0-based x index. When the index falls outside
        // this array, the formatter keeps the label from the chart data and shows the exception
        // text as a toast.
        final String[] months = getResources().getStringArray(R.array.array_month);
        // 按下标显示月份名称，越界时保留原值
        axisX.setValueFormatter((originalValue, index, viewPortHandler) -> {
            String result = originalValue;
            try {
                result = months[index];
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
            return result;
        });
        //隐藏右侧Y轴
        mChart.getAxisRight().setEnabled(false);

        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setXOffset(i0.c(7));
        axisLeft.enableGridDashedLine(10, 10, 0);
        // Y-axis labels and point values in showChartData use the same two-decimal string
        // resource.
        axisLeft.setValueFormatter((originalValue, axis) ->
                getString(R.string.text_transform_float_two_null, originalValue));
        // The current year loads at once only when the fragment is visible to the user; otherwise
        // no request is made here.
        if (getUserVisibleHint()) {
            Calendar today = Calendar.getInstance();
            loadYearData(today.get(Calendar.YEAR));
        }

        // Marks the current-year button to match the default load, even when no load was started
        // above.
        resetSelection();
        mButtonCurrent.setSelected(true);
    }

    /**
     * Opens a dialog holding a date picker reduced to its year spinner, limited to the ten years
     * up to today. OK passes the picker and the select-date button to onYearPicked; Cancel just
     * closes the dialog.
     */
    public void onSelectDateClick() {
        final Button button = mButtonSelectDate;

        final View dialog = View.inflate(getContext(), R.layout.view_app_month_picker, null);
        final DatePicker datePicker = dialog.findViewById(R.id.datePicker);

        Calendar maxDate = Calendar.getInstance();

        Calendar minDate = Calendar.getInstance();

        // Example: opened in year Y, the picker spans from the same day in Y-10 up to now.
        minDate.add(Calendar.YEAR, -10);

        datePicker.setMaxDate(maxDate.getTimeInMillis());

        datePicker.setMinDate(minDate.getTimeInMillis());

        // 只保留年份选择
        try {
            // Looks up the platform's "day" and "month" view ids inside the picker. If a lookup
            // yields no view, the resulting exception is caught and printed, and the dialog still
            // opens. The month spinner is not tried once hiding the day spinner fails, so any
            // spinner not yet hidden stays visible.
            datePicker.findViewById(
                    Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
            datePicker.findViewById(
                    Resources.getSystem().getIdentifier("month", "id", "android")).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stops the picker's child fields from taking focus, so a year is chosen by scrolling
        // rather than typing.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        String title = getString(R.string.button_select_year);
        // 设置标题和自定义视图
        dialogBuilder.setTitle(title);
        dialogBuilder.setView(dialog);
        // The dialog is not cancelable, so only its OK and Cancel buttons close it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(android.R.string.ok, (dialog1, which) ->
                onYearPicked(datePicker, button, dialog1, which));
        dialogBuilder.setNegativeButton(android.R.string.cancel, null);
        dialogBuilder.show();
    }


    /**
     * Builds a date from the picker but keeps only its year. resetSelection must run before
     * setText, because it rewrites the label to the current year. Example: picking any day in Y-3
     * labels the button Y-3 and loads that year.
     */
    public void onYearPicked(DatePicker datePicker,
                             Button button,
                             DialogInterface dialog,
                             int which) {
        Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth()
        );
        final DateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());


        String yearSelected = format.format(calendar.getTime());

        resetSelection();
        button.setSelected(true);
        button.setText(yearSelected);
        loadYearData(calendar.get(Calendar.YEAR));
    }


    /**
     * Expects "x" to hold month numbers from 1 to 12 and "y" to hold the same number of values,
     * each divided by 100 for display. A length mismatch shows an invalid-parameter message, and a
     * missing array shows an internal-error message; in both cases the chart stays cleared.
     * Example: y values of 1250 and 830 give points of 12.5 and 8.3 and a yearly total of 20.8.
     */
    public final void showChartData(JSONObject content) {
        //清除图表旧值
        mChart.clear();

        //X轴值
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        JSONArray arrayX = content.optJSONArray("x");
        JSONArray arrayY = content.optJSONArray("y");
        if (arrayX != null && arrayY != null) {
            //X轴显示月
            if (arrayX.length() != arrayY.length()) {
                //数据与坐标轴大不一样
                q.a(getActivity(),
                        new InvalidParameterException().getLocalizedMessage()
                );
            }
            else {
            for (int i = 0, ii = arrayX.length(); i < ii; i++) {
                int indexMonth = arrayX.optInt(i);
                // Each new calendar carries the current year and time; only its month name is
                // formatted.
                final Calendar calendar = Calendar.getInstance();
                // 避免月末日期溢出到下个月
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Calendar months are 0-based, so month number 1 becomes January. An x value of 2
                // on the 31st still gives February only because the day was set to 1 above.
                calendar.set(Calendar.MONTH, indexMonth - 1);
                // Formats only the abbreviated month name in the device locale; the year and the
                // day are suppressed.
                final String text = DateUtils.formatDateTime(
                        getContext(),
                        calendar.getTimeInMillis(),
                        DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH
                );
                xValues.add(text);
            }
            ArrayList<Entry> entries = new ArrayList<>();
           double sumDouble = 0;
            for (int i = 0, ii = arrayY.length(); i < ii; i++) {

                // A missing or non-numeric entry counts as 0. Each point's x index is its position
                // in y, which matches the label at the same position in xValues.
                double value = arrayY.optDouble(i, 0);
                    entries.add(new Entry((float)value / 100.0f, i));
                    sumDouble += value;

            }

            // Stops once the fragment is detached, because the getString calls below need an
            // attached context. The entries built so far are discarded and the cleared chart is
            // left empty.
            if (getContext() == null) {
                //Fragment已经结束了
                return;
            }
            String dataSetName = getString(R.string.year_used_electricity);
            // The total shows the sum of the raw values divided by 100, the same scale as the
            // plotted points.
            mTextShowYear.setText(getString(R.string.text_transform_string_float_two_electricity,
                    dataSetName,
                    sumDouble/100.0));
            //电量
            LineDataSet dataSet = new LineDataSet(
                    entries,
                    getString(R.string.text_transform_string_electricity_parenthesis,
                            getString(R.string.label_total_energy))//electricity
            );
            dataSet.setColor(ColorPalette.colorAt(0));

            dataSet.setCircleColor(dataSet.getColor());
            dataSet.setDrawCircles(false);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawValues(false);
            dataSets.add(dataSet);

            //折线图数据
            LineData chartData = new LineData(xValues, dataSets);
            chartData.setValueTextSize(10.0f);
            chartData.setValueFormatter((originalValue, entry, dataSetIndex, viewPortHandler) ->
                    getString(R.string.text_transform_float_two_null, originalValue));
            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setDrawAxisLine(false);
            // The y axis starts at 0, so a month with no use sits on the baseline.
            leftAxis.setAxisMinValue(0.0f);
            //添加数据
            mChart.setData(chartData);

            // The data is set and drawn before the visible-range limit and the animation are
            // applied. Zooming in on x always leaves at least 6 months visible.
            mChart.invalidate();
            mChart.setVisibleXRangeMinimum(6);
            mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);
        }} else {
            q.a(getActivity(), new InternalErrorException().getLocalizedMessage());

        }


    }
}
