/*
 * Connects the channel list activity to its layout. It finds the recycler and the add button in
 * the source view, stores them in the activity's fields, and routes clicks on the button to
 * onButtonAddClicked through a debouncing listener. unbind reverses this exactly once: it clears
 * the fields and the listener, and a second call throws.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketTVOrStbChannelList_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public ActivityDeviceAirConditionerSocketTVOrStbChannelList target;

    /**
     * Kept so that unbind can detach the click listener after the activity's field is cleared.
     */
    public View buttonAddView;

    @UiThread
    public ActivityDeviceAirConditionerSocketTVOrStbChannelList_ViewBinding(ActivityDeviceAirConditionerSocketTVOrStbChannelList target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type, and uses the quoted text in
        // the error message.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'mButtonAdd' and method 'onButtonAddClicked'");
        target.mButtonAdd = Utils.castView(view, R.id.buttonAdd, "field 'mButtonAdd'", ImageButton.class);
        buttonAddView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonAddClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceAirConditionerSocketTVOrStbChannelList target = this.target;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycler = null;
        target.mButtonAdd = null;

        // The listener is detached so the button no longer holds a reference to the activity.
        buttonAddView.setOnClickListener(null);
        buttonAddView = null;
    }
}
