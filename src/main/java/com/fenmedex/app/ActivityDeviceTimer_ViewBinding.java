/*
 * Binds ActivityDeviceTimer's timer list and its two text buttons. The constructor fills
 * mListTimer and routes clicks on textCancel and textComplete, through debouncing listeners, to
 * onTextCancelClick and onTextCompleteClick. unbind clears the field and both listeners; a second
 * call throws because target is already null.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceTimer_ViewBinding implements Unbinder {
    public ActivityDeviceTimer target;
    public View cancelView;
    public View completeView;

    public ActivityDeviceTimer_ViewBinding(final ActivityDeviceTimer activityDeviceTimer, View view) {
        this.target = activityDeviceTimer;
        // mListTimer is set here, so ActivityDeviceTimer.onCreate can use it only after
        // ButterKnife.bind has run this constructor.
        activityDeviceTimer.mListTimer = Utils.findRequiredViewAsType(view, R.id.listTimer, "field 'mListTimer'", ListView.class);
        // If textCancel or textComplete is missing from the layout, binding fails immediately with
        // the handler's method name in the message.
        View cancel = Utils.findRequiredView(view, R.id.textCancel, "method 'onTextCancelClick'");
        this.cancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                activityDeviceTimer.onTextCancelClick(v);
            }
        });
        View complete = Utils.findRequiredView(view, R.id.textComplete, "method 'onTextCompleteClick'");
        this.completeView = complete;
        complete.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                activityDeviceTimer.onTextCompleteClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ActivityDeviceTimer activityDeviceTimer = this.target;
        if (activityDeviceTimer != null) {
            this.target = null;
            activityDeviceTimer.mListTimer = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.completeView.setOnClickListener(null);
            this.completeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
