package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 2.x (not served): the axis settings the app makes. */
public class AxisBase {

    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private float mXOffset;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /**
     * Ignored in this stub; the library draws the grid lines dashed with these lengths.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    private int mTextColor;

    // ActivityDeviceSocket: label colour
    public void setTextColor(int color) {
        mTextColor = color;
    }
}
