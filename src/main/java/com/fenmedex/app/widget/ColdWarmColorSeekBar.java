/*
 * Hand-drawn horizontal seek bar. A thin band filled with a three-colour linear gradient runs
 * along the bottom edge, and a slider bitmap sits above it with its left edge at progress *
 * pixelsPerUnit + paddingStart. A touch within half the slider's height of its centre starts a
 * drag, and each move turns horizontal travel into whole progress units clamped to 0..maxProgress.
 * The colour passed to the listener is not read from the drawn band; it is sampled from a separate
 * bitmap at the same fraction of that bitmap's width. pixelsPerUnit is only computed in draw(), so
 * touch mapping depends on a draw having happened.
 */
package com.fenmedex.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fenmedex.tiancheng.R;

import com.orhanobut.logger.Logger;

public class ColdWarmColorSeekBar extends View {

    /**
     * Within this view it is not drawn; getCurrentColor samples its middle row.
     */
    public Bitmap gradientBitmap;//渐变层Bitmap
    public Bitmap sliderBitmap;//滑块
    /**
     * Pixels. The 156 default is replaced in init by the slider bitmap's own width, which every
     * position calculation uses.
     */
    public int sliderWidth = 156;//滑块的宽度
    /**
     * Both paddings are raw pixels, not dp, and they narrow the travel that pixelsPerUnit spreads
     * progress over.
     */
    public int paddingStart = 40;
    public int paddingEnd = 40;
    public Paint fillPaint, strokePaint;
    /**
     * Pixels per progress step, set in draw(). For example, width 796, slider 156 and paddings 40
     * and 40 give (796 - 156 - 80) / 255 ≈ 2.196.
     */
    public float pixelsPerUnit;//单位像素
    public int progress = 0;
    public int maxProgress = 255;
    public float lastTouchX = 0;
    public boolean dragging;
    public Point touchPoint;
    public OnValueChangeListener valueListener;

    /**
     * The three stops are spaced evenly because draw passes null positions. They colour only the
     * band, not the value reported to the listener.
     */
    public int[] gradientColors = {Color.parseColor("#ffff12"), Color.parseColor("#ffffff"), Color.parseColor("#00c2ff")};

