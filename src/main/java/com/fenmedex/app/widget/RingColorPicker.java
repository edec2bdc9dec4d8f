/*
 * Draws a square hue ring that the user turns by dragging, and converts the ring's rotation into
 * an RGB color. onMeasure fixes the square size, center and ring radii that onDraw and
 * onTouchEvent share. A drag inside the annulus adds the angle change between touches to
 * rotationAngle, maps it to colorIndex between 0 and hueSpan - 1, and reports getCurrentColor to
 * the listener. setColor runs the mapping backwards from an RGB value. The index walks six ranges
 * of 255 steps, one for each edge between the gradient's pure hues.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 简易色环选色
 */
public class RingColorPicker extends View {

    /**
     * 颜色改变监听器
     */
    public RingColorListener colorListener;

    /**
     * 中点坐标
     */
    public float centerX;
    public float centerY;
    /**
     * 色环外圆半径
     */
    public float radius;
    /**
     * 色环内圆半径
     */
    public float innerRadius;

    /**
     * 颜色序号
     */
    public int colorIndex = 0;

    /**
     * 旋转角度
     */
    public float rotationAngle = 0F;

    /**
     * 色彩渐变的色盘数量
     */
    public int hueSpan = 1529;

    /**
     * 色彩渐变每度的变化色盘数
     */
    public float hueScale = hueSpan * 1.0F / 360F;

    /**
     * 画笔
     */
    public Paint paint;

    /**
     * 是否正在滑动
     */
    public boolean isTracking = false;

    /**
     * -1 marks that no previous touch point is stored; ACTION_DOWN or the first move fills it in,
     * and ACTION_UP clears it.
     */
    public float lastX = -1;
    public float lastY = -1;

    /**
     * 色环的渐变色
     */
    public int[] gradientColors = new int[]{
            Color.parseColor("#ff0000") // 红
            , Color.parseColor("#ff00ff") // 紫
            , Color.parseColor("#0000ff") // 蓝
            , Color.parseColor("#00ffff") // 青
            , Color.parseColor("#00ff00") // 绿
            , Color.parseColor("#ffff00") // 黄
            , Color.parseColor("#ff0000") // 红
    };

    public RingColorPicker(Context context) {
        super(context);
        initPaint();
    }

    public RingColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public RingColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Only sets defaults, because onDraw resets the paint and configures it again on every pass.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 获取点到圆心的距离
     */
    public float distanceFromCenter(float x, float y) {
        float distance = (float) Math.sqrt(((x - centerX) * (x - centerX))
                + (((y - centerY) * (y - centerY))));

        return distance;
    }

    /**
     * zone = index / 255 picks which channel ramps and position = index % 255 says how far. For
     * index 300, zone 1 and position 45 give rgb(210, 0, 255). Indices from onTouchEvent and
     * setColor stay below 1530, so zone never exceeds 5; for a larger index no branch matches and
     * the result is red.
     */
    public int getCurrentColor() {
        int r = 255;
        int g = 0;
        int b = 0;

        int zone = colorIndex / 255;
        int position = colorIndex % 255;
        if (zone == 0 && position == 0) {
            // 起点直接返回红色值
            return 0xFFFF0000;
        } else if (zone == 0) {
            r = 255;
            g = 0;
            b = position;
            // r-255, g-0, b+i
        } else if (zone == 1) {
            r = 255 - position;
            g = 0;
            b = 255;
            // r-i, g-0, b-255
        } else if (zone == 2) {
            r = 0;
            g = position;
            b = 255;
            // r-0, g+i, b-255
        } else if (zone == 3) {
            r = 0;
            g = 255;
            b = 255 - position;
            // r-0, g+255, b-i
        } else if (zone == 4) {
            r = position;
            g = 255;
            b = 0;
            // r+i, g+255, b-0
        } else if (zone == 5) {
            r = 255;
            g = 255 - position;
            b = 0;
            // r+255, g-i, b-0
        }
        return Color.rgb(r, g, b);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);

        // 外圆
        canvas.drawCircle(radius, getHeight() / 2, radius, paint);
        paint.setStyle(Paint.Style.FILL);

        // 绘制指示箭头
        int indicatorWidth = dpToPx(14);
        Path indicator = new Path();
        // Downward-pointing equilateral triangle at the top padding, with height 14 dp times sin
        // 60°. The ring rotates clockwise by rotationAngle, so the gradient point under this
        // marker is the one colorIndex describes.
        indicator.moveTo(radius - indicatorWidth / 2, getPaddingTop());
        indicator.lineTo(radius + indicatorWidth / 2, getPaddingTop());
        indicator.lineTo(radius, getPaddingTop()
                + (float) (indicatorWidth
                * Math.sin(Math.toRadians(60D))));
        indicator.close();
        canvas.drawPath(indicator, paint);

