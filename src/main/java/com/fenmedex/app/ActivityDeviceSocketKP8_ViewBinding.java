package com.fenmedex.app;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

/**
 * Binds this screen's views by id and routes buttonPower clicks to onClick. unbind reverses every
 * step.
 */
public class ActivityDeviceSocketKP8_ViewBinding implements Unbinder {
    public ActivityDeviceSocketKP8 target;

    public View viewButtonPower;

    public ActivityDeviceSocketKP8_ViewBinding(final ActivityDeviceSocketKP8 target, View source) {
        this.target = target;

        View view;
        target.mImageViewPower = d_2.b(source, R.id.imageViewPower, "field 'mImageViewPower'", ImageView.class);
        target.mTextViewMsg = d_2.b(source, R.id.textViewMsg, "field 'mTextViewMsg'", TextView.class);
        // The same view is kept in viewButtonPower so unbind can detach the listener after the
        // target's field has been cleared.
        view = d_2.a(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
        target.mButtonPower = d_2.a(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick();
            }
        });
        target.mTextRSSI = d_2.b(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
        target.mRelativeRSSI = d_2.b(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceSocketKP8 target = this.target;
        // A second unbind call throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewPower = null;
        target.mTextViewMsg = null;
        target.mButtonPower = null;
        target.mTextRSSI = null;
        target.mRelativeRSSI = null;

        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
    }
}
