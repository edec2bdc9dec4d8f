/*
 * Drives an infrared Wi-Fi air conditioner box: it shows the device status and turns button
 * presses into JSON settings that it hands to queueSetting. Status arrives through applyStatus.
 * That method unpacks the packed "mode" integer: target temperature minus 16 in bits 0-3, mode
 * index in bits 4-6, swing in bit 7 and fan level in bits 9-11. It then enables controls from
 * modeData, a feature table for the device's brand and model. modeData is read from the
 * "RemoteControl" preferences under device.title, or fetched from the server when the status brand
 * and model differ from the table's "info" entry. Several handlers read the latest deviceStatus
 * "mode", change one field and send the whole value back.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import app.api.GroupRequests;
import androidx.lifecycle.Lifecycle;
import com.jaeger.library.StatusBarUtil;

import app.base.ui.BaseDeviceActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.ActivityAppParameterSeting;
import com.fenmedex.app.ActivityDeviceAirConditionerNewSmartConfig;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;

import app.device.airconditioner.ui.KD7P2DelayShutdownParams;
import e.k.a.http.IoMainTransformer;
import app.device2.BitFields;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空调红外WiFi盒子
 */
public class ActivityDeviceAirConditionerSocketKD7P2 extends BaseDeviceActivity {

    @BindView(R.id.activityLayout)
    public LinearLayout mActivityLayout;

    @BindView(R.id.buttonPower)
    public ImageButton mButtonPower;

    @BindView(R.id.buttonFan)
    public ImageButton mButtonFan;

    @BindView(R.id.buttonMode)
    public ImageButton mButtonMode;

    @BindView(R.id.buttonDownSwing)
    public ImageButton mButtonDownSwing;

    @BindView(R.id.buttonAdd)
    public ImageButton buttonAdd;

    @BindView(R.id.buttonReduce)
    public ImageButton buttonReduce;

    @BindView(R.id.smallWind)
    public ImageView smallWind;

    @BindView(R.id.smallWindSpeed)
    public ImageView smallWindSpeed;

    @BindView(R.id.modeIcon)
    public ImageView modeIcon;

    @BindView(R.id.layoutBackground)
    public LinearLayout layoutBackground;

    @BindView(R.id.textTargetTemp)
    public TextView textTargetTemp;

    @BindView(R.id.textViewMode)
    public TextView mTextViewMode;

    /**
     * Shown only while the last status reports child_lock as true.
     */
    @BindView(R.id.textLock)
    public TextView mTextLock;

    /**
     * Shows the next scheduled action decoded from the status field next_time, or is made
     * invisible when next_time is -1.
     */
    @BindView(R.id.textNextTime)
    public TextView textNextTime;

    /**
     * Holds the smart-mode animation, which is visible and running only while is_smart_on is true.
     */
    @BindView(R.id.imageAnimation)
    public ImageView mImageAnimation;

    /**
     * Rewritten once a second by the countdown ticker that onResume starts.
     */
    @BindView(R.id.textDelayShutdown)
    public TextView mTextDelayShutdown;

    /**
     * Reads and writes the bit fields of the packed "mode" value. All handlers that build a "mode"
     * setting share it.
     */
    public BitFields modeConverter = new BitFields();

    /**
     * Mode index taken from bits 4-6 of the last applied status: 0 auto, 1 cool, 2 dry, 3 wind, 4
     * heat, as getModeKey maps them. It also indexes modeBackgrounds and modeIcons, so it must
     * stay within 0-4.
     */
    public int modeIndex;
    /**
     * Labels for the schedule time slots. The two middle bytes of next_time index into this array.
     */
    public String[] smartConfigTimes;

    /**
     * Filled in onCreate in mode-index order, so list position n belongs to the mode that
     * getModeKey(n) names.
     */
    public ArrayList<Integer> modeBackgrounds = new ArrayList<>();
    public ArrayList<Integer> modeIcons = new ArrayList<>();
    /**
     * Degrees shown to the user, equal to 16 plus bits 0-3 of the last status. The add and reduce
     * buttons step from this value.
     */
    public int targetTemp;
    /**
     * Copied from the inverse of k_close in each status. It is forced to true when the brand table
     * defines a shutdown code.
     */
    public boolean powerOn;
    public AnimationDrawable smartAnimation;
    /**
     * Cleared the first time a status arrives with an empty brand and model, so the learning
     * prompt appears at most once per activity instance.
     */
    public boolean firstLaunch = true;
    /**
     * Raw "mode" integer from the last applied status. The bit-7 swing toggle writes into this
     * copy.
     */
    public int workMode;
    /**
     * Absolute shutdown time in epoch seconds, compared against Date().getTime() / 1000. A value
     * of 0 means no delayed shutdown is active.
     */
    public long delayShutdownEnd = 0;
    /**
     * The "mode" object of the brand feature table: per-mode entries such as "cool", plus "info"
     * and "special". It stays null until loaded from the cache or fetched, and most readers
     * dereference it without a null check.
     */
    public JSONObject modeData;


