/*
 * Base click listener that forwards a click to onDebouncedClick only while the static enabled flag
 * is true. The flag is shared by every subclass instance, so one click also blocks all other
 * debounced views until the flag is set again.
 */
package app.ui;

import android.view.View;

/**
 * 使用防抖动点击监听器
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static boolean enabled = true;

    public static final Runnable clickAction = ClickResetTask.task;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            // 禁用所有点击回调，直到重置任务执行
            enabled = false;
            v.post(clickAction);
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
