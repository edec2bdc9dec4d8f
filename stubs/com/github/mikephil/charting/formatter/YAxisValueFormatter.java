package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/** Stand-in for MPAndroidChart 2.x (not served): formats a y label. */
public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}
