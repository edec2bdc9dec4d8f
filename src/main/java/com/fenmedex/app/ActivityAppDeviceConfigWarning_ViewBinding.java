/*
 * Binds the feedback and faqConfig buttons of ActivityAppDeviceConfigWarning to its fields and
 * sends both buttons' clicks to the single onViewClicked, which tells them apart by view id. The
 * views are kept in fields so unbind can remove the same listeners it set. unbind clears fields
 * and listeners and throws if called after the bindings are gone.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppDeviceConfigWarning_ViewBinding implements Unbinder {
    public ActivityAppDeviceConfigWarning target;

    public View viewFeedback;
    public View viewFaqConfig;

    public ActivityAppDeviceConfigWarning_ViewBinding(final ActivityAppDeviceConfigWarning target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
        target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", Button.class);
        viewFeedback = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap starts only one
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View s) {
                target.onViewClicked(s);
            }
        });

        view = Utils.findRequiredView(source, R.id.faqConfig, "field 'faqConfig' and method 'onViewClicked'");
        target.faqConfig = Utils.castView(view, R.id.faqConfig, "field 'faqConfig'", Button.class);
        viewFaqConfig = view;
        // Shares the handler with the feedback button; the passed view's id selects the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View s) {
                target.onViewClicked(s);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAppDeviceConfigWarning target = this.target;
        // Guards against unbinding twice, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.feedback = null;
        target.faqConfig = null;

        // Removing the listeners stops the former target from receiving clicks after unbind.
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewFaqConfig.setOnClickListener(null);
        viewFaqConfig = null;
    }
}
