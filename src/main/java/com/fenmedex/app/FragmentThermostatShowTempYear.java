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

import butterknife.ButterKnife;

import app.TempYearMarkerView;
import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.tiancheng.R;

import e.i.a.a.a.c_2;
import e.i.a.a.d.a_2;
import e.i.a.a.d.f_2;
import e.i.a.a.d.g_2;
import e.i.a.a.e.h_2;
import e.i.a.a.e.i_2;
import e.i.a.a.e.j_2;
import e.i.a.a.h.b.e_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows yearly average, maximum and minimum temperature curves for the "device" TimerData in the
 * arguments. A reply needs "x" (labels) and "y", whose first object holds the arrays "value",
 * "value_max" and "value_min".
 */
@SuppressLint("DefaultLocale")
public class FragmentThermostatShowTempYear extends AutoRefreshFragment {

    public Button mButtonSelectDate;

    public Button mButtonPrevious;

    public Button mButtonCurrent;


    public LineChart mChart;

    public TextView mTextShowYear;

    /**
     * Holds only the latest reply's three arrays; each load overwrites the same keys.
     */
    public HashMap<String, JSONArray> valueCache = new HashMap<>();

    /**
     * args must carry a parcelable "device"; without it loadYear() does nothing.
     */
    public static FragmentThermostatShowTempYear newInstance(Bundle args) {
        FragmentThermostatShowTempYear fragment = new FragmentThermostatShowTempYear();
        fragment.k(args);
        return fragment;
    }

