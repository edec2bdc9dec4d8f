/*
 * Draws a ring progress indicator: a full background ring, then a clockwise arc from twelve
 * o'clock proportional to progress over maxProgress. Optional texts sit centered on top: a
 * percentage in the middle, and two hint lines at a quarter and three quarters of the height.
 * onDraw paints every element from the public fields with one shared Paint, resetting color,
 * stroke and text size per element. Progress and color setters invalidate;
 * setProgressNotInUiThread posts the invalidation for other threads. The max progress, line width
 * and hint setters do not redraw by themselves.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    public int maxProgress = 100;
    public int progress = 0;
    public boolean showProgressText = true;
    public int textColor = Color.rgb(255, 255, 255);
    public int progressBackgroundColor = Color.argb(36, 250, 250, 250);
    public int progressColor = Color.rgb(255, 255, 255);
    public int hintText1Color = Color.rgb(153, 153, 153);
    public int hintText2Color = Color.rgb(153, 153, 153);
    public String hintText1;
    public String hintText2;
    /**
     * In pixels; used both as the stroke width and, halved, as the ring's inset.
     */
    public int circleLineWidth = 16;
    /**
     * Reused across draws so onDraw allocates nothing.
     */
    public final RectF arcRect = new RectF();
    public final Paint paint = new Paint();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setShowProgressText(boolean showProgressText) {
        this.showProgressText = showProgressText;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextHint1Color(int textColor) {
        this.hintText1Color = textColor;
        invalidate();
    }

    public void setTextHint2Color(int textColor) {
        this.hintText2Color = textColor;
        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setProgressBackgroundcolor(int color) {
        this.progressBackgroundColor = color;
        invalidate();
    }

    public void setCircleLineWidth(int circleLineWidth) {
        this.circleLineWidth = circleLineWidth;
    }

    public void setmTxtHint1(String mTxtHint1) {
        hintText1 = mTxtHint1;
    }

    public String getmTxtHint1() {
        return hintText1;
    }

    public void setmTxtHint2(String mTxtHint2) {
        hintText2 = mTxtHint2;
    }

    public String getmTxtHint2() {
        return hintText2;
    }

    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The drawing uses a square of the smaller side anchored at the top-left; a 300x200 view
        // draws in the left 200x200 area.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }
        // 画进度背景圆环
        paint.setAntiAlias(true);
        paint.setColor(progressBackgroundColor);
        // 设置画布的颜色为透明
        canvas.drawColor(Color.TRANSPARENT);
        // Stroke width and style are reset on every pass because the text drawing below leaves the
        // shared paint in FILL at width 2.
        paint.setStrokeWidth(circleLineWidth);
        // 设置空心
        paint.setStyle(Paint.Style.STROKE);
        // Inset by half the stroke so the ring stays inside the view; a width of 16 on a 200px
        // square gives a rectangle from 8 to 192.
        this.arcRect.left = (circleLineWidth / 2);
        this.arcRect.top = (circleLineWidth / 2);
        this.arcRect.right = (width - (circleLineWidth / 2));
        this.arcRect.bottom = (height - (circleLineWidth / 2));
        // 用于定义的圆弧的形状和大小的界限
        canvas.drawArc(this.arcRect, -90, 360, false, paint);

        // 画当前进度
        paint.setColor(progressColor);
        // Sweep is progress/maxProgress*360, e.g. 25 of 100 gives 90 degrees, drawn from -90 (the
        // top) clockwise.
        canvas.drawArc(this.arcRect, -90, ((float) progress / maxProgress * 360), false, paint);

        // 画在圆圈中间的进度百分比
        if (showProgressText) {
            paint.setStrokeWidth(2.0f);
            // The label is the raw progress value plus %, not progress scaled to maxProgress.
            String textProgress = progress + "%";
            // Text size is a quarter of the side, e.g. 50px on a 200px square, with the baseline
            // at 100 + 25 = 125.
            int textHeight = height / 4;
            paint.setTextSize(textHeight);
            paint.setColor(textColor);
            int textWidth = (int) paint.measureText(textProgress, 0, textProgress.length());
            paint.setStyle(Paint.Style.FILL);
            // Subtracting half the measured width centers the text horizontally.
            canvas.drawText(textProgress, (width / 2 - textWidth / 2),
                    (height / 2 + textHeight / 2), paint);
        }

        // 画在圆圈上部的提示文字1
        if (!TextUtils.isEmpty(hintText1)) {
            paint.setStrokeWidth(2.0f);
            String text1 = hintText1;
            // Hint text is an eighth of the side; on a 200px square that is 25px with the baseline
            // at 50 + 12 = 62.
            int textHeight1 = height / 8;
            paint.setTextSize(textHeight1);
            paint.setColor(hintText1Color);
            int textWidth1 = (int) paint.measureText(text1, 0, text1.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(text1, (width / 2 - textWidth1 / 2),
                    (height / 4 + textHeight1 / 2), paint);
        }

        // 画在圆圈下部的提示文字2
        if (!TextUtils.isEmpty(hintText2)) {
            paint.setStrokeWidth(2.0f);
            String text2 = hintText2;
            // Same size as hint 1, but the baseline is at three quarters of the height, e.g. 150 +
            // 12 = 162 on a 200px square.
            int textHeight2 = height / 8;
            paint.setTextSize(textHeight2);
            paint.setColor(hintText2Color);
            int textWidth2 = (int) paint.measureText(text2, 0, text2.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(text2, (width / 2 - textWidth2 / 2),
                    (height * 3 / 4 + textHeight2 / 2), paint);
        }
    }
}
