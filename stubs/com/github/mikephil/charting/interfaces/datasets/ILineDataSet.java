package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** Stand-in for MPAndroidChart 2.x (not served): what the chart reads from a line. */
public interface ILineDataSet {

    List<Entry> getYVals();

    String getLabel();

    int getColor();
}
