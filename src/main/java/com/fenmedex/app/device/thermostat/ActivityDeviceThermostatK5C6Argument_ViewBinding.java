/*
 * A ButterKnife view binding for the thermostat settings screen. The constructor finds each view
 * by id, stores three of them in the activity's fields and routes debounced clicks on the limit
 * row, the complete image and the time-zone row to the matching activity handlers. unbind clears
 * the fields and the listeners and can run only once.
 */
package com.fenmedex.app.device.thermostat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostatK5C6Argument_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; the null check there turns a second unbind into an error.
     */
    public ActivityDeviceThermostatK5C6Argument target;

    public ActivityDeviceThermostatK5C6Argument_ViewBinding(ActivityDeviceThermostatK5C6Argument target, View view) {
        this.target = target;

        target.mTextTimeZone = Utils.findRequiredViewAsType(view, R.id.text_time_zone, "field 'mTextTimeZone'", TextView.class);
        target.mTextTempMax = Utils.findRequiredViewAsType(view, R.id.text_temp_max, "field 'mTextTempMax'", TextView.class);
        // One view serves both as the mLayoutTempMax field and as the click target for
        // onLayoutTempMaxClicked. The description string names both for the error raised when the
        // id is missing.
        View view_temp_max = Utils.findRequiredView(view, R.id.layout_temp_max, "field 'mLayoutTempMax' and method 'onLayoutTempMaxClicked'");
        target.mLayoutTempMax = Utils.castView(view_temp_max, R.id.layout_temp_max, "field 'mLayoutTempMax'", LinearLayout.class);
        this.view_temp_max = view_temp_max;
        view_temp_max.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutTempMaxClicked();
            }
        });
        view_complete = Utils.findRequiredView(view, R.id.image_complete, "method 'onImageCompleteClicked'");
        view_complete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImageCompleteClicked();
            }
        });
        view_time_zone = Utils.findRequiredView(view, R.id.layout_time_zone, "method 'onLayoutTimeZoneClicked'");
        view_time_zone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLayoutTimeZoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostatK5C6Argument target = this.target;
        // A second call throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextTimeZone = null;
        target.mTextTempMax = null;
        target.mLayoutTempMax = null;

        view_temp_max.setOnClickListener(null);
        view_temp_max = null;
        view_complete.setOnClickListener(null);
        view_complete = null;
        view_time_zone.setOnClickListener(null);
        view_time_zone = null;
    }

    /**
     * These are kept only so unbind can detach their listeners afterwards.
     */
    public View view_temp_max;
    public View view_complete;
    public View view_time_zone;
}
