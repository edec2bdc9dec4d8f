/*
 * Binds the curtain activity's views for ButterKnife. The constructor finds the four buttons, the
 * caption and the image in the given source view, stores them on the target's fields, and routes
 * each button's clicks to its handler method. unbind reverses this by nulling the target's view
 * fields and removing the click listeners.
 */
package com.fenmedex.app.device.plants;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceWindowAndCurtainK11C1_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    public ActivityDeviceWindowAndCurtainK11C1 target;

    /**
     * Button views are kept here as plain View references so that unbind can remove their
     * listeners.
     */
    public View viewButtonWindow;

    public View viewButtonCurtain;

    public View viewButtonPower;

    public View viewButtonTimer;

    /**
     * findRequiredView throws when an id is absent from the source view, naming the field and
     * method in its message, so every id used here must exist in the bound layout.
     */
    public ActivityDeviceWindowAndCurtainK11C1_ViewBinding(final ActivityDeviceWindowAndCurtainK11C1 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.buttonWindow, "field 'mButtonWindow' and method 'onWindowClicked'");
        target.mButtonWindow = Utils.castView(view, R.id.buttonWindow, "field 'mButtonWindow'", Button.class);
        viewButtonWindow = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so rapid
        // taps reach onWindowClicked once; the other three buttons are wired the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWindowClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCurtain, "field 'mButtonCurtain' and method 'onCurtainClicked'");
        target.mButtonCurtain = Utils.castView(view, R.id.buttonCurtain, "field 'mButtonCurtain'", Button.class);
        viewButtonCurtain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCurtainClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
        target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
        viewButtonPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTimer, "field 'mButtonTimer' and method 'onButtonTimerClicked'");
        target.mButtonTimer = Utils.castView(view, R.id.buttonTimer, "field 'mButtonTimer'", Button.class);
        viewButtonTimer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTimerClicked();
            }
        });
        target.mTextCurtain = Utils.findRequiredViewAsType(source, R.id.textCurtain, "field 'mTextCurtain'", TextView.class);
        target.mImageCurtain = Utils.findRequiredViewAsType(source, R.id.imageCurtain, "field 'mImageCurtain'", ImageView.class);
    }

    /**
     * Can run only once: a second call finds target null and throws. Afterwards the activity's
     * view fields are null and button taps no longer reach the handlers.
     */
    @Override
    public void unbind() {
        ActivityDeviceWindowAndCurtainK11C1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonWindow = null;
        target.mButtonCurtain = null;
        target.mButtonPower = null;
        target.mButtonTimer = null;
        target.mTextCurtain = null;
        target.mImageCurtain = null;

        viewButtonWindow.setOnClickListener(null);
        viewButtonWindow = null;
        viewButtonCurtain.setOnClickListener(null);
        viewButtonCurtain = null;
        viewButtonPower.setOnClickListener(null);
        viewButtonPower = null;
        viewButtonTimer.setOnClickListener(null);
        viewButtonTimer = null;
    }
}
