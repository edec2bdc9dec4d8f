package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Stand-in for MPAndroidChart 2.x LineChart (not served): a plain View holding the settings and data
 * the app hands it, drawing each line as a polyline over the x labels, or the no-data text.
 */
public class LineChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private MarkerView mMarkerView;
    private String mNoDataText = "";
    private String mDescription;
    private float mVisibleXRangeMinimum;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public MarkerView getMarkerView() {
        return mMarkerView;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setPadding((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * Ignored in this stub, like the drag, scale and double-tap setters below; in MPAndroidChart
     * these switch the grid background and the touch gestures, which this View does not have.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * No animation in this stub: the chart is just redrawn at once, whereas the library animates
     * the values in over the given duration.
     */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSets() == null || mData.getDataSets().isEmpty()) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(30f);
            canvas.drawText(mNoDataText, getPaddingLeft(), getHeight() / 2f, mPaint);
            return;
        }
        // Only the lines are drawn, scaled from zero up to the largest value; the axes, grid,
        // labels, legend, description and marker that the library draws are left out.
        float max = 0f;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                max = Math.max(max, e.getVal());
            }
        }
        int count = Math.max(2, mData.getXVals() == null ? 2 : mData.getXVals().size());
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        for (ILineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            float px = Float.NaN;
            float py = 0f;
            for (Entry e : set.getYVals()) {
                float x = getPaddingLeft() + w * e.getXIndex() / (count - 1);
                float y = getPaddingTop() + h - (max == 0f ? 0f : h * e.getVal() / max);
                if (!Float.isNaN(px)) {
                    canvas.drawLine(px, py, x, y, mPaint);
                }
                px = x;
                py = y;
            }
        }
    }

    // ActivityDeviceSocket: back to the unzoomed view
    public void fitScreen() {
        invalidate();
    }

    // ActivityDeviceSocket: redraw after the data changed
    public void notifyDataSetChanged() {
        invalidate();
    }
}
