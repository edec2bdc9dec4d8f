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

import shared.core.app.HourMarkerView;
import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;
import app.device2.ColorPalette;

import e.i.a.a.a.c_2;
import e.i.a.a.d.a_2;
import e.i.a.a.d.g_2;
import e.i.a.a.e.f_2;
import e.i.a.a.e.h_2;
import e.i.a.a.e.i_2;
import e.i.a.a.e.j_2;
import e.i.a.a.h.b.e_2;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FragmentThermostatDataShowHour extends AutoRefreshFragment {

    /**
     * args should carry a TimerData parcelable under "device"; without it the chart is still set
     * up but no data is requested.
     */
    public static FragmentThermostatDataShowHour newInstance(Bundle args) {
        FragmentThermostatDataShowHour fragment = new FragmentThermostatDataShowHour();
        fragment.k(args);
        return fragment;
    }

    public LineChart mChart;

    public Calendar calendar;

    @Override
    public void S() {
        mChart = null;
        H = true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_data_show_hour, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Read once, when the view is created, so the request asks for the hour current at that
        // moment and does not move on while the fragment stays open.
        calendar = Calendar.getInstance();
        //设置图表支持拖动缩放
        mChart.setHardwareAccelerationEnabled(true);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);

        mChart.setNoDataText(a(R.string.label_no_data));
        mChart.setDescription(null);
        mChart.setDrawGridBackground(false);
        mChart.a(i0.c(1), i0.c(2), i0.c(7), i0.c(2));
        mChart.getLegend().z = true;
        mChart.setMarkerView(new HourMarkerView(this, l()));

        e.i.a.a.d.f_2 xAxis = mChart.getXAxis();
        xAxis.l = false;
        xAxis.a(10f, 10f, 0f);
        xAxis.E = true;

        g_2 rightAxis = mChart.getAxisRight();
        rightAxis.a = false;

        g_2 leftAxis = mChart.getAxisLeft();
        leftAxis.H = i0.c(7);
        leftAxis.a(10f, 10f, 0f);
        //设置y轴上表示的值
        leftAxis.a((value, axis) -> a(R.string.text_transform_float_two_null, value));

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads as 2 and is sent as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        Bundle args = this.g_3;

        // With no arguments or no device, stop after chart setup so the no-data text stays shown.
        if (args == null) {
            return;
        }
        TimerData device = args.getParcelable("device");
        if (device == null) {
            return;
        }
        // Requests data by device title plus year, month, day and hour; the result goes to
        // showChartData, and an error only shows its message.
        i0.a(device.title, year, month, day, hour)
                .c(v -> showLoading3())
                .a(this::cancelLoading)
                .a(q.a(this))
                .a(this::showChartData,
                        e -> q.a(e(), e.getLocalizedMessage()));

    }

    /**
     * Expects "x" labels and "y" values of equal length; a missing array or a length mismatch
     * shows an error and draws no data.
     */
    public final void showChartData(JSONObject jsonObject) {
        mChart.o();
        ArrayList<String> x = new ArrayList<>();
        ArrayList<e_2> y = new ArrayList<>();

        JSONArray ja_x = jsonObject.optJSONArray("x");
        JSONArray ja_y = jsonObject.optJSONArray("y");
        if (ja_x == null || ja_y == null) {
            q.a(e(), new InternalErrorException().getLocalizedMessage());
            return;
        } else if (ja_x.length() != ja_y.length()) {
            q.a(e(), new InvalidParameterException().getLocalizedMessage());
            return;
        }
        if (l() == null) {
            return;
        }
        for (int i = 0; i < ja_x.length(); i++) {
            x.add(a(R.string.text_transform_string_null, ja_x.optString(i)));
        }

        ArrayList<h_2> chartDeviceArray = new ArrayList<>();
        for (int i = 0; i < ja_y.length(); i++) {
            // Missing or non-numeric y entries count as 0, and each value is divided by 100, so
            // 1234 is plotted as 12.34. Index i places the point under the x label at the same
            // index.
            double energy = ja_y.optDouble(i, 0.0);
            h_2 he = new h_2((float) energy / 100, i);
            chartDeviceArray.add(he);

        }

        j_2 dataSet = new j_2(chartDeviceArray, a(R.string.text_transform_string_electricity_parenthesis, a(R.string.label_total_energy)));

        dataSet.c(ColorPalette.colorAt(0));
        dataSet.g(dataSet.k());
        dataSet.G = false;
        dataSet.x = j_2.a_2.CUBIC_BEZIER;
        dataSet.h = false;

        y.add(dataSet);

        f_2 barData = new i_2(x, y);
        barData.a(10f);
        barData.a((value, entry, dataSetIndex, viewPortHandler) -> a(R.string.text_transform_float_two_null, value));
        a_2 leftAxis = mChart.getAxisLeft();
        leftAxis.r = false;
        leftAxis.a(0f);

        //设置数据
        mChart.setData(barData);
        mChart.k();
        //设置x轴最小可见范围
        mChart.setVisibleXRangeMinimum(5);
        mChart.a(1500, c_2.EaseOutCubic);
    }

}
