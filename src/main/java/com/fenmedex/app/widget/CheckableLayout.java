/*
 * LinearLayout that carries a checked flag and exposes it as android's state_checked in its
 * drawable state, so state-list drawables on it react to checking. setChecked refreshes the
 * drawable state only when the value actually changes, and toggle flips the flag through it.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 一个通用CheckableLayout类，设置checked属性且能在getDrawableState中识别传递
 */
public class CheckableLayout extends LinearLayout implements Checkable {

    public final static int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public boolean checked = false;

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes into the array's spare
        // room and needs space for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
