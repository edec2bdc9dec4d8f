/*
 * Binds the activity's layout views to its fields and its three main buttons to their click
 * handlers. The constructor looks up each required view in source, casts it, stores it on the
 * target, and keeps the three clickable views so unbind can remove their listeners. unbind then
 * sets every bound field to null, removes each listener, and may run only once; a second call
 * throws IllegalStateException.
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

public class ActivityDeviceDoorAndWindowScreenK11C2_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null, and the null also marks the binding as already cleared.
     */
    public ActivityDeviceDoorAndWindowScreenK11C2 target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    public View doorView;

    public View modeView;

    public View windowScreenView;

    public ActivityDeviceDoorAndWindowScreenK11C2_ViewBinding(final ActivityDeviceDoorAndWindowScreenK11C2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and the method when the id is
        // absent from source.
        view = Utils.findRequiredView(source, R.id.buttonDoor, "field 'mButtonDoor' and method 'onDoorClicked'");
        target.mButtonDoor = Utils.castView(view, R.id.buttonDoor, "field 'mButtonDoor'", Button.class);
        doorView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap calls onDoorClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoorClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onModeClicked'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
        modeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onModeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonWindowScreen, "field 'mButtonWindowScreen' and method 'onWindowScreenClicked'");

        target.mButtonWindowScreen = Utils.castView(view, R.id.buttonWindowScreen, "field 'mButtonWindowScreen'", Button.class);
        windowScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWindowScreenClicked();
            }
        });

        // These six views are only read by the activity and get no listener.
        target.mImageWindowScreen = Utils.findRequiredViewAsType(source, R.id.imageWindowScreen, "field 'mImageWindowScreen'", ImageView.class);
        target.mImageDoor = Utils.findRequiredViewAsType(source, R.id.imageDoor, "field 'mImageDoor'", ImageView.class);
        target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);
        target.mTextDoorStatus = Utils.findRequiredViewAsType(source, R.id.textDoorStatus, "field 'mTextDoorStatus'", TextView.class);
        target.mTextWindowStatus = Utils.findRequiredViewAsType(source, R.id.textWindowStatus, "field 'mTextWindowStatus'", TextView.class);
        target.mImageArgMsg = Utils.findRequiredViewAsType(source, R.id.imageArgMsg, "field 'mImageArgMsg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityDeviceDoorAndWindowScreenK11C2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mButtonDoor = null;
        target.mButtonMode = null;
        target.mButtonWindowScreen = null;
        target.mImageWindowScreen = null;
        target.mImageDoor = null;
        target.mTextMode = null;
        target.mTextDoorStatus = null;
        target.mTextWindowStatus = null;
        target.mImageArgMsg = null;

        // Listeners are removed before the references are dropped, so a late click cannot reach
        // the cleared target.
        doorView.setOnClickListener(null);
        doorView = null;
        modeView.setOnClickListener(null);
        modeView = null;
        windowScreenView.setOnClickListener(null);
        windowScreenView = null;
    }
}
