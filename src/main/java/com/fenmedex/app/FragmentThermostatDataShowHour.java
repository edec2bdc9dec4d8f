/*
 * Builds a line chart of one device's data for the hour that is current when the view is created.
 * onViewCreated sets up the chart's zoom, axes and marker, then reads the "device" TimerData from
 * the arguments. It passes that device's title with the current year, 1-based month, day and hour
 * to i0.a and subscribes, showing a loading indicator for the life of the request. Each emitted
 * JSONObject goes to showChartData, which checks that the "x" and "y" arrays match in length and
 * draws one cubic line of y/100 values. mChart is filled by the generated ViewBinding and cleared
 * when the view is destroyed.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.tiancheng.R;

import com.device.app.HourMarkerView;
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

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FragmentThermostatDataShowHour extends AutoRefreshFragment {

    /**
     * The bundle should hold a TimerData under "device"; without it onViewCreated still configures
     * the chart but never subscribes.
     */
    public static FragmentThermostatDataShowHour newInstance(Bundle args) {
        FragmentThermostatDataShowHour fragment = new FragmentThermostatDataShowHour();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set from R.id.chart by ButterKnife.bind; it is null before onViewCreated and after
     * onDestroyView.
     */
    public LineChart mChart;

    /**
     * Created in onViewCreated, so the requested hour is the one current when the view was built,
     * not when the data arrives.
     */
    public Calendar calendar;

    @Override
    public void onDestroyView() {
        // Drops the chart reference before the superclass tears the view down, so the fragment
        // does not hold a destroyed view.
        mChart = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_data_show_hour, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run first, because every mChart call below dereferences the field this binding
        // fills.
        ButterKnife.bind(this, view);

        calendar = Calendar.getInstance();
        //设置图表支持拖动缩放
        mChart.setHardwareAccelerationEnabled(true);
        // Only horizontal pinch and drag are allowed; Y scaling stays off, so the zero floor that
        // showChartData sets on the left axis stays in view.
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);

        mChart.setNoDataText(getString(R.string.label_no_data));
        mChart.setDescription(null);
        mChart.setDrawGridBackground(false);
        mChart.setExtraOffsets(i0.c(1), i0.c(2), i0.c(7), i0.c(2));
        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setMarkerView(new HourMarkerView(this, getContext()));

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setXOffset(i0.c(7));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        //设置y轴上表示的值
        leftAxis.setValueFormatter((value, axis) -> getString(R.string.text_transform_float_two_null, value));

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added; March gives 2 + 1 = 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        Bundle args = getArguments();

        // Without arguments or a device, nothing is requested and the chart keeps its no-data
        // text.
        if (args == null) {
            return;
        }
        TimerData device = args.getParcelable("device");
        if (device == null) {
            return;
        }
        // showLoading3 runs on subscribe and cancelLoading runs in doFinally, so the indicator is
        // removed on success, on error and on disposal. Values go to showChartData, and an error's
        // localized message goes to q.a with the activity.
        i0.a(device.title, year, month, day, hour)
                .doOnSubscribe(v -> showLoading3())
                .doFinally(this::cancelLoading)
                .as(q.a(this))
                .subscribe(this::showChartData,
                        e -> q.a(getActivity(), e.getLocalizedMessage()));

    }

    /**
     * Clears the chart first, so input that fails the checks below leaves an empty chart rather
     * than the old series.
     */
    public final void showChartData(JSONObject jsonObject) {
        mChart.clear();
        ArrayList<String> x = new ArrayList<>();
        ArrayList<ILineDataSet> y = new ArrayList<>();

        JSONArray ja_x = jsonObject.optJSONArray("x");
        JSONArray ja_y = jsonObject.optJSONArray("y");
        // A missing array and a length mismatch are reported with different exception messages,
        // and in both cases nothing is drawn.
        if (ja_x == null || ja_y == null) {
            q.a(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        } else if (ja_x.length() != ja_y.length()) {
            q.a(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }
        // The getString calls below need an attached context; a detached fragment stops here with
        // the chart already cleared.
        if (getContext() == null) {
            return;
        }
        for (int i = 0; i < ja_x.length(); i++) {
            x.add(getString(R.string.text_transform_string_null, ja_x.optString(i)));
        }

        ArrayList<Entry> chartDeviceArray = new ArrayList<>();
        for (int i = 0; i < ja_y.length(); i++) {
            // A non-numeric entry becomes 0.0. Each value is divided by 100 for display, so 1234
            // plots as 12.34, and index i lines up with label x[i].
            double energy = ja_y.optDouble(i, 0.0);
            Entry he = new Entry((float) energy / 100, i);
            chartDeviceArray.add(he);

        }

        LineDataSet dataSet = new LineDataSet(chartDeviceArray, getString(R.string.text_transform_string_electricity_parenthesis, getString(R.string.label_total_energy)));

        dataSet.setColor(ColorPalette.colorAt(0));
        dataSet.setCircleColor(dataSet.getColor());
        dataSet.setDrawCircles(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);

        y.add(dataSet);

        // Labels and entries share indexes because their lengths were checked to be equal.
        LineData barData = new LineData(x, y);
        barData.setValueTextSize(10f);
        barData.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> getString(R.string.text_transform_float_two_null, value));
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinValue(0f);

        //设置数据
        mChart.setData(barData);
        mChart.invalidate();
        //设置x轴最小可见范围
        mChart.setVisibleXRangeMinimum(5);
        mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);
    }

}
