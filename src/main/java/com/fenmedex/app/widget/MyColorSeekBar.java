/*
 * A horizontal colour slider: a gradient strip through the colors stops, with a draggable tinted
 * slider bitmap whose position is progress. Each span of 255 progress steps ramps one 8-bit
 * channel between two neighbouring stops, and getCurrentColorValue uses findChangingChannel to
 * turn progress into a colour. setCurrentColor runs the same mapping in reverse by scanning every
 * section. draw recomputes pixelsPerValue, and onTouchEvent and getSliderCenerPoint use it to
 * convert finger positions, so touch handling depends on an earlier draw. Touch moves and
 * setProgress report progress and the derived colour to the listener.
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
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import app.util.StringUtils;

public class MyColorSeekBar extends View {

    public int progress = 0;
    /**
     * Six sections of 255 for the seven default stops; setColors recomputes it as (stops - 1) ×
     * 255.
     */
    public int maxProgress = 1530;
    public Bitmap sliderBitmap;
    public Paint paint;
    /**
     * Paints the slider bitmap; its colour filter replaces the bitmap's RGB with the current
     * colour.
     */
    public Paint tintPaint;

    public Point touchPoint;
    public boolean dragging;

    /**
     * Overwritten in init with the slider bitmap's width.
     */
    public int sliderWidth = 156;
    /**
     * Raw pixels, not dp.
     */
    public int paddingLeft = 40;
    public int paddingRight = 40;
    /**
     * Written in draw; stays 0 until the first draw.
     */
    public float pixelsPerValue;

    public OnColorChangeListener listener;

    /**
     * Each neighbouring pair must differ fully in exactly one channel, because findChangingChannel
     * looks for that. For example, #ff0000 to #ff00ff changes only the blue byte, which rises from
     * 0 to 255.
     */
    public int[] colors = new int[]{
            Color.parseColor("#ff0000"),
            Color.parseColor("#ff00ff"),
            Color.parseColor("#0000ff"),
            Color.parseColor("#00ffff"),
            Color.parseColor("#00ff00"),
            Color.parseColor("#ffff00"),
            Color.parseColor("#ff0000")
    };

    public boolean needTintSlider = true;

    /**
     * Last x position consumed by a drag; moves are applied relative to it.
     */
    public float lastTouchX = 0;

    public interface OnColorChangeListener {
        void onColorChanged(int progress, int currentColor);
    }

    public MyColorSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public MyColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint("CustomViewStyleable")
    public final void init(Context context, AttributeSet attrs) {
        // Attribute index 0 selects the slider drawable, with a default drawable when it is
        // absent; the array is recycled right after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.my_color_seek_bar);
        int resId = typedArray.getResourceId(0, R.drawable.led_k12c1_icon_myseekbar_slider);
        sliderBitmap = BitmapFactory.decodeResource(getResources(), resId);
        typedArray.recycle();
        sliderWidth = sliderBitmap.getWidth();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.0f);

        tintPaint = new Paint();
        tintPaint.setAntiAlias(true);
        tintPaint.setStyle(Paint.Style.STROKE);
        tintPaint.setStrokeWidth(8);

        touchPoint = new Point();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //宽度
        if (widthMode != MeasureSpec.EXACTLY) {
            // Width is 600px plus the slider when not exact; height is the bitmap plus 4dp twice.
            width = 600 + sliderWidth;
        }

        //高度
        if (heightMode != MeasureSpec.EXACTLY) {
            height = dpToPx(4) + dpToPx(4) + sliderBitmap.getHeight();
        }

        setMeasuredDimension(width, height);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The gradient runs from the slider's centre at progress 0 to its centre at maxProgress,
        // with evenly spaced stops (positions null) and mirroring beyond the ends.
        LinearGradient gradient = new LinearGradient(
                paddingLeft + sliderWidth / 2,
                0,
                getWidth() - sliderWidth / 2 - paddingRight,
                0,
                colors,
                null,
                Shader.TileMode.MIRROR);
        paint.setShader(gradient);

        // Example: with width 796, slider 156 and both paddings 40, this is 560 / 1530 ≈ 0.366px
        // per step.
        pixelsPerValue = (float) ((getWidth() - sliderWidth - paddingLeft - paddingRight) * 1.0 / (maxProgress * 1.0));

        //绘制滚动条背景
        Path path = new Path();
        path.moveTo(paddingLeft + sliderWidth / 2, getHeight() - dpToPx(1));
        path.lineTo(paddingLeft + sliderWidth / 2, getHeight() - dpToPx(2));
        path.lineTo(getWidth() / 2, getHeight() - dpToPx(4));
        path.lineTo(getWidth() - sliderWidth / 2 - paddingLeft, getHeight() - dpToPx(2));
        path.lineTo(getWidth() - sliderWidth / 2 - paddingLeft, getHeight() - dpToPx(1));
        path.lineTo(getWidth() / 2, getHeight());
        path.close();
        canvas.drawPath(path, paint);

        //绘制滚动条滑块
        if (needTintSlider) {
            tintPaint.setColor(Color.rgb(getCurrentRed(), getCurrentGreen(), getCurrentBlue()));
            // The matrix zeroes the source RGB, adds the current channel values as constants and
            // keeps alpha, so the opaque parts of the bitmap show the current colour. Each getter
            // recomputes the whole colour.
            float[] mat = new float[]{
                    0, 0, 0, 0, getCurrentRed(),
                    0, 0, 0, 0, getCurrentGreen(),
                    0, 0, 0, 0, getCurrentBlue(),
                    0, 0, 0, 1, 0};
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.set(mat);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            tintPaint.setColorFilter(filter);
        }
        // The left edge sits at paddingLeft + progress × pixelsPerValue, so the slider's centre
        // tracks the gradient position.
        canvas.drawBitmap(sliderBitmap, progress * pixelsPerValue + paddingLeft, 0, tintPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only if the touch is within half the bitmap height of the slider
                // centre. The event is consumed either way so later events still arrive.
                touchPoint.set((int) event.getX(), (int) event.getY());
                //点到滑块附近再进行有效拖动
                Point cp = getSliderCenerPoint();
                if (Math.sqrt((cp.x - touchPoint.x) * (cp.x - touchPoint.x) + (cp.y - touchPoint.y) * (cp.y - touchPoint.y)) > sliderBitmap.getHeight() / 2) {
                    dragging = false;
                } else {
                    dragging = true;

                    if (listener != null) {
                        listener.onColorChanged(progress, getCurrentColor());
                    }
                    lastTouchX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves after a down event away from the slider are not consumed.
                if (!dragging) {
                    return false;
                }
                touchPoint.set((int) event.getX(), (int) event.getY());
                // The movement is converted to steps and truncated; lastTouchX still advances, so
                // the leftover fraction is dropped. Example: 3px at 0.366px per step gives 8
                // steps.
                progress += (int) ((event.getX() - lastTouchX) / pixelsPerValue);
                if (progress > maxProgress) {
                    progress = maxProgress;
                }
                if (progress < 0) {
                    progress = 0;
                }
                if (listener != null) {
                    listener.onColorChanged(progress, getCurrentColor());
                }
                // Uses the truncated integer x from touchPoint.
                lastTouchX = touchPoint.x;
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Reports on release whether or not a drag took place, then performs a click for
                // accessibility.
                if (listener != null) {
                    listener.onColorChanged(progress, getCurrentColor());
                }
                this.performClick();
                return true;
        }

        // Other actions, such as cancel, are also consumed.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The slider bitmap's centre in view coordinates, derived from progress and the most recent
     * pixelsPerValue.
     */
    private Point getSliderCenerPoint() {
        Point rtnPoint = new Point();
        rtnPoint.x = (int) (progress * pixelsPerValue) + paddingLeft + sliderWidth / 2;
        rtnPoint.y = sliderBitmap.getHeight() / 2;
        return rtnPoint;
    }

    /**
     * 通过view点位置转换颜色值
     */
    public int getCurrentColor() {
        return Color.rgb(getCurrentRed(), getCurrentGreen(), getCurrentBlue());
    }

    /**
     * progress / 255 selects the section and progress % 255 the offset into it, so offsets run 0
     * to 254 and a section's end colour comes from the next section's start.
     */
    private int getCurrentColorValue() {

        int section = progress / 255;
        int inSection = progress % 255;

        if (section == 0 && inSection == 0) {
            return colors[0];
        }

        if (section == colors.length) {
            return colors[colors.length - 1];
        }

        int hasChanged = findChangingChannel(section);
        int currentColor;
        // If the changing channel is 0 at the start stop, the offset is ORed in (rising);
        // otherwise its bits are cleared from 0xFF, giving 255 - offset (falling). Example:
        // progress 300 is section 1 with offset 45; red falls from #ff00ff, giving rgb(210, 0,
        // 255).
        if ((colors[section] >> (hasChanged * 8) & 0xFF) == 0) {
            currentColor = colors[section] | (inSection << (hasChanged * 8));
        } else {
            currentColor = ~(inSection << (hasChanged * 8)) & colors[section];
        }

        // Logged on each call, which is several times per draw.
        Logger.d(StringUtils.join("touch string color :", currentColor));

        return currentColor;
    }

    public final int findChangingChannel(int section) {
        // B: 0, G: 1, R: 2
        try {
            // ~(~a & ~b | a & b) is a XOR b, so a 0xFF byte marks a channel that flips fully
            // between the two stops. Blue, green and red are checked in that order; the result is
            // -1 if none flips or if section + 1 is past the array.
            int reRs = ~(~colors[section] & ~colors[section + 1] | colors[section] & colors[section + 1]);
            int rs = 0;
            if ((reRs & 0xFF) == 0xFF) {
                rs = 0;
            } else if (((reRs >> 8) & 0xFF) == 0xFF) {
                rs = 1;
            } else if (((reRs >> 16) & 0xFF) == 0xFF) {
                rs = 2;
            } else {
                rs = -1;
            }
            return rs;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Each channel getter recomputes the full colour value.
     */
    private int getCurrentRed() {
        return (getCurrentColorValue() >> 16) & 0xFF;
    }

    private int getCurrentGreen() {
        return (getCurrentColorValue() >> 8) & 0xFF;
    }

    private int getCurrentBlue() {
        return (getCurrentColorValue()) & 0xFF;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Replaces the stops and the range without clamping the current progress; invalidate must be
     * called on the UI thread.
     */
    public void setColors(int[] cs) {
        colors = cs;
        maxProgress = (colors.length - 1) * 255;
        invalidate();
    }

    /**
     * Finds a section whose next stop matches the colour in the two fixed channels and whose
     * changing channel is in range. It then sets progress to section × 255 plus the channel value,
     * or 255 minus it when the channel falls. Later matches overwrite earlier ones, and no match
     * leaves 0. The listener is not called. Example: rgb(210, 0, 255) matches only section 1,
     * giving 300. Pure red matches sections 0 and 5, and the last match gives 1530.
     */
    public void setCurrentColor(int color) {
        progress = 0;
        int r, g, b;
        r = Color.red(color);
        g = Color.green(color);
        b = Color.blue(color);
        int hasChanged;
        boolean changeToWhit;

        for (int section = 0; section < colors.length - 1; section++) {
            hasChanged = findChangingChannel(section);
            changeToWhit = (((colors[section] >> hasChanged * 8) & 0xFF) == 0);

            int rr, gg, bb;
            rr = Color.red(colors[section + 1]);
            gg = Color.green(colors[section + 1]);
            bb = Color.blue(colors[section + 1]);

            if (changeToWhit) {
                if (hasChanged == 0) {
                    if (r == rr && g == gg && b <= bb) {
                        progress = section * 255 + b;
                    }
                } else if (hasChanged == 1) {
                    if (r == rr && g <= gg && b == bb) {
                        progress = section * 255 + g;
                    }
                } else if (hasChanged == 2) {
                    if (r <= rr && g == gg && b == bb) {
                        progress = section * 255 + r;
                    }
                }
            } else {
                if (hasChanged == 0) {
                    if (r == rr && g == gg && b >= bb) {
                        progress = section * 255 + (255 - b);
                    }
                } else if (hasChanged == 1) {
                    if (r == rr && g >= gg && b == bb) {
                        progress = section * 255 + (255 - g);
                    }
                } else if (hasChanged == 2) {
                    if (r >= rr && g == gg && b == bb) {
                        progress = section * 255 + (255 - r);
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * 设置进度(会回调进度改变)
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
            listener.onColorChanged(progress, getCurrentColor());
        }
        invalidate();
    }

    /**
     * Does not redraw; the next draw applies the change.
     */
    public void setNeedTintSlider(boolean tint) {
        this.needTintSlider = tint;
    }

    public void setOnValueChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

}
