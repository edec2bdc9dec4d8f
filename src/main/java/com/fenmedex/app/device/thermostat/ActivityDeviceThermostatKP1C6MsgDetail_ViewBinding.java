/*
 * Generated ButterKnife binder for the detail screen. The constructor looks up the date and
 * content views and routes taps on buttonRelieve to onButtonRelieveClicked, and unbind undoes each
 * of these.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatKP1C6MsgDetail_ViewBinding implements Unbinder {

    public ActivityDeviceThermostatKP1C6MsgDetail target;

    public View buttonRelieve;


    public ActivityDeviceThermostatKP1C6MsgDetail_ViewBinding(ActivityDeviceThermostatKP1C6MsgDetail target, View source) {
        this.target = target;

        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'mTextDate'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'mTextContent'", TextView.class);

        // Required lookups throw if the id is missing from the layout; the quoted string names the
        // member in that error.
        buttonRelieve = Utils.findRequiredView(source, R.id.buttonRelieve, "method 'onButtonRelieveClicked'");
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double
        // tap does not call the handler twice.
        buttonRelieve.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonRelieveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatKP1C6MsgDetail target = this.target;
        // target is cleared by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextDate = null;
        target.mTextContent = null;

        buttonRelieve.setOnClickListener(null);
        buttonRelieve = null;
    }
}
