/*
 * Drives the screen of a combined air-cleaner and plant device. applyStatus takes each device
 * status JSON and writes the sensor readings into text views, shows the light and water switches
 * with their animations, checks the cleaner radio matching JH_mode, and highlights the device mode
 * in a bottom popup. User actions each build a small JSON object under one key (JH_mode, GZ_on,
 * JG_on or mode) and pass it to queueSetting. The options menu opens a second popup that starts
 * sub-screens for result, and onActivityResult turns their results into settings. onCreate must
 * build popupWindow before any status arrives, because applyStatus reads it.
 */
package com.fenmedex.app.device.plants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import b.g.e.q;
import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityAppAlarmMsg;
import com.fenmedex.app.ActivityDeviceInfo;
import app.base.ui.BaseDeviceActivity;
import com.fenmedex.tiancheng.R;

import app.util.StringUtils;
import app.util.ActivityUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class ActivityDeviceAirCleanerK1C3 extends BaseDeviceActivity {

    /**
     * These view fields are assigned by the generated binding during ButterKnife.bind in onCreate,
     * so they are null before that call and again after unbind.
     */
    public RadioGroup mRadioGroup;

    public TextView mTextPm25;

    public TextView mTextAirTemp;

    public TextView mTextAirHum;

    public TextView mTextLightMax;

    public TextView mTextSoilTemp;

    public TextView mTextSoilHum;

    public TextView mTextWaterMax;

    public Button mButtonMode;

    public Button mButtonCleaner;

    public Button mButtonLight;

    public Button mButtonWater;

    public RadioButton mRadioStrong;

    public RadioButton mRadioQuiet;

    public RadioButton mRadioSleep;

    public RadioButton mRadioTimer;

    public RadioButton mRadioAuto;

    public GifImageView mGifImageWater;

    public ImageView mImageWater;

    public GifImageView mGifImageLight;

    public ImageView mImageLight;

    public ImageView mImageArgMsg;

    /**
     * The four buttons inside the mode popup are found by hand in onCreate, not bound; each one
     * sends a mode from 0 to 3, and updateModeButtons highlights whichever one the status reports.
     */
    public Button buttonAuto;
    public Button buttonTimer;
    public Button buttonManual;
    public Button buttonAutoTimer;

    /**
     * A single popup is created in onCreate and reused; applyStatus calls isShowing on it, so it
     * has to exist before the first status is applied.
     */
    public PopupWindow popupWindow;

    /**
     * Maps each radio id to a JH_mode value: strong 1, quiet 2, sleep 3, timer 4, auto 5.
     * applyStatus detaches this listener around its setChecked calls, so a status that moves the
     * checked radio sends nothing back to the device. The numbers here and in applyStatus
     * must stay equal.
     */
    public RadioGroup.OnCheckedChangeListener onCheckedChangeListener = (group, checkedId) -> {
        switch (checkedId) {
            case R.id.radioStrong:
                sendCleanerMode(1);
                break;
            case R.id.radioQuiet:
                sendCleanerMode(2);
                break;
            case R.id.radioSleep:
                sendCleanerMode(3);
                break;
            case R.id.radioTimer:
                sendCleanerMode(4);
                break;
            case R.id.radioAuto:
                sendCleanerMode(5);
                break;
        }
    };

    /**
     * Undoes the 0.5f background dim set when either popup opens; both the mode popup and the menu
     * popup share this listener.
     */
    public PopupWindow.OnDismissListener onDismissListener = () -> AccessibilityHelper.setBackgroundAlpha(ActivityDeviceAirCleanerK1C3.this, 1f);

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled only when they are RESULT_OK and carry data, and each request code
        // is tested in its own block.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 3) {
                // A result without a "mode" extra sends mode -1 to the device.
                int mode = data.getIntExtra("mode", -1);

                JSONObject setting = new JSONObject();
                try {
                    setting.put("mode", mode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                queueSetting(setting);
            }

            // Request code 2 comes back from the argument screen opened by the menu; its JSON
            // string is parsed and passed to setPendingSetting instead of queueSetting, and a
            // parse failure returns without sending anything.
            if (requestCode == 2) {
                String data1 = data.getStringExtra("data");
                JSONObject jr;
                try {
                    jr = new JSONObject(data1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                setPendingSetting(jr);
            }
            // Request code 1 comes back from the timer screen; the parsed object is queued whole,
            // with whatever keys that screen returned.
            if (requestCode == 1) {
                String data2 = data.getStringExtra("data");
                JSONObject jr;
                try {
                    jr = new JSONObject(data2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                queueSetting(jr);
            }
            if (requestCode == 4) {
                int alarm = data.getIntExtra("h_s", -1);
                // Only h_s equal to 0 queues a reset, so a missing extra (-1) or any other value
                // sends nothing.
                if (alarm == 0) {
                    final JSONObject result = new JSONObject();
                    try {
                        result.put("h_s", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    queueSetting(result);
                }
            }
        }
    }

    /**
     * applyStatus selects this button exactly when JH_mode is not 0. A selected button sends
     * JH_mode 0 (off), and an unselected one sends 5, the auto radio. The button's own state
     * changes only when the next status arrives.
     */
    public void onButtonCleanerClick() {

        q.a(mButtonCleaner, 300);

        // The "selected" state is read as the current on/off value because applyStatus sets it
        // from the status.
        boolean selected = mButtonCleaner.isSelected();
        if (selected) {
            sendCleanerMode(0);
        } else {
            sendCleanerMode(5);
        }

    }

    /**
     * Sends the inverse of the current light state, for example selected true gives
     * {"GZ_on":false}; applyStatus enables this button only in mode 2.
     */
    public void onButtonLightClick() {
        q.a(mButtonLight, 300);

        boolean selected = mButtonLight.isSelected();

        JSONObject setting = new JSONObject();
        try {
            setting.put("GZ_on", !selected);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        queueSetting(setting);
    }

    public void onButtonModeClick() {

        q.a(mButtonMode, 300);

        popupWindow.showAtLocation(mButtonMode, Gravity.BOTTOM, 0, 0);

        // optInt gives 0 when "mode" is missing, so with no status yet the Auto button shows as
        // selected.
        int pos = deviceStatus.optInt("mode");

        AccessibilityHelper.setBackgroundAlpha(this, 0.5f);

        //设置popupWindow中的单选框 选中的模式值为选中
        updateModeButtons(pos);
    }

    /**
     * Same toggle as the light button, applied to the JG_on key that applyStatus reads into
     * mButtonWater.
     */
    public void onButtonWaterClick() {

        q.a(mButtonWater, 300);

        boolean selected = mButtonWater.isSelected();

        JSONObject setting = new JSONObject();
        try {
            setting.put("JG_on", !selected);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        queueSetting(setting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_air_cleaner_k1c3);
        // Binding has to come before the listener is attached, because mRadioGroup is null until
        // bind runs.
        ButterKnife.bind(this);

        mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

        getToolbar().setTitle(device.subtitle);

        // The popup's buttons send mode 0 to 3, the same numbers as the cases in
        // updateModeButtons. A click does not dismiss the popup, and the highlight moves when the
        // next status arrives while it is showing.
        final View layout = View.inflate(this, R.layout.activity_device_air_cleaner_k1c3_bottom_dialog, null);

        buttonAuto = layout.findViewById(R.id.buttonAuto);
        buttonAuto.setOnClickListener(view -> {
            JSONObject setting = new JSONObject();
            try {
                setting.put("mode", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(setting);
        });
        buttonTimer = layout.findViewById(R.id.buttonTimer);
        buttonTimer.setOnClickListener(view -> {
            JSONObject setting = new JSONObject();
            try {
                setting.put("mode", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(setting);
        });
        buttonManual = layout.findViewById(R.id.buttonManual);
        buttonManual.setOnClickListener(view -> {
            JSONObject setting = new JSONObject();
            try {
                setting.put("mode", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(setting);
        });
        buttonAutoTimer = layout.findViewById(R.id.buttonAutoTimer);
        buttonAutoTimer.setOnClickListener(view -> {
            JSONObject setting = new JSONObject();
            try {
                setting.put("mode", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(setting);
        });

        LinearLayout layoutBack = layout.findViewById(R.id.layoutBack);
        layoutBack.setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        // A focusable popup (the last argument) takes touches and the back key while it is shown.
        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        StringUtils.setupPopupWindow(popupWindow);

        //消失监听事件
        popupWindow.setOnDismissListener(onDismissListener);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each tap on the info item builds a fresh local popup that hides the field of the same
        // name; it is anchored to mButtonMode only to get a window to show in.
        if (item.getItemId() == R.id.select_info_op) {

            final View layout = View.inflate(this, R.layout.view_pop_menu_device_simgle_plants_k10c1, null);

            TextView textSn = layout.findViewById(R.id.textSn);
            TextView textTimer = layout.findViewById(R.id.textTimer);
            TextView textArg = layout.findViewById(R.id.textArg);
            TextView textAlarmMsg = layout.findViewById(R.id.textAlarmMsg);
            TextView textCancel = layout.findViewById(R.id.textCancel);

            final PopupWindow popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
            StringUtils.setupPopupWindow(popupWindow);
            popupWindow.showAtLocation(mButtonMode, Gravity.BOTTOM, 0, 0);
            popupWindow.setOutsideTouchable(true);

            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);

            // When h_s is above 0, for example 2, a red "•" is added after the alarm-message
            // title, matching the mImageArgMsg marker in applyStatus.
            int alarmStatus = deviceStatus.optInt("h_s");

            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.title_alarm_message));
            if (alarmStatus > 0) {
                SpannableStringBuilder span = new SpannableStringBuilder("•");
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.rgb(255, 0, 0));
                span.setSpan(span1, 0, span.length(), 0);
                builder.append(span);
            }
            textAlarmMsg.setText(builder);

            textSn.setText(device.title);
            //消失监听事件
            popupWindow.setOnDismissListener(onDismissListener);

            // The device-info screen is started with request code 19, which onActivityResult does
            // not handle.
            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceAirCleanerK1C3.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);

                popupWindow.dismiss();
            });

            textTimer.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceAirCleanerK1C3.this, ActivitySinglePlantsDeviceSetTimer.class);
                // The four timer arrays are passed as JSON strings, and the timer screen's result
                // returns under request code 1.
                JSONArray timer1 = deviceStatus.optJSONArray("LZ_timer1");
                JSONArray timer2 = deviceStatus.optJSONArray("LZ_timer2");
                JSONArray timer3 = deviceStatus.optJSONArray("JH_timer1");
                JSONArray timer4 = deviceStatus.optJSONArray("JH_timer2");
                intent.putExtra("LZ_timer1", timer1.toString());
                intent.putExtra("LZ_timer2", timer2.toString());
                intent.putExtra("JH_timer1", timer3.toString());
                intent.putExtra("JH_timer2", timer4.toString());
                startActivityForResult(intent, 1);

                popupWindow.dismiss();
            });

            textArg.setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.setClass(ActivityDeviceAirCleanerK1C3.this, ActivityDeviceSinglePlantsK10C1Argument.class);
                // The whole current status goes to the argument screen as a string, and its result
                // returns under request code 2.
                intent.putExtra("type", deviceStatus.optInt("type"));
                intent.putExtra("data", deviceStatus.toString());
                startActivityForResult(intent, 2);

                popupWindow.dismiss();
            });

            textAlarmMsg.setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.setClass(ActivityDeviceAirCleanerK1C3.this, ActivityAppAlarmMsg.class);
                intent.putExtra("sn", device.title);
                // The alarm-message screen returns under request code 4, where an h_s of 0 clears
                // the alarm.
                startActivityForResult(intent, 4);

                popupWindow.dismiss();
            });

            textCancel.setOnClickListener(v -> {
                popupWindow.dismiss();
            });
        }
        // Every item, including the one handled above, also goes through the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the direct children are toggled, so each radio becomes enabled or disabled while the
     * group view itself is left as it is.
     */
    public final void setRadioGroupEnabled(RadioGroup group, boolean b) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(b);
        }
    }

    @Override
    public void applyStatus(JSONObject rsp) {

        String msg = StringUtils.concat("k1c3 rsp:", rsp);
        Logger.d(msg);

        // optInt returns 0 for missing or non-numeric keys, so an absent reading is shown as "0".
        final int pm25 = rsp.optInt("pm25");
        mTextPm25.setText(String.valueOf(pm25));

        final int TempAir = rsp.optInt("temp_air");
        final int HumAir = rsp.optInt("hum_air");

        mTextAirTemp.setText(String.valueOf(TempAir));
        mTextAirHum.setText(String.valueOf(HumAir));

        final int hum = rsp.optInt("hum");
        // Soil temperature is read from "temp_status" and soil humidity from "hum", while the air
        // readings use "temp_air" and "hum_air".
        final int TempHum = rsp.optInt("temp_status");

        mTextSoilTemp.setText(String.valueOf(TempHum));
        mTextSoilHum.setText(String.valueOf(hum));

        // "max_GZ" feeds the light maximum and "max_hum" feeds the water maximum.
        final int maxGZ = rsp.optInt("max_GZ");
        final int maxJG = rsp.optInt("max_hum");

        mTextLightMax.setText(String.valueOf(maxGZ));
        mTextWaterMax.setText(String.valueOf(maxJG));


        int modePos = rsp.optInt("mode");

        mButtonMode.setSelected(true);

        // Manual light and water control is allowed only in mode 2, the value the popup's Manual
        // button sends; every other mode disables both buttons.
        if (modePos == 2) {
            mButtonWater.setEnabled(true);
            mButtonLight.setEnabled(true);
        } else {
            mButtonWater.setEnabled(false);
            mButtonLight.setEnabled(false);
        }


        // The popup highlight is refreshed only while it is visible; onButtonModeClick refreshes
        // it each time the popup opens.
        if (popupWindow.isShowing()) {
            updateModeButtons(modePos);
        }

        boolean waterISOn = rsp.optBoolean("JG_on");
        boolean lightISOn = rsp.optBoolean("GZ_on");

        mButtonLight.setSelected(lightISOn);
        mButtonWater.setSelected(waterISOn);

        // Each switch swaps a static image for its GIF, so exactly one of the two views is
        // visible.
        if (lightISOn) {
            mImageLight.setVisibility(View.GONE);
            mGifImageLight.setVisibility(View.VISIBLE);

        } else {
            mImageLight.setVisibility(View.VISIBLE);
            mGifImageLight.setVisibility(View.GONE);
        }

        if (waterISOn) {
            mImageWater.setVisibility(View.GONE);
            mGifImageWater.setVisibility(View.VISIBLE);
        } else {
            mGifImageWater.setVisibility(View.GONE);
            mImageWater.setVisibility(View.VISIBLE);
        }

        // JH_mode 0 means the cleaner is off. The radios are then disabled but keep their last
        // check, and values 1 to 5 pick a radio.
        int cleanerModePos = rsp.optInt("JH_mode");
        boolean cleanerISOn = true;

        if (cleanerModePos == 0) {
            cleanerISOn = false;
        }

        if (!cleanerISOn) {

            mButtonCleaner.setSelected(false);

            setRadioGroupEnabled(mRadioGroup, false);

        } else {

            mButtonCleaner.setSelected(true);

            setRadioGroupEnabled(mRadioGroup, true);

            mRadioGroup.setOnCheckedChangeListener(null);
            // A JH_mode above 5 enables the radios but leaves the previous radio checked.
            if (cleanerModePos == 1) {
                mRadioStrong.setChecked(true);
            } else if (cleanerModePos == 2) {
                mRadioQuiet.setChecked(true);
            } else if (cleanerModePos == 3) {
                mRadioSleep.setChecked(true);
            } else if (cleanerModePos == 4) {
                mRadioTimer.setChecked(true);
            } else if (cleanerModePos == 5) {
                mRadioAuto.setChecked(true);
            }
            mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        }

        //>0 有报警内容
        if (rsp.optInt("h_s") > 0) {
            mImageArgMsg.setVisibility(View.VISIBLE);
        } else {
            mImageArgMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Selects only the button for pos, for example pos 2 selects only Manual; any pos outside 0 to
     * 3 leaves all four as they were.
     */
    public final void updateModeButtons(int pos) {
        switch (pos) {
            case 0:
                buttonAuto.setSelected(true);
                buttonTimer.setSelected(false);
                buttonManual.setSelected(false);
                buttonAutoTimer.setSelected(false);
                break;
            case 1:
                buttonAuto.setSelected(false);
                buttonTimer.setSelected(true);
                buttonManual.setSelected(false);
                buttonAutoTimer.setSelected(false);
                break;
            case 2:
                buttonAuto.setSelected(false);
                buttonTimer.setSelected(false);
                buttonManual.setSelected(true);
                buttonAutoTimer.setSelected(false);
                break;
            case 3:
                buttonAuto.setSelected(false);
                buttonTimer.setSelected(false);
                buttonManual.setSelected(false);
                buttonAutoTimer.setSelected(true);
                break;
        }
    }


    /**
     * Builds {"JH_mode": pos}. The radio listener passes 1 to 5 and the cleaner button passes 0 or
     * 5.
     */
    public final void sendCleanerMode(int pos) {

        JSONObject setting = new JSONObject();
        try {
            setting.put("JH_mode", pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueSetting(setting);
    }
}
