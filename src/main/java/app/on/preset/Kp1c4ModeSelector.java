/*
 * Binds a quick-mode sheet for the KP1C4 thermostat. bind inflates the layout whose resource id
 * arrives as item, wires four buttons, and appends the result to the container. Each button turns
 * a preset map into a JSONObject and passes it, with the stored device, to its own static sender:
 * buttons one to four call sendControlFour, sendControlThree, sendControlTwo and sendControlOne.
 * Each button then dismisses the stored dialog. The winter layout selects the LeaveHome,
 * FrostProtect, Comfort and Save presets, and any other layout id selects the Comfort, PowerOff,
 * HeatingComfort and EnergySave presets.
 */
package app.on.preset;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C4;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.base.ui.ItemBinder;

import org.json.JSONObject;

public class Kp1c4ModeSelector extends ItemBinder {
    public final ActivityDeviceThermostatKP1C4 device;
    public final BottomSheetDialog dialog;

    public Kp1c4ModeSelector(ActivityDeviceThermostatKP1C4 device, BottomSheetDialog bottomDialog) {
        this.device = device;
        this.dialog = bottomDialog;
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
        btn1.setOnClickListener((v) -> {

            JSONObject JSONObject;
            // The lambda captures layoutId, so the test uses the layout this bind call inflated.
            // For example, the winter layout sends work_mode 0, hw_temp_set 18, fan_mode 1, while
            // any other layout sends work_mode 1, hw_temp_set 26, fan_mode 1.
            if (layoutId == R.layout.view_thermostat_set_fast_mode_winter)  //冬季快捷模板
                JSONObject = new JSONObject(new Kp1c4LeaveHomePreset(this));
            else
                JSONObject = new JSONObject(new Kp1c4ComfortPreset(this));

            ActivityDeviceThermostatKP1C4.sendControlFour(device, JSONObject);
            ((BottomSheetDialog) dialog).dismiss();
        });
        btn2.setOnClickListener((v) -> {

            JSONObject JSONObject;
            // On non-winter layouts this button sends only k_close true; on the winter layout it
            // sends work_mode 0, hw_temp_set 5, fan_mode 1.
            if (layoutId == R.layout.view_thermostat_set_fast_mode_winter)  //冬季快捷模式
                JSONObject = new JSONObject(new FrostProtectPreset(this));
            else
                JSONObject = new JSONObject(new PowerOffPreset(this));

            ActivityDeviceThermostatKP1C4.sendControlThree(device, JSONObject);
            ((BottomSheetDialog) dialog).dismiss();
        });
        btn3.setOnClickListener((v) -> {

            JSONObject JSONObject;
            // Both choices use hw_temp_set 24 and fan_mode 0, and differ only in work_mode: 0 for
            // winter and 1 otherwise.
            if (layoutId == R.layout.view_thermostat_set_fast_mode_winter)  //冬季快捷模式
                JSONObject = new JSONObject(new ComfortPreset(this));
            else
                JSONObject = new JSONObject(new HeatingComfortPreset(this));

            ActivityDeviceThermostatKP1C4.sendControlTwo(device, JSONObject);
            ((BottomSheetDialog) dialog).dismiss();
        });
        btn4.setOnClickListener((v) -> {

            JSONObject JSONObject;
            // Winter sends work_mode 0 at 20; otherwise work_mode 1 at 26, both with fan_mode 0.
            if (layoutId == R.layout.view_thermostat_set_fast_mode_winter)  //冬季快捷模式
                JSONObject = new JSONObject(new SavePreset(this));
            else
                JSONObject = new JSONObject(new EnergySavePreset(this));

            ActivityDeviceThermostatKP1C4.sendControlOne(device, JSONObject);
            ((BottomSheetDialog) dialog).dismiss();
        });
        // The new view is added alongside any children the container already has.
        viewGroup.addView(inflate);
    }
}
