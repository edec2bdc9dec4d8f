/*
 * Binds the hour-history fragment's chart view into its mChart field and clears it on unbind.
 */
package com.fenmedex.app;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.tiancheng.R;

public class FragmentDeviceAirCleanerShowHour_ViewBinding implements Unbinder {
  public FragmentDeviceAirCleanerShowHour target;

  public FragmentDeviceAirCleanerShowHour_ViewBinding(FragmentDeviceAirCleanerShowHour target,
      View source) {
    this.target = target;

    // Throws if the layout has no chart with this id or it is not a LineChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    FragmentDeviceAirCleanerShowHour _target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (_target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    _target.mChart = null;
  }
}
