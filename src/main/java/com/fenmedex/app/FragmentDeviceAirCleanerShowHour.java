/*
 * Shows the current hour's history of one measurement for a device as a line chart. onViewCreated
 * reads the measurement key into dataType, configures the chart and, when a "device" argument
 * exists, requests history for the year, month, day and hour captured at view creation. The
 * response arrives on the main thread in onDataReceived, which clears the chart and rebuilds it
 * from the x labels and the first y series. There are no date buttons, so the hour is fixed at
 * view creation.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.g.e.q;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.api.GroupRequests;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.tiancheng.R;

import app.device.AirCleanerHourValueFormatter;
import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;
import app.device2.ColorPalette;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDeviceAirCleanerShowHour extends AutoRefreshFragment {
    public LineChart mChart;

    /**
     * Measurement key from the "key" argument; chooses the legend label, and the request sends the
     * same argument as its only tag.
     */
    public String dataType;

    /**
     * Captured once in onViewCreated; its hour decides which hour is requested.
     */
    public Calendar calendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_air_cleaner_data_show_hour, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fields must be bound before the chart setup below touches mChart.
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            dataType = args.getString("key");
        }

        calendar = Calendar.getInstance();

        mChart.setHardwareAccelerationEnabled(true);

        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);

        // enable touch gestures
        mChart.setDragEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);

        mChart.setNoDataText(getString(R.string.label_no_data));
        mChart.setDescription(null);
        mChart.setDrawGridBackground(false);
        // Extra chart padding in dp converted to pixels: left 1, top 2, right 7, bottom 2.
        mChart.setExtraOffsets(GroupRequests.dpToPx(1), GroupRequests.dpToPx(2), GroupRequests.dpToPx(7), GroupRequests.dpToPx(2));
        mChart.getLegend().setWordWrapEnabled(true);

        mChart.setMarkerView(new AirCleanerHourValueFormatter(this, getContext()));

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10.0F, 10.0F, 0.0F);
        xAxis.setAvoidFirstLastClipping(true);

        mChart.getAxisRight().setEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.enableGridDashedLine(10.0F, 10.0F, 0.0F);
        leftAxis.setValueFormatter((value, yAxis) -> getString(R.string.text_transform_float_two_null, value));

        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added, e.g. March 2 becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1; // Jan = 0, dec = 11
        int day = calendar.get(Calendar.DAY_OF_MONTH); // 1...31
        // Passing the hour (0–23) narrows the request to that hour, where the day view passes
        // null.
        int hour = calendar.get(Calendar.HOUR_OF_DAY); // 0-23
        // No request is sent when arguments or the "device" parcelable are missing, leaving the
        // no-data text.
        Bundle args1 = getArguments();
        if (args1 != null) {
            TimerData device = args1.getParcelable("device");
            String[] tags = {args1.getString("key")};
            if (device != null) {
                // showLoading3 runs on subscribe and cancelLoading in doFinally on success, error
                // or disposal; errors report their localized message.
                GroupRequests.requestHistoryData(device.title, year, month, day, hour, tags)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showLoading3())
                        .doFinally(this::cancelLoading)
                        .as(q.<JSONObject>a(this))
                        .subscribe(this::onDataReceived, (error) -> q.a(getActivity(), error.getLocalizedMessage()));
            }
        }
    }

    @Override
    public void onDestroyView() {
        mChart = null;
        super.onDestroyView();
    }

    public final void onDataReceived(JSONObject rspHour) {
        mChart.clear();

        com.orhanobut.logger.Logger.d("rspHour" + ":" + rspHour);
        ArrayList<String> xList = new ArrayList<>();
        ArrayList<ILineDataSet> lineDataSet = new ArrayList<>();

        JSONArray y = rspHour.optJSONArray("y");
        // Only the first y series is plotted; its "value" array must match x in length.
        JSONObject first = y == null ? null : y.optJSONObject(0);
        JSONArray values = first == null ? null : first.optJSONArray("value");
        JSONArray xData = rspHour.optJSONArray("x");

        // Cleared chart stays empty when either array is missing.
        if (xData == null || values == null) {
            q.a(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // A length mismatch reports an error, unlike the day view which returns silently.
        if (xData.length() != values.length()) {
            q.a(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        for (int i = 0; i < xData.length(); i++) {
            // X labels are the response's strings passed through a format resource, not parsed as
            // hours.
            xList.add(getString(R.string.text_transform_string_null, xData.optString(i)));
        }

        ArrayList<Entry> yList = new ArrayList<>();
        for (int i = 0; i < values.length(); i++) {
            // Missing or non-numeric values plot as 0; index i ties each value to the i-th x
            // label.
            double y_value = values.optDouble(i, 0);
            float val = (float) y_value;
            yList.add(new Entry(val, i));
        }

        String label = "";
        // dataType must be non-null, since switching on a null String throws NullPointerException;
        // an unknown key leaves the label empty.
        switch (dataType) {
            case "T":
                label = getString(R.string.temperature);
                break;
            case "H":
                label = getString(R.string.text_hum_and_unit);
                break;
            case "PM25":
                label = getString(R.string.pm25);
                break;
            case "CH2O":
                label = getString(R.string.text_intelligenceAir_ch2o);
                break;
            case "TVOC":
                label = getString(R.string.text_intelligenceAir_TVOC);
                break;
            case "ECO2":
                label = getString(R.string.text_intelligenceAir_co2);
                break;
        }

        LineDataSet d1 = new LineDataSet(yList, label);
        d1.setColor(ColorPalette.colorAt(0));
        d1.setCircleColor(d1.getColor());
        d1.setDrawCircles(false);
        d1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        d1.setDrawValues(false);
        lineDataSet.add(d1);

        LineData data = new LineData(xList, lineDataSet);
        data.setValueTextSize(10f);
        data.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> getString(R.string.text_transform_float_two_null, value));

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        // The y axis always starts at 0.
        yAxis.setAxisMinValue(0.0f);

        mChart.setData(data);
        mChart.invalidate();
        // Set after setData: zooming in can never show fewer than 5 points.
        mChart.setVisibleXRangeMinimum(5);
        mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);
    }
}
