/*
 * Shows one sensor's readings over the last seven days as a line chart. onViewCreated binds the
 * chart, stores the "key" argument in sensorType and styles the chart and axes. It then requests
 * data from seven days ago to now, in epoch seconds, passing the device title, both bounds,
 * "month" and the sensor key. Each JSON response reaches showWeekData on the main thread.
 * showWeekData checks that x and the first y "value" array match, uses the x numbers directly as
 * labels, and redraws the chart.
 */
package com.fenmedex.app;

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

import app.device.AirCleanerWeekValueFormatter;
import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;
import app.device2.ColorPalette;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.uber.autodispose.SingleSubscribeProxy;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDeviceAirCleanerShowWeek extends AutoRefreshFragment {

    /**
     * Assigned by FragmentDeviceAirCleanerShowWeek_ViewBinding and set to null in onDestroyView.
     */
    public LineChart mChart;
    /**
     * Sensor key from the "key" argument; it selects the legend title.
     */
    public String sensorType;


    @Override
    public void onDestroyView() {
        // Releases the chart reference when the view is destroyed.
        mChart = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_air_cleaner_data_show_week, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run first, because it is what assigns mChart for the calls below.
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            sensorType = bundle.getString("key");
        }
        mChart.setHardwareAccelerationEnabled(true);
        mChart.setScaleXEnabled(true);
        // Zoom works only horizontally, and dragging pans along the x labels.
        mChart.setScaleYEnabled(false);
        mChart.setDragEnabled(true);
        // no double tap
        mChart.setDoubleTapToZoomEnabled(false);
        // no data text
        mChart.setNoDataText(getString(R.string.label_no_data));
        // no description text
        mChart.setDescription(null);
        mChart.setDrawGridBackground(false);
        mChart.setExtraOffsets(i0.c(1), i0.c(2), i0.c(1 * 7), i0.c(2));

        mChart.getLegend().setWordWrapEnabled(true);

        // This marker, built with the fragment and its context, is drawn when a value is
        // highlighted.
        mChart.setMarkerView(new AirCleanerWeekValueFormatter(this, getContext()));

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // Keeps the first and last x labels inside the chart instead of clipping them.
        xAxis.setAvoidFirstLastClipping(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Left axis labels use the text_transform_float_two_null string resource.
        leftAxis.setValueFormatter((value, yAxis) -> getString(R.string.text_transform_float_two_null, value));

        Calendar calendar = Calendar.getInstance();
        long et = calendar.getTimeInMillis() / 1000;

        // Steps back seven calendar days, crossing month and year boundaries as needed; for
        // example, 3 January becomes 27 December of the year before.
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        long st = calendar.getTimeInMillis() / 1000;

        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            TimerData device = bundle2.getParcelable("device");
            // The node list holds only the sensor key, the same value as sensorType.
            String[] node = new String[]{getArguments().getString("key")};
            if (device != null) {
                // Sends st, et and the "month" granularity string, and observes results on the
                // main thread for the view updates in showWeekData.
                SingleSubscribeProxy<JSONObject> call = i0.a(device.title, String.valueOf(st), String.valueOf(et), "month", node).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            // The loading state starts on subscribe, and cancelLoading runs in
                            // doFinally on success or error.
                            showLoading3();
                        }).doFinally(this::cancelLoading).as(q.<JSONObject>a(this));
                // On error, the throwable's localized message is passed to q.a with the activity.
                call.subscribe(this::showWeekData, throwable -> q.a(getActivity(), throwable.getLocalizedMessage()));
            }
        }
    }

    /**
     * Takes a response holding "x" and "y"[0]."value" arrays of equal length and rebuilds the
     * chart from them.
     */
    public final void showWeekData(JSONObject rspYear) {
        com.orhanobut.logger.Logger.d("rspYear:" + rspYear);
        // Removes old data first, so an early return leaves an empty chart.
        mChart.clear();
        ArrayList<String> xAxisLabel = new ArrayList<>();
        final ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // get the y-value
        JSONArray yArray = rspYear.optJSONArray("y");
        // Missing or wrongly typed members become null here and lead to the InternalErrorException
        // branch.
        JSONObject yFirst = yArray != null ? yArray.optJSONObject(0) : null;
        JSONArray value = yFirst != null ? yFirst.optJSONArray("value") : null;
        JSONArray x = rspYear.optJSONArray("x");
        if (x != null && value != null) {
            // Only when both arrays are empty does it return silently; a single empty array fails
            // the length check.
            if (x.length() <= 0 && value.length() <= 0) {
                return;
            }
            // Unequal lengths, for example 7 labels against 6 values, report
            // InvalidParameterException's message.
            if (x.length() != value.length()) {
                q.a(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        } else {
            // A missing x array or value array reports InternalErrorException's message.
            q.a(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }
        // get the x-value
        for (int i = 0; i < x.length(); i++) {
            int month = x.optInt(i);
            // Labels are the x integers as text, with no calendar conversion; a non-numeric x
            // entry becomes "0".
            xAxisLabel.add(String.valueOf(month));
        }
        final ArrayList<Entry> valueSet1 = new ArrayList<>();
        for (int i = 0; i < value.length(); i++) {
            // Non-numeric values become 0, and entry index i pairs with label i.
            float val = (float) value.optDouble(i, 0D);
            valueSet1.add(new Entry(val, i));
        }

        // create a dataset and give it a type
        int i = -1;
        // Maps the sensor key to an index, and any unknown key leaves -1 and an empty title.
        switch (sensorType) {
            case "T":
                i = 0;
                break;
            case "H":
                i = 1;
                break;
            case "PM25":
                i = 2;
                break;
            case "CH2O":
                i = 3;
                break;
            case "ECO2":
                i = 4;
                break;
            case "TVOC":
                i = 5;
                break;
            default:
                break;
        }

        String title = "";
        // Picks the legend title for the index chosen above.
        switch (i) {
            case 0:
                title = getString(R.string.temperature);
                break;
            case 1:
                title = getString(R.string.text_hum_and_unit);
                break;
            case 2:
                title = getString(R.string.pm25);
                break;
            case 3:
                title = getString(R.string.text_intelligenceAir_ch2o);
                break;
            case 4:
                title = getString(R.string.text_intelligenceAir_co2);
                break;
            case 5:
                title = getString(R.string.text_intelligenceAir_TVOC);
                break;
            default:
                break;
        }
        LineDataSet set1 = new LineDataSet(valueSet1, title);

        // Uses the first palette colour, with circles and per-point values hidden and a cubic
        // Bezier line.
        set1.setColor(ColorPalette.colorAt(0));
        set1.setCircleColor(set1.getColor());
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawValues(false);

        dataSets.add(set1); // add the datasets
        // create a data object with the datasets

        LineData data = new LineData(xAxisLabel, dataSets);
        data.setValueTextSize(10f);
        // Value text uses the two-decimal string resource, though the set does not draw values.
        data.setValueFormatter((value1, entry, dataSetIndex, viewPortHandler) -> getString(R.string.text_transform_float_two_null, value1));

        // set data
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        // Fixes the left axis floor at 0 and hides its axis line.
        leftAxis.setAxisMinValue(0f);

        mChart.setData(data);
        mChart.invalidate();
        // Set after setData because the minimum is measured against the loaded x range; at least 6
        // x units stay visible.
        mChart.setVisibleXRangeMinimum(6);
        // Animates the y values in over 1500 ms with ease-out cubic.
        mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);
    }
}
