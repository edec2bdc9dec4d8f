/*
 * Shows a device's room temperature over one day as three line series: average, maximum and
 * minimum. The today, yesterday and date-picker paths each clear the selection, mark one button
 * and call loadDayData with a 1-based month. loadDayData requests history for the "T" series and,
 * on the main thread, stores the three arrays of the first y object in dayDataCache, then redraws
 * the chart. Each response replaces both the chart and the cached arrays. The x labels and all
 * three arrays must have the same length, or nothing is plotted.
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

import b.g.e.q;
import b.v.i0;
import app.api.GroupRequests;
import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.tiancheng.R;

import app.util.StringUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import app.common.core.DayMarkerView;
import app.base.ui.AutoRefreshFragment;
import app.alarm.TimerData;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FragmentThermostatShowTempDay extends AutoRefreshFragment {

    public Button mButtonSelectDate;//选择日期
    public Button mButtonYesterday;
    public Button mButtonToday;
    public LineChart mChart;

    public TextView mTextShowDay;

    /**
     * Holds the "value", "value_max" and "value_min" arrays of the latest response, each null when
     * the response lacks it. Every response that reaches the cache step overwrites all three keys.
     */
    public HashMap<String, JSONArray> dayDataCache = new HashMap<>();
    /**
     * The bundle is expected to hold a TimerData under "device"; loadDayData does nothing without
     * it.
     */
    public static FragmentThermostatShowTempDay newInstance(Bundle bundle) {
        FragmentThermostatShowTempDay fragment = new FragmentThermostatShowTempDay();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        mChart = null;
        super.onDestroyView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_show_temp_day, container, false);
    }



    /**
     * Calendar.MONTH is 0-based and loadDayData takes 1-based months, hence the +1.
     */
    public void onTodayClick() {
        Calendar today = Calendar.getInstance();
        resetSelection();
        mButtonToday.setSelected(true);
        loadDayData(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH)
        );
    }

    public void onYesterdayClick() {
        Calendar today = Calendar.getInstance();
        resetSelection();
        mButtonYesterday.setSelected(true);
        // Adding -1 to the day lets Calendar roll back the month and year as well. For example,
        // the 1st of January becomes the 31st of December of the year before.
        today.add(Calendar.DAY_OF_MONTH, -1);
        loadDayData(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH)
        );
    }

    /**
     * Clears the selected state of all three buttons and resets the picker button's label to
     * today's date in the default medium format. Callers mark their own button afterwards.
     */
    public final void resetSelection() {
        mButtonToday.setSelected(false);
        mButtonYesterday.setSelected(false);
        mButtonSelectDate.setSelected(false);
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        mButtonSelectDate.setText(format.format(new Date()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Binding must come before every view access below.
        ButterKnife.bind(this, view);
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
                GroupRequests.dpToPx(1),
                GroupRequests.dpToPx(2),
                GroupRequests.dpToPx(7),
                GroupRequests.dpToPx(2)
        );
        //legend
        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setMarkerView(new DayMarkerView(this, getContext()));
        //x
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10, 10, 0);

        xAxis.setAvoidFirstLastClipping(true);
        // Each x label taken from the response is placed into the text_chart_hour format string.
        xAxis.setValueFormatter((originalValue, axis, viewPortHandler) ->
                String.format(getString(R.string.text_chart_hour), originalValue));
        //隐藏右侧Y轴
        mChart.getAxisRight().setEnabled(false);
        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setXOffset(GroupRequests.dpToPx(7));
        axisLeft.enableGridDashedLine(10, 10, 0);
        // The y-axis labels and the point values share the same two-decimal string resource.
        axisLeft.setValueFormatter((originalValue, axis) ->
                getString(R.string.text_transform_float_two_null, originalValue));
        // Today's data loads at once only when the fragment is visible to the user; otherwise no
        // request is made here.
        if (getUserVisibleHint()) {
            Calendar today = Calendar.getInstance();
            loadDayData(today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH) + 1,
                    today.get(Calendar.DAY_OF_MONTH)
            );
        }
        resetSelection();
        mButtonToday.setSelected(true);
    }

    /**
     * Receives the picker's 0-based month and converts it once. For example, picking the 5th of
     * March arrives as month 2 and is loaded as loadDayData(year, 3, 5). The label uses the medium
     * date format and is set after resetSelection, which would otherwise overwrite it.
     */
    public void onDatePicked(Button button,
                             DatePicker view,
                             int year,
                             int month,
                             int dayOfMonth) {

        Calendar calendar = new GregorianCalendar(
                year, month, dayOfMonth);

        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String yearSelected = format.format(calendar.getTime());

        resetSelection();
        button.setSelected(true);
        button.setText(yearSelected);
        loadDayData(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    /**
     * Requests the day's history for the device stored under "device", asking only for the "T"
     * series. The result is handled on the main thread, because the handler touches the chart. The
     * loading indicator appears on subscribe and is cancelled in doFinally, and errors are shown
     * with their localized message.
     */
    public final void loadDayData(int year, int month, int day) {

        Bundle arguments = getArguments();
        if (arguments != null) {

            TimerData device = arguments.getParcelable("device");
            if (device != null) {

                String[] mList = new String[]{
                        "T",
                };


                GroupRequests.requestHistory(device.title,  year, month, day, null, mList).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(__ -> showLoading3())
                        .doFinally(this::cancelLoading)
                        .as(q.a(this))
                        .subscribe(jsonObjectTemp -> {
                            JSONArray x = jsonObjectTemp.optJSONArray("x");
                            JSONArray yArray = jsonObjectTemp.optJSONArray("y");
                            // Only the first object in y is read. A missing y array or object
                            // becomes an empty JSONObject, so the three lookups below yield null
                            // and end in the internal-error message.
                            JSONObject y = yArray != null ? yArray.optJSONObject(0) : null;
                            if (y == null) {
                                y = new JSONObject();
                            }

                            // Checked before the cache or chart is touched, so a response arriving
                            // while getContext() is null changes nothing.
                            if (getContext() == null) {
                                return;
                            }
                            // 房间平均温度
                            dayDataCache.put("value", y.optJSONArray("value"));
                            // 房间最大温度
                            dayDataCache.put("value_max", y.optJSONArray("value_max"));
                            // 房间最小温度
                            dayDataCache.put("value_min", y.optJSONArray("value_min"));
                            // 平均
                            JSONArray arrayTempList = dayDataCache.get("value");
                            // 最大
                            JSONArray arrayTempListMax = dayDataCache.get("value_max");
                            // 最小
                            JSONArray arrayTempListMin = dayDataCache.get("value_min");

                            // The chart is cleared before validation, so a rejected response
                            // leaves it empty rather than still showing the previous day.
                            mChart.clear();
                            //X轴值
                            ArrayList<String> xValues = new ArrayList<>();
                            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

                            // All four arrays must exist, or an internal-error message is shown.
                            // They must also all match x's length, or an invalid-parameter message
                            // is shown. For example, 24 x labels with 23 maximum values plots
                            // nothing.
                            if (x != null
                                    && arrayTempList != null
                                    && arrayTempListMax != null
                                    && arrayTempListMin != null) {
                                if (x.length() == arrayTempList.length() &&
                                        x.length() == arrayTempListMax.length() &&
                                        x.length() == arrayTempListMin.length()) {
                                    for (int i = 0; i < x.length(); i++) {
                                        // Each label passes through the text_transform_string_null
                                        // resource before it is used.
                                        xValues.add(getString(R.string.text_transform_string_null, x.optString(i)));
                                    }
                                } else {
                                    q.a(getActivity(), new InvalidParameterException().getLocalizedMessage());
                                    return;
                                }
                            } else {
                                q.a(getActivity(), new InternalErrorException().getLocalizedMessage());
                                return;
                            }


                            ArrayList<Entry> entriesTempAverage = new ArrayList<>();
                            ArrayList<Entry> entriesTempMax = new ArrayList<>();
                            ArrayList<Entry> entriesTempMin = new ArrayList<>();

                            // 平均 个数

                            for (int i = 0; i < arrayTempList.length(); i++) {
                                // A missing or non-numeric value plots as 0. The x index is the
                                // array position, so all three series line up with x's labels.
                                double value = arrayTempList.optDouble(i, 0);
                                entriesTempAverage.add(new Entry((float) value, i));
                            }

                            // 数据集最大
                            for (int i = 0; i < arrayTempListMax.length(); i++) {
                                double value = arrayTempListMax.optDouble(i, 0);
                                entriesTempMax.add(new Entry((float) value, i));
                            }

                            // 数据集最小
                            for (int i = 0; i < arrayTempListMin.length(); i++) {
                                double value = arrayTempListMin.optDouble(i, 0);
                                entriesTempMin.add(new Entry((float) value, i));
                            }

                            // The series are added in the order average, maximum, minimum, and the
                            // legend follows that order.
                            LineDataSet tempAverageData = new LineDataSet(entriesTempAverage,

                                    getString(R.string.text_average_temp));
                            // StringUtils.applyColors receives the series between two copies of
                            // one fixed colour string, and each series gets its own colour.
                            StringUtils.applyColors("#11AF2B", tempAverageData, "#11AF2B"
                            );

                            tempAverageData.setDrawCircles(false);
                            tempAverageData.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            tempAverageData.setDrawValues(false);
                            dataSets.add(tempAverageData);//平均

                            //折线图最大
                            LineDataSet tempMaxData = new LineDataSet(entriesTempMax,

                                    getString(R.string.text_max_temp));
                            StringUtils.applyColors("#EB6D00", tempMaxData, "#EB6D00"
                            );

                            tempMaxData.setDrawCircles(false);
                            tempMaxData.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            tempMaxData.setDrawValues(false);
                            dataSets.add(tempMaxData);//最大

                            //最小
                            LineDataSet tempMinData = new LineDataSet(
                                    entriesTempMin,

                                    getString(R.string.text_min_temp)
                            );
                            StringUtils.applyColors(
                                    "#00A5F0", tempMinData, "#00A5F0"
                            );

                            tempMinData.setDrawCircles(false);
                            tempMinData.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                            tempMinData.setDrawValues(false);
                            dataSets.add(tempMinData);

                            //折线图数据
                            LineData chartData = new LineData(xValues, dataSets);
                            chartData.setValueTextSize(10.0f);
                            chartData.setValueFormatter((originalValue, entry, dataSetIndex, viewPortHandler) ->
                                    getString(R.string.text_transform_float_two_null, originalValue));
                            YAxis leftAxis = mChart.getAxisLeft();
                            leftAxis.setDrawAxisLine(false);
                            // The bottom of the y axis is pinned at 0, whatever the data's minimum
                            // is.
                            leftAxis.setAxisMinValue(0.0f);
                            //添加数据
                            mChart.setData(chartData);

                            mChart.invalidate();
                            // At least 6 x values stay visible when zooming in, and the y
                            // animation runs for 1.5 seconds after the data is set.
                            mChart.setVisibleXRangeMinimum(6);
                            mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);

                        }, throwable ->

                                //加个提示
                                q.a(getActivity(), throwable.getLocalizedMessage())
                        );


            }
        }
    }
}