    @Override
    public void S() {
        mChart = null;
        H = true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_show_temp_year, container, false);
    }

    /**
     * Does nothing when the arguments or "device" are missing. Each call replaces the chart
     * contents with the reply for year.
     */
    public final void loadYear(int year) {
        Bundle args = g_3;
        if (args != null) {
            TimerData timerData = args.getParcelable("device");
            if (timerData != null) {
                i0.a(timerData.title, year, null, null, null, "T")
                        .c(o -> showLoading3())
                        .a(this::cancelLoading)
                        .a(q.a(this))
                        .a(r -> {
                            JSONArray x = r.optJSONArray("x");
                            JSONObject y0 = r.optJSONArray("y").optJSONObject(0);

                            if (l() == null) {
                                return;
                            }
                            valueCache.put("value", y0.optJSONArray("value"));
                            valueCache.put("value_max", y0.optJSONArray("value_max"));
                            valueCache.put("value_min", y0.optJSONArray("value_min"));


                            final JSONArray value = valueCache.get("value");
                            final JSONArray value_max = valueCache.get("value_max");
                            final JSONArray value_min = valueCache.get("value_min");

                            mChart.o();

                            ArrayList<String> listLabel = new ArrayList<>();
                            ArrayList<e_2> listDataSet = new ArrayList<>();

                            // A missing array shows an error message and nothing is plotted.
                            if (x == null || value == null || value_max == null || value_min == null) {
                                q.a(e(), new InternalErrorException().getLocalizedMessage());
                                return;
                            }
                            // All four arrays must have the same length, so each label lines up
                            // with one point in every curve. For example, 12 labels need 12 values
                            // in each series.
                            if (x.length() != value.length() || x.length() != value_max.length() || x.length() != value_min.length()) {
                                q.a(e(), new InvalidParameterException().getLocalizedMessage());
                                return;
                            }
                            for (int i = 0; i < x.length(); i++) {
                                String label = a(R.string.text_transform_string_null, x.optString(i));
                                listLabel.add(label);
                            }
                            ArrayList<h_2> entries = new ArrayList<>();
                            ArrayList<h_2> entries_max = new ArrayList<>();
                            ArrayList<h_2> entries_min = new ArrayList<>();
                            for (int i = 0; i < value.length(); i++) {
                                // A missing or non-numeric value plots as 0. Each point's position
                                // is its array index.
                                float y = (float) value.optDouble(i, 0);
                                h_2 entry = new h_2(y, i);
                                entries.add(entry);
                            }
                            for (int i = 0; i < value_max.length(); i++) {
                                float y = (float) value_max.optDouble(i, 0);
                                h_2 entry = new h_2(y, i);
                                entries_max.add(entry);
                            }
                            for (int i = 0; i < value_min.length(); i++) {
                                float y = (float) value_min.optDouble(i, 0);
                                h_2 entry = new h_2(y, i);
                                entries_min.add(entry);
                            }
                            // The three series share the same styling; only label and colour
                            // differ. They are added in the order average, max, min.
                            j_2 avg_dataSet = new j_2(entries, a(R.string.text_average_temp));
                            avg_dataSet.b(Color.parseColor("#11AF2B"));
                            avg_dataSet.c(Color.parseColor("#11AF2B"));
                            avg_dataSet.G = false;
                            avg_dataSet.x = j_2.a_2.CUBIC_BEZIER;
                            avg_dataSet.h = false;
                            listDataSet.add(avg_dataSet);

                            j_2 max_dataSet = new j_2(entries_max, a(R.string.text_max_temp));
                            max_dataSet.b(Color.parseColor("#EB6D00"));
                            max_dataSet.c(Color.parseColor("#EB6D00"));
                            max_dataSet.G = false;
                            max_dataSet.x = j_2.a_2.CUBIC_BEZIER;
                            max_dataSet.h = false;
                            listDataSet.add(max_dataSet);

                            j_2 min_dataSet = new j_2(entries_min, a(R.string.text_min_temp));
                            min_dataSet.b(Color.parseColor("#00A5F0"));
                            min_dataSet.c(Color.parseColor("#00A5F0"));
                            min_dataSet.G = false;
                            min_dataSet.x = j_2.a_2.CUBIC_BEZIER;
                            min_dataSet.h = false;
                            listDataSet.add(min_dataSet);


                            i_2 data = new i_2(listLabel, listDataSet);
                            data.a(10f);
                            // Point values are shown with the text_transform_float_two_null
                            // format.
                            data.a((value1, entry, dataSetIndex, viewPortHandler) ->
                                    a(R.string.text_transform_float_two_null, value1));

                            a_2 leftAxis = mChart.getAxisLeft();
                            // 网格线
                            leftAxis.r = false;
                            leftAxis.a(0f);

                            mChart.setData(data);
                            mChart.k();
                            //支持最小缩放范围
                            mChart.setVisibleXRangeMinimum(6f);
                            mChart.a(1500, c_2.EaseOutCubic);



                        }, e -> q.a(e(), e.getLocalizedMessage()));

            }
        }

    }

    /**
     * resetSelection() runs first, so only one of the three buttons ends up selected.
     */
    public void onCurrentClick() {
        Calendar now = Calendar.getInstance();

        resetSelection();
        mButtonCurrent.setSelected(true);
        loadYear(now.get(Calendar.YEAR));
    }

    public void onPreviousClick() {
        Calendar temp = Calendar.getInstance();

        resetSelection();
        mButtonPrevious.setSelected(true);
        // The year before the current one; in year N this loads N-1.
        temp.add(Calendar.YEAR, -1);
        loadYear(temp.get(Calendar.YEAR));
    }

    /**
     * Besides clearing every selection, this puts the current year back on the date button. A year
     * picked earlier disappears once another button is chosen.
     */
    public final void resetSelection() {
        mButtonCurrent.setSelected(false);
        mButtonPrevious.setSelected(false);

        mButtonSelectDate.setSelected(false);
        String yearTextShow = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
        mButtonSelectDate.setText(yearTextShow);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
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
        mChart.setNoDataText(a(R.string.label_no_data));

        // 不显示表格颜色
        mChart.setDescription(null);
        mChart.setDrawGridBackground(false);

        //底部标签距离chart的上下左右的距离
        mChart.a(i0.c(1),
                i0.c(2),
                i0.c(7),
                i0.c(2));

        // 是否显示图表右下方图例, 以及图例的位置
        mChart.getLegend().z = true;


        mChart.setMarkerView(new TempYearMarkerView(this, l()));

        // 设置X轴
        f_2 xAxis = mChart.getXAxis();
        xAxis.l = false;
        xAxis.a(10f, 10f, 0f);
        xAxis.E = true;
        //重新指定x轴轴label
        String[] xAxisLabel = w().getStringArray(R.array.array_month);
        // Maps the point index to a month name. An index past the array throws
        // ArrayIndexOutOfBoundsException, a subclass of IndexOutOfBoundsException; it is caught, a
        // toast is shown, and the default label is returned.
        xAxis.a((value, index, viewPortHandler) -> {
            try {
                value = xAxisLabel[index];
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(e(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
            return value;
        });

        // 右边的轴
        a_2 rightAxis = mChart.getAxisRight();
        rightAxis.a = false;

        // 左轴
        g_2 leftAxis = mChart.getAxisLeft();
        leftAxis.H = i0.c(7);
        leftAxis.a(10f, 10f, 0f);
        leftAxis.a((value, axis) -> a(R.string.text_transform_float_two_null, value));

        // The current year is loaded here only when M is true; the button selection is set either
        // way.
        if (M) {
            loadYear(Calendar.getInstance().get(Calendar.YEAR));
        }
        resetSelection();
        // Must follow resetSelection(), which clears all three buttons.
        mButtonCurrent.setSelected(true);
    }

    /**
     * Only the year from the picker is used. Any date picked within a year loads the whole year,
     * and monthTextShow holds just that year.
     */
    public void onDateSelected(DatePicker datePicker, Button button_date, DialogInterface dialog, int
            which) {
        // DatePicker.getMonth() and GregorianCalendar both count months from 0, so they match
        // without adjustment.
        Calendar temp = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

        String monthTextShow = new SimpleDateFormat("yyyy", Locale.getDefault()).format(temp.getTime());

        // resetSelection() writes the current year onto button_date, so the chosen year must be
        // set after it.
        resetSelection();
        button_date.setSelected(true);
        button_date.setText(monthTextShow);


        loadYear(temp.get(Calendar.YEAR));
    }

}
