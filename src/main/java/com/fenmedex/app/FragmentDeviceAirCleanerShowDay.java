/*
 * Shows one day of a device's history for one measurement as a line chart, with Today, Yesterday
 * and pick-a-date buttons. onViewCreated reads the measurement key into dataType, configures the
 * chart, loads today's data if the fragment is visible and marks Today selected. Each date action
 * calls resetDateSelection and then requestData, which asks GroupRequests for that day's history
 * of the "device" argument and delivers the response on the main thread to onDataReceived.
 * onDataReceived clears the chart and rebuilds it from the response's x labels and first y series.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import b.g.e.q;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.api.GroupRequests;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.tiancheng.R;

import app.device.AirCleanerDayValueFormatter;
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

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDeviceAirCleanerShowDay extends AutoRefreshFragment {
    public Button mButtonSelectDate;
    public Button mButtonYesterday;
    public Button mButtonToday;
    public LineChart mChart;

    /**
     * Measurement key from the "key" argument; picks the legend label, and requestData sends the
     * same argument as its only tag.
     */
    public String dataType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_air_cleaner_data_show_day, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fields must be bound before the chart setup below touches mChart.
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            dataType = args.getString("key");
        }

        mChart.setHardwareAccelerationEnabled(true);
        mChart.setScaleXEnabled(true);
        // Only horizontal pinch zoom is allowed; the y range is not zoomable.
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

        mChart.setMarkerView(new AirCleanerDayValueFormatter(this, getContext()));

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10.0F, 10.0F, 0.0F);
        xAxis.setAvoidFirstLastClipping(true);

        mChart.getAxisRight().setEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.enableGridDashedLine(10.0F, 10.0F, 0.0F);
        leftAxis.setValueFormatter((value, yAxis) -> getString(R.string.text_transform_float_two_null, value));

        // Only a fragment visible to the user loads data here; otherwise the chart shows the
        // no-data text until a date button is pressed.
        if (getUserVisibleHint()) {
            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based but requestData takes 1-based months, e.g. March is 2
            // here and is sent as 3.
            int month = calendar.get(Calendar.MONTH) + 1; // Jan = 0, dec = 11
            int day = calendar.get(Calendar.DAY_OF_MONTH); // 1...31

            requestData(year, month, day);
        }

        // resetDateSelection also resets the date button's text to today's date.
        resetDateSelection();
        mButtonToday.setSelected(true);
    }

    @Override
    public void onDestroyView() {
        mChart = null;
        super.onDestroyView();
    }

    public void onYesterdayClick() {
        Calendar calendar = Calendar.getInstance();
        resetDateSelection();
        mButtonYesterday.setSelected(true);
        // Adding -1 day rolls back across months and years, so on the first of a month this gives
        // the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Jan = 0, dec = 11
        int day = calendar.get(Calendar.DAY_OF_MONTH); // 1...31
        requestData(year, month, day);
    }

    public void onTodayClick() {
        Calendar calendar = Calendar.getInstance();
        resetDateSelection();
        mButtonToday.setSelected(true);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Jan = 0, dec = 11
        int day = calendar.get(Calendar.DAY_OF_MONTH); // 1...31
        requestData(year, month, day);
    }

    /**
     * Clears all three selected states so the caller can set exactly one; also relabels the date
     * button with today, dropping any earlier picked date.
     */
    public final void resetDateSelection() {
        mButtonToday.setSelected(false);
        mButtonYesterday.setSelected(false);
        mButtonSelectDate.setSelected(false);
        mButtonSelectDate.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date()));
    }

    /**
     * monthOfYear is zero-based, as GregorianCalendar expects, and is made 1-based only when
     * passed to requestData.
     */
    public void applyPickedDate(Button mButtonSelectDate, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        Date selectedDate = calendar.getTime();
        String formatDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(selectedDate);
        // Must run before setText below, because it overwrites the button label with today's date.
        resetDateSelection();
        mButtonSelectDate.setSelected(true);
        mButtonSelectDate.setText(formatDate);
        requestData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Expects x as an array of hours and y as an array whose first object holds a "value" array of
     * the same length; other y series are ignored.
     */
    public final void onDataReceived(JSONObject rspDay) {
        // Cleared first, so each early return below leaves an empty chart.
        mChart.clear();
        com.orhanobut.logger.Logger.d("rspDay" + ":" + rspDay);
        ArrayList<String> xList = new ArrayList<>();
        ArrayList<ILineDataSet> lineDataSet = new ArrayList<>();

        JSONArray y = rspDay.optJSONArray("y");
        JSONArray values = y == null || y.optJSONObject(0) == null ? null : y.optJSONObject(0).optJSONArray("value");
        JSONArray xData = rspDay.optJSONArray("x");
        if (xData == null || values == null) {
            q.a(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // A length mismatch returns without a message, unlike a missing array.
        if (xData.length() != values.length()) {
            return;
        }

        for (int i = 0; i < xData.length(); i++) {
            // optInt gives 0 for a non-numeric entry; a value past 23 is normalised by the lenient
            // Calendar, e.g. 25 reads back as 1.
            int hour = xData.optInt(i);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, hour);
            xList.add(getString(R.string.text_transform_int_null, c.get(Calendar.HOUR_OF_DAY)));
        }

        ArrayList<Entry> yList = new ArrayList<>();
        for (int i = 0; i < values.length(); i++) {
            // Missing or non-numeric values plot as 0; the index i pairs each value with the i-th
            // x label.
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
        // The y axis always starts at 0, so every value shows relative to zero.
        yAxis.setAxisMinValue(0.0f);

        mChart.setData(data);
        mChart.invalidate();
        // Set after setData: zooming in can never show fewer than 6 points.
        mChart.setVisibleXRangeMinimum(6);
        mChart.animateY(1500, Easing.EasingOption.EaseOutCubic);
    }

    /**
     * Sends nothing when there are no arguments or no "device" parcelable; null in the hour
     * position asks for the whole day.
     */
    public final void requestData(int year, int month, int day) {
        Bundle args = getArguments();
        if (args != null) {
            TimerData device = args.getParcelable("device");
            String[] tags = {args.getString("key")};
            if (device != null) {
                // showLoading3 runs on subscribe and cancelLoading in doFinally, which fires on
                // success, error or disposal; errors report their localized message.
                GroupRequests.requestHistoryData(device.title, year, month, day, null, tags)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showLoading3())
                        .doFinally(this::cancelLoading)
                        .as(q.<JSONObject>a(this))
                        .subscribe(this::onDataReceived, (error) -> q.a(getActivity(), error.getLocalizedMessage()));
            }
        }
    }
}
