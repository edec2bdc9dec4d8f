/*
 * Connects ActivityDeviceSocketKD7P1's view fields to the inflated layout and sends power button
 * clicks to onPowerClick through ButterKnife's debouncing listener. The constructor runs once per
 * bind; unbind clears the fields and the listener and may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceSocketKD7P1_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public ActivityDeviceSocketKD7P1 activity;

    /**
     * Kept so unbind can remove the click listener after the activity's own field is cleared.
     */
    public View powerButtonView;

    public ActivityDeviceSocketKD7P1_ViewBinding(ActivityDeviceSocketKD7P1 target, View source) {
        this.activity = target;

        target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
        target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
        // The lookup throws if the layout lacks buttonPower, so the activity can use mButtonPower
        // in onCreate without checks.
        View view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onPowerClick'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        powerButtonView = view;
        // DebouncingOnClickListener drops clicks that follow too closely, on top of the q.a call
        // inside onPowerClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPowerClick();
            }
        });

        target.mImageSocket = Utils.findRequiredViewAsType(source, R.id.imageSocket, "field 'mImageSocket'", ImageView.class);
        target.mTextViewMsg = Utils.findRequiredViewAsType(source, R.id.textViewMsg, "field 'mTextViewMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceSocketKD7P1 target = activity;

        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else
            activity = null;


        target.mTextRSSI = null;
        target.mRelativeRSSI = null;
        target.mButtonPower = null;
        target.mImageSocket = null;
        target.mTextViewMsg = null;

        // Removing the listener releases the lambda's reference to the activity held by the view.
        powerButtonView.setOnClickListener(null);
        powerButtonView = null;
    }
}
