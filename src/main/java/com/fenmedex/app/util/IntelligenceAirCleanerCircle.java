/*
 * Draws one stroked circle centered in the view; every constructor calls initPaint first, so the
 * paint exists before onDraw runs.
 */
package com.fenmedex.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IntelligenceAirCleanerCircle extends View {
    public Paint paint;

    public IntelligenceAirCleanerCircle(Context context) {
        super(context);
        initPaint();
    }

    public IntelligenceAirCleanerCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IntelligenceAirCleanerCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * The paint is an anti-aliased outline, and Color.parseColor reads "#80ffffff" as ARGB: alpha
     * 0x80 over white, so it is about half transparent.
     */
    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#80ffffff"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division sets the center, so a width of 101 puts x at 50. The radius stays 310
        // pixels whatever the view's size.
        canvas.drawCircle(getWidth()/2,getHeight()/2,310,paint);
    }
}
