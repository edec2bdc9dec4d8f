/*
 * Shows and controls a two-channel window and curtain device. applyStatus turns each status JSON
 * into the power, window, curtain and timer button states, plus a curtain image level and caption.
 * Tapping window or curtain sets levelKey to CH_level or CL_level and opens one shared bottom
 * picker popup (0 to 100), whose OK button queues a setting under that key. The power button
 * queues an inverted k_close flag, and the timer button opens the timer list, whose returned JSON
 * comes back through request code 52. Open popups dim the window to half alpha, and
 * dismissListener restores it.
 */
package com.fenmedex.app.device.plants;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import b.g.e.q;
import b.g.k.AppHelper;
import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.widget.HorizontalPickerView;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseDeviceActivity;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceWindowAndCurtainK11C1 extends BaseDeviceActivity {

    /**
     * Shared bottom sheet holding the level picker; built once in onCreate and reused for both
     * window and curtain.
     */
    public PopupWindow popupWindow;

    public HorizontalPickerView picker;

    /**
     * Status key the picker popup writes to: set to CH_level or CL_level by the click handler that
     * opened the popup, and read by the OK button when the user confirms.
     */
    public String levelKey;

    /**
     * These views are assigned by ActivityDeviceWindowAndCurtainK11C1_ViewBinding when
     * ButterKnife.bind runs in onCreate, and are null before that.
     */
    public Button mButtonWindow;
    public Button mButtonCurtain;
    public Button mButtonPower;
    public Button mButtonTimer;
    public TextView mTextCurtain;
    public ImageView mImageCurtain;

    /**
     * Used by the picker's Cancel button; the isShowing check makes a repeated tap harmless.
     */
    public View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Undoes the 0.5 alpha dimming applied when a popup is shown; attached to both the picker
     * popup and the info menu popup.
     */
    public PopupWindow.OnDismissListener dismissListener = () -> AccessibilityHelper.setBackgroundAlpha(this, 1.0f);

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * Maps device status onto the screen. k_close defaults to true, so a status without it shows
     * power off, and the window and curtain buttons are enabled only while powered on. CL_level
     * selects the curtain image level and caption, with 255 treated as a special state.
     */
    @Override
    public void applyStatus(JSONObject rsp) {

        Logger.d((Object) ("k11c1 rsp:" + rsp));

        boolean switchOn = !rsp.optBoolean("k_close", true);

        int level = rsp.optInt("CL_level");

        int curtainValue = 0;
        int curtainDesc;

        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(switchOn);
        mButtonWindow.setEnabled(switchOn);
        // Both background levels are reset to 0 first; the curtain's is then set again from
        // curtainDesc below.
        AppHelper.setBackgroundLevel(mButtonWindow, 0);
        mButtonCurtain.setEnabled(switchOn);
        AppHelper.setBackgroundLevel(mButtonCurtain, 0);

        // Buckets the 0..100 curtain level into image levels 0 to 4, with 255 drawn like 0; for
        // example 40 falls in the second range and gives image level 2, and 90 gives 4.
        if (level == 0 || level == 255) {
            curtainValue = 0;
        } else if (level > 0 && level <= 25) {
            curtainValue = 1;
        } else if (level > 25 && level <= 50) {
            curtainValue = 2;
        } else if (level > 5 && level <= 75) {
            curtainValue = 3;
        } else if (level > 75 && level <= 100) {
            curtainValue = 4;
        }
        // Same buckets for the button background, except that any level above 75, including 255,
        // gives 4, and anything unmatched gives 0.
        if (level == 0) {
            curtainDesc = 0;
        } else if (level > 0 && level <= 25) {
            curtainDesc = 1;
        } else if (level > 25 && level <= 50) {
            curtainDesc = 2;
        } else if (level > 5 && level <= 75) {
            curtainDesc = 3;
        } else if (level > 75) {
            curtainDesc = 4;
        } else {
            curtainDesc = 0;
        }
        AppHelper.setBackgroundLevel(mButtonCurtain, curtainDesc);

        mImageCurtain.setImageLevel(curtainValue);

        // Caption: exactly 0 and exactly 100 get fixed texts, 255 gets its own text, and any other
        // value is formatted as a percentage, so 40 is passed as 40.
        if (level == 0) {
            mTextCurtain.setText(getString(R.string.text_close));
        } else if (level == 100) {
            mTextCurtain.setText(getString(R.string.text_open));
        } else if (level == 255) {
            mTextCurtain.setText(getString(R.string.no_trip));

        } else {
            mTextCurtain.setText(getString(R.string.text_transform_int_percent, level));
        }
        // Element 4 of each timer array is its on flag; if either of the two timers has it set to
        // 1, the timer button is shown selected. Both arrays must be present in the status.
        boolean timerFlag1 = false;
        boolean timerFlag2 = false;
        if (rsp.optJSONArray("CL_timer1").optInt(4) == 1) {
            timerFlag1 = true;
        }
        if (rsp.optJSONArray("CL_timer2").optInt(4) == 1) {
            timerFlag2 = true;
        }

        if (timerFlag1 || timerFlag2) {
            mButtonTimer.setSelected(true);
        } else {
            mButtonTimer.setSelected(false);
        }
    }

    /**
     * Request 52 is the timer screen. Its data extra is a JSON object holding the CL_timer1 and
     * CL_timer2 arrays, which is handed to setPendingSetting; a malformed string is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 52:
                    String dataStr = data.getStringExtra("data");
                    try {
                        JSONObject jsonObject = new JSONObject(dataStr);
                        setPendingSetting(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_window_and_curtain_k11c1);
        ButterKnife.bind(this);

        // Builds the level picker sheet once; the picker range of 0 to 100 matches the percentage
        // levels.
        View pop = View.inflate(this, R.layout.view_pop_window_and_crtain_k11c1, null);
        Button buttonOk = pop.findViewById(R.id.buttonOk);
        Button buttonCancel = pop.findViewById(R.id.buttonCancel);
        picker = pop.findViewById(R.id.horizontalPicker);
        picker.setMinValue(0);
        picker.setMaxValue(100);
        buttonCancel.setOnClickListener(dismissClickListener);
        // OK closes the sheet and queues one setting, {levelKey: pickerValue}; for example, after
        // tapping the curtain and choosing 60, it queues CL_level 60.
        buttonOk.setOnClickListener(v -> {
            popupWindow.dismiss();
            int buf = picker.getValue();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(levelKey, buf);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(jsonObject);
        });
        // Focusable, so it takes touches and the back key while shown.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        app.util.StringUtils.setupPopupWindow(popupWindow);
        popupWindow.setOnDismissListener(dismissListener);
        getToolbar().setTitle(device.subtitle);
    }

    /**
     * Inflates the shared menu but hides its message item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    /**
     * Opens the picker on the current curtain level. A status of 255 is shown as 0 because the
     * picker only spans 0 to 100.
     */
    public void onCurtainClicked() {

        int buf;
        levelKey = "CL_level";
        buf = deviceStatus.optInt(levelKey);
        if (buf == 255) {
            buf = 0;
        }
        picker.setValue(buf);
        // Shows and dims only when the popup is not already open, so a double tap does not dim
        // twice.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(mButtonWindow, Gravity.BOTTOM, 0, 0);
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
        }
    }

    /**
     * Requests the opposite of the current power state: when the button is selected (on),
     * newPowerState is false and k_close true is queued. The button's selection is not changed
     * here; only applyStatus sets it from the status.
     */
    public void onButtonPowerClicked() {

        q.a(mButtonPower, 300L);

        boolean newPowerState = !mButtonPower.isSelected();

        // 控制设备
        JSONObject setting = new JSONObject();
        try {
            setting.put("k_close", !newPowerState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueSetting(setting);
    }

    /**
     * Passes both curtain timer arrays as strings to the timer screen and waits for its result
     * under request 52, handled in onActivityResult. Both arrays must exist in deviceStatus.
     */
    public void onButtonTimerClicked() {

        Intent intent = new Intent();
        intent.setClass(this, ActivitySinglePlantsDeviceK11C1SetTimer.class);
        intent.putExtra("CL_timer1", deviceStatus.optJSONArray("CL_timer1").toString());
        intent.putExtra("CL_timer2", deviceStatus.optJSONArray("CL_timer2").toString());
        startActivityForResult(intent, 52);
    }

    /**
     * Same as onCurtainClicked but for CH_level, whose value goes to the picker without the 255
     * mapping.
     */
    public void onWindowClicked() {

        levelKey = "CH_level";
        picker.setValue(deviceStatus.optInt(levelKey));
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(mButtonWindow, Gravity.BOTTOM, 0, 0);
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
        }
    }

    /**
     * The info item opens a bottom menu showing device.title. Tapping the title opens
     * ActivityDeviceInfo with the device and closes the menu, while Cancel only closes it. Every
     * item still goes on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.select_info_op) {
            View popView = View.inflate(ActivityDeviceWindowAndCurtainK11C1.this, R.layout.view_pop_menu_device_simple, null);
            TextView textSn = popView.findViewById(R.id.textSn);
            TextView textCancel = popView.findViewById(R.id.textCancel);

            PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pop.setAnimationStyle(R.style.BottomSheetAnimation);
            app.util.StringUtils.setupPopupWindow(pop);
            pop.showAtLocation(mButtonPower, Gravity.BOTTOM, 0, 0);

            pop.setOutsideTouchable(true);
            AccessibilityHelper.setBackgroundAlpha(ActivityDeviceWindowAndCurtainK11C1.this, 0.5f);
            textSn.setText(device.title);
            pop.setOnDismissListener(dismissListener);


            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceWindowAndCurtainK11C1.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);
                pop.dismiss();
            });
            textCancel.setOnClickListener(v -> pop.dismiss());
        }

        return super.onOptionsItemSelected(item);
    }
}
