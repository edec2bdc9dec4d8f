/*
 * A vertical brightness slider, drawn as a narrow bar between a light icon at the top and a dark
 * icon at the bottom. A white fill rises from the bar's bottom tip to the current progress, and a
 * black tag beside it shows the value as text. init decodes both bitmaps and measures the widest
 * label once, and onMeasure and onDraw size the layout from those results. The view has no touch
 * handling, so progress changes only through setProgress and setMaxProgress. Both setters clamp
 * the value, notify the listener and request a redraw.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenmedex.tiancheng.R;

/**
 * 灯光亮度的滚动条
 */
public class LightVerticalSeekBar extends View {

    /**
     * The label prints this raw value followed by "%", so it reads as a percentage only when
     * maxProgress is 100.
     */
    public int progress = 46;
    public int maxProgress = 100;
    /**
     * Set to 4dp in init; it is the gap between each icon and the bar and also the bar's width at
     * its top.
     */
    public int padding;

    public Paint paint;
    /**
     * Bounds of "100%", the widest label, measured once so the tag is sized for every value.
     */
    public Rect textBounds;

    public Bitmap lightIcon;
    public Bitmap darkIcon;

    /**
     * Called by both setters, even when the stored value does not change.
     */
    public OnProgressChangeListener listener;

    public interface OnProgressChangeListener {
        void onProgressChanged(int progress);
    }

    public LightVerticalSeekBar(Context context) {
        super(context);
        init();
    }

