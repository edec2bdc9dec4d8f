/*
 * Draws a two-state switch from three bitmaps and moves its knob with touch. initAttrs loads the
 * bitmaps and labels from XML attributes and measures the labels. onTouch tracks the finger
 * position and checked state and reports changes to the listener, and onDraw picks the background
 * and knob position from that state. currentX, checked, lastChecked, pressed and pendingCheck are
 * shared by touch handling, setCheck and drawing, and each change ends with invalidate() so that
 * onDraw sees it.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fenmedex.tiancheng.R;


/**
 * Toggle switch drawn from an on bitmap, an off bitmap and a sliding knob. Its size always equals
 * the on bitmap.
 */
public class SlipButton extends View implements View.OnTouchListener {
    /**
     * onSliding fires during a drag each time the knob crosses the middle. onToggled fires when
     * the finger lifts or the gesture is cancelled, and only if the state differs from the last
     * reported one.
     */
    public interface OnToggleListener {
        void onToggled(boolean isChecked);
        void onSliding(boolean isChecked);
    }
    public Bitmap bitmapOn;
    public Bitmap bitmapOff;
    public Bitmap bitmapSlider;

    // 记录按下的坐标
    public float downX, currentX;
    // 记录是否直接显示为选中状态
    public boolean pendingCheck;
    // 记录是否用户在滑动
    public boolean pressed = false;
    //	 状态按钮的范围
    public float restPosition = 0, slideRange = 0;
    // 用来表示现在的状态,默认是off状态
    public boolean checked = false;
    //用来记录上一次状态
    public boolean lastChecked = false;
    /**
     * May stay null, because every callback site checks it first.
     */
    public OnToggleListener listener = null;
    public String textOn = "", textOff = "";
    public Paint textPaint;
    /**
     * These are the pixel bounds of each label, which onDraw uses to center the text, so they must
     * be measured again whenever a label changes.
     */
    public Rect textOnBounds;
    public Rect textOffBounds;
    /**
     * This constructor calls initAttrs() without attributes, so the default bitmaps are used.
     */
    public SlipButton(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public SlipButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }
    /**
     * 初始化
     */ @SuppressLint("CustomViewStyleable")
    public final void initAttrs(Context context, AttributeSet attrs) {
        // Attribute indices: 0 on, 1 knob, 2 off, 3 on text, 4 off text. The bitmaps fall back to
        // defaults; the texts fall back to empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.slip_button);

        int on = typedArray.getResourceId(0, R.drawable.slip_button_on);
        int off = typedArray.getResourceId(2, R.drawable.slip_button_off);
         int slider = typedArray.getResourceId(1, R.drawable.slipbutton);

        bitmapOn = BitmapFactory.decodeResource(getResources(), on);
        bitmapOff = BitmapFactory.decodeResource(getResources(), off);
        bitmapSlider = BitmapFactory.decodeResource(getResources(), slider);
        textOn = typedArray.getString(3);
        // Missing texts become empty strings, because measuring and drawing read their length
        // directly.
        if (textOn == null) {
            textOn = "";
        }
        textOff = typedArray.getString(4);
        if (textOff == null) {
            textOff = "";
        }
        typedArray.recycle();
        // slideRange is the knob's left edge in the on state. For example, an off bitmap 100 px
        // wide with a 40 px knob gives 60.
        slideRange = bitmapOff.getWidth() - bitmapSlider.getWidth();
        // The view handles its own touches, so replacing this touch listener turns off sliding.
        setOnTouchListener(this);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);     // 设置绘制的颜色
        textPaint.setStyle(Paint.Style.FILL);// 填充
        textPaint.setAntiAlias(true);        // 抗锯齿
        // 文字大小，需要转为sp
        int textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, Resources.getSystem().getDisplayMetrics());
        // 设置
        textPaint.setTextSize(textSize); // 文字大小

        textOnBounds = new Rect();
        textOffBounds = new Rect();

        // Bounds are measured here, and again by setTextOn() and setTextOff().
        textPaint.getTextBounds(textOn, 0, textOn.length(), textOnBounds);
        textPaint.getTextBounds(textOff, 0, textOff.length(), textOffBounds);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so layout width and height values cannot change
        // the size.
        setMeasuredDimension(getBitmapWidth(), getBitmapHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        float left;

        // The background follows the finger: on a 100 px bitmap, currentX 49 draws off and 50
        // draws on. The off label is centered in the space right of the knob and the on label in
        // the space left of it. With width 100, a 40 px knob and a 20 px label, the off text
        // starts at 60 and the on text at 20, using integer division.
        if (currentX < (bitmapOn.getWidth() / 2)) {
            int sliderHalfWidth = bitmapSlider.getWidth() / 2;
            canvas.drawBitmap(bitmapOff, matrix, textPaint);
            canvas.drawText(textOff, bitmapOff.getWidth() / 2 + bitmapSlider.getWidth() / 2 - textOffBounds.width() / 2,
                    bitmapOff.getHeight() / 2 +  textOffBounds.height()/2,
                    textPaint); // 绘制
        } else {
            bitmapOn.getWidth();
            int sliderHalfWidth = bitmapSlider.getWidth() / 2;
            canvas.drawBitmap(bitmapOn, matrix, textPaint);
            canvas.drawText(textOn, bitmapOn.getWidth() / 2 - bitmapSlider.getWidth() / 2 - textOnBounds.width() / 2,
                    bitmapOn.getHeight() / 2 +  textOnBounds.height()/2,
                    textPaint); // 绘制
        }

        // While pressed, the knob is centered under the finger. Past the right edge it aims at the
        // width minus half the knob, which the clamp below pulls back to the end position.
        if (pressed) {
            if (currentX >= bitmapOn.getWidth()) {
                // 设置左边距为右边最大值
                left = bitmapOn.getWidth() - bitmapSlider.getWidth()/2;
            } else {
                if (currentX < 0) {
                    left = 0;
                } else {
                    left = currentX - bitmapSlider.getWidth()/2;
                }
            }
        } else {
            // At rest, a checked switch redraws the on background and label, so the image matches
            // checked even when currentX picked the off background.
            if (checked) {
                left = slideRange;
                canvas.drawBitmap(bitmapOn, matrix, textPaint);
                canvas.drawText(textOn, bitmapOn.getWidth() / 2 - bitmapSlider.getWidth() / 2 - textOnBounds.width() / 2,
                        bitmapOn.getHeight() / 2 +  textOnBounds.height()/2,
                        textPaint); // 绘制
            } else {
                left = restPosition;
            }
        }

        // pendingCheck is set by setCheck(true) and forces the on image and end position for one
        // frame, then clears itself.
        if (pendingCheck) {
            canvas.drawBitmap(bitmapOn, matrix, textPaint);
            canvas.drawText(textOn, bitmapOn.getWidth() / 2 - bitmapSlider.getWidth() / 2 - textOnBounds.width() / 2,
                    bitmapOn.getHeight() / 2 +  textOnBounds.height()/2,
                    textPaint); // 绘制
            left = slideRange;
            pendingCheck = false;
        }

        // 对滑块滑动判断
        if (left < 0) {
            left = 0;
        } else if (left > bitmapOn.getWidth() - bitmapSlider.getWidth()) {
            left = bitmapOn.getWidth() - bitmapSlider.getWidth();
        }

        canvas.drawBitmap(bitmapSlider, left, 0, textPaint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the bitmap returns false without changing any state or
                // redrawing.
                if (event.getX() > bitmapOn.getWidth() || event.getY() > bitmapOn.getHeight()) {
                    return false;
                }
                // 手指按下时
                pressed = true;
                downX = event.getX();
                currentX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("Robin", "event.getX = " + event.getX());
                Log.d("Robin", "event.getY = " + event.getY());
                // 手指移动时,对currentX赋值
                currentX = event.getX();
                // 记录当前状态
                boolean temp = checked;
                // 根据当前位置判断按钮状态
                if (currentX >= (bitmapOn.getWidth() / 2)) {
                    checked = true;
                } else {
                    checked = false;
                }
                // 当状态改变时回调事件触发
                if (listener != null && temp != checked) {
                    listener.onSliding(checked);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 当状态发生改变后回调事件触发
                if (listener != null && lastChecked != checked) {
                    lastChecked = checked;
                    listener.onToggled(checked);
                }
                pressed = false;
                break;
        }
        // 重新绘制
        invalidate();
        return true;
    }

    public final int getBitmapWidth() {
        return bitmapOn.getWidth();
    }

    /**
     * Also updates lastChecked, so this programmatic change is not reported to the listener on the
     * next release. currentX moves to the matching end so the background agrees with the state.
     */
    public void setCheck(boolean check) {
        lastChecked = check;
        pendingCheck = lastChecked;
        checked = check;
        currentX = check ? getBitmapWidth() : 0;
        invalidate();
    }

    public final int getBitmapHeight() {
        return bitmapOn.getHeight();
    }

    /**
     * The label must not be null, since its length is read; its bounds are measured again so
     * onDraw keeps it centered.
     */
    public void setTextOn(String on) {
        textOn = on;
        textPaint.getTextBounds(textOn, 0, textOn.length(), textOnBounds);
        invalidate();
    }

    public void setTextOff(String off) {
        textOff = off;
        textPaint.getTextBounds(textOff, 0, textOff.length(), textOffBounds);
        invalidate();
    }

    /**
     * 设置监听事件
     */
    public void setListener(OnToggleListener listener) {
        this.listener = listener;
    }
}
