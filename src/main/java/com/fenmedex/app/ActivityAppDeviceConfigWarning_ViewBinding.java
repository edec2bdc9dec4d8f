package com.fenmedex.app;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

public class ActivityAppDeviceConfigWarning_ViewBinding implements Unbinder {
    public ActivityAppDeviceConfigWarning target;

    public View viewFeedback;
    public View viewFaqConfig;

    public ActivityAppDeviceConfigWarning_ViewBinding(final ActivityAppDeviceConfigWarning target, View source) {
        this.target = target;

        View view = d_2.a(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
        target.feedback = d_2.a(view, R.id.feedback, "field 'feedback'", Button.class);
        viewFeedback = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View s) {
                target.onViewClicked(s);
            }
        });

        view = d_2.a(source, R.id.faqConfig, "field 'faqConfig' and method 'onViewClicked'");
        target.faqConfig = d_2.a(view, R.id.faqConfig, "field 'faqConfig'", Button.class);
        viewFaqConfig = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View s) {
                target.onViewClicked(s);
            }
        });
    }

    @Override
    public void a() {
        ActivityAppDeviceConfigWarning target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.feedback = null;
        target.faqConfig = null;

        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewFaqConfig.setOnClickListener(null);
        viewFaqConfig = null;
    }
}
