/*
 * Binds ActivityDeviceSocketKP8 to its layout with ButterKnife: the constructor finds five
 * required views, stores them in the activity's fields and connects the power button to onClick
 * through a debouncing listener. unbind reverses this, and it may run only once per binding.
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

public class ActivityDeviceSocketKP8_ViewBinding implements Unbinder {
    public ActivityDeviceSocketKP8 target;

    public View viewButtonPower;

    public ActivityDeviceSocketKP8_ViewBinding(final ActivityDeviceSocketKP8 target, View source) {
        this.target = target;

        View view;
        target.mImageViewPower = Utils.findRequiredViewAsType(source, R.id.imageViewPower, "field 'mImageViewPower'", ImageView.class);
        target.mTextViewMsg = Utils.findRequiredViewAsType(source, R.id.textViewMsg, "field 'mTextViewMsg'", TextView.class);
        // The power button is looked up as a plain View first, so that the same reference can
        // carry the click listener and be stored for removal in unbind.
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
        viewButtonPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
        target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceSocketKP8 target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewPower = null;
        target.mTextViewMsg = null;
        target.mButtonPower = null;
        target.mTextRSSI = null;
        target.mRelativeRSSI = null;

        // The listener is removed so the button no longer calls into the activity after unbinding.
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
    }
}