    public LightVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Runs from every constructor, so the bitmaps and textBounds exist before onMeasure or onDraw
     * reads them; the text size must be set before getTextBounds, because the bounds depend on it.
     */
    public final void init() {
        lightIcon = BitmapFactory.decodeResource(getResources(), R.drawable.led_k12c1_icon_light);
        darkIcon = BitmapFactory.decodeResource(getResources(), R.drawable.led_k12c1_icon_dark);

        padding = dpToPx(4);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2.0f);
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, Resources.getSystem().getDisplayMetrics()));

        textBounds = new Rect();
        paint.getTextBounds("100%", 0, 4, textBounds);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宽度和高度刻度的读法，EXACTLY（精准）：match_parent，AT_MOST（至多）：最大不能超过多少，UNSPECIFIED（未指定）：不做值限制
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //宽度
        if (widthMode != MeasureSpec.EXACTLY) {
            int max = Math.max(lightIcon.getWidth(), darkIcon.getWidth());
            // Example at density 2 with 48px icons and a 60px label: 48 + 60 + 12 + 12 = 132px.
            width = max + textBounds.width() + dpToPx(6) + dpToPx(6);
        }

        //高度
        if (heightMode != MeasureSpec.EXACTLY) {
            // onDraw subtracts the same icons and padding from the height, so an unconstrained
            // view gets a bar exactly 600dp tall.
            height = dpToPx(600) + lightIcon.getHeight() + darkIcon.getHeight() + padding * 2;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int textVerticalPadding = dpToPx(6);
        int textPaddingVertical = textBounds.height() + textVerticalPadding;

        int textHorizontalPadding = dpToPx(6);
        int textPaddingHorizontal = textBounds.width() + textHorizontalPadding;

        // The vertical span between the icons; progress maps linearly onto it.
        int sliderHeight = getHeight() - lightIcon.getHeight() - darkIcon.getHeight() - padding * 2;

        //绘制滚动条背景
        float x0 = (lightIcon.getWidth() - padding) / 2;
        float y0 = lightIcon.getHeight() + padding;
        float x1 = padding + x0;
        float x2 = lightIcon.getWidth() / 2;
        float y2 = getHeight() - darkIcon.getHeight() - padding;
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y0);
        path.lineTo(x1, sliderHeight / 2 + lightIcon.getHeight() + padding);
        path.lineTo(x2, y2);
        path.lineTo(x0, sliderHeight / 2 + lightIcon.getHeight() + padding);
        path.close();
        paint.setColor(Color.parseColor("#444444"));
        canvas.drawPath(path, paint);

        //绘制滚动条进度
        float pixelsPerValue = 1f * sliderHeight / maxProgress;
        // Maps progress so that 0 lands at the bottom tip y2 and maxProgress at the top y0.
        // Example: with sliderHeight 1200, max 100 and progress 46, pixelsPerValue is 12 and y1 is
        // 648 + icon height + padding.
        float y1 = sliderHeight - pixelsPerValue * progress + lightIcon.getHeight() + padding;

        // Below half, the fill lies inside the tapering part, so it is a smaller triangle.
        if (progress < maxProgress / 2) {
            //滚动条进度在一半以下
            //三角形
            float offsetX0 = padding * 1f * (pixelsPerValue * progress) / sliderHeight;
            float trapezoidY0 = y1;
            float trapezoidX0 = lightIcon.getWidth() / 2 - offsetX0;
            float trapezoidX1 = trapezoidX0 + offsetX0 * 2;
            float trapezoidY1 = y2;
            float trapezoidX2 = lightIcon.getWidth() / 2;

            path.reset();
            path.moveTo(trapezoidX0, trapezoidY0);
            path.lineTo(trapezoidX1, trapezoidY0);
            path.lineTo(trapezoidX2, trapezoidY1);
            path.close();

            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(path, paint);
        } else {
            paint.setColor(0xFFFFFFFF);
            //梯形
            path.reset();
            // Same midpoint as in the background outline, so the fill edges line up with it.
            int y0_ = sliderHeight / 2 + lightIcon.getHeight() + padding;
            path.moveTo(x0, y0_);
            path.lineTo(x1, y0_);
            path.lineTo(x1, y1);
            path.lineTo(x0, y1);
            path.close();
            canvas.drawPath(path, paint);
            //三角形
            path.reset();
            path.moveTo(x0, y0_);
            path.lineTo(x1, y0_);
            path.lineTo(x2, y2);
            path.close();
            canvas.drawPath(path, paint);
        }

        //绘制指示器
        path.reset();
        path.moveTo(lightIcon.getWidth() / 2 + padding, y1);
        path.lineTo(lightIcon.getWidth() / 2 + padding + dpToPx(6), y1 - dpToPx(3));
        path.lineTo(lightIcon.getWidth() / 2 + padding + dpToPx(6), y1 - textPaddingVertical / 2);
        path.lineTo(lightIcon.getWidth() / 2 + padding + dpToPx(6) + textPaddingHorizontal, y1 - textPaddingVertical / 2);
        path.lineTo(lightIcon.getWidth() / 2 + padding + dpToPx(6) + textPaddingHorizontal, y1 + textPaddingVertical / 2);
        path.lineTo(lightIcon.getWidth() / 2 + padding + dpToPx(6), y1 + textPaddingVertical / 2);
        path.lineTo(lightIcon.getWidth() / 2 + padding + dpToPx(6), y1 + dpToPx(3));
        path.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);

        //绘制进度文本
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        paint.setColor(Color.WHITE);
        // The text is centred horizontally in the box using its measured width, with the baseline
        // 3dp above the box's lower edge.
        canvas.drawText(text,
            lightIcon.getWidth() / 2 + padding + dpToPx(6) + textPaddingHorizontal / 2 - textWidth / 2,
            y1 + (textPaddingVertical / 2 - dpToPx(3)),
            paint);

        //绘制上下图标
        canvas.drawBitmap(lightIcon, 0, 0, paint);
        canvas.drawBitmap(darkIcon, (lightIcon.getWidth() - darkIcon.getWidth()) / 2, getHeight() - darkIcon.getHeight(), paint);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Only lowers progress when it exceeds the new maximum; notifies the listener every time.
     * postInvalidate lets this run off the UI thread.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clamps to [0, maxProgress]. Example: 150 with a maximum of 100 stores 100, and the listener
     * receives 100.
     */
    public void setProgress(int progress) {
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
        postInvalidate();
    }

    public void setOnValueChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Uses system display metrics and truncates toward zero, for example 4dp at density 2.75 gives
     * 11px.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
