/*
 * Connects recycler_view to the activity's mRecyclerView field and sends debounced taps on
 * button_ok to onOkClicked. unbind clears the field and listener, and a second call throws.
 */
package com.fenmedex.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class AddSharedDevicesActivity_ViewBinding implements Unbinder {
    public AddSharedDevicesActivity target;

    public View viewButtonOk;

    public AddSharedDevicesActivity_ViewBinding(final AddSharedDevicesActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_ok, "method 'onOkClicked'");
        viewButtonOk = view;
        // Debouncing drops rapid repeat taps, so one tap issues one add request.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.onOkClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddSharedDevicesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // The listener is detached before the view reference is dropped.
        viewButtonOk.setOnClickListener(null);
        viewButtonOk = null;
    }
}
