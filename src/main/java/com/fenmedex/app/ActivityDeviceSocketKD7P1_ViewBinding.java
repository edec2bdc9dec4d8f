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

public class ActivityDeviceSocketKD7P1_ViewBinding implements Unbinder {
    public ActivityDeviceSocketKD7P1 activity;

    public View powerButtonView;

    public ActivityDeviceSocketKD7P1_ViewBinding(ActivityDeviceSocketKD7P1 target, View source) {
        this.activity = target;

        target.mTextRSSI = d_2.b(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
        target.mRelativeRSSI = d_2.b(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
        // The power button is looked up once and serves both the field and the click binding. It
        // is kept so unbind can remove the listener.
        View view = d_2.a(source, R.id.buttonPower, "field 'mButtonPower' and method 'onPowerClick'");
        target.mButtonPower = d_2.a(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        powerButtonView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onPowerClick();
            }
        });

        target.mImageSocket = d_2.b(source, R.id.imageSocket, "field 'mImageSocket'", ImageView.class);
        target.mTextViewMsg = d_2.b(source, R.id.textViewMsg, "field 'mTextViewMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceSocketKD7P1 target = activity;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else
            activity = null;


        target.mTextRSSI = null;
        target.mRelativeRSSI = null;
        target.mButtonPower = null;
        target.mImageSocket = null;
        target.mTextViewMsg = null;

        // Removing the listener drops the button's reference to the activity.
        powerButtonView.setOnClickListener(null);
        powerButtonView = null;
    }
}
