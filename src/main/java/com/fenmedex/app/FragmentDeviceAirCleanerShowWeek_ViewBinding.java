/*
 * Finds R.id.chart in the inflated view and assigns it to mChart. unbind clears that field and can
 * succeed only once.
 */
package com.fenmedex.app;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.tiancheng.R;

public class FragmentDeviceAirCleanerShowWeek_ViewBinding implements Unbinder {
    public FragmentDeviceAirCleanerShowWeek target;

    public FragmentDeviceAirCleanerShowWeek_ViewBinding(FragmentDeviceAirCleanerShowWeek target, View source) {
        this.target = target;
        // Throws if the view is missing or is not a LineChart.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    }

    @Override
    public void unbind() {
        FragmentDeviceAirCleanerShowWeek target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChart = null;
    }
}
