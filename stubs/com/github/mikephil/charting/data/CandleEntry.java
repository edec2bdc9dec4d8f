package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart 2.x (not served): a candle entry; app.device.format.MarkerView shows its high. */
public class CandleEntry extends Entry {

    private final float mShadowHigh;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
        super((shadowH + shadowL) / 2f, xIndex);
        mShadowHigh = shadowH;
    }

    public float getHigh() {
        return mShadowHigh;
    }
}
