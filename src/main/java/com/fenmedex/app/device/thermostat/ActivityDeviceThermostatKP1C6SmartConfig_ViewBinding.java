/*
 * Binds ActivityDeviceThermostatKP1C6SmartConfig's list and message text, and sends add-button
 * taps to onButtonAddClicked through a debouncing listener. unbind nulls those fields and removes
 * the listener, and it throws if called a second time.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatKP1C6SmartConfig_ViewBinding implements Unbinder {
    private ActivityDeviceThermostatKP1C6SmartConfig target;

    /**
     * Kept only so unbind can detach the add listener.
     */
    private View viewAdd;

    public ActivityDeviceThermostatKP1C6SmartConfig_ViewBinding(final ActivityDeviceThermostatKP1C6SmartConfig target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.textMsg, "field 'mTextMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageButtonAdd, "method 'onButtonAddClicked'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonAddClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatKP1C6SmartConfig target = this.target;
        // target is set to null right after this check, so a repeated call finds null here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mTextMsg = null;

        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
