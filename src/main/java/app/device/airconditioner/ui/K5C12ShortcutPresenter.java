/*
 * Fills a bottom sheet with a K5C12 quick-setting layout and wires its four buttons to the
 * activity's static shortcut senders. bind receives a layout resource id as item. The winter
 * layout makes each button send its false variant behind a "heat" check; any other layout sends
 * the true variant behind a "cool" check. If activity.modeData lacks the needed key nothing is
 * sent, but every tap still dismisses the dialog.
 */
package app.device.airconditioner.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketK5C12;
import com.fenmedex.tiancheng.R;

import app.base.ui.ItemBinder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * K5C12
 */
public class K5C12ShortcutPresenter extends ItemBinder {
    public final ActivityDeviceAirConditionerSocketK5C12 activity;
    public final BottomSheetDialog dialog;

    /**
     * 快捷设置选择框
     */
    public K5C12ShortcutPresenter(ActivityDeviceAirConditionerSocketK5C12 activity, BottomSheetDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * item must be an Integer layout id and parent a ViewGroup, or the casts throw
     * ClassCastException.
     */
    @Override
    public void bind(Context context, Object item, View parent) {
        ViewGroup viewGroup = (ViewGroup) parent;
        final Integer viewId = (Integer) item;

        // Inflated without a root, so the layout's root layout_ attributes are not applied. The
        // view joins the parent only at the final addView.
        View view = View.inflate(context, viewId, null);

        // Each layout passed as item must contain all four button ids. If one is missing,
        // findViewById returns null and its setOnClickListener call throws.
        Button buttonShortCutStrong = view.findViewById(R.id.buttonShortCutStrong);
        Button buttonShortCutChild = view.findViewById(R.id.buttonShortCutChild);
        Button buttonShortCutConform = view.findViewById(R.id.buttonShortCutConform);
        Button buttonShortCutSleep = view.findViewById(R.id.buttonShortCutSleep);

        // 强劲
        buttonShortCutStrong.setOnClickListener(view1 -> {
            // The layout id is fixed when bind runs, so every listener on this view takes the same
            // branch. Only the modeData lookup is read again on each tap.
            if (viewId == R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter) {
                // 判断是否支持制热
                if (activity.modeData.has("heat")) {
                    ActivityDeviceAirConditionerSocketK5C12.sendShortcutWithFan(activity, false);
                }
            } else {
                // 判断是否支持制冷
                if (activity.modeData.has("cool")) {
                    ActivityDeviceAirConditionerSocketK5C12.sendShortcutWithFan(activity, true);
                }
            }
            // Runs whether or not a command was sent, so a tap without the needed mode only closes
            // the sheet.
            dialog.dismiss();
        });
        // 儿童
        buttonShortCutChild.setOnClickListener(view12 -> {
            if (viewId == R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter) {
                // 判断是否支持制热
                if (activity.modeData.has("heat")) {
                    ActivityDeviceAirConditionerSocketK5C12.sendShortcutLowFan(activity, false);
                }
            } else {
                // 判断是否支持制冷
                if (activity.modeData.has("cool")) {
                    ActivityDeviceAirConditionerSocketK5C12.sendShortcutLowFan(activity, true);
                }
            }
            dialog.dismiss();
        });
        // 舒适
        buttonShortCutConform.setOnClickListener(view13 -> {
            if (viewId == R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter) {
                // 判断是否支持制热
                if (activity.modeData.has("heat")) {
                    ActivityDeviceAirConditionerSocketK5C12.sendShortcutTemp24(activity, false);
                }
            } else {
                // 判断是否支持制冷
                if (activity.modeData.has("cool")) {
                    ActivityDeviceAirConditionerSocketK5C12.sendShortcutTemp24(activity, true);
                }
            }
            dialog.dismiss();
        });
        // 睡眠
        buttonShortCutSleep.setOnClickListener(view14 -> {
            if (viewId == R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter) {
                // 判断是否支持制热
                if (activity.modeData.has("heat")) {
                    ActivityDeviceAirConditionerSocketK5C12.sendShortcutTemp26Or20(activity, false);
                }
            } else {
                // 判断是否支持制冷
                if (activity.modeData.has("cool")) {
                    ActivityDeviceAirConditionerSocketK5C12.sendShortcutTemp26Or20(activity, true);
                }
            }
            dialog.dismiss();
        });

        viewGroup.addView(view);
    }

}
