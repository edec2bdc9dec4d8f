/*
 * Shows a line chart of one device's temperature history for a whole month, reloaded when the user
 * picks the current month, the previous month or a date. Each choice follows the same order:
 * updateButtons clears all three selections and resets the date button's text, the chosen button
 * is selected, and loadData requests series "T" by year and month with no day or hour. The result
 * handler stores the three series in valueCache, checks them against the x labels, and draws
 * average, maximum and minimum lines, or passes an error message to q.a. The first load in
 * onViewCreated happens only when the fragment reports itself visible to the user.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.util.StringUtils;
import com.device.app.MonthMarkerView;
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"DefaultLocale"})
public class FragmentThermostatShowTempMonth extends AutoRefreshFragment {

    // Selected after onCurrentClick and after the first view setup.
    public Button mButtonCurrent;

    public Button mButtonPrevious;

    // Shows today's formatted date after updateButtons and the picked date after onDateSet.
    public Button mButtonSelectDate;

    public LineChart mChart;

    public TextView mTextShowMonth;
    // Holds the latest month's three series under value, value_max and value_min, overwritten by
    // each response.
    public HashMap<String, JSONArray> valueCache = new HashMap<>();

    public static FragmentThermostatShowTempMonth newInstance(Bundle args) {
        FragmentThermostatShowTempMonth fragment = new FragmentThermostatShowTempMonth();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.mChart = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_show_temp_month, parent, false);
    }

    // Loads the daily history of the given month into the chart
    public final void loadData(int year, int month) {
        // month must be one-based, as every caller adds 1 to Calendar.MONTH. Without a "device"
        // parcelable in the arguments nothing is requested.
        if (getArguments() != null) {
            TimerData device = getArguments().getParcelable("device");
            if (device != null) {

                // Passing null for day and hour requests the whole month rather than one day. The
                // loading indicator shows on subscribe and is cancelled in doFinally after
                // success, error or disposal.
                Object request = GroupRequests.requestHistory(device.title, Integer.valueOf(year), Integer.valueOf(month), null, null, new String[]{"T"}).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscription -> {
                            showLoading3();
                        })
                        .doFinally(() -> {
                            cancelLoading();
                        })
                        .as(q.a(this));

                Consumer<JSONObject> onResult = result -> {
                    JSONArray x = result.optJSONArray("x");
                    JSONArray yList = result.optJSONArray("y");
                    JSONObject y = yList == null ? null : yList.optJSONObject(0);
                    if (y == null) {
                        // A missing y object becomes an empty object, so every series reads as
                        // null and the handler ends in the error branch below.
                        y = new JSONObject();
                    }

                    // Stops when the fragment has lost its context or its view, since
                    // onDestroyView sets mChart to null.
                    if (getContext() == null || this.mChart == null) {
                        return;
                    }

                    this.valueCache.put("value", y.optJSONArray("value"));
                    this.valueCache.put("value_max", y.optJSONArray("value_max"));
                    this.valueCache.put("value_min", y.optJSONArray("value_min"));

                    JSONArray value = this.valueCache.get("value");
                    JSONArray value_max = this.valueCache.get("value_max");
                    JSONArray value_min = this.valueCache.get("value_min");
                    // The chart is cleared before validation, so a rejected response leaves it
                    // empty rather than showing the previous month.
                    this.mChart.clear();

                    if (x == null || value == null || value_max == null || value_min == null) {
                        q.a(FragmentThermostatShowTempMonth.this.getActivity(), new InternalErrorException().getLocalizedMessage());
                        return;
                    }

                    // Every series needs one value per x label
                    if (x.length() == value.length() && x.length() == value_max.length() && x.length() == value_min.length()) {
                        ArrayList<String> labelArray = new ArrayList<>();
                        for (int i = 0; i < x.length(); i++) {
                            labelArray.add(getString(R.string.text_transform_string_null, x.optString(i)));
                        }

                        ArrayList<Entry> value_Y = new ArrayList<>();
                        ArrayList<Entry> value_max_Y = new ArrayList<>();
                        ArrayList<Entry> value_min_Y = new ArrayList<>();

                        for (int i = 0; i < value.length(); i++) {
                            // Non-numeric or null items plot as 0.0; each entry's x index matches
                            // the label at the same position.
                            double d = value.optDouble(i, 0.0d);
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

                        LineData lineData = new LineData(labelArray, dataSets);
                        lineData.setValueTextSize(10.0f);
                        lineData.setValueFormatter((yValue, entry, dataSetIndex, viewPortHandler) -> {
                            return getString(R.string.text_transform_float_two_null, yValue);
                        });

                        // The left axis is forced to start at 0 and drawn without its axis line.
                        YAxis leftAxis = this.mChart.getAxisLeft();
                        leftAxis.setDrawAxisLine(false);
                        leftAxis.setAxisMinValue(0.0f);

                        this.mChart.setData(lineData);
                        this.mChart.invalidate();
                        // Applied after setData; zooming cannot narrow the view below 6 x
                        // positions.
                        this.mChart.setVisibleXRangeMinimum(6.0f);
                        this.mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);
                        return;
                    }
                    // Reached only when all arrays are present but at least one length differs
                    // from the label count.
                    q.a(FragmentThermostatShowTempMonth.this.getActivity(), new InvalidParameterException().getLocalizedMessage());

                };
                Consumer<Throwable> onError = throwable -> {
                    // A failed request passes the throwable's localized message on instead of
                    // drawing.
                    q.a(FragmentThermostatShowTempMonth.this.getActivity(), throwable.getLocalizedMessage());
                };
                ((SingleSubscribeProxy<JSONObject>) request).subscribe(onResult, onError);
            }
        }
    }

    public void onCurrentClick() {
        Calendar calendar = Calendar.getInstance();
        // updateButtons clears every selection first, so only the current-month button ends up
        // selected.
        updateButtons();
        this.mButtonCurrent.setSelected(true);
        // Calendar.MONTH is zero-based, so adding 1 gives the one-based month loadData expects.
        loadData(calendar.get(1), calendar.get(2) + 1);
    }

    public void onPreviousClick() {
        Calendar calendar = Calendar.getInstance();
        updateButtons();
        this.mButtonPrevious.setSelected(true);
        // Calendar.add rolls the year, so in January this requests month 12 of the previous year.
        calendar.add(2, -1);
        loadData(calendar.get(1), calendar.get(2) + 1);
    }

    // Clears the selection and resets the date button to the current month
    public final void updateButtons() {
        this.mButtonCurrent.setSelected(false);
        this.mButtonPrevious.setSelected(false);
        this.mButtonSelectDate.setSelected(false);
        // Uses the same DateUtils flags as onDateSet, so the reset label matches the format of a
        // picked date.
        String testString = DateUtils.formatDateTime(getContext(), new Date().getTime(), 65572);
        this.mButtonSelectDate.setText(testString);
    }

    public void onDateSet(DatePicker datePicker, Button ButtonTarget, DialogInterface dialogInterface, int i) {
        // The picker's month is zero-based like Calendar's; the day only affects the button text,
        // because the request uses year and month alone.
        Calendar cal = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        String dateString = DateUtils.formatDateTime(getContext(), cal.getTimeInMillis(), 65572);
        // Must run before setText, because updateButtons overwrites the date button's text with
        // today's date.
        updateButtons();
        ButtonTarget.setSelected(true);
        ButtonTarget.setText(dateString);
        // The request uses the picked month, plus 1 to make it one-based.
        loadData(cal.get(1), cal.get(2) + 1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run first so that mChart and the buttons are assigned before they are configured.
        ButterKnife.bind(this, view);
        this.mChart.setHardwareAccelerationEnabled(true);
        // Only horizontal pinch-zoom and drag are enabled; vertical scaling and double-tap zoom
        // stay off.
        this.mChart.setScaleXEnabled(true);
        this.mChart.setScaleYEnabled(false);
        this.mChart.setDragEnabled(true);
        this.mChart.setDoubleTapToZoomEnabled(false);
        this.mChart.setNoDataText(getString(R.string.label_no_data));
        this.mChart.setDescription(null);
        this.mChart.setDrawGridBackground(false);
        // setExtraOffsets takes left, top, right and bottom; here 1, 2, 7 and 2 dp converted to
        // pixels.
        this.mChart.setExtraOffsets(GroupRequests.dpToPx(1), GroupRequests.dpToPx(2), GroupRequests.dpToPx(7), GroupRequests.dpToPx(2));
        this.mChart.getLegend().setWordWrapEnabled(true);
        MonthMarkerView mv = new MonthMarkerView(this, getContext());
        this.mChart.setMarkerView(mv);
        XAxis xl = this.mChart.getXAxis();
        xl.setDrawGridLines(false);
        xl.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        xl.setAvoidFirstLastClipping(true);
        // Each x label is passed through the text_chart_day format string.
        xl.setValueFormatter((value, index, axis) -> {
            return String.format(getString(R.string.text_chart_day), value);
        });
        YAxis axisRight = this.mChart.getAxisRight();
        axisRight.setEnabled(false);
        YAxis leftAxis = this.mChart.getAxisLeft();
        leftAxis.setXOffset(GroupRequests.dpToPx(7));
        leftAxis.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        leftAxis.setValueFormatter((value, axis) -> {
            return getString(R.string.text_transform_float_two_null, value);
        });

        // Only load when the page is shown to the user
        if (getUserVisibleHint()) {
            // The current month is loaded, with the zero-based Calendar.MONTH converted by adding
            // 1.
            Calendar calendar = Calendar.getInstance();
            loadData(calendar.get(1), calendar.get(2) + 1);
        }
        // The buttons are reset and Current is selected whether or not a request was made above.
        updateButtons();
        this.mButtonCurrent.setSelected(true);
    }
}
