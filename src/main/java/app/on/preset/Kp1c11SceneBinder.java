/*
 * Binds a scene-picker sheet for the KP1C11 thermostat. bind inflates the layout whose resource id
 * arrives as item, wires four buttons, and appends the inflated view to the container. Each button
 * sends a fixed scene_mode value through ActivityDeviceThermostatKP1C11.sendParamTo and then
 * dismisses the sheet held by the binder.
 */
package app.on.preset;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C11;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.base.ui.ItemBinder;

public class Kp1c11SceneBinder extends ItemBinder {
    /**
     * The device activity and sheet dialog are fixed at construction and shared by all four click
     * handlers.
     */
    public final ActivityDeviceThermostatKP1C11 device;
    public final BottomSheetDialog dialog;

    public Kp1c11SceneBinder(ActivityDeviceThermostatKP1C11 activityDeviceThermostatKP1C11, BottomSheetDialog mDialog) {
        this.device = activityDeviceThermostatKP1C11;
        this.dialog = mDialog;
    }

    @Override
    public void bind(Context context, Object item, View view) {
        // view must be a ViewGroup and item an Integer layout id; otherwise these casts throw, and
        // a null item throws on unboxing.
        ViewGroup viewGroup = (ViewGroup) view;
        int layoutId = (int) item;
        View inflate = View.inflate(context, layoutId, null);
        // All four ids must exist in the inflated layout, because each result is used without a
        // null check.
        Button btn1 = inflate.findViewById(R.id.buttonSleep);
        Button btn2 = inflate.findViewById(R.id.buttonLeaveHome);
        Button btn3 = inflate.findViewById(R.id.buttonComfortable);
        Button btn4 = inflate.findViewById(R.id.buttonEnergySave);
        // Scene values by button: buttonSleep 0, buttonLeaveHome 1, buttonComfortable 2,
        // buttonEnergySave 3. The parameter is sent before the dialog closes.
        btn1.setOnClickListener((v) -> {
            ActivityDeviceThermostatKP1C11.sendParamTo(device, "scene_mode", 0);
            dialog.dismiss();
        });
        btn2.setOnClickListener((v) -> {
            ActivityDeviceThermostatKP1C11.sendParamTo(device, "scene_mode", 1);
            dialog.dismiss();
        });
        btn3.setOnClickListener((v) -> {
            ActivityDeviceThermostatKP1C11.sendParamTo(device, "scene_mode", 2);
            dialog.dismiss();
        });
        btn4.setOnClickListener((v) -> {
            ActivityDeviceThermostatKP1C11.sendParamTo(device, "scene_mode", 3);
            dialog.dismiss();
        });
        // The new view is added alongside any children the container already has.
        viewGroup.addView(inflate);
    }
}
