/*
 * Horizontal picker of numeric strings. values is treated as a ring, and selectedIndex names the
 * entry drawn at the centre, with neighbours drawn each side at a fixed spacing and fading with
 * distance. Dragging moves scrollOffset; once it passes half a step, the list itself is rotated by
 * one and the offset re-based, so selectedIndex stays put while the contents move. On release, a
 * Timer task posts to a Handler every 10 ms, and each message pulls scrollOffset 3 px toward zero.
 * When it settles, the centre string is sent to the listener and parsed into value.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HorizontalPickerView extends View {
    public List<String> values;
    public OnSelectListener selectListener;//获取当前谁在中间

    /**
     * An index into values, not a number; it stays fixed during drags because the list is rotated
     * around it. With the list from initView ("0" to "58"), 30 points at "30".
     */
    public int selectedIndex = 30;

    public Paint textPaint;//画笔

    /**
     * The centre item's alpha goes from alphaMin up to alphaMax by scale. Side items use scale *
     * (alphaMax - alphaMin) with no floor.
     */
    public float alphaMax = 250.0f;
    public float alphaMin = 100.0f;//透明度
    /**
     * Both are set to viewWidth / 18 in onMeasure, so the growth term in drawItem is zero and
     * every side item gets baseItemWidth as its text size.
     */
    public float itemWidth;//当前item宽度
    public float baseItemWidth;//当前基本item宽度

    public int viewHeight;
    public int viewWidth;

    public int textColor = 0;


    public float lastTouchX;
    /**
     * Pixel shift of the whole row. The rotation in onTouchEvent keeps it within half a step, and
     * the handler pulls it to 0.
     */
    public float scrollOffset = 0;

    /**
     * Computed in onDraw from the centre item's font metrics and reused for every side item.
     */
    public float baselineY;

    /**
     * Set by onMeasure; onDraw paints nothing until the sizes are known.
     */
    public boolean ready = false;
    public int value;

    public int getValue() {
        return value;
    }

    public int minValue = 0;
    public int maxValue = 59;

    public boolean enabledFlag = true;

    @Override
    public void setEnabled(boolean enabled) {
        // Only records the flag that onTouchEvent checks; super is not called, so View's own
        // enabled state is unchanged.
        this.enabledFlag = enabled;
    }

    /**
     * A no-arg Handler handles messages on the looper of the thread that constructs the view;
     * timer ticks post here so every state change happens on that thread.
     */
    public Handler handler = new Handler() {//用于闲置和位移
        @Override
        public void handleMessage(Message msg) {
            // Within 3 px counts as centred: an offset of 10 goes 7, 4, 1 and then snaps to 0 on
            // the fourth tick. The listener fires only while a task is set, so it is reported once
            // per settle.
            if (Math.abs(scrollOffset) < 3) {//中间区域的宽度
                scrollOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    if (selectListener != null) {
                        selectListener.onSelect(values.get(selectedIndex));
                    }
                    // parseInt needs integer strings; the lists built in this class contain only
                    // those.
                    value = Integer.parseInt(values.get(selectedIndex));
                }
            } else {
                // Steps 3 px toward zero, whatever the sign.
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 3;
            }
            invalidate();
        }
    };

    public Timer timer;//计时器
    public HandlerTimerTask scrollTask;

    /**
     * Rebuilds values as minValue..maxValue inclusive, so setMinValue and setMaxValue must come
     * first. value must lie in that range, because indexOf returns -1 otherwise and onDraw reads
     * selectedIndex directly.
     */
    public void setValue(int value) {
        this.value = value;

        List<String> values = new ArrayList<>();
        for (int i = minValue; i <= maxValue; i++) {
            values.add("" + i);
        }
        this.values = values;
        invalidate();
        String str = value + "";
        int index = value;
        for (int j = 0; j < this.values.size(); j++) {
            index = this.values.indexOf(str);
        }
        selectedIndex = index;
    }

    /**
     * Stored only; takes effect at the next setValue.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public HorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HorizontalPickerView(Context context) {
        super(context);
        initView();
    }

    public final void drawItem(Canvas canvas, int index, int positiontive) {
        // Items sit every baseItemWidth * 3.5 / 1.5 px from the centre. With viewWidth 360,
        // baseItemWidth is 20, so index 1 is 46.67 px out and index 2 is 93.33 px out.
        float transX = baseItemWidth * 3.5f * index;//中心点滑动的距离
        float position = (float) (transX / 1.5 + scrollOffset * positiontive);
        // For index 1 at rest the scale is 1 - (46.67 / 180)^2 ≈ 0.93, giving alpha about 140.
        float scale = computeScale(viewWidth / 2.0f, position);//距离中心点的比例

        float textSize = baseItemWidth + (itemWidth - baseItemWidth) * scale;
        textPaint.setTextSize(textSize);
        // Only indexes 1 and 2 are visible; farther items are drawn fully transparent.
        if (index < 3) {
            textPaint.setAlpha((int) (scale * (alphaMax - alphaMin)));//越靠近中间越不透明
        } else {
            textPaint.setAlpha(0);
        }

        // Multiplying by the side sign twice applies scrollOffset unsigned, so items on both sides
        // shift with the drag in the same direction.
        float posX = (float) (viewWidth / 2.0 + positiontive * position);

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();

        // A single wrap is enough, because index is below size - 1 and selectedIndex lies within
        // the list.
        int pos = selectedIndex + index * positiontive;
        if (pos < 0) {
            pos += values.size();
        }
        if (pos >= values.size()) {
            pos -= values.size();
        }
        canvas.drawText(values.get(pos), posX, baselineY, textPaint);
    }

    public final void initView() {
        //创建一个画笔
        timer = new Timer();
        values = new ArrayList<>();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);

        List<String> values = new ArrayList<>();
        for (int i = minValue; i < maxValue; i++) {
            values.add("" + i);
        }
        this.values = values;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready) {
            //控件绘制过程中
            float stickerOffset = scrollOffset;//滑动的距离，大于0右移，小于0左移
            // Scale falls from 1 as the centre item drifts from the middle and reaches 0 at half
            // the view width. Its text is 5 px larger than the side items.
            float scale = computeScale(viewWidth / 2.0f, stickerOffset);//距离中心点的比例
            float textSize = baseItemWidth + (itemWidth - baseItemWidth) * scale + 5.0f;//5.0f字体递增
            textPaint.setTextSize(textSize);
            textPaint.setAlpha((int) ((alphaMax - alphaMin) * scale + alphaMin));
            float posX = (float) (viewWidth / 2.0 + stickerOffset);
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Centres the text vertically by shifting the baseline by the mean of the top and
            // bottom font metrics.
            baselineY = (float) (viewHeight / 2.0 - (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0));
            canvas.drawText(values.get(selectedIndex), posX, baselineY, textPaint);
            // Draws indexes 1..size - 2 on each side, so an entry can appear on both sides;
            // drawItem hides everything past index 2.
            for (int i = 1; i < values.size() - 1; i++) {
                drawItem(canvas, i, -1);
            }
            for (int j = 1; j < values.size() - 1; j++) {
                drawItem(canvas, j, 1);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int resultWidth = 0;
        int resultHeight = 0;
        int width = 300;//控件的默认宽度
        int height = 80;//控件的高度
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            resultWidth = widthSize;
        } else {
            resultWidth = width;
        }

        resultHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(resultWidth, resultHeight);

        //设置控件的高度和宽度
        viewHeight = (int) getMeasuredHeight();
        viewWidth = (int) getMeasuredWidth();
        // Text size unit: one eighteenth of the width, which is 20 px for a 360 px view.
        itemWidth = viewWidth / 18.0f;
        baseItemWidth = itemWidth;

        // ready is set here, so drawing waits for the first measure.
        ready = true;
        invalidate();//重画
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabledFlag) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //手指按下
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                }
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the travel since the last event, so the offset builds up across moves.
                scrollOffset += event.getX() - lastTouchX;
                //向什么方向滑动
                if (scrollOffset > baseItemWidth * 3.5f / 2.0f) {//控件自身中心，即位移后中心偏差，向右
                    String str = values.get(values.size() - 1);
                    values.remove(values.size() - 1);
                    values.add(0, str);
                    scrollOffset -= baseItemWidth * 3.5f;
                } else if (scrollOffset < baseItemWidth * -3.5f / 2.0f) {//向左
                    String str = values.get(0);
                    values.remove(0);
                    values.add(str);
                    scrollOffset += baseItemWidth * 3.5f;
                }
                lastTouchX = event.getX();
                invalidate();
                break;
            // Release starts settling from wherever scrollOffset was left.
            case MotionEvent.ACTION_UP:
                // 松手后惯性滑动
                startInertia();
                break;
            default:
                break;
        }
        return true;
    }

    public void setColor(int color) {
        this.textColor = color;
        textPaint.setColor(this.textColor);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(String value);
    }

    /**
     * Parabolic falloff: 1 at the centre, 0.75 at half of base, and clamped to 0 from base
     * outward.
     */
    public final float computeScale(float base, float offset) {
        //中心点坐标，当前相对偏移
        float scale = (float) (1.0 - Math.pow(offset / base, 2));
        if (scale < 0) {
            return 0;
        }
        return scale;
    }

    /**
     * Runs on the Timer's background thread and only posts an empty message, leaving all view
     * state to the Handler's thread.
     */
    public class HandlerTimerTask extends TimerTask {//传入Handler
        public Handler handler;

        public HandlerTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());//会执行handler里面的函数
        }
    }

    //手松开后惯性执行位移
    public final void startInertia() {
        // With no offset there is nothing to settle, and no listener call is made.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }

        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new HandlerTimerTask(handler);//创建一个任务
        // The first tick runs immediately, then one every 10 ms, each moving the row 3 px.
        timer.schedule(scrollTask, 0, 10);//延时0执行，时间间隔是10，启动task
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach cancels and drops the timer, and a cancelled java.util.Timer cannot schedule
        // again, so a fresh one is needed.
        if (timer == null) {
            timer = new Timer();
        }
        // A settle cancelled by a detach resumes here; with no offset left this does nothing.
        startInertia();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        scrollTask = null;
        // Drops ticks already queued, so handleMessage does not run after detach.
        handler.removeCallbacksAndMessages(null);
    }

}
