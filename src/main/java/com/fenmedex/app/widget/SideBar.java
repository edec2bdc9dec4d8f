/*
 * Draws a vertical index made of one localized entry followed by A to Z, and reports the entry
 * under the finger. dispatchTouchEvent maps the touch height to an index in letters. When that
 * index changes, it notifies the listener, shows the entry in the optional hint TextView and
 * redraws; on release it clears the selection. onDraw gives each entry an equal slice of the
 * height and draws the selected entry in bold.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenmedex.tiancheng.R;

/**
 * 字母导航
 */
public class SideBar extends View {

    public LetterChangeListener touchListener;
    public int textColor;
    public Paint paint = new Paint();
    public TextView hintView;

    /**
     * Static, so all instances share one array and each constructor replaces it with strings from
     * its own context.
     */
    public static String[] letters;

    /**
     * -1 means nothing is highlighted; this is also the state after a release, so the next touch
     * always counts as a change.
     */
    public int selectedIndex = -1;


    public SideBar(Context context) {
        super(context);
        initResources(context);
    }


    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }


    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);
    }


    public final void initResources(Context context) {
        textColor = context.getResources().getColor(R.color.theme_color_primary);
        letters = new String[] {
                context.getString(R.string.text_popular), "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
        };
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Overriding dispatch and returning true without calling super means onTouchEvent and this
        // view's touch listeners never run, and every gesture stays with this view.
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final LetterChangeListener listener = touchListener;
        // This local shadows the field, which is written through this.selectedIndex. With 27
        // entries and a height of 540, y = 100 gives (int)(100 / 540 × 27) = 5, the entry E.
        final int selectedIndex = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears to a fully transparent background when the finger lifts or the gesture is
                // cancelled.
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                this.selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // Repeated events over the same entry are skipped, and an out-of-range index keeps
                // the last highlight.
                if (oldChoose != selectedIndex) {
                    if (selectedIndex >= 0 && selectedIndex < letters.length) {
                        if (listener != null) {
                            listener.onLetterChanged(letters[selectedIndex]);
                        }
                        if (hintView != null) {
                            hintView.setText(letters[selectedIndex]);
                            hintView.setVisibility(View.VISIBLE);
                        }
                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer slice height; entry i has its baseline at the bottom of slice i, so at height
        // 540 each slice is 20 px and A (i = 1) sits on y = 40.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // Every setting is applied again on each pass because reset at the end of the loop
            // clears them, including the selected entry's fake bold.
            paint.setColor(textColor);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    14,
                    Resources.getSystem().getDisplayMetrics()));
            if (i == selectedIndex) {
                // The selected entry keeps the same color and differs only by fake bold.
                paint.setColor(textColor);
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            canvas.drawText(letters[i],
                    xPos,
                    singleHeight * i + singleHeight,
                    paint);
            paint.reset();
        }
    }

    public interface LetterChangeListener {

        public void onLetterChanged(String s);

    }


    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.touchListener = listener;
    }


    /**
     * Optional overlay that shows the current entry while touching and is hidden on release or
     * cancel.
     */
    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

}
