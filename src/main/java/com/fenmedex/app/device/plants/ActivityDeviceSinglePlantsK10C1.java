/*
 * Shows one plant device's live status and sends control changes for it. applyStatus turns each
 * status object into screen state: the mode icon, four numeric readouts, the watering and light
 * animations and an alert badge. The mode, light and water clicks each build a one-key JSON object
 * and pass it to queueSetting. Screens opened from the options bottom sheet return results, and
 * onActivityResult routes them by request code to setPendingSetting or queueSetting.
 */
package com.fenmedex.app.device.plants;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.base.ui.BaseDeviceActivity;
import app.base.app.BaseApplication;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmedex.app.ActivityAppAlarmMsg;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class ActivityDeviceSinglePlantsK10C1 extends BaseDeviceActivity {
    public TextView mTextHum;
    public TextView mTextWaterMax;
    public TextView mTextTemp;
    public TextView mTextBeamMax;
    public ImageView mImageMode;
    public Button mButtonMode;
    public Button mButtonBeam;
    public Button mButtonWater;
    public GifImageView mGifImageWater;
    public ImageView mImageWater;
    public GifImageView mGifImageLight;
    public ImageView mImageLight;
    public ImageView mImageArgMsg;

    /**
     * Mode codes matching the status "mode" value; MANUAL is 2, the value applyStatus tests for.
     * Labels are read from string resources once, when the enum class is first loaded. onModeClick
     * uses only the number of constants (four) to wrap its cycle.
     */
    public static enum SinglePlantsMode {
        AUTO(0, BaseApplication.getAppContext().getString(R.string.mode_sport_auto)),
        TIMER(1, BaseApplication.getAppContext().getString(R.string.title_timer)),
        MANUAL(2, BaseApplication.getAppContext().getString(R.string.mode_sport_manual)),
        TIMER_AUTO(3, BaseApplication.getAppContext().getString(R.string.text_timer_auto));
        public final int modeCode;
        public final String label;

        SinglePlantsMode(int modeCode, String label) {
            this.modeCode = modeCode;
            this.label = label;
        }
    }

    @Override
    public void applyStatusBarColor() {
        // Alpha 0 with no offset view lets the content show through the status bar.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_single_plants_k10c1);
        ButterKnife.bind(this);
        // device is inherited; its subtitle titles the toolbar, while its title serves as the
        // serial in the menu sheet.
        getToolbar().setTitle(device.subtitle);
        // The three controls stay disabled until applyStatus first runs, so no click fires before
        // a status has been shown.
        mButtonBeam.setEnabled(false);
        mButtonMode.setEnabled(false);
        mButtonWater.setEnabled(false);
    }

    @Override
    public void applyStatus(JSONObject p) {
        String status = "status==" + p;
        Logger.d(status);
        // optInt yields 0 for a missing or non-numeric "mode", which selects drawable level 0 and
        // counts as non-manual below.
        int mode = p.optInt("mode");
        mImageMode.setImageLevel(mode);
        mButtonMode.setEnabled(true);
        mButtonMode.setSelected(true);
        // Watering and light can only be switched by hand in manual mode
        if (mode == 2) {
            mButtonWater.setEnabled(true);
            mButtonBeam.setEnabled(true);
        } else {
            mButtonWater.setEnabled(false);
            mButtonBeam.setEnabled(false);
        }
        // JG_on sets both the water button's selected state, which onWaterClick inverts, and
        // whether the static image or the animated GIF shows; a missing key reads as false.
        boolean jg = p.optBoolean("JG_on");
        mButtonWater.setSelected(jg);
        if (jg) {
            mImageWater.setVisibility(View.GONE);
            mGifImageWater.setVisibility(View.VISIBLE);
        } else {
            mImageWater.setVisibility(View.VISIBLE);
            mGifImageWater.setVisibility(View.GONE);
        }

        boolean light = p.optBoolean("GZ_on");
        mButtonBeam.setSelected(light);
        if (light) {
            mImageLight.setVisibility(View.GONE);
            mGifImageLight.setVisibility(View.VISIBLE);
        } else {
            mImageLight.setVisibility(View.VISIBLE);
            mGifImageLight.setVisibility(View.GONE);
        }

        int hum = p.optInt("hum");
        mTextHum.setText(String.valueOf(hum));

        int tempStatus = p.optInt("temp_status");
        mTextTemp.setText(String.valueOf(tempStatus));

        int maxGz = p.optInt("max_GZ");
        mTextBeamMax.setText(String.valueOf(maxGz));
        int maxHum = p.optInt("max_hum");
        mTextWaterMax.setText(String.valueOf(maxHum));

        // A positive h_s shows mImageArgMsg; the options sheet adds a red bullet under the same
        // rule.
        int h_s = p.optInt("h_s");

        if (h_s > 0) {
            mImageArgMsg.setVisibility(View.VISIBLE);
        } else {
            mImageArgMsg.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the startActivityForResult calls in onOptionsItemSelected; 19 from
        // the device-info screen is not matched here and only super sees it.
        if (resultCode == RESULT_OK && data != null) {
            // 52 comes from the timer screen. Its "data" string is parsed and passed to
            // setPendingSetting, and an unparseable string is logged and dropped.
            if (requestCode == 52) {
                String s = data.getStringExtra("data");
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                setPendingSetting(jsonObject);
            }
            // 18 comes from the argument screen, whose result holds max_hum, max_temp, max_GZ and
            // possibly max_pm25; it is handled like 52.
            if (requestCode == 18) {
                String s = data.getStringExtra("data");
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                setPendingSetting(jsonObject);
            }
            // 8 comes from the alarm-message screen. Only an explicit h_s of 0 queues {"h_s":0}; a
            // missing extra reads as -1, and it and any nonzero value send nothing.
            if (requestCode == 8) {
                int h_s = data.getIntExtra("h_s", -1);
                if (h_s == 0) {
                    JSONObject jsonObject = new JSONObject();
                    String h_sStr = "h_s";
                    try {
                        jsonObject.put(h_sStr, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    queueSetting(jsonObject);
                }
            }
        }

    }

    /**
     * Cycles from the mode in deviceStatus, not from the icon: with four constants, mode 1 becomes
     * 2 and mode 3 wraps to 0.
     */
    public void onModeClick() {
        int nowMode = deviceStatus.optInt("mode");
        String modeStr = "mode";
        int newMode = (nowMode + 1) % SinglePlantsMode.values().length;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(modeStr, newMode);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(jsonObject);
    }


    /**
     * Sends the opposite of the selected state that applyStatus set from GZ_on, so the toggle
     * follows the last reported status rather than a local flag.
     */
    public void onBeamClick() {
        boolean nowBeamMode = mButtonBeam.isSelected();
        JSONObject jsonObject = new JSONObject();
        String lightStr = "GZ_on";
        try {
            jsonObject.put(lightStr, !nowBeamMode);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(jsonObject);
    }

    /**
     * Same toggle for JG_on, based on mButtonWater's selected state.
     */
    public void onWaterClick() {
        boolean nowWaterMode = mButtonWater.isSelected();
        JSONObject jsonObject = new JSONObject();
        String lightStr = "JG_on";
        try {
            jsonObject.put(lightStr, !nowWaterMode);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(jsonObject);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The R.id.message item is hidden; alarm messages are reached from the bottom sheet
        // instead.
        MenuItem menuItem = menu.findItem(R.id.message);
        menuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Builds a bottom sheet with four actions. Each one starts a screen for result under the
        // request code that onActivityResult expects, then dismisses the sheet. Every item, this
        // one included, still reaches super.
        if (item.getItemId() == R.id.select_info_op) {
            View view = View.inflate(this, R.layout.view_pop_menu_device_simgle_plants_k10c1, null);
            TextView textSn = view.findViewById(R.id.textSn);
            TextView textTimer = view.findViewById(R.id.textTimer);
            TextView textArg = view.findViewById(R.id.textArg);
            TextView textAlarmMsg = view.findViewById(R.id.textAlarmMsg);
            TextView textCancel = view.findViewById(R.id.textCancel);
            BottomSheetDialog dialog = new BottomSheetDialog(ActivityDeviceSinglePlantsK10C1.this, 0);
            dialog.setContentView(view);
            dialog.show();
            int hs = deviceStatus.optInt("h_s");

            String nowMsg = getString(R.string.title_alarm_message);
            SpannableStringBuilder msg = new SpannableStringBuilder(nowMsg);
            // Same h_s > 0 rule as the badge in applyStatus: a red bullet, colored across its
            // single character, is appended to the alarm-message label.
            if (hs > 0) {
                SpannableStringBuilder share = new SpannableStringBuilder("•");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(255, 0, 0));
                share.setSpan(span, 0, share.length(), 0);
                msg.append(share);
            }
            textAlarmMsg.setText(msg);
            textSn.setText(device.title);
            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceSinglePlantsK10C1.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                ActivityDeviceSinglePlantsK10C1.this.startActivityForResult(intent, 19);
                dialog.dismiss();
            });
            textTimer.setOnClickListener(v -> {
                // Both timer arrays go to the timer screen as JSON strings; the edited result
                // returns under request code 52.
                JSONArray timer1 = deviceStatus.optJSONArray("timer1");

                JSONArray timer2 = deviceStatus.optJSONArray("timer2");

                Intent intent = new Intent();
                intent.setClass(ActivityDeviceSinglePlantsK10C1.this, ActivitySinglePlantsDeviceSetTimer.class);
                intent.putExtra("timer1", timer1.toString());
                intent.putExtra("timer2", timer2.toString());
                ActivityDeviceSinglePlantsK10C1.this.startActivityForResult(intent, 52);
                dialog.dismiss();
            });
            textArg.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceSinglePlantsK10C1.this, ActivityDeviceSinglePlantsK10C1Argument.class);
                // The argument screen gets the device type, where 35 hides its pm25 rows, and the
                // whole status to prefill the limits.
                int type = deviceStatus.optInt("type");
                intent.putExtra("type", type);
                intent.putExtra("data", deviceStatus.toString());
                ActivityDeviceSinglePlantsK10C1.this.startActivityForResult(intent, 18);
                dialog.dismiss();
            });
            textAlarmMsg.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceSinglePlantsK10C1.this, ActivityAppAlarmMsg.class);
                // The alarm screen is keyed by device.title as "sn"; its h_s result returns under
                // request code 8.
                intent.putExtra("sn", device.title);
                ActivityDeviceSinglePlantsK10C1.this.startActivityForResult(intent, 8);
                dialog.dismiss();
            });
            textCancel.setOnClickListener(v -> dialog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }
}
