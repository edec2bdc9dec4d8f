/*
 * Binds the hour fragment's single chart view into its mChart field, failing at bind time if the
 * layout lacks it; unbind clears that field and the target.
 */
package com.fenmedex.app;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.tiancheng.R;

public class FragmentThermostatShowTempHour_ViewBinding implements Unbinder {
    public FragmentThermostatShowTempHour target;

    public FragmentThermostatShowTempHour_ViewBinding(FragmentThermostatShowTempHour target, View view) {
        this.target = target;
        target.mChart = Utils.findRequiredViewAsType(view, R.id.chart, "field 'mChart'", LineChart.class);
    }

    @Override
    public void unbind() {
        FragmentThermostatShowTempHour fragmentThermostatShowTempHour = this.target;
        // A second unbind finds target already null and throws.
        if (fragmentThermostatShowTempHour == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragmentThermostatShowTempHour.mChart = null;
    }
}