    public ColdWarmColorSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public ColdWarmColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置渐变层
        init(context, attrs);
    }

    /**
     * Uses the system display metrics rather than the view's context, and the cast truncates, so
     * 1.5 px becomes 1.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public ColdWarmColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private Point getSliderCenerPoint() {
        Point curPoint = new Point();
        // Horizontal centre of the slider image that draw() places. pixelsPerUnit is only
        // set in draw(), so before the first draw this is paddingStart plus half the slider width.
        curPoint.x = (int) (progress * pixelsPerUnit) + paddingStart + sliderWidth / 2;
        curPoint.y = sliderBitmap.getHeight() / 2;
        return curPoint;
    }

    @SuppressLint("CustomViewStyleable")
    public final void init(Context context, AttributeSet attributeSet) {
        gradientBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.led_k12c1_image_cool_and_warm);


        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.my_color_seek_bar);
        // Index 0 is the first attribute of the styleable; when it is not set, the built-in
        // pointer drawable is used.
        int sliderResId = styledAttributes.getResourceId(0, R.drawable.led_k12c1_icon_seek_bar_pointer);
        sliderBitmap = BitmapFactory.decodeResource(getResources(), sliderResId);
        styledAttributes.recycle();

        // Must follow the decode, because onMeasure, draw and the hit test all read sliderWidth.
        sliderWidth = sliderBitmap.getWidth();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Only passed to drawBitmap for the slider.
        strokePaint.setStrokeWidth(8);

        touchPoint = new Point();//创建一个定位器。
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        //线性渐变
        Shader linearShask = new LinearGradient(
                sliderWidth / 2, 0,
                getWidth() - sliderWidth / 2, 0,
                gradientColors, null,
                Shader.TileMode.MIRROR);

        // The gradient spans from half a slider width in from each edge. MIRROR reflects it
        // outside that span, but the band drawn below stays inside it.
        fillPaint.setShader(linearShask);//Paint设置渐变

        pixelsPerUnit = (float) ((getWidth() - sliderWidth - paddingStart - paddingEnd) * 1.0 / (maxProgress * 1.0));
        //绘制三角形的渐变区域
        Path path = new Path();
        // Six-point band inset by paddingStart plus half a slider at both ends. It is 1 dp tall at
        // the ends (1 dp to 2 dp above the bottom) and 4 dp tall at the centre, where its top
        // rises to 4 dp and its bottom touches the view's bottom edge.
        path.moveTo(sliderWidth / 2 + paddingStart, getHeight() - dpToPx(1));
        path.lineTo(sliderWidth / 2 + paddingStart, getHeight() - dpToPx(2));//向上移动
        path.lineTo(getWidth() / 2, getHeight() - dpToPx(4));//向上移动
        path.lineTo(getWidth() - sliderWidth / 2 - paddingStart, getHeight() - dpToPx(2));
        path.lineTo(getWidth() - sliderWidth / 2 - paddingStart, getHeight() - dpToPx(1));
        path.lineTo(getWidth() / 2, getHeight());
        path.close();
        canvas.drawPath(path, fillPaint);
        // Drawn at y 0, so the slider's top meets the view's top. At maxProgress its left edge is
        // width - sliderWidth - paddingEnd, so its right edge lands at width - paddingEnd.
        canvas.drawBitmap(sliderBitmap,
                progress * pixelsPerUnit + paddingStart,
                0, strokePaint);
    }

    //根据progress的值取gradientBitmap对应的颜色
    public int getCurrentColor() {
        // Caps the stored progress itself, not a local copy.
        if (progress > maxProgress) {
            progress = maxProgress;
        }

        // Integer math scales progress to a column. With a 300 px wide bitmap, progress 128 gives
        // 38400 / 255 = 150, and progress 255 gives 300, which the next check pulls back to the
        // last column, 299.
        int pixelX = (gradientBitmap.getWidth() * progress) / maxProgress;
        if (pixelX >= gradientBitmap.getWidth()) {
            pixelX = gradientBitmap.getWidth() - 1;
        }
        // Samples the middle row only, so the bitmap is read as a horizontal strip.
        int pixelY = gradientBitmap.getHeight() / 2;
        int color = gradientBitmap.getPixel(pixelX, pixelY);

        String str = "k12c1 color red:" + Color.red(color)
                + " green:" + Color.green(color)
                + " blue:" + Color.blue(color);
        // Every call logs the sampled RGB; during a drag that means every move event.
        Logger.d((Object) str);
        return gradientBitmap.getPixel(pixelX, pixelY);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMaesureMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthMaesureSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMaesureMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightMaesureSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMaesureMode != MeasureSpec.EXACTLY) {
            // Any mode but EXACTLY, including AT_MOST, gets slider width plus 600 px, without
            // regard to the size on offer.
            widthMaesureSize = sliderWidth + 600;//view的宽度，加600是控件有一长段，里面有个滑块可以滑动
        }
        if (heightMaesureMode != MeasureSpec.EXACTLY) {
            // 4 dp + 4 dp plus the slider height. The band occupies the bottom 4 dp and the slider
            // starts at the top.
            heightMaesureSize = dpToPx(4) + dpToPx(4) + sliderBitmap.getHeight();
        }
        setMeasuredDimension(widthMaesureSize, heightMaesureSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set((int) event.getX(), (int) event.getY());
                //中点与触屏点距离
                Point sliderPoint = getSliderCenerPoint();
                double distance =
                        Math.sqrt(((sliderPoint.x - touchPoint.x) * (sliderPoint.x - touchPoint.x))
                                + ((sliderPoint.y - touchPoint.y) * (sliderPoint.y - touchPoint.y)));
                // Compares against the slider centre, which uses pixelsPerUnit from the last draw.
                // The touch counts within a circle whose radius is half the bitmap height (a 40 px
                // tall slider gives 20 px); a miss leaves dragging false.
                dragging = distance <= sliderBitmap.getHeight() / 2;
                if (dragging) {
                    if (valueListener != null) {
                        valueListener.onValueChanged(progress, getCurrentColor());
                    }
                    lastTouchX = event.getX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false marks this move as unhandled; the DOWN still returned true, so
                // later events keep arriving.
                if (!dragging) return false;
                touchPoint.set((int) event.getX(), (int) event.getY());
                // Truncated toward zero. lastTouchX advances below only by the whole units applied,
                // so movement under one unit carries over to the next event.
                int dx = (int) ((event.getX() - lastTouchX) / pixelsPerUnit);
                progress += dx;
                if (progress > maxProgress) {
                    progress = maxProgress;
                }
                if (progress < 0) {
                    progress = 0;
                }
                if (valueListener != null) {
                    valueListener.onValueChanged(progress, getCurrentColor());
                }
                lastTouchX += dx * pixelsPerUnit;
                this.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Fires on every release, whether or not the gesture started on the slider.
                if (valueListener != null) {
                    valueListener.onValueChanged(progress, getCurrentColor());
                }
                // Each release also triggers View.performClick, running any click listener.
                performClick();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueListener = valueChangeListener;
    }

    /**
     * Clamps to 0..maxProgress and notifies the listener even when the value does not change. It
     * uses invalidate, not postInvalidate, so call it on the UI thread.
     */
    public void setProgress(int progress) {
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;
        if (valueListener != null) {
            valueListener.onValueChanged(progress, getCurrentColor());
        }
        invalidate();
    }

    public interface OnValueChangeListener {
        void onValueChanged(int progress, int color);
    }
}
