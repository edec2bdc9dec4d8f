package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart 2.x (not served): a bar value, stacked when given several values. */
public class BarEntry extends Entry {

    private final float[] mVals;

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
        mVals = vals;
    }

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
        mVals = null;
    }

    public float getPositiveSum() {
        if (mVals == null) {
            return Math.max(0f, getVal());
        }
        float sum = 0f;
        for (float v : mVals) {
            if (v > 0) {
                sum += v;
            }
        }
        return sum;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }
}