        // 色环的渐变色盘
        // 绘制先旋转画布
        int cx = (int) radius;
        int cy = getHeight() / 2;
        canvas.save();
        // SweepGradient starts at three o'clock; the extra -90° moves its red start to twelve
        // o'clock, under the indicator, when rotationAngle is 0.
        canvas.rotate(rotationAngle % 360F + -90F, cx, cy);
        // 绘制渐变
        SweepGradient colorGradient = new SweepGradient(cy, cy, gradientColors, null);
        // 绘制环
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(36));
        paint.setShader(colorGradient);
        // A 36 dp stroke centered 38 dp inside the outer edge covers radius - 56 dp to radius - 20
        // dp, sharing its inner edge with innerRadius. For a 300 px view at density 2 that is 38
        // px to 110 px from the center.
        canvas.drawCircle(cy, cy, radius - dpToPx(20) - dpToPx(36) / 2, paint);
        // 旋转完成
        canvas.restore();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置为正方形
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthmode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightmode = MeasureSpec.getMode(heightMeasureSpec);
        int usesize = Math.min(width, height);

        // An unspecified dimension carries no useful size, so the other dimension alone sets the
        // side.
        if (widthmode == MeasureSpec.UNSPECIFIED) {
            usesize = height;
        } else if (heightmode == MeasureSpec.UNSPECIFIED) {
            usesize = width;
        }

        // 中点坐标，为正方形
        centerX = centerY = radius = usesize / 2;
        innerRadius = usesize / 2 - dpToPx(20) - dpToPx(36);

        int measureWidth = usesize;
        int measureHeight = usesize;

        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * 触摸滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);

        // The raw action is compared, so actions carrying a pointer index, such as a second finger
        // going down, fall to the default branch and are ignored.
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        float distance = distanceFromCenter(x, y);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press starts a drag only within the annulus between innerRadius and radius,
                // which includes the 20 dp margin outside the painted ring.
                if (distance > innerRadius && distance < radius) {
                    isTracking = true;
                    lastX = x;
                    lastY = y;
                } else {
                    isTracking = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                lastX = lastY = -1;
                isTracking = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTracking) {
                    if (distance > innerRadius && distance < radius) {
                        if (lastX != -1 && lastY != -1) {
                            // angleOf measures clockwise from twelve o'clock, so b - a is the turn
                            // since the last event. Crossing the top from 359° to 1° gives -358°,
                            // the same turn as +2° modulo 360, so the ring still follows the
                            // finger while rotationAngle stays between -360 and 360 and may change
                            // sign.
                            float a = angleOf(lastX, lastY);
                            float b = angleOf(x, y);
                            // 旋转角度
                            rotationAngle = (rotationAngle + (b - a)) % 360F;

                            // 更新对应的颜色
                            // Maps rotation to an index in [0, hueSpan). At 90° this is (1529
                            // - 382.25) % 1529, truncated to 1146: zone 4, rgb(126, 255, 0).
                            colorIndex = (int) ((hueSpan - rotationAngle
                                    * hueScale)
                                    % hueSpan);
                            // A negative rotation also maps into range: at -90° the index is (1529
                            // + 382.25) % 1529, truncated to 382, which is zone 1 and rgb(128, 0,
                            // 255).
                            if (colorListener != null) {
                                colorListener.onColorChanged(getCurrentColor());
                            }

                            lastX = x;
                            lastY = y;
                            postInvalidate();
                        } else {
                            // A move without a stored point only records it and applies no
                            // rotation.
                            lastX = x;
                            lastY = y;
                        }
                    } else {
                        // Leaving the annulus ends the drag; it resumes only on a new ACTION_DOWN
                        // inside the ring.
                        isTracking = false;
                    }
                }
                break;
            default:
                break;
        }

        // Always claiming the gesture keeps moves arriving even when the press missed the ring.
        return true;
    }

    /**
     * 设置渲染颜色
     */
    public void setColor(String rgb) {
        // rgb must be a decimal integer string such as 16711935 for 0xFF00FF; Integer.parseInt
        // throws NumberFormatException for anything else.
        int color = Integer.parseInt(rgb);

        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        // 颜色有6个区间
        if (r == 255 && g == 0 && b < 255) {
            colorIndex = b;
        } else if (r > 0 && g == 0 && b == 255) {
            colorIndex = 255 + (255 - r);
        } else if (r == 0 && g < 255 && b == 255) {
            colorIndex = 255 + 255 + g;
        } else if (r == 0 && g == 255 && b > 0) {
            colorIndex = 255 + 255 + 255 + (255 - b);
        } else if (r < 255 && g == 255 && b == 0) {
            colorIndex = 255 + 255 + 255 + 255 + r;
        } else if (r == 255 && g > 0 && b == 0) {
            colorIndex = 255 + 255 + 255 + 255 + 255 + (255 - g);
        }
        // Inverse of the touch mapping: index 255 gives (1529 - 255) / 4.247, about 300°. No
        // listener is notified here.
        rotationAngle = ((hueSpan - colorIndex) / hueScale) % 360F;
        invalidate();
    }

    public void setOnColorChangeListener(RingColorListener l) {
        this.colorListener = l;
    }

    /**
     * 计算点与圆心的角度
     *
     * @return 角度
     */
    public final float angleOf(float x, float y) {
        // The angle from the upward vertical comes from asin(|dx| / distance) and is then shifted
        // by quadrant. This gives 0° to 360° clockwise from twelve o'clock in screen coordinates,
        // where y grows downward.
        float distance = distanceFromCenter(x, y);
        float angle = (float) Math.toDegrees(Math.asin(Math.abs(x - centerX) / distance));
        if (x < centerX && y < centerY)
            angle = 360 - angle;
        else if (x >= centerX && y > centerY)
            angle = 180 - angle;
        else if (x < centerX && y >= centerY)
            angle = 180 + angle;

        return angle;
    }

    /**
     * dp转px
     */
    public final int dpToPx(int dp) {
        // Uses the system display metrics and truncates, so 20 dp at density 2.625 gives 52 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Receives an opaque ARGB color on each rotation step of a drag.
     */
    public static interface RingColorListener {

        public void onColorChanged(int color);
    }
}
