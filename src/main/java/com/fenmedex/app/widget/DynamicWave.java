/*
 * Animated two-wave strip. onSizeChanged fills one full sine period and one full cosine period
 * across the width, one sample per pixel column. Each onDraw rotates each table by its own offset
 * into a display array and draws a vertical line per column down to waveHeight. After drawing, the
 * offsets advance by the per-frame steps and the next frame is posted 100 ms later, so the
 * animation keeps going by itself while the view draws. The height is always defaultHeight.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

public class DynamicWave extends View {

    //两条水纹
    public int offsetY = 0;

    public Paint paintOne;
    public Paint paintTwo;

    public int waveColorOne = Color.WHITE;
    public int waveColorTwo = Color.WHITE;

    public float[] baseWaveOne;
    public float[] baseWaveTwo;

    public float[] displayWaveOne;
    public float[] displayWaveTwo;

    //振幅 N
    public float stretchFactor = 10;

    /**
     * dp per frame; the constructor and setters turn it into whole pixels in stepOne and stepTwo.
     */
    public int speedOne = 3;
    public int speedTwo = 3;

    //偏移X
    public int offsetOne;
    public int offsetTwo;

    /**
     * Pixels advanced per frame, rounded half up: speed 3 at density 2.0 gives (int) 6.5 = 6.
     */
    public int stepOne;
    public int stepTwo;

    //画布高度
    public int defaultHeight = 40;
    /**
     * Baseline y where every line ends; onSizeChanged resets it to defaultHeight.
     */
    public int waveHeight = 40;

    //角速度 W
    public float angleStep;

    //画布像素点数
    public int pointCount;

    public DynamicWave(Context context, AttributeSet attrs) {
        super(context, attrs);

        final float density = context.getResources().getDisplayMetrics().density;
        stepOne = (int) (speedOne * density + 0.5f);
        stepTwo = (int) (speedTwo * density + 0.5f);

        paintOne = new Paint();
        paintOne.setAntiAlias(true);
        paintOne.setStyle(Paint.Style.FILL);
        paintOne.setColor(waveColorOne);

        //抗锯齿
        PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paintTwo = new Paint();
        paintTwo.setAntiAlias(true);
        paintTwo.setStyle(Paint.Style.FILL);
        paintTwo.setColor(waveColorTwo);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //偏移后重新分配
        System.arraycopy(baseWaveOne, offsetOne, displayWaveOne, 0, baseWaveOne.length - offsetOne);
        // Together with the copy above, this rotates the table left, so display[j] = base[(j +
        // offsetOne) % n]. The arrays come from onSizeChanged, so this relies on it having run,
        // and the offset must stay within 0..n.
        System.arraycopy(baseWaveOne, 0, displayWaveOne, baseWaveOne.length - offsetOne, offsetOne);

        System.arraycopy(baseWaveTwo, offsetTwo, displayWaveTwo, 0, baseWaveTwo.length - offsetTwo);
        System.arraycopy(baseWaveTwo, 0, displayWaveTwo, baseWaveTwo.length - offsetTwo, offsetTwo);

        //根据控件高度进行绘制
        for (int i = 0; i < pointCount; i++) {
            int x = i;
            // The line top is waveHeight - sample - 20. With waveHeight 40, offsetY 0 and samples
            // in -10..10, it runs from y 10 to y 30, so a larger sample draws a taller line.
            float startYone = waveHeight - displayWaveOne[i] - 20;
            int endYone = waveHeight;
            int endYone2 = waveHeight;

            // Both waves are drawn in one column pass, the second over the first.
            canvas.drawLine(x, startYone, x, endYone, paintOne);

            float startYtwo = waveHeight - displayWaveTwo[i] - 20;
            canvas.drawLine(x, startYtwo, x, endYone2, paintTwo);
        }
        //偏移量
        offsetOne += stepOne;
        offsetTwo += stepTwo;

        // Resets to 0 rather than wrapping, so an overshoot past the width is dropped.
        if (offsetOne >= pointCount) {
            offsetOne = 0;
        }
        if (offsetTwo > pointCount) {
            offsetTwo = 0;
        }
        // Each draw schedules the next, giving about ten frames per second for as long as the view
        // is drawn.
        postInvalidateDelayed(100);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resultWidth = 0;
        int resultHeight = 0;
        // Default width in pixels when the width spec is not EXACTLY.
        int width = 300;

        int widthMaesureSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMaesureMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(widthMeasureSpec);

        if (widthMaesureMode == MeasureSpec.EXACTLY) {
            resultWidth = widthMaesureSize;
        } else {
            resultWidth = width;
        }
        resultHeight = defaultHeight;
        setMeasuredDimension(resultWidth, resultHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pointCount = w;
        offsetOne = 0;
        offsetTwo = 0;
        waveHeight = defaultHeight;

        baseWaveOne = new float[pointCount];
        baseWaveTwo = new float[pointCount];

        displayWaveOne = new float[pointCount];
        displayWaveTwo = new float[pointCount];

        // One full period across the width. At width 300, column 75 is a quarter turn, so wave one
        // is stretchFactor + offsetY and wave two is offsetY.
        angleStep = (float) (Math.PI * 2 / pointCount);

        for (int i = 0; i < pointCount; i++) {
            //sin、cos
            baseWaveOne[i] = (float) (stretchFactor * Math.sin(angleStep * i) + offsetY);
            baseWaveTwo[i] = (float) (stretchFactor * Math.cos(angleStep * i) + offsetY);

        }
    }

    //设置偏移量
    public void setOffsetY(int offsetY) {
        // Only stored; the tables that use it are rebuilt in onSizeChanged, so this redraw shows
        // the existing samples.
        this.offsetY = offsetY;
        postInvalidate();
    }

    //设置速度
    public void setSpeedOne(int speedOne) {
        this.speedOne = speedOne;
        // Recomputed with the same half-up rounding as the constructor.
        stepOne = (int) (speedOne * getResources().getDisplayMetrics().density + 0.5f);
        postInvalidate();
    }

    public void setSpeedTwo(int speedTwo) {
        this.speedTwo = speedTwo;
        stepTwo = (int) (speedTwo * getResources().getDisplayMetrics().density + 0.5f);
        postInvalidate();
    }

    //设置振幅
    public void setStretchFactorA(float stretchFactorA) {
        // Like offsetY, read only when onSizeChanged rebuilds the tables.
        this.stretchFactor = stretchFactorA;
        postInvalidate();
    }

    //设置颜色
    public void setWaveColorOne(int waveColorOne) {
        this.waveColorOne = waveColorOne;
        paintOne.setColor(waveColorOne);
        postInvalidate();
    }

    public void setWaveColorTwo(int waveColorTwo) {
        this.waveColorTwo = waveColorTwo;
        paintTwo.setColor(waveColorTwo);
        postInvalidate();
    }
}