    public final void loadModeData() {
        // Missing cache entries yield the empty string, which leaves modeData untouched (still
        // null on a first run).
        String s = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE).getString(device.title, "");

        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // The cache holds the whole server response written by fetchModeData, and only its
                // "mode" object is kept.
                if (jsonObject.has("mode")) {
                    modeData = jsonObject.optJSONObject("mode");
                    Logger.d("modeData:%s", modeData);
                }
            } catch (JSONException e) {
                // A cache entry that fails to parse is ignored, and modeData keeps its previous
                // value.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns (true, code) when the table defines special.shutdown, otherwise (false, 0). modeData
     * must be non-null. When a code exists, onButtonPowerClicked sends it instead of toggling
     * k_close, and applyStatus always displays the power as on.
     */
    public final Pair<Boolean, Integer> getShutdownSetting() {

        if (!modeData.has("special")) {
            return Pair.create(false, 0);
        }

        JSONObject jsonObject = modeData.optJSONObject("special");
        if (jsonObject.has("shutdown")) {
            int shutdown = jsonObject.optInt("shutdown");
            return Pair.create(true, shutdown);
        }
        return Pair.create(false, 0);

    }

    /**
     * Returns (true, (swing, stopswing)) only when special holds both codes. This method and
     * getSwingSetting are mutually exclusive, so at most one of them reports true for a given
     * table.
     */
    public final Pair<Boolean, Pair<Integer, Integer>> getSwingPairSetting() {
        if (!modeData.has("special")) {
            return Pair.create(false, Pair.create(0, 0));
        }

        JSONObject jsonObject = modeData.optJSONObject("special");
        if (jsonObject.has("swing") && jsonObject.has("stopswing")) {
            int swing = jsonObject.optInt("swing");
            int stopswing = jsonObject.optInt("stopswing");
            return Pair.create(true, Pair.create(swing, stopswing));
        }
        return Pair.create(false, Pair.create(0, 0));
    }

    /**
     * Single-code swing. For example, special {"swing":3} gives (true, 3), while
     * {"swing":3,"stopswing":4} gives (false, 0) here and is reported by getSwingPairSetting
     * instead.
     */
    public final Pair<Boolean, Integer> getSwingSetting() {

        if (!modeData.has("special")) {
            return Pair.create(false, 0);
        }

        JSONObject jsonObject = modeData.optJSONObject("special");
        if (jsonObject.has("swing") && !jsonObject.has("stopswing")) {
            int swing = jsonObject.optInt("swing");

            return Pair.create(true, swing);
        }
        return Pair.create(false, 0);
    }


    public final void openRemoteLearning() {
        // Opens the learning screen only when the status carries ir_study. The current brand and
        // model are passed along and may be empty strings.
        if (deviceStatus.has("ir_study")) {
            Intent intent = new Intent();
            intent.setClass(ActivityDeviceAirConditionerSocketKD7P2.this, ActivityDeviceAirConditionerSocketRemoteLearning.class);
            intent.putExtra("device", device);
            intent.putExtra("brand", deviceStatus.optString("ir_lib_pp"));
            intent.putExtra("model", deviceStatus.optString("ir_lib_xh"));
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. Each request code forwards a
        // different payload to queueSetting.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Result of the parameter settings screen launched from the menu. param_data is a complete
        // JSON settings object and is queued unchanged. If it fails to parse, nothing is sent.
        if (requestCode == 161) {
            String string = data.getStringExtra("param_data");
            try {
                JSONObject jsonObject = new JSONObject(string);
                queueSetting(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode == 162) {
            // The returned string is parsed as a JSON array and queued under the same key. A parse
            // failure sends nothing.
            String tempMoni = data.getStringExtra("temp_moni");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("temp_moni", new JSONArray(tempMoni));
                queueSetting(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode == 163) {
            // The extra defaults to -1 when absent. Only the value 0 queues {"h_s":0}; any other
            // value is ignored.
            int tag = data.getIntExtra("h_s", -1);
            if (tag == 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("h_s", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(jsonObject);
            }

        }
    }

    @Override
    public boolean shouldCheckUpgrade() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_kd7p2);
        ButterKnife.bind(this);
        // The toolbar shows the device subtitle, while device.title serves as the preferences key
        // and the serial shown in the info sheet.
        getToolbar().setTitle(device.subtitle);

        // The order must match getModeKey: auto, cool, dry, wind, heat. Reordering these adds
        // shows the wrong artwork for every mode.
        modeBackgrounds.add(R.drawable.kp5c1_auto_background);
        modeBackgrounds.add(R.drawable.kp5c1_refrigeration_background);
        modeBackgrounds.add(R.drawable.kp5c1_dehumidification_background);
        modeBackgrounds.add(R.drawable.kp5c1_air_supply_background);
        modeBackgrounds.add(R.drawable.kp5c1_heating_backiground);

        modeIcons.add(R.drawable.kp5c1_icon_auto);
        modeIcons.add(R.drawable.kp5c1_icon_refrigeration);
        modeIcons.add(R.drawable.kp5c1_icon_dehumidification);
        modeIcons.add(R.drawable.kp5c1_icon_air_supply);
        modeIcons.add(R.drawable.kp5c1_icon_heating);

        //时间片段数据
        smartConfigTimes = getResources().getStringArray(R.array.smart_config_time);

        // Runs before any status arrives, so powerOn is false and modeIndex is 0: the theme
        // background with the auto icon. It must come after both lists are filled, or the get call
        // throws.
        updateModeView(powerOn, modeIndex);

        mImageAnimation.setImageResource(R.drawable.air_conditioner_animation_smart);
        //AnimationDrawable存在Drawable对象中,只能先获得Drawable对象,然后强转为AnimationDrawable
        smartAnimation = (AnimationDrawable) mImageAnimation.getDrawable();
        // Loading the cached table here lets the first applyStatus match brand and model without
        // waiting for the network.
        loadModeData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The empty menu's message item is hidden, so the info item is the only entry that opens
        // the sheet.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item opens the bottom sheet. Every item, including this one, still returns
        // the superclass result.
        if (item.getItemId() == R.id.select_info_op) {
            View contentView = View.inflate(ActivityDeviceAirConditionerSocketKD7P2.this, R.layout.device_thermostat_bottom_window, null);
            BottomSheetDialog bottomDialog = new BottomSheetDialog(ActivityDeviceAirConditionerSocketKD7P2.this, 0);
            bottomDialog.setContentView(contentView);
            bottomDialog.show();

            TextView textSn = (TextView) contentView.findViewById(R.id.textSn);
            TextView textSmartConfig = (TextView) contentView.findViewById(R.id.textSmartConfig);


            TextView textCancel = (TextView) contentView.findViewById(R.id.textCancel);
            TextView textParamSet = (TextView) contentView.findViewById(R.id.textParamSet);
            TextView textRemoteLearning = (TextView) contentView.findViewById(R.id.textRemoteLearning);
            // These sheet entries are not offered for this device type and are hidden.
            contentView.findViewById(R.id.textShareDevice).setVisibility(View.GONE);
            contentView.findViewById(R.id.textTempMonitor).setVisibility(View.GONE);
            contentView.findViewById(R.id.textAntifreezeConfig).setVisibility(View.GONE);
            contentView.findViewById(R.id.textDataStatistics).setVisibility(View.GONE);
            contentView.findViewById(R.id.textAlarmMsg).setVisibility(View.GONE);
            contentView.findViewById(R.id.layoutLock).setVisibility(View.GONE);

            // The delayed-shutdown entry appears only when the current status contains
            // ir_delay_shutdown.
            if (deviceStatus.has("ir_delay_shutdown")) {
                TextView textDelayShutdown = (TextView) contentView.findViewById(R.id.textDelayShutdown);
                textDelayShutdown.setVisibility(View.VISIBLE);
                textDelayShutdown.setOnClickListener(v -> {
                    bottomDialog.dismiss();
                    View contentView1 = View.inflate(ActivityDeviceAirConditionerSocketKD7P2.this, R.layout.activity_device_air_conditioner_socket_popupwindow_view_delay_shutdown_set, null);
                    Button buttonCancel = (Button) contentView1.findViewById(R.id.buttonCancel);
                    Button buttonSave = (Button) contentView1.findViewById(R.id.buttonSave);
                    NumberPicker numberPicker = (NumberPicker) contentView1.findViewById(R.id.numberPicker);
                    // The picker offers 0-60 minutes.
                    numberPicker.setValue(0);
                    numberPicker.setMaxValue(60);
                    b.g.k.AppHelper.styleNumberPicker(numberPicker);
                    b.g.k.AppHelper.setPickerTextColor(numberPicker, -1);

                    BottomSheetDialog bottomDialog1 = new BottomSheetDialog(ActivityDeviceAirConditionerSocketKD7P2.this, 0);
                    bottomDialog1.setContentView(contentView1);
                    bottomDialog1.show();

                    buttonCancel.setOnClickListener(v1 -> bottomDialog1.dismiss());

                    buttonSave.setOnClickListener(v12 -> {
                        int value = numberPicker.getValue();

                        // Minutes become seconds and are added to the current epoch seconds. For
                        // example, 15 gives 900, so the end time is now + 900. Choosing 0 sends
                        // the current time.
                        int i = value * 60;

                        long actualTime = Calendar.getInstance(Locale.getDefault()).getTime().getTime() / 1000 + i;

                        // The device receives an absolute end time, not a duration. It reports
                        // that time back as ir_delay_shutdown, which feeds delayShutdownEnd and
                        // the countdown.
                        KD7P2DelayShutdownParams params = new KD7P2DelayShutdownParams(ActivityDeviceAirConditionerSocketKD7P2.this, actualTime);
                        queueSetting(new JSONObject(params));
                        bottomDialog1.dismiss();
                    });
                });

            }


            // The learning entry is always listed. openRemoteLearning itself does nothing unless
            // the status has ir_study.
            textRemoteLearning.setVisibility(View.VISIBLE);


            // Parameter settings are offered only when the status carries child_lock.
            if (!deviceStatus.has("child_lock")) {
                textParamSet.setVisibility(View.GONE);
            }


            textSn.setText(device.title);

            //参数设置
            textParamSet.setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.setClass(ActivityDeviceAirConditionerSocketKD7P2.this, ActivityAppParameterSeting.class);
                intent.putExtra("type", device.type.code);
                // The child lock is passed as 1 or 0. The settings come back through
                // onActivityResult under request code 161.
                intent.putExtra("child_lock", deviceStatus.optBoolean("child_lock") ? 1 : 0);
                startActivityForResult(intent, 161);
                bottomDialog.dismiss();
            });


            //设备id
            textSn.setOnClickListener(v -> {

                Intent intent1 = new Intent();
                intent1.setClass(ActivityDeviceAirConditionerSocketKD7P2.this, ActivityDeviceInfo.class);
                intent1.putExtra("device", device);
                startActivityForResult(intent1, 19);
                bottomDialog.dismiss();
            });


            textSmartConfig.setOnClickListener(v -> {
                Intent intent2 = new Intent();
                intent2.setClass(ActivityDeviceAirConditionerSocketKD7P2.this, ActivityDeviceAirConditionerNewSmartConfig.class);
                intent2.putExtra("device", device);
                // Passes the mode index from bits 4-6 of the live status along with the smart-mode
                // flag.
                intent2.putExtra("work_mode", modeConverter.getBits4To6(deviceStatus.optInt("mode")));
                intent2.putExtra("smart_on", deviceStatus.optBoolean("is_smart_on"));
                startActivity(intent2);
                bottomDialog.dismiss();
            });



            textRemoteLearning.setOnClickListener(v ->
            {
                openRemoteLearning();
                bottomDialog.dismiss();
            });

            //取消
            textCancel.setOnClickListener(v -> bottomDialog.dismiss());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume, so a table cached by fetchModeData while this screen was away
        // is picked up.
        loadModeData();

        // Checked once per resume against the current deviceStatus. If the key shows up later, the
        // ticker only starts on the next resume.
        if (deviceStatus.has("ir_delay_shutdown")) {
            // First tick after 1 ms, then one per second. The subscription ends at ON_PAUSE, and
            // each resume creates a fresh one.
            Observable.interval(1, 1000, TimeUnit.MILLISECONDS)
                    .map((Function<Long, Boolean>) aLong -> powerOn && delayShutdownEnd > 0)
                    .map((Function<Boolean, String>) aBoolean -> {
                        // An empty string clears the text while the unit is off or no end time is
                        // set.
                        if (!aBoolean) return "";

                        long currentTime = new Date().getTime() / 1000;

                        // For example, 125 seconds left gives minute 2 and second 5, so both
                        // plural strings are filled in. With 45 left, minute is 0: the minute slot
                        // gets "" and the result is trimmed. A past end time yields "".
                        long temp = (delayShutdownEnd - currentTime);

                        if (temp > 0) {
                            int minute = (int) (temp / 60);
                            int second = (int) (temp % 60);

                            String secondString = getResources().getQuantityString(R.plurals.text_second, second, second);

                            if (minute <= 0) {
                                return getString(R.string.text_delay_minute_second_shutdown, "", secondString).trim();
                            } else {
                                return getString(R.string.text_delay_minute_second_shutdown, getResources().getQuantityString(R.plurals.text_minute, minute, minute), secondString);
                            }
                        } else return "";


                    })
                    .compose(new IoMainTransformer<String>())
                    .as(this.<String>bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                    .subscribe(t -> mTextDelayShutdown.setText(t), t -> Toast.makeText(this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void applyStatus(JSONObject jsonObject) {
        // Called with each status object. Every control's enabled and selected state is recomputed
        // from it.
        Logger.d((Object) ("kp5c1 rsp:" + jsonObject.toString()));

        // A missing child_lock counts as unlocked.
        boolean childLock = jsonObject.optBoolean("child_lock", false);

        mTextLock.setVisibility(childLock ? View.VISIBLE : View.GONE);

        // optLong gives 0 when the key is absent, which hides the countdown.
        delayShutdownEnd = jsonObject.optLong("ir_delay_shutdown");


        workMode = jsonObject.optInt("mode");
        // k_close defaults to true, so a status without it is shown as powered off.
        powerOn = !jsonObject.optBoolean("k_close", true);
        String brand = jsonObject.optString("ir_lib_pp");
        String model = jsonObject.optString("ir_lib_xh");

        // Packed schedule: bits 0-7 hold the action or temperature, bits 8-15 the first slot index
        // and bits 16-23 the second. -1 hides the line. An absent key reads as 0, not -1, so slot
        // 0 is shown twice with temperature 0.
        int next_time = jsonObject.optInt("next_time");

        if (next_time != -1) {
            // For example, 0x0A0619 gives temp 0x19 = 25, h = 6 and m = 10, shown as slot 6 to
            // slot 10 at 25 degrees. Both indexes must lie within smartConfigTimes.
            int h = (next_time >> 8) & 0xFF;
            int m = (next_time >> 16) & 0xFF;
            int temp = next_time & 0xFF;

            String time_str = getString(R.string.text_transform_string_wave_string, smartConfigTimes[h], smartConfigTimes[m]);
            String state_str;

            // Action byte 1 means power on and 2 means power off. Any other value is printed as a
            // target temperature.
            if (temp == 0x01) {
                state_str = time_str + " " + getString(R.string.text_open_power);
            } else if (temp == 0x02) {
                state_str = time_str + " " + getString(R.string.text_close_power);
            } else {
                state_str = getString(R.string.text_transform_string_wave_string_int_temperature, smartConfigTimes[h], smartConfigTimes[m], temp);
            }
            textNextTime.setText(getString(R.string.text_transform_string_colon_string_null, getString(R.string.holiday_text_timer), state_str));
            textNextTime.setVisibility(View.VISIBLE);
        } else {
            textNextTime.setVisibility(View.INVISIBLE);
        }

        boolean smartOn = jsonObject.optBoolean("is_smart_on");
        // The isRunning checks mean the animation is only started or stopped when the smart flag
        // actually changes, not restarted on every status.
        if (smartOn && !smartAnimation.isRunning()) {
            mImageAnimation.setVisibility(View.VISIBLE);
            smartAnimation.start();
        }


        if (!smartOn && smartAnimation.isRunning()) {
            mImageAnimation.setVisibility(View.GONE);
            smartAnimation.stop();
        }
        //对码
        if (firstLaunch && brand.equals("") && model.equals("")) {
            // The flag is cleared before the dialog is built. Later statuses that still lack brand
            // and model do not prompt again.
            firstLaunch = false;

            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDeviceAirConditionerSocketKD7P2.this);
            builder.setTitle(R.string.text_telecontrol_learning);
            builder.setMessage(R.string.text_learning_dialog);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.text_no, null);
            builder.setPositiveButton(R.string.text_yes, (dialogInterface, i) -> openRemoteLearning());
            builder.show();
        }


        // For example, bits 0-3 of 10 give 26 degrees. The four-bit field covers 16-31.
        targetTemp = 16 + modeConverter.getBits0To3(workMode);

        String brandNow = jsonObject.optString("ir_lib_pp");
        String modelNow = jsonObject.optString("ir_lib_xh");
        // True only when the table is loaded and its info brand and model equal the non-empty
        // brand and model in this status. Controls can only be enabled in this branch.
        boolean brandAnMode = (!TextUtils.isEmpty(brandNow) && !TextUtils.isEmpty(modelNow) && modeData != null && brandNow.equals(getBrandOrModel(0)) && modelNow.equals(getBrandOrModel(1)));

        if (brandAnMode) {

            // With a dedicated shutdown code there is no on/off state to show, so the display
            // treats the unit as on.
            if (getShutdownSetting().first) {
                powerOn = true;
            }
            final boolean finalPowerOn = powerOn;
            // Power stays usable whenever the table matches. The other controls follow powerOn.
            mButtonPower.setEnabled(true);

            mButtonPower.setSelected(finalPowerOn);
            mButtonFan.setEnabled(finalPowerOn);
            mButtonFan.setSelected(finalPowerOn);
            mButtonMode.setEnabled(finalPowerOn);
            mButtonMode.setSelected(finalPowerOn);
            mButtonDownSwing.setEnabled(finalPowerOn);
            mButtonDownSwing.setSelected(finalPowerOn);
            buttonAdd.setEnabled(finalPowerOn);
            buttonReduce.setEnabled(finalPowerOn);
            textTargetTemp.setEnabled(finalPowerOn);


            // Must be 0-4, because updateModeView indexes five-entry lists with it.
            modeIndex = modeConverter.getBits4To6(workMode);
            if (powerOn) {
                // Maps index 0 to automatic, 1 to cooling, 2 to dehumidifying, 3 to air supply and
                // 4 to heating. Any other index shows the placeholder.
                mTextViewMode.setText(modeIndex != 0 ? (modeIndex != 1 ? (modeIndex != 2 ? (modeIndex != 3 ? (modeIndex != 4 ? getResources().getString(R.string.text_placeholder) : getResources().getString(R.string.text_hot)) : getResources().getString(R.string.text_air_supply)) : getResources().getString(R.string.text_dehumidification)) : getResources().getString(R.string.text_refrigeration)) : getResources().getString(R.string.text_power_level_automatic));
            } else {
                mTextViewMode.setText(getString(R.string.text_close_power));
            }

            updateModeView(powerOn, modeIndex);

            String modeKey = getModeKey(modeIndex);

            // If the table lacks the current mode, the fan, swing and temperature buttons are
            // disabled below, while power and mode stay usable.
            if (modeData.has(modeKey)) {

                modeKey = getModeKey(modeIndex);

                JSONObject modeObject = modeData.optJSONObject(modeKey);

                JSONObject featuresObject = modeObject.optJSONObject("features");

                int minTemperature = featuresObject.optInt("min_temperature");

                int maxTemperature = featuresObject.optInt("max_temperature");

                boolean upDownSwing = featuresObject.optBoolean("up_down_swing");

                // When power is on, swing is enabled only if the mode supports up/down swing. When
                // power is off, it stays disabled from the block above.
                if (powerOn) {
                    mButtonDownSwing.setEnabled(upDownSwing);
                }

                // Both limits at 0 mean the mode has no adjustable temperature, so a placeholder
                // replaces the number.
                if (maxTemperature == 0 && minTemperature == 0) {
                    buttonAdd.setEnabled(false);
                    buttonReduce.setEnabled(false);
                    textTargetTemp.setText(R.string.text_placeholder);
                } else if (maxTemperature == minTemperature) {
                    // With a single fixed temperature, there is nothing to step to.
                    textTargetTemp.setText(String.valueOf(targetTemp));
                    if (powerOn) {
                        buttonAdd.setEnabled(false);
                        buttonReduce.setEnabled(false);
                    }
                } else {
                    textTargetTemp.setText(String.valueOf(targetTemp));
                    if (powerOn) {
                        // Example with min 16 and max 30: at 16, reduce is off and add is on. At
                        // 30, add is off. At 22, both are on.
                        if (targetTemp <= minTemperature) {
                            buttonReduce.setEnabled(false);
                            buttonAdd.setEnabled(true);
                        } else if (targetTemp >= maxTemperature) {
                            buttonAdd.setEnabled(false);
                            buttonReduce.setEnabled(true);
                        } else {
                            buttonAdd.setEnabled(true);
                            buttonReduce.setEnabled(true);
                        }
                    }
                }
            } else {

                mButtonFan.setEnabled(false);
                mButtonDownSwing.setEnabled(false);
                buttonAdd.setEnabled(false);
                buttonReduce.setEnabled(false);

            }
        } else {

            // Runs when no table is loaded or the loaded table belongs to another brand or model.
            mButtonPower.setEnabled(false);
            // The fetch is asynchronous, so controls stay disabled until a later applyStatus sees
            // the new table. Each status that arrives before the response starts another fetch.
            if (modeData == null) {
                fetchModeData(brand, model);
            } else {
                if (!brand.equals(getBrandOrModel(0)) || !model.equals(getBrandOrModel(1))) {
                    fetchModeData(brand, model);
                }
            }


            mButtonMode.setEnabled(false);
            mButtonFan.setEnabled(false);
            mButtonDownSwing.setEnabled(false);
            buttonAdd.setEnabled(false);
            buttonReduce.setEnabled(false);
        }


        // Swing display priority: a single swing code, then a swing and stop pair, then bit 7 of
        // the mode value.
        int swing = modeConverter.getBit7(workMode);
        if (mButtonDownSwing.isEnabled()) {
            // A single code gives no on/off feedback, so the button is always shown as selected.
            if (getSwingSetting().first) {
                mButtonDownSwing.setSelected(true);
                smallWind.setVisibility(View.VISIBLE);
            } else if (getSwingPairSetting().first) {
                // For a swing and stop pair, the status "swing" field tells whether swinging is
                // active: non-zero means on.
                int temp1 = jsonObject.optInt("swing");
                mButtonDownSwing.setSelected(temp1 != 0);
                smallWind.setVisibility(temp1 != 0 ? View.VISIBLE : View.GONE);
            } else if (swing == 1) {
                mButtonDownSwing.setSelected(true);
                smallWind.setVisibility(View.VISIBLE);
            } else {
                mButtonDownSwing.setSelected(false);
                smallWind.setVisibility(View.GONE);
            }
        } else {
            mButtonDownSwing.setSelected(false);
            smallWind.setVisibility(View.GONE);
        }

        // The fan level from bits 9-11 (0-7) is used directly as the drawable level of both fan
        // images.
        int fanLevel = modeConverter.getBits9To11(workMode);
        mButtonFan.setImageLevel(fanLevel);
        smallWindSpeed.setImageLevel(fanLevel);

        // The small fan-speed icon is shown only while the fan button is enabled.
        if (!mButtonFan.isEnabled()) {
            smallWindSpeed.setVisibility(View.GONE);
        } else {
            smallWindSpeed.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void applyStatusBarColor() {
        // Makes the status bar transparent over the screen's top image.
        StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, null);
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Starts from the live status "mode", so temperature, mode and swing bits are kept. For
     * example, level 3 writes 3 into bits 9-11. The callers in this screen use 0, 1, 3 and 5.
     */
    public final void setFanLevel(int i) {
        int featureBits = deviceStatus.optInt("mode");
        featureBits = modeConverter.setBits9To11(featureBits, i);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mode", featureBits);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueSetting(jsonObject);
    }

    public final void fetchModeData(String brand, String model) {
        // The request lives until destroy, so a response that arrives while paused still updates
        // modeData and the cache.
        GroupRequests.getDeviceFunction(brand, model)
                .as(this.bindUntilDestroy())
                .subscribe(object -> {
                    Logger.d("getFunctionSuccess:%s", object.toString());
                    // Only the "mode" object is kept in memory. The whole response is cached, and
                    // loadModeData later reduces it to "mode" again.
                    if (object.has("mode")) {
                        modeData = object.optJSONObject("mode");
                    }

                    final SharedPreferences.Editor editor = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE).edit();
                    editor.putString(device.title, object.toString());
                    editor.apply();
                }, throwable -> {

                    // A failed fetch passes the error message to q.a and leaves modeData
                    // unchanged.
                    q.a(ActivityDeviceAirConditionerSocketKD7P2.this, throwable.getLocalizedMessage());
                });
    }


    /**
     * An argument of 0 returns the table's info.brand; any other value returns info.model.
     * modeData and its "info" object must be present.
     */
    public final String getBrandOrModel(int i) {
        JSONObject object = modeData.optJSONObject("info");
        String brand = object.optString("brand");
        String model = object.optString("model");
        if (i == 0) {
            return brand;
        } else {
            return model;
        }
    }


    @OnClick(R.id.buttonPower)
    public void onButtonPowerClicked() {
        // The selected state mirrors powerOn from the last status. For example, if the button is
        // selected (on), power becomes false and k_close true is sent, which turns the unit off.
        boolean power = !mButtonPower.isSelected();

        JSONObject jsonObject = new JSONObject();
        try {
            // With a shutdown code, the same code is sent on every press, whatever the current
            // state.
            if (getShutdownSetting().first) {
                jsonObject.put("shutdown", getShutdownSetting().second);
            } else {
                jsonObject.put("k_close", power ? false : true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(jsonObject);
    }

    @OnClick(R.id.buttonFan)
    public void onButtonFanClicked() {
        //风速开关
        View contentView = View.inflate(ActivityDeviceAirConditionerSocketKD7P2.this, R.layout.view_dialog_device_set_fan_level, null);
        BottomSheetDialog mDialog = new BottomSheetDialog(ActivityDeviceAirConditionerSocketKD7P2.this, 0);
        mDialog.setContentView(contentView);
        mDialog.show();

        Button buttonFanHigh = (Button) contentView.findViewById(R.id.buttonThree);
        Button buttonFanMiddle = (Button) contentView.findViewById(R.id.buttonTwo);
        Button buttonFanLow = (Button) contentView.findViewById(R.id.buttonOne);
        Button buttonFanAuto = (Button) contentView.findViewById(R.id.buttonAuto);

        // Tapping the level that is already active does nothing, and the dialog stays open.
        buttonFanHigh.setOnClickListener(v -> {
            if (buttonFanHigh.isSelected()) {
                return;
            }
            mDialog.dismiss();
            // The level codes written to bits 9-11 are high 5, middle 3, low 1 and auto 0.
            setFanLevel(5);

        });

        buttonFanMiddle.setOnClickListener(v -> {
            if (buttonFanMiddle.isSelected()) {
                return;
            }
            mDialog.dismiss();
            setFanLevel(0x03);

        });
        buttonFanLow.setOnClickListener(v -> {
            if (buttonFanLow.isSelected()) {
                return;
            }
            mDialog.dismiss();
            setFanLevel(0x1);
        });

        buttonFanAuto.setOnClickListener(v -> {
            if (buttonFanAuto.isSelected()) {
                return;
            }
            mDialog.dismiss();
            setFanLevel(0x00);
        });

        int mode = deviceStatus.optInt("mode");
        int selected = modeConverter.getBits9To11(mode);
        int modeIndex = modeConverter.getBits4To6(mode);
        String modeKey = getModeKey(modeIndex);

        // Buttons are enabled from the current mode's features. The table must contain that mode.
        // Without a table, the buttons keep their layout state.
        if (modeData != null) {
            JSONObject jsonObject = modeData.optJSONObject(modeKey);
            JSONObject fanStatus = jsonObject.optJSONObject("features");
            buttonFanAuto.setEnabled(fanStatus.optBoolean("fan_speed_auto", false));
            buttonFanLow.setEnabled(fanStatus.optBoolean("fan_speed_low", false));
            buttonFanMiddle.setEnabled(fanStatus.optBoolean("fan_speed_medium", false));
            buttonFanHigh.setEnabled(fanStatus.optBoolean("fan_speed_high", false));
        }


        // Status levels map to buttons as 0 to auto, 1-2 to low, 3-4 to middle and 5 to high.
        // Levels 6-7 select none.
        buttonFanAuto.setSelected(selected == 0);
        buttonFanLow.setSelected((selected == 1) || (selected == 2));
        buttonFanMiddle.setSelected((selected == 3) || (selected == 4));
        buttonFanHigh.setSelected(selected == 5);
    }

    /**
     * Returns the table key for a mode index, the same order used by modeBackgrounds and
     * modeIcons. Indexes outside 0-4 give "", which matches no table entry.
     */
    public final String getModeKey(int modeIndex) {
        String modeKey;
        switch (modeIndex) {
            case 0:
                modeKey = "auto";
                break;
            case 1:
                modeKey = "cool";
                break;
            case 2:
                modeKey = "dry";
                break;
            case 3:
                modeKey = "wind";
                break;
            case 4:
                modeKey = "heat";
                break;
            default:
                modeKey = "";
                break;
        }
        return modeKey;
    }

    @OnClick(R.id.buttonMode)
    public void onButtonModeClicked() {
        //模式切换
        View contentView = View.inflate(ActivityDeviceAirConditionerSocketKD7P2.this, R.layout.view_dialog_air_conditioner_socket_set_mode, null);
        BottomSheetDialog dialog = new BottomSheetDialog(ActivityDeviceAirConditionerSocketKD7P2.this, 0);

        dialog.setContentView(contentView);
        dialog.show();

        Button buttonAuto = (Button) contentView.findViewById(R.id.buttonAutoKp5c1);
        Button buttonRefrigeration = (Button) contentView.findViewById(R.id.buttonRefrigeration);
        Button buttonDehumidification = (Button) contentView.findViewById(R.id.buttonDehumidification);
        Button buttonAutoAir = (Button) contentView.findViewById(R.id.buttonAutoAir);
        Button buttonAutoHot = (Button) contentView.findViewById(R.id.buttonAutoHot);

        buttonAuto.setOnClickListener(v -> {
            applyModeOption(0);
            dialog.dismiss();
        });
        buttonRefrigeration.setOnClickListener(v -> {
            applyModeOption(1);
            dialog.dismiss();
        });
        buttonDehumidification.setOnClickListener(v -> {
            applyModeOption(2);
            dialog.dismiss();
        });
        buttonAutoAir.setOnClickListener(v -> {
            applyModeOption(3);
            dialog.dismiss();
        });
        buttonAutoHot.setOnClickListener(v -> {
            applyModeOption(4);
            dialog.dismiss();
        });

        int mode = deviceStatus.optInt("mode");

        int modeIndex = modeConverter.getBits4To6(mode);
        // Each mode button is enabled only if the table has an entry for that mode.
        // applyModeOption relies on this to find one.
        if (modeData != null) {
            buttonAuto.setEnabled(modeData.has("auto"));
            buttonRefrigeration.setEnabled(modeData.has("cool"));
            buttonDehumidification.setEnabled(modeData.has("dry"));
            buttonAutoAir.setEnabled(modeData.has("wind"));
            buttonAutoHot.setEnabled(modeData.has("heat"));
        }

        buttonAuto.setSelected(modeIndex == 0);
        buttonRefrigeration.setSelected(modeIndex == 1);
        buttonDehumidification.setSelected(modeIndex == 2);
        buttonAutoAir.setSelected(modeIndex == 3);
        buttonAutoHot.setSelected(modeIndex == 4);

        // All four presets switch to cool mode with a preset temperature, fan and swing. They mark
        // the setting with is_shortcut, and each acts only when the table has a cool entry.
        Button buttonShortCutStrong = (Button) contentView.findViewById(R.id.buttonShortCutStrong);
        Button buttonShortCutChild = (Button) contentView.findViewById(R.id.buttonShortCutChild);
        Button buttonShortCutConform = (Button) contentView.findViewById(R.id.buttonShortCutConform);
        Button buttonShortCutSleep = (Button) contentView.findViewById(R.id.buttonShortCutSleep);

        buttonShortCutStrong.setOnClickListener(v -> {
            dialog.dismiss();
            if (modeData.has("cool")) {
                int tag1;
                int tag2;
                int modeFan;

                int mode1 = deviceStatus.optInt("mode");
                JSONObject mode_temp = modeData.optJSONObject("cool");
                JSONObject featureObject = mode_temp.optJSONObject("features");

                int minTemperature = featureObject.optInt("min_temperature");
                int maxTemperature = featureObject.optInt("max_temperature");
                boolean upDownSwing = featureObject.optBoolean("up_down_swing", false);
                boolean modeFanAuto = featureObject.optBoolean("fan_speed_auto", false);
                boolean modeFanLow = featureObject.optBoolean("fan_speed_low", false);
                boolean modeFanMiddle = featureObject.optBoolean("fan_speed_medium");
                boolean modeFanHigh = featureObject.optBoolean("fan_speed_high", false);

                // -1 leaves the temperature bits untouched. Equal limits use that temperature.
                // Otherwise it uses the minimum, raised to 16 if lower. For example, min 18 and
                // max 30 give 18.
                if (((minTemperature == 0) && (maxTemperature == 0)) || (maxTemperature < minTemperature)) {
                    tag1 = -1;
                } else if (maxTemperature == minTemperature) {
                    tag1 = minTemperature;
                } else if (minTemperature <= 16) {
                    tag1 = 16;
                } else {
                    tag1 = minTemperature;
                }
                // 0xFF8F clears bits 4-6, and 0b00010000 writes mode index 1 (cool) into them.
                mode1 = (mode1 & 0xFF8F) | 0b00010000;

                if (tag1 != -1) {
                    // 0xFFF0 clears bits 0-3 before the degrees minus 16 are written. For example,
                    // 18 degrees become 2.
                    tag2 = mode1 & 0xFFF0;
                    mode1 = tag2 | (tag1 - 16);
                }

                // 0xF1FF clears bits 9-11, which is fan level 0 (auto). The three values below add
                // level 5, 1 and 3 shifted left by 9.
                modeFan = mode1 & 0xF1FF;

                int featureFanHigh = modeFan | (0b101000000000);

                int featureFanLow = modeFan | (0b001000000000);

                int featureFanMiddle = modeFan | (0b011000000000);

                // without any supported fan speed the fan bits are left as they were
                if (modeFanHigh) {
                    mode1 = featureFanHigh;
                } else if (modeFanAuto) {
                    mode1 = modeFan;
                } else {
                    if (modeFanMiddle) {
                        mode1 = featureFanMiddle;
                    } else {
                        if (modeFanLow) {
                            mode1 = featureFanLow;
                        }
                    }
                }


                // Bit 7 is set only when the table has no dedicated swing code. With a code, swing
                // is sent as separate fields instead.
                if (upDownSwing) {
                    if (!getSwingPairSetting().first && !getSwingSetting().first) {
                        // 0xFEFF clears bit 8, and 0b10000000 sets bit 7, the bit that getBit7
                        // reads as swing.
                        mode1 = (mode1 & 0xFEFF) | 0b10000000;
                    }

                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("is_shortcut", true);
                    jsonObject.put("mode", mode1);
                    if (upDownSwing) {
                        if (getSwingSetting().first) {
                            jsonObject.put("swing", getSwingSetting().second);
                        }
                        if (getSwingPairSetting().first) {
                            // For a swing and stop pair, the start code is sent with stopswing 0,
                            // matching what the swing button sends when turning swing on.
                            jsonObject.put("swing", getSwingPairSetting().second.first);
                            jsonObject.put("stopswing", 0);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                queueSetting(jsonObject);

            }
        });

        buttonShortCutChild.setOnClickListener(v -> {
            dialog.dismiss();
            if (modeData.has("cool")) {
                int tag1;
                int tag2;
                int mode1 = deviceStatus.optInt("mode");
                JSONObject mode_temp = modeData.optJSONObject("cool");
                JSONObject featureObject = mode_temp.optJSONObject("features");

                int minTemperature = featureObject.optInt("min_temperature");
                int maxTemperature = featureObject.optInt("max_temperature");
                boolean upDownSwing = featureObject.optBoolean("up_down_swing", false);
                boolean modeFanLow = featureObject.optBoolean("fan_speed_low", false);

                // The child preset uses 26 degrees, or the maximum when that is lower. For
                // example, max 25 gives 25, which becomes bits 0-3 = 9.
                if (((minTemperature == 0 && maxTemperature == 0) || (maxTemperature < minTemperature))) {
                    tag1 = -1;
                } else if (maxTemperature == minTemperature) {
                    tag1 = minTemperature;
                } else if (maxTemperature >= 26) {
                    tag1 = 26;
                } else {
                    tag1 = maxTemperature;
                }
                mode1 = (mode1 & 0xFF8F) | 0b00010000;
                if (tag1 != -1) {
                    tag2 = mode1 & 0xFFF0;
                    mode1 = tag2 | (tag1 - 16);
                }
                if (modeFanLow) {
                    // 0b1000000000 is 1 shifted left by 9, low fan. Without low-speed support, the
                    // fan bits are left as they were.
                    mode1 = (mode1 & 0xF1FF) | 0b1000000000;
                }

                if (upDownSwing) {
                    if (!getSwingPairSetting().first && !getSwingSetting().first) {
                        mode1 = (mode1 & 0xFEFF) | 0b10000000;
                    }

                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("is_shortcut", true);
                    jsonObject.put("mode", mode1);
                    if (upDownSwing) {
                        if (getSwingSetting().first) {
                            jsonObject.put("swing", getSwingSetting().second);
                        }
                        if (getSwingPairSetting().first) {
                            jsonObject.put("swing", getSwingPairSetting().second.first);
                            jsonObject.put("stopswing", 0);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                queueSetting(jsonObject);
            }
        });

        buttonShortCutConform.setOnClickListener(v -> {
            dialog.dismiss();
            if (modeData.has("cool")) {
                int tag1;
                int tag2;
                int mode1 = deviceStatus.optInt("mode");
                JSONObject mode_temp = modeData.optJSONObject("cool");
                JSONObject featureObject = mode_temp.optJSONObject("features");

                int minTemperature = featureObject.optInt("min_temperature");
                int maxTemperature = featureObject.optInt("max_temperature");
                boolean upDownSwing = featureObject.optBoolean("up_down_swing", false);
                boolean modeFanAuto = featureObject.optBoolean("fan_speed_auto", false);

                // The comfort preset uses 24 degrees, or the maximum when that is lower.
                if (((minTemperature == 0) && (maxTemperature == 0)) || (maxTemperature < minTemperature)) {
                    tag1 = -1;
                } else if (maxTemperature == minTemperature) {
                    tag1 = minTemperature;
                } else if (maxTemperature >= 24) {
                    tag1 = 24;
                } else {
                    tag1 = maxTemperature;
                }
                mode1 = (mode1 & 0xFF8F) | 0b00010000;
                if (tag1 != -1) {
                    tag2 = mode1 & 0xFFF0;
                    mode1 = tag2 | (tag1 - 16);
                }
                // Fan auto is written only when the mode supports it. Otherwise the current fan
                // level is kept.
                if (modeFanAuto) {
                    mode1 = mode1 & 0xF1FF;
                }

                if (upDownSwing) {
                    if (!getSwingPairSetting().first && !getSwingSetting().first) {
                        mode1 = (mode1 & 0xFEFF) | 0b10000000;
                    }

                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("is_shortcut", true);
                    jsonObject.put("mode", mode1);
                    if (upDownSwing) {
                        if (getSwingSetting().first) {
                            jsonObject.put("swing", getSwingSetting().second);
                        }
                        if (getSwingPairSetting().first) {
                            jsonObject.put("swing", getSwingPairSetting().second.first);
                            jsonObject.put("stopswing", 0);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                queueSetting(jsonObject);

            }
        });


        buttonShortCutSleep.setOnClickListener(v -> {
            dialog.dismiss();
            if (modeData.has("cool")) {
                int tag1;
                int tag2;
                int mode1 = deviceStatus.optInt("mode");
                JSONObject mode_temp = modeData.optJSONObject("cool");
                JSONObject featureObject = mode_temp.optJSONObject("features");

                int minTemperature = featureObject.optInt("min_temperature");
                int maxTemperature = featureObject.optInt("max_temperature");
                boolean upDownSwing = featureObject.optBoolean("up_down_swing", false);
                boolean modFanAuto = featureObject.optBoolean("fan_speed_auto", false);

                // The sleep preset picks the same temperature as the child preset (26 or a lower
                // maximum) but uses the auto fan instead of low.
                if (((minTemperature == 0) && (maxTemperature == 0)) || (maxTemperature < minTemperature)) {
                    tag1 = -1;
                } else if (maxTemperature == minTemperature) {
                    tag1 = minTemperature;
                } else if (maxTemperature >= 26) {
                    tag1 = 26;
                } else {
                    tag1 = maxTemperature;
                }


                mode1 = (mode1 & 0xFF8F) | 0b00010000;
                if (tag1 != -1) {
                    tag2 = mode1 & 0xFFF0;
                    mode1 = tag2 | (tag1 - 16);
                }
                if (modFanAuto) {
                    mode1 = mode1 & 0xF1FF;
                }

                if (upDownSwing) {
                    if (!getSwingPairSetting().first && !getSwingSetting().first) {
                        mode1 = (mode1 & 0xFEFF) | 0b10000000;
                    }
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("is_shortcut", true);
                    jsonObject.put("mode", mode1);
                    if (upDownSwing) {
                        if (getSwingSetting().first) {
                            jsonObject.put("swing", getSwingSetting().second);
                        }
                        if (getSwingPairSetting().first) {
                            jsonObject.put("swing", getSwingPairSetting().second.first);
                            jsonObject.put("stopswing", 0);
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                queueSetting(jsonObject);

            }
        });


    }

    /**
     * Requires a table entry for the chosen mode. The mode dialog enables only buttons whose mode
     * the table has, when a table is loaded.
     */
    public final void applyModeOption(int key) {
        int mode = deviceStatus.optInt("mode");
        String modeKey = getModeKey(key);
        JSONObject obj = modeData.optJSONObject(modeKey);
        JSONObject features = obj.optJSONObject("features");
        int minTemp = features.optInt("min_temperature");
        int maxTemp = features.optInt("max_temperature");
        boolean fanAuto = features.optBoolean("fan_speed_auto");
        boolean fanLow = features.optBoolean("fan_speed_low");
        boolean fanMid = features.optBoolean("fan_speed_medium");
        boolean fanHigh = features.optBoolean("fan_speed_high");

        mode = modeConverter.setBits4To6(mode, key);
        // Both limits at 0 write 0, which reads back as 16 degrees. Otherwise the mode's minimum
        // is used. For example, a minimum of 18 writes 2.
        if (minTemp == maxTemp && minTemp == 0) {
            mode = modeConverter.setBits0To3(mode, 0x00);
        } else {
            mode = modeConverter.setBits0To3(mode, minTemp - 16);
        }

        // The first supported speed is chosen, in the order auto, low, medium, high (codes 0, 1,
        // 3, 5). This order differs from the strong preset. If the mode lists no speed, nothing is
        // queued and the mode does not change.
        if (fanAuto) {
            mode = modeConverter.setBits9To11(mode, 0x00);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mode", mode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(jsonObject);
        } else if (fanLow) {
            mode = modeConverter.setBits9To11(mode, 0x01);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mode", mode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(jsonObject);

        } else if (fanMid) {
            mode = modeConverter.setBits9To11(mode, 0x03);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mode", mode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(jsonObject);
        } else if (fanHigh) {
            mode = modeConverter.setBits9To11(mode, 0x05);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mode", mode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(jsonObject);
        }
    }


    @OnClick(R.id.buttonDownSwing)
    public void onButtonDownSwingClicked() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (getSwingSetting().first) {
                // A single swing code is sent unchanged on each press.
                jsonObject.put("swing", getSwingSetting().second);

            } else if (getSwingPairSetting().first) {


                // Button selected means swinging: press sends swing 0 with the stop code,
                // otherwise the start code with stopswing 0.
                if (mButtonDownSwing.isSelected()) {
                    jsonObject.put("swing", 0);
                    jsonObject.put("stopswing", getSwingPairSetting().second.second);
                } else {
                    jsonObject.put("swing", getSwingPairSetting().second.first);
                    jsonObject.put("stopswing", 0);
                }

            } else {
                // The current bit is read from the live status, but the flipped bit is written
                // into workMode, the mode value cached by the last applyStatus.
                int mode = deviceStatus.optInt("mode");
                boolean swing = modeConverter.getBit7(mode) == 0x01;
                jsonObject.put("mode", modeConverter.setBit7(workMode, swing ? 0x00 : 0x01));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(jsonObject);
    }

    /**
     * When the unit is off, the plain theme background is shown, but the icon still reflects the
     * mode. modeIndex must be 0-4.
     */
    public final void updateModeView(boolean isOn, int modeIndex) {
        if (!isOn) {
            layoutBackground.setBackgroundResource(R.color.theme_window_background);
            modeIcon.setImageResource(modeIcons.get(modeIndex));
        } else {
            layoutBackground.setBackgroundResource(modeBackgrounds.get(modeIndex));

            modeIcon.setImageResource(modeIcons.get(modeIndex));
        }
    }


    @OnClick(R.id.buttonAdd)
    public void onButtonAddClicked() {

        // targetTemp changes only in applyStatus. For example, from 25 this sends 10 (26 degrees),
        // and a second tap before the next status sends 10 again. Limits are enforced only by the
        // enabled state set in applyStatus.
        int bits0To3 = targetTemp + 1 - 16;

        int workMode = deviceStatus.optInt("mode");
        workMode = modeConverter.setBits0To3(workMode, bits0To3);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mode", workMode);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        queueSetting(jsonObject);
    }

    @OnClick(R.id.buttonReduce)
    public void onButtonReduceClicked() {
        // Mirrors the add handler. For example, from 25 this sends 8 (24 degrees).
        int bits0To3 = targetTemp - 1 - 16;
        int workMode = deviceStatus.optInt("mode");
        workMode = modeConverter.setBits0To3(workMode, bits0To3);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mode", workMode);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        queueSetting(jsonObject);
    }


}
