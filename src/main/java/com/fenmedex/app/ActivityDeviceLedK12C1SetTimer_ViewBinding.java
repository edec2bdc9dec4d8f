/*
 * Binds the timer screen's list view into the activity and routes taps on the add button to
 * onTextAddClicked. unbind clears both and may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import app.ui.DebouncedClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceLedK12C1SetTimer_ViewBinding implements Unbinder {
    public ActivityDeviceLedK12C1SetTimer target;

    /**
     * This view is kept only so unbind can detach its listener.
     */
    public View textAddView;

    public ActivityDeviceLedK12C1SetTimer_ViewBinding(final ActivityDeviceLedK12C1SetTimer target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        textAddView = Utils.findRequiredView(source, R.id.textAdd, "method 'onTextAddClicked'");
        textAddView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onTextAddClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceLedK12C1SetTimer target = this.target;
        // A second unbind throws instead of clearing again; a null target marks the binding as
        // already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
        textAddView.setOnClickListener(null);
        textAddView = null;
    }
}
