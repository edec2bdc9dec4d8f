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

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.tiancheng.R;

import app.chart.style.line.LineChartAdapter;
import e.i.a.a.a.c_2;
import e.i.a.a.d.a_2;
import e.i.a.a.d.g_2;
import e.i.a.a.e.h_2;
import e.i.a.a.e.i_2;
import e.i.a.a.e.j_2;
import e.i.a.a.h.b.e_2;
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
     * Holds only the last response. Each load overwrites the three keys, and a key maps to null
     * when the response lacked it.
     */
    public HashMap<String, JSONArray> dayDataCache = new HashMap<>();
    public static FragmentThermostatShowTempDay newInstance(Bundle bundle) {
        FragmentThermostatShowTempDay fragment = new FragmentThermostatShowTempDay();
        fragment.k(bundle);
        return fragment;
    }

    @Override
    public void S() {
        mChart = null;
        H = true;
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_show_temp_day, container, false);
    }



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
        // The calendar rolls across month and year ends, so on the first of a month this gives the
        // last day of the previous month.
        today.add(Calendar.DAY_OF_MONTH, -1);
        loadDayData(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH)
        );
    }

    public final void resetSelection() {
        mButtonToday.setSelected(false);
        mButtonYesterday.setSelected(false);
        mButtonSelectDate.setSelected(false);
        // Always shows today's date on the select button. Callers that pick another date set the
        // text afterwards, as onDatePicked does.
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        mButtonSelectDate.setText(format.format(new Date()));
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {

        ButterKnife.a(this, view);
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
        mChart.setNoDataText(a(R.string.label_no_data));
        mChart.setDescription(null);
        // 是否显示图表背景颜色
        mChart.setDrawGridBackground(false);
        // 间距
        mChart.a(
                i0.c(1),
                i0.c(2),
                i0.c(7),
                i0.c(2)
        );
        //legend
        mChart.getLegend().z = true;
        mChart.setMarkerView(new DayMarkerView(this, l()));
        //x
        e.i.a.a.d.f_2 xAxis = mChart.getXAxis();
        xAxis.l = false;
        xAxis.a(10, 10, 0);

        xAxis.E = true;
        // The original x label text is inserted into the text_chart_hour format.
        xAxis.a((originalValue, axis, viewPortHandler) ->
                String.format(a(R.string.text_chart_hour), originalValue));
        //隐藏右侧Y轴
        mChart.getAxisRight().a = false;
        g_2 axisLeft = mChart.getAxisLeft();
        axisLeft.H = i0.c(7);
        axisLeft.a(10, 10, 0);
        axisLeft.a((originalValue, axis) ->
                a(R.string.text_transform_float_two_null, originalValue));
        // Today is loaded only when M is set, but the today button is marked selected either way.
        if (M) {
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
     * month is 0-based, as DatePicker delivers it. It is shifted to 1-based only when passed to
     * loadDayData.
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
     * month is 1-based. Does nothing without arguments or a "device" entry, and a failed request
     * shows the error's message.
     */
    public final void loadDayData(int year, int month, int day) {

        Bundle arguments = this.g_3;
        if (arguments != null) {

            TimerData device = arguments.getParcelable("device");
            if (device != null) {

                // Only the "T" series is requested. The response is read as a single object, the
                // first element of "y", holding value, value_max and value_min.
                String[] mList = new String[]{
                        "T",
                };


                i0.a(device.title,  year, month, day, null, mList)
                        .c(__ -> showLoading3())
                        .a(this::cancelLoading)
                        .a(q.a(this))
                        .a(jsonObjectTemp -> {
                            JSONArray x = jsonObjectTemp.optJSONArray("x");
                            JSONObject y = jsonObjectTemp.optJSONArray("y").optJSONObject(0);

                            // Checked before the cache or chart is touched, so a response arriving
                            // while l() is null changes nothing.
                            if (l() == null) {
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
                            // leaves it empty.
                            mChart.o();
                            //X轴值
                            ArrayList<String> xValues = new ArrayList<>();
                            ArrayList<e_2> dataSets = new ArrayList<>();

                            // If x or any of the three cached series is missing, an internal error
                            // is shown and processing stops.
                            if (x != null
                                    && arrayTempList != null
                                    && arrayTempListMax != null
                                    && arrayTempListMin != null) {
                                // All four arrays must have the same length, since entry i of each
                                // series is drawn at x position i. Otherwise an invalid-parameter
                                // message is shown.
                                if (x.length() == arrayTempList.length() &&
                                        x.length() == arrayTempListMax.length() &&
                                        x.length() == arrayTempListMin.length()) {
                                    for (int i = 0; i < x.length(); i++) {
                                        xValues.add(a(R.string.text_transform_string_null, x.optString(i)));
                                    }
                                } else {
                                    q.a(e(), new InvalidParameterException().getLocalizedMessage());
                                    return;
                                }
                            } else {
                                q.a(e(), new InternalErrorException().getLocalizedMessage());
                                return;
                            }


                            ArrayList<h_2> entriesTempAverage = new ArrayList<>();
                            ArrayList<h_2> entriesTempMax = new ArrayList<>();
                            ArrayList<h_2> entriesTempMin = new ArrayList<>();

                            // 平均 个数

                            for (int i = 0; i < arrayTempList.length(); i++) {
                                // Missing or non-numeric items are plotted as 0, not as gaps.
                                // Values are used as received, with no scaling.
                                double value = arrayTempList.optDouble(i, 0);
                                entriesTempAverage.add(new h_2((float) value, i));
                            }

                            // 数据集最大
                            for (int i = 0; i < arrayTempListMax.length(); i++) {
                                double value = arrayTempListMax.optDouble(i, 0);
                                entriesTempMax.add(new h_2((float) value, i));
                            }

                            // 数据集最小
                            for (int i = 0; i < arrayTempListMin.length(); i++) {
                                double value = arrayTempListMin.optDouble(i, 0);
                                entriesTempMin.add(new h_2((float) value, i));
                            }

                            j_2 tempAverageData = new j_2(entriesTempAverage,

                                    a(R.string.text_average_temp));
                            LineChartAdapter.apply("#11AF2B", tempAverageData, "#11AF2B"
                            );

                            tempAverageData.G = false;
                            tempAverageData.x = j_2.a_2.CUBIC_BEZIER;
                            tempAverageData.h = false;
                            dataSets.add(tempAverageData);//平均

                            //折线图最大
                            j_2 tempMaxData = new j_2(entriesTempMax,

                                    a(R.string.text_max_temp));
                            LineChartAdapter.apply("#EB6D00", tempMaxData, "#EB6D00"
                            );

                            tempMaxData.G = false;
                            tempMaxData.x = j_2.a_2.CUBIC_BEZIER;
                            tempMaxData.h = false;
                            dataSets.add(tempMaxData);//最大

                            //最小
                            j_2 tempMinData = new j_2(
                                    entriesTempMin,

                                    a(R.string.text_min_temp)
                            );
                            LineChartAdapter.apply(
                                    "#00A5F0", tempMinData, "#00A5F0"
                            );

                            tempMinData.G = false;
                            tempMinData.x = j_2.a_2.CUBIC_BEZIER;
                            tempMinData.h = false;
                            dataSets.add(tempMinData);

                            //折线图数据
                            e.i.a.a.e.f_2 chartData = new i_2(xValues, dataSets);
                            chartData.a(10.0f);
                            chartData.a((originalValue, entry, dataSetIndex, viewPortHandler) ->
                                    a(R.string.text_transform_float_two_null, originalValue));
                            a_2 leftAxis = mChart.getAxisLeft();
                            leftAxis.r = false;
                            leftAxis.a(0.0f);
                            //添加数据
                            mChart.setData(chartData);

                            mChart.k();
                            // Limits zoom-in so at least 6 points stay on screen.
                            mChart.setVisibleXRangeMinimum(6);
                            mChart.a(1500, c_2.EaseOutCubic);

                        }, throwable ->

                                //加个提示
                                q.a(e(), throwable.getLocalizedMessage())
                        );


            }
        }
    }
}
