/*
 * Fills a bottom sheet with a KP5C1 quick-setting layout and binds its four buttons to the
 * activity's static shortcut senders. A layout id equal to the k5c12 winter layout makes each
 * button send its false variant, but only when activity.modeData has "heat". Any other id sends
 * the true variant, but only when "cool" is present. A tap that finds no matching key sends
 * nothing but still dismisses the dialog.
 */
package app.device.airconditioner.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketKP5C1;
import com.fenmedex.tiancheng.R;

import app.base.ui.ItemBinder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * KP5C1
 */
public class KP5C1ShortcutPresenter extends ItemBinder {
    public final ActivityDeviceAirConditionerSocketKP5C1 activity;
    public final BottomSheetDialog dialog;

    /**
     * 快捷设置选择框
     */
    public KP5C1ShortcutPresenter(ActivityDeviceAirConditionerSocketKP5C1 activity, BottomSheetDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * item must be an Integer layout id and parent a ViewGroup; either cast throws
     * ClassCastException otherwise.
     */
    @Override
    public void bind(Context context, Object item, View parent) {
        ViewGroup viewGroup = (ViewGroup) parent;
        final Integer viewId = (Integer) item;

        // No root is given, so the root layout_ attributes are dropped until the view is attached
        // by addView.
        View view = View.inflate(context, viewId, null);

        // The inflated layout must contain all four button ids. A missing one leaves findViewById
        // returning null and the listener setup below throwing.
        Button buttonShortCutStrong = view.findViewById(R.id.buttonShortCutStrong);
        Button buttonShortCutChild = view.findViewById(R.id.buttonShortCutChild);
        Button buttonShortCutConform = view.findViewById(R.id.buttonShortCutConform);
        Button buttonShortCutSleep = view.findViewById(R.id.buttonShortCutSleep);

        // 强劲
        buttonShortCutStrong.setOnClickListener(view1 -> {
            // viewId is fixed per bind call, so all four listeners on this view take the same
            // branch. modeData is checked at tap time and reflects the activity's current state.
            if (viewId == R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter) {
                // 判断是否支持制热
                if (activity.modeData.has("heat")) {
                    ActivityDeviceAirConditionerSocketKP5C1.sendShortcutFanSelect(activity, false);
                }
            } else {
                // 判断是否支持制冷
                if (activity.modeData.has("cool")) {
                    ActivityDeviceAirConditionerSocketKP5C1.sendShortcutFanSelect(activity, true);
                }
            }
            // Sits outside the mode check, so the sheet closes even when no shortcut was sent.
            dialog.dismiss();
        });
        // 儿童
        buttonShortCutChild.setOnClickListener(view12 -> {
            if (viewId == R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter) {
                // 判断是否支持制热
                if (activity.modeData.has("heat")) {
                    ActivityDeviceAirConditionerSocketKP5C1.sendShortcutFanLow(activity, false);
                }
            } else {
                // 判断是否支持制冷
                if (activity.modeData.has("cool")) {
                    ActivityDeviceAirConditionerSocketKP5C1.sendShortcutFanLow(activity, true);
                }
            }
            dialog.dismiss();
        });
        // 舒适
        buttonShortCutConform.setOnClickListener(view13 -> {
            if (viewId == R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter) {
                // 判断是否支持制热
                if (activity.modeData.has("heat")) {
                    ActivityDeviceAirConditionerSocketKP5C1.sendShortcutMaxTemp24(activity, false);
                }
            } else {
                // 判断是否支持制冷
                if (activity.modeData.has("cool")) {
                    ActivityDeviceAirConditionerSocketKP5C1.sendShortcutMaxTemp24(activity, true);
                }
            }
            dialog.dismiss();
        });
        // 睡眠
        buttonShortCutSleep.setOnClickListener(view14 -> {
            if (viewId == R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter) {
                // 判断是否支持制热
                if (activity.modeData.has("heat")) {
                    ActivityDeviceAirConditionerSocketKP5C1.sendShortcutFanAuto(activity, false);
                }
            } else {
                // 判断是否支持制冷
                if (activity.modeData.has("cool")) {
                    ActivityDeviceAirConditionerSocketKP5C1.sendShortcutFanAuto(activity, true);
                }
            }
            dialog.dismiss();
        });

        // Added last, after all four listeners are set, and appended after any children the parent
        // already has.
        viewGroup.addView(view);
    }

}
