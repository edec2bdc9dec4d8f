package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart 2.x (not served): x labels and the lines drawn over them. */
public class LineData {

    private final List<String> mXVals;
    private final List<ILineDataSet> mDataSets;
    private float mValueTextSize = 10f;
    private ValueFormatter mValueFormatter;

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    /**
     * The size and formatter are only stored here; the library's LineData passes them on to every
     * data set.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
