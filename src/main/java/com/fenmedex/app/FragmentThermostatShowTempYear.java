/*
 * Shows one year of a device's temperature history on a chart as three line series: average,
 * maximum and minimum. onViewCreated binds the views through ButterKnife and configures the chart
 * and its axes, then loads the current year if the fragment is visible. Each of the previous,
 * current and date-picker buttons resets the selection state, marks its own button and calls
 * loadYear with a year. loadYear requests the history for the device passed in the arguments,
 * checks the response, keeps the arrays in valueCache and rebuilds the chart on the main thread.
 * The views must be bound before any button handler or loadYear runs, because these read the
 * button and chart fields directly.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import b.g.e.q;
import b.v.i0;
import app.api.GroupRequests;
import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.ButterKnife;

import app.TempYearMarkerView;
import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FragmentThermostatShowTempYear extends AutoRefreshFragment {

    /**
     * The view fields are filled by FragmentThermostatShowTempYear_ViewBinding when
     * ButterKnife.bind runs, and are nulled by its unbind().
     */
    public Button mButtonSelectDate;

    public Button mButtonPrevious;

    public Button mButtonCurrent;


    public LineChart mChart;

    public TextView mTextShowYear;

    /**
     * Holds the three arrays of the latest response under the keys value, value_max and value_min.
     * Each load overwrites them, and a key maps to null when the response lacked that array.
     */
    public HashMap<String, JSONArray> valueCache = new HashMap<>();

    /**
     * The arguments are expected to carry the device under the key device; without it, loadYear
     * does nothing.
     */
    public static FragmentThermostatShowTempYear newInstance(Bundle args) {
        FragmentThermostatShowTempYear fragment = new FragmentThermostatShowTempYear();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // The chart reference is dropped before the view is torn down, so the fragment does not
        // hold on to the old view.
        mChart = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_show_temp_year, container, false);
    }

    /**
     * year is a full calendar year, as returned by Calendar.YEAR. Nothing happens when the
     * arguments or the device are missing.
     */
    public final void loadYear(int year) {
        Bundle args = getArguments();
        if (args != null) {
            TimerData timerData = args.getParcelable("device");
            if (timerData != null) {
                // Requests the device's history for that year with the final argument T and
                // handles the result on the main thread. A loading indicator shows from
                // subscription until the stream ends, whether it succeeds or fails, and request
                // errors pass their localized message to q.a.
                GroupRequests.requestHistory(timerData.title, year, null, null, null, "T").observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(o -> showLoading3())
                        .doFinally(this::cancelLoading)
                        .as(q.a(this))
                        .subscribe(r -> {
                            JSONArray x = r.optJSONArray("x");
                            JSONArray yArray = r.optJSONArray("y");
                            // Only the first object of y is read. A missing y array or a missing
                            // first element yields an empty object, whose lookups return null and
                            // are then caught by the null check below.
                            JSONObject y0 = yArray != null && yArray.optJSONObject(0) != null ? yArray.optJSONObject(0) : new JSONObject();

                            // Returns when the fragment is no longer attached, because getString
                            // below needs a context.
                            if (getContext() == null) {
                                return;
                            }
                            valueCache.put("value", y0.optJSONArray("value"));
                            valueCache.put("value_max", y0.optJSONArray("value_max"));
                            valueCache.put("value_min", y0.optJSONArray("value_min"));


                            final JSONArray value = valueCache.get("value");
                            final JSONArray value_max = valueCache.get("value_max");
                            final JSONArray value_min = valueCache.get("value_min");

                            // The chart is cleared before the checks, so a rejected response
                            // leaves it empty, showing the no-data text set in onViewCreated.
                            mChart.clear();

                            ArrayList<String> listLabel = new ArrayList<>();
                            ArrayList<ILineDataSet> listDataSet = new ArrayList<>();

                            // If any of the four arrays is missing, the internal-error message
                            // goes to q.a and nothing is drawn.
                            if (x == null || value == null || value_max == null || value_min == null) {
                                q.a(getActivity(), new InternalErrorException().getLocalizedMessage());
                                return;
                            }
                            // Every series must match the label count. For example, 12 labels with
                            // 11 maximum values stop here with the invalid-parameter message.
                            if (x.length() != value.length() || x.length() != value_max.length() || x.length() != value_min.length()) {
                                q.a(getActivity(), new InvalidParameterException().getLocalizedMessage());
                                return;
                            }
                            for (int i = 0; i < x.length(); i++) {
                                String label = getString(R.string.text_transform_string_null, x.optString(i));
                                listLabel.add(label);
                            }
                            ArrayList<Entry> entries = new ArrayList<>();
                            ArrayList<Entry> entries_max = new ArrayList<>();
                            ArrayList<Entry> entries_min = new ArrayList<>();
                            // Each Entry pairs a value with its index, which places it at the
                            // matching label. A missing or non-numeric element becomes 0.
                            for (int i = 0; i < value.length(); i++) {
                                float y = (float) value.optDouble(i, 0);
                                Entry entry = new Entry(y, i);
                                entries.add(entry);
                            }
                            for (int i = 0; i < value_max.length(); i++) {
                                float y = (float) value_max.optDouble(i, 0);
                                Entry entry = new Entry(y, i);
                                entries_max.add(entry);
                            }
                            for (int i = 0; i < value_min.length(); i++) {
                                float y = (float) value_min.optDouble(i, 0);
                                Entry entry = new Entry(y, i);
                                entries_min.add(entry);
                            }
                            // The three series differ only in their data, legend name and color;
                            // all are smooth cubic curves with no point circles and no value
                            // labels.
                            LineDataSet avg_dataSet = new LineDataSet(entries, getString(R.string.text_average_temp));
                            avg_dataSet.setColor(Color.parseColor("#11AF2B"));
                            avg_dataSet.setCircleColor(Color.parseColor("#11AF2B"));
                            avg_dataSet.setDrawCircles(false);
                            avg_dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            avg_dataSet.setDrawValues(false);
                            listDataSet.add(avg_dataSet);

                            LineDataSet max_dataSet = new LineDataSet(entries_max, getString(R.string.text_max_temp));
                            max_dataSet.setColor(Color.parseColor("#EB6D00"));
                            max_dataSet.setCircleColor(Color.parseColor("#EB6D00"));
                            max_dataSet.setDrawCircles(false);
                            max_dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            max_dataSet.setDrawValues(false);
                            listDataSet.add(max_dataSet);

                            LineDataSet min_dataSet = new LineDataSet(entries_min, getString(R.string.text_min_temp));
                            min_dataSet.setColor(Color.parseColor("#00A5F0"));
                            min_dataSet.setCircleColor(Color.parseColor("#00A5F0"));
                            min_dataSet.setDrawCircles(false);
                            min_dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            min_dataSet.setDrawValues(false);
                            listDataSet.add(min_dataSet);


                            // The text size and value formatter apply to value labels, which every
                            // series has turned off.
                            LineData data = new LineData(listLabel, listDataSet);
                            data.setValueTextSize(10f);
                            data.setValueFormatter((value1, entry, dataSetIndex, viewPortHandler) ->
                                    getString(R.string.text_transform_float_two_null, value1));

                            YAxis leftAxis = mChart.getAxisLeft();
                            // 网格线
                            leftAxis.setDrawAxisLine(false);
                            // The left axis starts at 0 rather than at the lowest value.
                            leftAxis.setAxisMinValue(0f);
                            mChart.setData(data);

                            mChart.setData(data);
                            // invalidate() redraws the chart with the new data. The range minimum
                            // then stops zooming in past 6 x positions, and the vertical animation
                            // runs for 1500 ms.
                            mChart.invalidate();
                            //支持最小缩放范围
                            mChart.setVisibleXRangeMinimum(6f);
                            mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);



                        }, e -> q.a(getActivity(), e.getLocalizedMessage()));

            }
        }

    }

    /**
     * resetSelection must run first because it clears every selected flag; only then is the
     * current-year button marked and this year loaded.
     */
    public void onCurrentClick() {
        Calendar now = Calendar.getInstance();

        resetSelection();
        mButtonCurrent.setSelected(true);
        loadYear(now.get(Calendar.YEAR));
    }

    /**
     * Loads the year before the current one, so a tap made during year Y loads Y minus 1.
     */
    public void onPreviousClick() {
        Calendar temp = Calendar.getInstance();

        resetSelection();
        mButtonPrevious.setSelected(true);
        temp.add(Calendar.YEAR, -1);
        loadYear(temp.get(Calendar.YEAR));
    }

    /**
     * Unselects all three buttons and puts the current year back on the date button, which undoes
     * any year that onDateSelected wrote there.
     */
    public final void resetSelection() {
        mButtonCurrent.setSelected(false);
        mButtonPrevious.setSelected(false);

        mButtonSelectDate.setSelected(false);
        String yearTextShow = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
        mButtonSelectDate.setText(yearTextShow);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, because every following line uses fields that it fills.
        ButterKnife.bind(this, view);

        // 无论数据是否为空, 都启用硬件加速
        mChart.setHardwareAccelerationEnabled(true);
        // 缩放操作
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        // 拖拽操作
        mChart.setDragEnabled(true);
        // 双击事件
        mChart.setDoubleTapToZoomEnabled(false);
        // 数据为空时的提示字符串
        mChart.setNoDataText(getString(R.string.label_no_data));

        // 不显示表格颜色
        mChart.setDescription(null);
        mChart.setDrawGridBackground(false);

        //底部标签距离chart的上下左右的距离
        mChart.setExtraOffsets(GroupRequests.dpToPx(1),
                GroupRequests.dpToPx(2),
                GroupRequests.dpToPx(7),
                GroupRequests.dpToPx(2));

        // 是否显示图表右下方图例, 以及图例的位置
        mChart.getLegend().setWordWrapEnabled(true);


        mChart.setMarkerView(new TempYearMarkerView(this, getContext()));

        // 设置X轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        //重新指定x轴轴label
        String[] xAxisLabel = getResources().getStringArray(R.array.array_month);
        // Replaces each x label with the month name at the same index in array_month. An index
        // past the end of the array shows a toast and keeps the label the chart supplied.
        xAxis.setValueFormatter((value, index, viewPortHandler) -> {
            try {
                value = xAxisLabel[index];
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
            return value;
        });

        // 右边的轴
        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis shows values.
        rightAxis.setEnabled(false);

        // 左轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setXOffset(GroupRequests.dpToPx(7));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Axis values go through the same string resource as the chart's value formatter.
        leftAxis.setValueFormatter((value, axis) -> getString(R.string.text_transform_float_two_null, value));

        // The first load happens here only when the fragment is visible to the user. The reset
        // below runs in either case and marks the current-year button.
        if (getUserVisibleHint()) {
            loadYear(Calendar.getInstance().get(Calendar.YEAR));
        }
        resetSelection();
        mButtonCurrent.setSelected(true);
    }

    /**
     * Called by the OK button of the year dialog built in
     * FragmentThermostatShowTempYear_ViewBinding; dialog and which are not used.
     */
    public void onDateSelected(DatePicker datePicker, Button button_date, DialogInterface dialog, int
            which) {
        // Only the picker's year is used; month and day just complete a valid date.
        Calendar temp = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

        String monthTextShow = new SimpleDateFormat("yyyy", Locale.getDefault()).format(temp.getTime());

        // resetSelection writes the current year onto the date button, so the chosen year must be
        // set after it. For example, picking the year two back leaves that year shown on the
        // button while the chart loads it.
        resetSelection();
        button_date.setSelected(true);
        button_date.setText(monthTextShow);


        loadYear(temp.get(Calendar.YEAR));
    }

}
