/*
 * Connects the hour fragment's mChart to the LineChart with id R.id.chart in the inflated view,
 * and nulls it on unbind. A second unbind throws IllegalStateException, because target is cleared
 * on the first call.
 */
package com.fenmedex.app;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.tiancheng.R;

public class FragmentThermostatDataShowHour_ViewBinding implements Unbinder {
    public FragmentThermostatDataShowHour target;

    public FragmentThermostatDataShowHour_ViewBinding(FragmentThermostatDataShowHour target, View source) {
        this.target = target;
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    }

    @Override
    public void unbind() {
        FragmentThermostatDataShowHour target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mChart = null;
        }
    }
}
