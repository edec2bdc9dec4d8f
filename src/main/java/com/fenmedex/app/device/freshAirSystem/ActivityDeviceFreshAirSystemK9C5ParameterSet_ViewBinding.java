/*
 * Fills the parameter screen's public view fields by id and routes taps on the OK button to
 * onButtonOkParameterClicked. unbind reverses this: it clears every field and removes the click
 * listener. The binder keeps the target and the button view for exactly that purpose, so a second
 * unbind finds target null and throws.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceFreshAirSystemK9C5ParameterSet_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also uses it as the marker that bindings were already cleared.
     */
    public ActivityDeviceFreshAirSystemK9C5ParameterSet target;

    /**
     * Kept only so that unbind can detach its click listener.
     */
    public View okButtonView;

    public ActivityDeviceFreshAirSystemK9C5ParameterSet_ViewBinding(ActivityDeviceFreshAirSystemK9C5ParameterSet target, View source) {
        this.target = target;
        target.editTextTemperature = Utils.findRequiredViewAsType(source, R.id.editTextTemperature, "field 'editTextTemperature'", EditText.class);
        target.editTextHumidity = Utils.findRequiredViewAsType(source, R.id.editTextHumidity, "field 'editTextHumidity'", EditText.class);
        // The field editTextPm is bound to the id editTextPm25; each lookup throws if the view is
        // absent or of another type.
        target.editTextPm = Utils.findRequiredViewAsType(source, R.id.editTextPm25, "field 'editTextPm'", EditText.class);
        target.editTextCh2o = Utils.findRequiredViewAsType(source, R.id.editTextCh2o, "field 'editTextCh2o'", EditText.class);
        target.editTextCo2 = Utils.findRequiredViewAsType(source, R.id.editTextCo2, "field 'editTextCo2'", EditText.class);
        target.editTextTvoc = Utils.findRequiredViewAsType(source, R.id.editTextTvoc, "field 'editTextTvoc'", EditText.class);
        // A single lookup serves both the field and the click handler, which is why the message
        // names both.
        View view = Utils.findRequiredView(source, R.id.buttonOkParameter, "field 'buttonOkParameter' and method 'onButtonOkParameterClicked'");
        target.buttonOkParameter = Utils.castView(view, R.id.buttonOkParameter, "field 'buttonOkParameter'", Button.class);
        okButtonView = view;
        // The debouncing base class filters out rapid repeated taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonOkParameterClicked();
            }
        });
        target.switchPm25 = Utils.findRequiredViewAsType(source, R.id.switchPm25, "field 'switchPm25'", SwitchCompat.class);
        target.switchCh2o = Utils.findRequiredViewAsType(source, R.id.switchCh2o, "field 'switchCh2o'", SwitchCompat.class);
        target.switchCo2 = Utils.findRequiredViewAsType(source, R.id.switchCo2, "field 'switchCo2'", SwitchCompat.class);
        target.switchTvoc = Utils.findRequiredViewAsType(source, R.id.switchTvoc, "field 'switchTvoc'", SwitchCompat.class);
        target.switchTemperature = Utils.findRequiredViewAsType(source, R.id.switchTemperature, "field 'switchTemperature'", SwitchCompat.class);
        target.switchHumidity = Utils.findRequiredViewAsType(source, R.id.switchHumidity, "field 'switchHumidity'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has been set to null.
        ActivityDeviceFreshAirSystemK9C5ParameterSet target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editTextTemperature = null;
        target.editTextHumidity = null;
        target.editTextPm = null;
        target.editTextCh2o = null;
        target.editTextCo2 = null;
        target.editTextTvoc = null;
        target.buttonOkParameter = null;
        target.switchPm25 = null;
        target.switchCh2o = null;
        target.switchCo2 = null;
        target.switchTvoc = null;
        target.switchTemperature = null;
        target.switchHumidity = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
