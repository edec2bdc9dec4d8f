package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/** Stand-in for MPAndroidChart 2.x (not served): a y axis, its minimum and label formatter. */
public class YAxis extends AxisBase {

    private YAxisValueFormatter mFormatter;
    private float mAxisMinimum = Float.NaN;

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    public YAxisValueFormatter getValueFormatter() {
        return mFormatter;
    }

    public void setAxisMinValue(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
