package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import b.a.k.k_2;
import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.tiancheng.R;

import e.i.a.a.a.c_2;
import e.i.a.a.d.a_2;
import e.i.a.a.d.g_2;
import e.i.a.a.e.h_2;
import e.i.a.a.e.i_2;
import e.i.a.a.e.j_2;
import e.i.a.a.h.b.e_2;
import app.common.core.YearMarkerView;
import app.base.ui.AutoRefreshFragment;
import app.alarm.TimerData;
import app.device2.ColorPalette;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FragmentThermostatDataShowYear extends AutoRefreshFragment {

    public Button mButtonSelectDate;//选择年份
    public Button mButtonPrevious;//选择上一年
    public Button mButtonCurrent;//选择今年
    public LineChart mChart;

    public TextView mTextShowYear;

    /**
     * The bundle must hold a TimerData under "device". Without it loadYearData does nothing and
     * the chart keeps its no-data text.
     */
    public static FragmentThermostatDataShowYear newInstance(Bundle bundle) {
        FragmentThermostatDataShowYear fragment = new FragmentThermostatDataShowYear();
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
        return inflater.inflate(R.layout.fragment_thermostat_data_show_year, container, false);
    }


    /**
     * Does nothing when the arguments or their "device" entry are missing. A failed request shows
     * the error's message, and a successful one goes to showChartData.
     */
    public final void loadYearData(int year) {

        Bundle arguments = this.g_3;
        if (arguments != null) {

            TimerData device = arguments.getParcelable("device");
            if (device != null) {
                //加载年数据
                i0.a(device.title, year, null, null, null)
                        .c(__ -> showLoading3())
                        .a(this::cancelLoading)
                        .a(q.a(this))
                        .a(this::showChartData, throwable ->

                                //加个提示
                                q.a(e(), throwable.getLocalizedMessage())
                        );
            }
        }
    }

    public void onCurrentClick() {
        Calendar today = Calendar.getInstance();
        resetSelection();
        mButtonCurrent.setSelected(true);
        loadYearData(today.get(Calendar.YEAR));
    }

    public void onPreviousClick() {
        Calendar today = Calendar.getInstance();
        resetSelection();
        mButtonPrevious.setSelected(true);
        today.add(Calendar.YEAR, -1);
        loadYearData(today.get(Calendar.YEAR));
    }

    public final void resetSelection() {
        mButtonCurrent.setSelected(false);
        mButtonPrevious.setSelected(false);
        mButtonSelectDate.setSelected(false);
        // Always puts the current year on the select button, so a caller that wants another year
        // must set the text after this call, as onYearPicked does.
        String year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());

        mButtonSelectDate.setText(year);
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
        mChart.setMarkerView(new YearMarkerView(this, l()));
        //x
        e.i.a.a.d.f_2 axisX = mChart.getXAxis();
        axisX.l = false;
        axisX.a(10, 10, 0);

        axisX.E = true;

        // Labels are taken by position: x entry i shows months[i] whatever month number the server
        // sent at i, so the series is read as starting at the first month.
        final String[] months = w().getStringArray(R.array.array_month);
        // 按下标显示月份名称，越界时保留原值
        axisX.a((originalValue, index, viewPortHandler) -> {
            String result = originalValue;
            try {
                // An index outside months, negative or past the end, throws
                // ArrayIndexOutOfBoundsException, which is a subtype of the caught one. The raw
                // label is then kept and the message toasted.
                result = months[index];
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(e(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
            return result;
        });
        //隐藏右侧Y轴
        mChart.getAxisRight().a = false;

        g_2 axisLeft = mChart.getAxisLeft();
        axisLeft.H = i0.c(7);
        axisLeft.a(10, 10, 0);
        axisLeft.a((originalValue, axis) ->
                a(R.string.text_transform_float_two_null, originalValue));
        // Data is loaded here only when M is set, but the current button is marked selected either
        // way.
        if (M) {
            Calendar today = Calendar.getInstance();
            loadYearData(today.get(Calendar.YEAR));
        }

        resetSelection();
        mButtonCurrent.setSelected(true);
    }

    public void onSelectDateClick() {
        final Button button = mButtonSelectDate;

        final View dialog = View.inflate(l(), R.layout.view_app_month_picker, null);
        final DatePicker datePicker = dialog.findViewById(R.id.datePicker);

        Calendar maxDate = Calendar.getInstance();

        Calendar minDate = Calendar.getInstance();

        // The picker spans from ten years ago up to now, so no future year can be chosen.
        minDate.add(Calendar.YEAR, -10);

        datePicker.setMaxDate(maxDate.getTimeInMillis());

        datePicker.setMinDate(minDate.getTimeInMillis());

        // 只保留年份选择
        try {
            // If the platform has no view with these ids, the lookup fails and the exception is
            // only logged, and the full date picker stays visible.
            datePicker.findViewById(
                    Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
            datePicker.findViewById(
                    Resources.getSystem().getIdentifier("month", "id", "android")).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keeps the spinners' text fields from taking focus, so values are changed by scrolling
        // rather than typed.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        k_2.a_2 dialogBuilder = new k_2.a_2(p0());
        String title = a(R.string.button_select_year);
        // 设置标题和自定义视图
        AlertController.b_2 params = dialogBuilder.a;
        params.f = title;
        params.z = dialog;
        params.y = 0;
        params.E = false;
        dialogBuilder.c(android.R.string.ok, (dialog1, which) ->
                onYearPicked(datePicker, button, dialog1, which));
        dialogBuilder.a(android.R.string.cancel, null);
        dialogBuilder.b();
    }


    public void onYearPicked(DatePicker datePicker,
                             Button button,
                             DialogInterface dialog,
                             int which) {
        // Only the year is used. Month and day are passed along only to build a valid date.
        Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth()
        );
        final DateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());


        String yearSelected = format.format(calendar.getTime());

        // This must come before setText, because resetSelection overwrites the button text with
        // the current year.
        resetSelection();
        button.setSelected(true);
        button.setText(yearSelected);
        loadYearData(calendar.get(Calendar.YEAR));
    }


    public final void showChartData(JSONObject content) {
        //清除图表旧值
        mChart.o();

        //X轴值
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<e_2> dataSets = new ArrayList<>();
        JSONArray arrayX = content.optJSONArray("x");
        JSONArray arrayY = content.optJSONArray("y");
        // A missing "x" or "y" shows an internal error, and unequal lengths show an
        // invalid-parameter error. In both cases the chart was already cleared above and stays
        // empty.
        if (arrayX != null && arrayY != null) {
            //X轴显示月
            if (arrayX.length() != arrayY.length()) {
                //数据与坐标轴大不一样
                q.a(e(),
                        new InvalidParameterException().getLocalizedMessage()
                );
            }
            else {
            for (int i = 0, ii = arrayX.length(); i < ii; i++) {
                int indexMonth = arrayX.optInt(i);
                final Calendar calendar = Calendar.getInstance();
                // 避免月末日期溢出到下个月
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Server months are 1-based and Calendar.MONTH is 0-based, so 3 becomes MONTH 2
                // (March). A missing value reads as 0 and becomes MONTH -1, which the lenient
                // Calendar rolls back to December.
                calendar.set(Calendar.MONTH, indexMonth - 1);
                final String text = DateUtils.formatDateTime(
                        l(),
                        calendar.getTimeInMillis(),
                        DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH
                );
                xValues.add(text);
            }
            ArrayList<h_2> entries = new ArrayList<>();
           double sumDouble = 0;
            for (int i = 0, ii = arrayY.length(); i < ii; i++) {

                double value = arrayY.optDouble(i, 0);
                    // Values arrive in hundredths, so 1234 is plotted as 12.34. Missing or
                    // non-numeric items count as 0. Each entry's x is its position i, not its
                    // month number.
                    entries.add(new h_2((float)value / 100.0f, i));
                    sumDouble += value;

            }

            if (l() == null) {
                //Fragment已经结束了
                return;
            }
            String dataSetName = a(R.string.year_used_electricity);
            // The raw sum is divided only here, so items 1250 and 750 give 20.0.
            mTextShowYear.setText(a(R.string.text_transform_string_float_two_electricity,
                    dataSetName,
                    sumDouble/100.0));
            //电量
            j_2 dataSet = new j_2(
                    entries,
                    a(R.string.text_transform_string_electricity_parenthesis,
                            a(R.string.label_total_energy))//electricity
            );
            dataSet.c(ColorPalette.colorAt(0));

            dataSet.g(dataSet.k());
            dataSet.G = false;
            dataSet.x = j_2.a_2.CUBIC_BEZIER;
            dataSet.h = false;
            dataSets.add(dataSet);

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
        }} else {
            q.a(e(), new InternalErrorException().getLocalizedMessage());

        }


    }
}
