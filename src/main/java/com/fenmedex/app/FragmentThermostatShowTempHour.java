/*
 * Shows a line chart of one device's temperature history for the current hour. onViewCreated binds
 * the views and configures the chart. Then, if the arguments carry a "device" parcelable, it
 * requests series "T" for that device's title and the current year, month, day and hour. The
 * response's x labels and the value, value_max and value_min arrays of the first y object are
 * stored in valueCache, checked for presence and equal length, and drawn as three smoothed lines.
 * A missing array, a length mismatch or a failed request instead passes an error message to q.a
 * together with the activity.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.util.StringUtils;
import com.device.app.HourMarkerView;
import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.tiancheng.R;

import com.github.mikephil.charting.animation.Easing;
import com.uber.autodispose.SingleSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import app.api.GroupRequests;
import b.g.e.q;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"DefaultLocale"})
public class FragmentThermostatShowTempHour extends AutoRefreshFragment {

    // Set by the binder in onViewCreated and set back to null in onDestroyView.
    public LineChart mChart;
    // Holds the latest response's three series under the keys value, value_max and value_min. Each
    // response overwrites all three keys, and HashMap stores a missing series as null.
    public HashMap<String, JSONArray> valueCache = new HashMap<>();
    // Captured once in onViewCreated; its fields decide which hour is requested.
    public Calendar calendar = null;

    // The arguments are expected to carry a "device" parcelable. Without it, onViewCreated
    // configures the chart but requests nothing.
    public static FragmentThermostatShowTempHour newInstance(Bundle args) {
        FragmentThermostatShowTempHour fragment = new FragmentThermostatShowTempHour();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference after super keeps the destroyed chart from being held past the
        // view's lifetime.
        this.mChart = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_show_temp_hour, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run first, because every following line dereferences mChart, which the binder
        // assigns.
        ButterKnife.bind(this, view);
        this.calendar = Calendar.getInstance();
        this.mChart.setHardwareAccelerationEnabled(true);
        // Only horizontal pinch-zoom and drag are allowed. With vertical scaling and double-tap
        // zoom off, the temperature axis keeps its range.
        this.mChart.setScaleXEnabled(true);
        this.mChart.setScaleYEnabled(false);
        this.mChart.setDragEnabled(true);
        this.mChart.setDoubleTapToZoomEnabled(false);
        this.mChart.setNoDataText(getString(R.string.label_no_data));
        this.mChart.setDescription(null);
        this.mChart.setDrawGridBackground(false);
        // setExtraOffsets takes left, top, right and bottom, given here in dp and converted to
        // pixels: 1, 2, 7 and 2.
        this.mChart.setExtraOffsets(GroupRequests.dpToPx(1), GroupRequests.dpToPx(2), GroupRequests.dpToPx(7), GroupRequests.dpToPx(2));
        this.mChart.getLegend().setWordWrapEnabled(true);
        HourMarkerView mv = new HourMarkerView(this, getContext());
        this.mChart.setMarkerView(mv);
        XAxis xl = this.mChart.getXAxis();
        xl.setDrawGridLines(false);
        // Dash pattern is 10 units drawn, 10 skipped, starting at phase 0.
        xl.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        xl.setAvoidFirstLastClipping(true);
        YAxis axisRight = this.mChart.getAxisRight();
        axisRight.setEnabled(false);
        YAxis leftAxis = this.mChart.getAxisLeft();
        leftAxis.setXOffset(GroupRequests.dpToPx(7));
        leftAxis.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        leftAxis.setValueFormatter((value, axis) -> {
            return getString(R.string.text_transform_float_two_null, value);
        });

        // Request the history of the current hour
        int year = this.calendar.get(1);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, and field 11 is HOUR_OF_DAY,
        // from 0 to 23. For example, 14:30 on the fifth of March requests month 3, day 5, hour 14.
        int month = this.calendar.get(2) + 1;
        int day = this.calendar.get(5);
        int hour = this.calendar.get(11);
        // If the arguments or the device are missing, no request is made and the chart keeps
        // showing its no-data text.
        if (getArguments() != null) {
            TimerData device = getArguments().getParcelable("device");
            if (device != null) {

                // Results are observed on the main thread so the handlers can touch views. The
                // loading indicator appears on subscribe and is cancelled in doFinally, which runs
                // after success, after error or on disposal.
                Object request = GroupRequests.requestHistory(device.title, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), Integer.valueOf(hour), new String[]{"T"}).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscription -> {
                            showLoading3();
                        })
                        .doFinally(() -> {
                            cancelLoading();
                        })
                        .as(q.a(this));

                Consumer<JSONObject> onResult = result -> {
                    JSONArray x = result.optJSONArray("x");
                    JSONArray yArray = result.optJSONArray("y");
                    // Only the first element of y is read; any further series objects are ignored.
                    JSONObject y = yArray == null ? null : yArray.optJSONObject(0);

                    // If the fragment has lost its context before the response arrives, nothing is
                    // cached or drawn.
                    if (getContext() == null) {
                        return;
                    }

                    // A missing y object caches null for all three keys, which sends the handler
                    // into the error branch below.
                    this.valueCache.put("value", y == null ? null : y.optJSONArray("value"));
                    this.valueCache.put("value_max", y == null ? null : y.optJSONArray("value_max"));
                    this.valueCache.put("value_min", y == null ? null : y.optJSONArray("value_min"));

                    JSONArray value = this.valueCache.get("value");
                    JSONArray value_max = this.valueCache.get("value_max");
                    JSONArray value_min = this.valueCache.get("value_min");
                    // The chart is cleared before validation, so a rejected response leaves an
                    // empty chart rather than the previous data.
                    this.mChart.clear();

                    if (x == null || value == null || value_max == null || value_min == null) {
                        q.a(FragmentThermostatShowTempHour.this.getActivity(), new InternalErrorException().getLocalizedMessage());
                        return;
                    }

                    // Every series needs one value per x label
                    if (x.length() == value.length() && x.length() == value_max.length() && x.length() == value_min.length()) {
                        // Labels keep the index order of x, so label i sits under entry i of every
                        // series.
                        ArrayList<String> labelArray = new ArrayList<>();
                        for (int i = 0; i < x.length(); i++) {
                            labelArray.add(getString(R.string.text_transform_string_null, x.optString(i)));
                        }

                        ArrayList<Entry> value_Y = new ArrayList<>();
                        ArrayList<Entry> value_max_Y = new ArrayList<>();
                        ArrayList<Entry> value_min_Y = new ArrayList<>();

                        for (int i = 0; i < value.length(); i++) {
                            // optDouble falls back to 0.0 for non-numeric or null items. For
                            // example, [21.5, "n/a", 22] plots 21.5, 0, 22.
                            double d = value.optDouble(i, 0.0d);
                            // The second argument is the x index, which pairs this value with
                            // labelArray at the same position.
                            Entry entry = new Entry((float) d, i);
                            value_Y.add(entry);
                        }
                        for (int i = 0; i < value_max.length(); i++) {
                            double d = value_max.optDouble(i, 0.0d);
                            Entry entry = new Entry((float) d, i);
                            value_max_Y.add(entry);
                        }
                        for (int i = 0; i < value_min.length(); i++) {
                            double d = value_min.optDouble(i, 0.0d);
                            Entry entry = new Entry((float) d, i);
                            value_min_Y.add(entry);
                        }

                        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

                        LineDataSet valueDataSet = new LineDataSet(value_Y, getString(R.string.text_average_temp));
                        StringUtils.applyColors("#11AF2B", valueDataSet, "#11AF2B");
                        valueDataSet.setDrawCircles(false);
                        // The lines are smoothed with cubic curves, with no point circles or value
                        // text, so only the marker view shows individual readings.
                        valueDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        valueDataSet.setDrawValues(false);
                        dataSets.add(valueDataSet);

                        LineDataSet value_maxDataSet = new LineDataSet(value_max_Y, getString(R.string.text_max_temp));
                        StringUtils.applyColors("#EB6D00", value_maxDataSet, "#EB6D00");
                        value_maxDataSet.setDrawCircles(false);
                        value_maxDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        value_maxDataSet.setDrawValues(false);
                        dataSets.add(value_maxDataSet);

                        LineDataSet value_minDataSet = new LineDataSet(value_min_Y, getString(R.string.text_min_temp));
                        StringUtils.applyColors("#00A5F0", value_minDataSet, "#00A5F0");
                        value_minDataSet.setDrawCircles(false);
                        value_minDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        value_minDataSet.setDrawValues(false);
                        dataSets.add(value_minDataSet);

                        // LineData pairs labels with entries by index, which is why the
                        // equal-length check above has to pass first.
                        LineData lineData = new LineData(labelArray, dataSets);
                        lineData.setValueTextSize(10.0f);
                        lineData.setValueFormatter((yValue, entry, dataSetIndex, viewPortHandler) -> {
                            return getString(R.string.text_transform_float_two_null, yValue);
                        });

                        YAxis leftAxis2 = this.mChart.getAxisLeft();
                        leftAxis2.setDrawAxisLine(false);
                        // The left axis starts at 0 whatever the data's minimum is.
                        leftAxis2.setAxisMinValue(0.0f);

                        this.mChart.setData(lineData);
                        this.mChart.invalidate();
                        // Applied after setData so it takes effect on the loaded data; zooming
                        // cannot go below 5 x positions on screen.
                        this.mChart.setVisibleXRangeMinimum(5.0f);
                        // The lines rise vertically over 1500 ms with a cubic ease-out.
                        this.mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);
                        return;
                    }
                    // Reached only when all arrays are present but at least one series length
                    // differs from the label count.
                    q.a(FragmentThermostatShowTempHour.this.getActivity(), new InvalidParameterException().getLocalizedMessage());

                };
                Consumer<Throwable> onError = throwable -> {
                    // A failed request passes the throwable's localized message on instead of
                    // drawing anything.
                    q.a(FragmentThermostatShowTempHour.this.getActivity(), throwable.getLocalizedMessage());
                };
                ((SingleSubscribeProxy<JSONObject>) request).subscribe(onResult, onError);
            }
        }
    }
}
