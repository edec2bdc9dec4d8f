/*
 * Shows a color-wheel bitmap and lets the user pick a color by touching it. setBitmap stores the
 * bitmap and calls updateDrawBounds, which limits the touchable area to the part of the bitmap
 * that fits inside the view; onMeasure recomputes that area on relayout. On a touch inside that
 * area, onTouchEvent reads the pixel under the finger and passes it to
 * ActivityDeviceLedK12C1SelectColor.applyColor along with the activity of the registered listener.
 * It also stores the point so that onDraw paints the selector icon centered on it.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmedex.app.ActivityDeviceLedK12C1SelectColor;
import com.fenmedex.tiancheng.R;

import app.device.ColorSelectTarget;

/**
 * 图片选色
 */
public class PictureColorPicker extends AppCompatImageView {

    /**
     * Only checked for null and then cast to ColorSelectTarget in onTouchEvent, so a listener that
     * is not a ColorSelectTarget fails with a ClassCastException on the first pick.
     */
    public PictureColorListener colorListener;
    public Bitmap bitmap;// 色盘图片
    public Bitmap selectorBitmap;// 选择器图片
    public Paint paint;// 画图
    public float selectedX, selectedY;// 触点坐标
    /**
     * Always anchored at the origin and never larger than the bitmap, so any point it contains is
     * a valid pixel position for bitmap.getPixel.
     */
    public RectF drawBounds; // 绘制区域


    public PictureColorPicker(Context context) {
        super(context);
        init();
    }

    public PictureColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PictureColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called by every constructor; the selector icon is decoded once here and reused on each draw.
     */
    public final void init() {
        selectorBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.led_k12c1_icon_color_selector);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setColor(Color.GREEN);
        drawBounds = new RectF();
    }

    /**
     * Sets drawBounds to the smaller of view and bitmap size in each dimension; where the four
     * tests overlap they agree. For a 300x400 view and a 500x350 bitmap only the second test
     * matches, giving 0,0,300,350. Requires a non-null bitmap, and also resets the selected point
     * to the origin.
     */
    public final void updateDrawBounds() {
        selectedX = selectedY = 0;
        int layoutWidth = getWidth();
        int layoutHeight = getHeight();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (layoutWidth >= bitmapWidth && layoutHeight >= bitmapHeight) {
            drawBounds.set(0, 0, bitmapWidth, bitmapHeight);
        }
        if (bitmapWidth > layoutWidth && bitmapHeight <= layoutHeight) {
            drawBounds.set(0, 0, layoutWidth, bitmapHeight);
        }
        if (bitmapWidth <= layoutWidth && bitmapHeight > layoutHeight) {
            drawBounds.set(0, 0, bitmapWidth, layoutHeight);
        }
        if (bitmapWidth >= layoutWidth && bitmapHeight >= layoutHeight) {
            drawBounds.set(0, 0, layoutWidth, layoutHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != bitmap) {
            // The bitmap is drawn unscaled at the top-left, which is why touch coordinates can be
            // used directly as pixel coordinates.
            canvas.drawBitmap(bitmap, 0, 0, paint);
            // Subtracting half the icon size centers the selector on the touched point.
            canvas.drawBitmap(selectorBitmap, selectedX
                    - selectorBitmap.getWidth() / 2, selectedY
                    - selectorBitmap.getHeight() / 2, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != bitmap) {
            // updateDrawBounds clears the selected point, so it is saved here and restored when
            // the measured size equals the current size; after a real size change the selector
            // goes back to the origin.
            float lastX = selectedX, lastY = selectedY;
            updateDrawBounds();
            if (getMeasuredWidth() == getWidth() && getMeasuredHeight() == getHeight()) {
                selectedX = lastX;
                selectedY = lastY;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // 如果图片尚未加载则不可用
        if (null == bitmap) {
            // Returning false declines the gesture, so no further events of it reach this view.
            return false;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // RectF.contains excludes the right and bottom edges, so the truncated coordinates
                // stay below the bitmap width and height.
                if (drawBounds.contains(x, y)) {
                    if (null != colorListener) {
                        int color = bitmap.getPixel((int) x,
                                (int) y);
                        ActivityDeviceLedK12C1SelectColor.applyColor(
                                ((ColorSelectTarget) colorListener).activity, color);
                    }
                    selectedX = x;
                    selectedY = y;
                }
                // A press always redraws, even outside the area, while a move redraws only after
                // the point has changed.
                this.postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float x1 = event.getX();
                float y1 = event.getY();
                if (drawBounds.contains(x1, y1)) {
                    if (null != colorListener) {
                        int color = bitmap.getPixel((int) x1,
                                (int) y1);
                        ActivityDeviceLedK12C1SelectColor.applyColor(
                                ((ColorSelectTarget) colorListener).activity, color);
                    }
                    selectedX = x1;
                    selectedY = y1;
                    this.postInvalidate();
                }
                break;
        }
        // Claiming the gesture keeps ACTION_MOVE events arriving after ACTION_DOWN.
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, leaving the previous image and touch area in place.
        if (null != bitmap) {
            this.bitmap = bitmap;
            updateDrawBounds();
            this.postInvalidate();
        }
    }

    public void setOnColorChangedListener(PictureColorListener l) {
        this.colorListener = l;
    }

    /**
     * Has no members; the picker only tests it for null and casts it.
     */
    public static abstract class PictureColorListener {
    }

}
