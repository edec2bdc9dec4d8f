package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's LineDataSet (not served); smallest copy so app.util.StringUtils
 * compiles: the fuller stand-in of the chart slice replaces it.
 */
public class LineDataSet {

    public int color;
    public int circleColor;

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }
}
