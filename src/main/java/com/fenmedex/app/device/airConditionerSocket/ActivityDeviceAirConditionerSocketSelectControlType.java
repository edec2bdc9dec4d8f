/*
 * Shows a smart socket's remote-control panel, with air-conditioner shortcut buttons, TV and
 * set-top-box keys, four learned custom IR keys and the socket's own relay, timer, data and
 * delayed-shutdown controls. onCreate takes the device from the intent and restores cached AC mode
 * data from the "RemoteControl" preferences. applyStatus then refreshes the readings from each
 * status object and derives the shortcut temperatures and fan or swing abilities from that mode
 * data, fetching it again when it is missing or belongs to another brand or model. Button handlers
 * build small JSON settings from these shared fields and the base activity's deviceStatus, and
 * pass them to queueSetting.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import b.g.e.q;
import common.widget.helper.AccessibilityHelper;
import app.api.GroupRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmedex.app.ActivityAppAlarmMsg;
import com.fenmedex.app.ActivityAppTemperatureMonitor;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityDeviceThermostatShowTempAndData;
import com.fenmedex.app.ActivityDeviceTimer;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseDeviceActivity;
import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.device.airconditioner.ui.RelayDelayShutdownParams;
import app.device.airconditioner.ui.SelectControlTypeParams;
import com.orhanobut.logger.Logger;
import app.util.ActivityUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketSelectControlType extends BaseDeviceActivity {

    /**
     * The "mode" object of the AC function description, holding "info" (brand and model), per-mode
     * "features" and an optional "special" block; it is null until it is read from preferences or
     * fetched by loadModeData.
     */
    public JSONObject modeData;
    /**
     * Feature flags copied from the "cool" mode features in applyStatus; sendAcCommand reads them
     * to choose fan-speed and swing bits, so they stay false until mode data has been applied.
     */
    public boolean hasUpDownSwing;
    public boolean hasFanSpeedAuto;
    public boolean hasFanSpeedLow;
    public boolean hasFanSpeedMedium;
    public boolean hasFanSpeedHigh;
    /**
     * Shortcut temperatures derived in applyStatus; -1 means the cool mode gave no usable range,
     * and sendAcCommand then leaves the temperature bits of the mode unchanged.
     */
    public int superStrongTemperature;
    public int comfortTemperature;
    public int sleepTemperature;
    /**
     * Device parcel from the launching intent; it is the object handed on to the AC, TV,
     * set-top-box and custom screens, and its type picks the AC screen.
     */
    public TimerData device4;

    @BindView(R.id.buttonACPower)
    public Button mButtonACPower;
    @BindView(R.id.buttonCustom1)
    public Button mButtonCustom1;
    @BindView(R.id.buttonCustom2)
    public Button mButtonCustom2;
    @BindView(R.id.buttonCustom3)
    public Button mButtonCustom3;
    @BindView(R.id.buttonCustom4)
    public Button mButtonCustom4;
    @BindView(R.id.buttonSocketDelayed)
    public Button mButtonSocketDelayed;
    @BindView(R.id.buttonSocketPower)
    public Button mButtonSocketPower;
    @BindView(R.id.layoutSocket)
    public CardView mLayoutSocket;
    @BindView(R.id.textElectricity)
    public TextView mTextElectricity;
    @BindView(R.id.textTemp)
    public TextView mTextTemp;
    @BindView(R.id.viewPowerTip)
    public View mViewPowerTip;
    @BindView(R.id.viewTempTip)
    public View mViewTempTip;
    /**
     * Set once the custom IR list has arrived in onResume; until then the custom buttons ignore
     * clicks, because their labels and learned state are not yet known.
     */
    public boolean customIrLoaded = false;

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void applyStatusBarColor() {

        ActivityUtils.applyStatusBar(this, 0, null);

    }

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_select_control_type);
        ButterKnife.bind(this);

        // Must run before anything reads device4; the extraJson parse right after throws on a null
        // device4.
        device4 = getIntent().getParcelableExtra("device");

        setTitle(device.subtitle);

        try {
            JSONObject data = new JSONObject(device4.extraJson);
            // std_type 1 makes the socket card visible; any other value, or unparsable JSON,
            // leaves it as the layout declares it.
            if (data.optInt("std_type", 0) == 1) {
                mLayoutSocket.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPreferences = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE);
        // Cached description is keyed by the device title, the same key loadModeData writes, so a
        // previous fetch lets applyStatus skip the network on the next launch.
        String config = sharedPreferences.getString(device.title, "");

        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject config1 = new JSONObject(config);
                // Only the "mode" part is kept; if the cache lacks it, modeData stays null and the
                // first applyStatus with an IR library set fetches it.
                if (config1.has("mode")) {
                    modeData = config1.optJSONObject("mode");
                    Logger.d("modeData:", modeData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        MenuItem messageMenu = menu.findItem(R.id.message);
        messageMenu.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // 显示更多数据
        if (id == R.id.select_info_op) {
            // Builds the bottom sheet from the thermostat layout and hides the entries that do not
            // apply to this socket; the temperature-monitor entry is hidden only for the KP5C3
            // type.
            View mView = View.inflate(this, R.layout.device_thermostat_bottom_window, null);
            TextView mTextSN = (TextView) mView.findViewById(R.id.textSn);
            TextView mTextDataStatistics = (TextView) mView.findViewById(R.id.textDataStatistics);
            TextView mTextCancel = (TextView) mView.findViewById(R.id.textCancel);
            TextView mTextTempMonitor = (TextView) mView.findViewById(R.id.textTempMonitor);
            TextView mTextAlarmMsg = (TextView) mView.findViewById(R.id.textAlarmMsg);
            View mTextRemoteLearning = mView.findViewById(R.id.textRemoteLearning);
            View mViewAntifreezeConfig = (View) mView.findViewById(R.id.textAntifreezeConfig);
            if (device.type == DeviceType.AirConditionerSocketKP5C3) {
                mTextTempMonitor.setVisibility(View.GONE);
            }
            mView.findViewById(R.id.textSmartConfig).setVisibility(View.GONE);
            mViewAntifreezeConfig.setVisibility(View.GONE);
            mView.findViewById(R.id.textParamSet).setVisibility(View.GONE);
            mView.findViewById(R.id.layoutLock).setVisibility(View.GONE);
            mTextRemoteLearning.setVisibility(View.GONE);


            BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(mView);
            dialog.show();

            mTextSN.setText(device.title);
            // Opens device info with request code 19; onActivityResult handles only 162 and 163,
            // so that result is left to the base class.
            mTextSN.setOnClickListener(v -> {

                Intent mIntent = new Intent();
                mIntent.setClass(this, ActivityDeviceInfo.class);
                mIntent.putExtra("device", device);
                startActivityForResult(mIntent, 19);

                dialog.dismiss();
            });

            mTextDataStatistics.setOnClickListener(v -> {
                Intent mIntent = new Intent();
                mIntent.setClass(this, ActivityDeviceThermostatShowTempAndData.class);
                mIntent.putExtra("device", device);
                startActivity(mIntent);
                dialog.dismiss();
            });

            mTextTempMonitor.setOnClickListener(v -> {
                Intent mIntent = new Intent();
                mIntent.setClass(this, ActivityAppTemperatureMonitor.class);
                // Passes the current temp_moni array as a JSON string; request code 162 brings the
                // edited array back to onActivityResult.
                mIntent.putExtra("temp_moni", deviceStatus.optJSONArray("temp_moni").toString());
                startActivityForResult(mIntent, 162);
                dialog.dismiss();
            });

            mTextAlarmMsg.setOnClickListener(v -> {
                Intent mIntent = new Intent();
                mIntent.setClass(this, ActivityAppAlarmMsg.class);
                mIntent.putExtra("sn", device.title);
                // Request code 163 returns the alarm screen's h_s flag, which onActivityResult
                // forwards only when it is 0.
                startActivityForResult(mIntent, 163);
                dialog.dismiss();
            });

            mTextCancel.setOnClickListener(v -> dialog.dismiss());
        }
        // Every item, including the info item after its sheet is shown, is still passed on to the
        // base implementation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so names or learned state changed on the custom screen show up
        // when the user comes back; the subscription is bound to this activity's lifetime.
        SelectControlTypeParams params = new SelectControlTypeParams(this);
        q.a(device.title, new JSONObject(params))
                .as(bindUntilDestroy())
                .subscribe(result -> {
                    // Reads the first four entries of ir_selfdef_info in order for the four custom
                    // buttons, so the array must hold at least four objects; an empty name falls
                    // back to "01" to "04", and "studied" becomes the button's selected state.
                    if (result.has("ir_selfdef_info")) {
                        customIrLoaded = true;
                        JSONArray array = result.optJSONArray("ir_selfdef_info");
                        JSONObject jsonObject = array.optJSONObject(0);
                        String name = jsonObject.optString("name");
                        mButtonCustom1.setText(TextUtils.isEmpty(name) ? "01" : name);
                        mButtonCustom1.setSelected(jsonObject.optBoolean("studied", false));

                        jsonObject = array.optJSONObject(1);
                        name = jsonObject.optString("name", "02");
                        mButtonCustom2.setText(TextUtils.isEmpty(name) ? "02" : name);
                        mButtonCustom2.setSelected(jsonObject.optBoolean("studied", false));

                        jsonObject = array.optJSONObject(2);
                        name = jsonObject.optString("name", "03");
                        mButtonCustom3.setText(TextUtils.isEmpty(name) ? "03" : name);
                        mButtonCustom3.setSelected(jsonObject.optBoolean("studied", false));

                        jsonObject = array.optJSONObject(3);
                        name = jsonObject.optString("name", "04");
                        mButtonCustom4.setText(TextUtils.isEmpty(name) ? "04" : name);
                        mButtonCustom4.setSelected(jsonObject.optBoolean("studied", false));
                    }

                }, e -> q.a(this, e.getLocalizedMessage()));
    }

    @Override
    public void applyStatus(JSONObject status) {

        // Brand and model of the AC IR library; both must be non-empty for any AC state to be
        // applied.
        String irLibPp = status.optString("ir_lib_pp");
        String irLibXh = status.optString("ir_lib_xh");

        boolean relayOn = status.optBoolean("relay_on", false);

        mButtonSocketPower.setSelected(relayOn);
        // Power reading falls into three bands: below 1000, above 2000, and 1000 to 2000
        // inclusive, each with its own indicator colour.
        int key_p = status.optInt("key_P");

        mTextElectricity.setText(String.valueOf(key_p));
        if (key_p < 1000) {
            mViewPowerTip.setBackgroundColor(Color.parseColor("#7affb8"));
        } else if (key_p > 2000) {
            mViewPowerTip.setBackgroundColor(Color.parseColor("#ff8787"));
        } else {
            mViewPowerTip.setBackgroundColor(Color.parseColor("#fffb7b"));
        }
        int temp = status.optInt("temp", 0);
        mTextTemp.setText(String.valueOf(temp));
        // Temperature bands are up to 15, 16 to 26, and above 26; a missing "temp" reads as 0 and
        // so falls in the first band.
        if (temp <= 15) {
            mViewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (temp <= 26) {
            mViewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            mViewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }

        if (status.has("relay_delay_shutdown")) {
            long relayDelayShutdown = status.optLong("relay_delay_shutdown");
            // Any positive remaining delay marks the delayed-shutdown button as active; when the
            // key is absent the button keeps its previous state.
            mButtonSocketDelayed.setSelected(relayDelayShutdown > 0L);
        }

        // 未设置红外库
        if (TextUtils.isEmpty(irLibPp) || TextUtils.isEmpty(irLibXh)) {
            return;
        }

        if (modeData == null) {
            // 如果modeData为空 加载modeData
            loadModeData(irLibPp, irLibXh);
            return;
        }

        // Devices whose mode data has a special "shutdown" value always show the AC button as on;
        // otherwise the button shows on when k_close is false, and a missing k_close counts as
        // off.
        if (getShutdownState().first) {
            mButtonACPower.setSelected(true);
        } else {
            boolean kClose = status.optBoolean("k_close", true);
            mButtonACPower.setSelected(!kClose);
        }

        JSONObject info = modeData.optJSONObject("info");
        // Cached mode data is kept only while its brand and model match the library now set on the
        // device; a mismatch refetches and skips the derivation below, although the power button
        // above was already set from the stale data.
        if (!irLibPp.equals(info.optString("brand")) || !irLibXh.equals(info.optString("model"))) {
            loadModeData(irLibPp, irLibXh);
            return;
        }

        if (modeData.has("cool")) {
            JSONObject cool = modeData.optJSONObject("cool");
            JSONObject features = cool.optJSONObject("features");
            int lowTemperature = features.optInt("min_temperature");
            int highTemperature = features.optInt("max_temperature");

            hasUpDownSwing = features.optBoolean("up_down_swing", false);

            hasFanSpeedAuto = features.optBoolean("fan_speed_auto", false);
            hasFanSpeedHigh = features.optBoolean("fan_speed_high", false);
            hasFanSpeedLow = features.optBoolean("fan_speed_low", false);
            hasFanSpeedMedium = features.optBoolean("fan_speed_medium");

            // Derives shortcut temperatures from the cool range. Example with min 18 and max 30:
            // super strong 18, comfort 24, sleep 26. With min 16 and max 25: 16, 24, 25. With min
            // 17 and max 20: 17, 20, 20. Min 22 and max 22 gives 22 for all three. Both zero, or
            // max below min, gives -1 for all three.
            if ((lowTemperature != 0 || highTemperature != 0) && !(highTemperature < lowTemperature)) {
                if (highTemperature == lowTemperature) {
                    superStrongTemperature = lowTemperature;
                    comfortTemperature = lowTemperature;
                    sleepTemperature = lowTemperature;
                } else {
                    if (lowTemperature <= 16) {
                        superStrongTemperature = 16;
                    } else {
                        superStrongTemperature = lowTemperature;
                    }

                    if (highTemperature >= 26) {
                        comfortTemperature = 24;
                        sleepTemperature = 26;
                    } else if (highTemperature >= 24) {
                        comfortTemperature = 24;
                        sleepTemperature = highTemperature;
                    } else if (highTemperature > 16) {
                        comfortTemperature = highTemperature;
                        sleepTemperature = highTemperature;
                    } else {
                        comfortTemperature = highTemperature;
                        sleepTemperature = highTemperature;
                    }
                }
            } else {
                superStrongTemperature = -1;
                comfortTemperature = -1;
                sleepTemperature = -1;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) return;

        if (requestCode == 162) {
            String tempSample = data.getStringExtra("temp_moni");
            JSONObject object = new JSONObject();
            try {
                // The temperature monitor returns its array as a string; it is parsed back and
                // sent as the temp_moni setting, and a parse failure sends nothing.
                object.put("temp_moni", new JSONArray(tempSample));
                queueSetting(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 163) {
            // Only an h_s of exactly 0 is forwarded; a missing extra reads as -1 and is dropped.
            if (data.getIntExtra("h_s", -1) == 0) {
                JSONObject object = new JSONObject();
                try {
                    object.put("h_s", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(object);
            }
        }

    }

    @OnClick(R.id.buttonACMore)
    public void onButtonACMoreClicked() {
        openAcControl();
    }

    @OnClick(R.id.buttonACPower)
    public void onButtonACPowerClicked() {
        // Without an IR library there is nothing to send, so the full AC screen is opened instead.
        if (!hasIrLib()) {
            openAcControl();
        } else {
            // The target state is the opposite of what the button currently shows, so on a
            // displayed-on AC this sends k_close true.
            boolean powerON = !mButtonACPower.isSelected();
            JSONObject setting = new JSONObject();
            try {
                boolean toRight = getShutdownState().first;

                // When mode data has a special shutdown value, that same value is sent for both on
                // and off, and k_close is not sent.
                if (toRight) {
                    setting.put("shutdown", getShutdownState().second);
                } else {
                    setting.put("k_close", !powerON);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(setting);
        }
    }

    @OnClick(R.id.buttonSuperStrong)
    public void onButtonSuperStrongClicked() {
        // Only the super-strong shortcut asks for the strongest available fan; comfort and sleep
        // keep the current fan unless auto is supported.
        sendAcCommand(superStrongTemperature, true);
    }

    @OnClick(R.id.buttonComfort)
    public void onButtonComfortClicked() {
        sendAcCommand(comfortTemperature, false);
    }

    @OnClick(R.id.buttonSleep)
    public void onButtonSleepClicked() {
        sendAcCommand(sleepTemperature, false);
    }

    @OnClick(R.id.buttonCustom1)
    public void onButtonCustom1Clicked() {
        if (!customIrLoaded) return;
        // An unlearned key opens the custom screen so it can be learned; a learned key sends its
        // zero-based index, as with the other three custom buttons.
        if (!mButtonCustom1.isSelected()) {
            openCustomControl();
        } else {
            sendCustomIrIndex(0);
        }
    }

    @OnClick(R.id.buttonCustom2)
    public void onButtonCustom2Clicked() {
        if (!customIrLoaded) return;
        if (!mButtonCustom2.isSelected()) {
            openCustomControl();
        } else {

            sendCustomIrIndex(1);

        }
    }

    @OnClick(R.id.buttonCustom3)
    public void onButtonCustom3Clicked() {
        if (!customIrLoaded) return;
        if (!mButtonCustom3.isSelected()) {
            openCustomControl();
        } else {

            sendCustomIrIndex(2);
        }
    }

    @OnClick(R.id.buttonCustom4)
    public void onButtonCustom4Clicked() {
        if (!customIrLoaded) return;
        if (!mButtonCustom4.isSelected()) {
            openCustomControl();
        } else {

            sendCustomIrIndex(3);

        }
    }

    @OnClick(R.id.buttonCustomMore)
    public void onButtonCustomMoreClicked() {
        if (!customIrLoaded) return;
        openCustomControl();
    }

    @OnClick(R.id.buttonTVPower)
    public void onButtonTVPowerClicked() {
        // Each TV and set-top-box key sends its fixed code when that device's IR library is set,
        // and otherwise opens the matching control screen.
        if (hasTvIrLib()) {
            sendTvCode(0x1101);
        } else {
            openTvControl();
        }
    }

    @OnClick(R.id.buttonTVMore)
    public void onButtonTVMoreClicked() {
        openTvControl();
    }

    @OnClick(R.id.buttonTVOk)
    public void onButtonTVOkClicked() {
        if (hasTvIrLib()) {
            sendTvCode(0x1104);
        } else {
            openTvControl();
        }
    }

    @OnClick(R.id.buttonTVVolumeAdd)
    public void onButtonTVVolumeAddClicked() {
        if (hasTvIrLib()) {
            sendTvCode(0x2103);
        } else {
            openTvControl();
        }
    }

    @OnClick(R.id.buttonTVVolumeReduce)
    public void onButtonTVVolumeReduceClicked() {
        if (hasTvIrLib()) {
            sendTvCode(0x2104);
        } else {
            openTvControl();
        }
    }

    @OnClick(R.id.buttonSTBPower)
    public void onButtonSTBPowerClicked() {
        if (hasStbIrLib()) {
            sendStbCode(0x1101);
        } else {
            openStbControl();
        }
    }

    @OnClick(R.id.buttonSTBMute)
    public void onButtonSTBMuteClicked() {
        if (hasStbIrLib()) {
            sendStbCode(0x1103);
        } else {
            openStbControl();
        }
    }

    @OnClick(R.id.buttonSTBMore)
    public void onButtonSTBMoreClicked() {
        openStbControl();
    }

    @OnClick(R.id.buttonSTBChannelAdd)
    public void onButtonSTBChannelAddClicked() {
        if (hasStbIrLib()) {
            sendStbCode(0x2101);
        } else {
            openStbControl();
        }
    }

    @OnClick(R.id.buttonSTBChannelReduce)
    public void onButtonSTBChannelReduceClicked() {
        if (hasStbIrLib()) {
            sendStbCode(0x2102);
        } else {
            openStbControl();
        }

    }

    @OnClick(R.id.buttonSocketPower)
    public void onButtonSocketPowerClicked() {
        // Toggles the relay from the last reported status rather than the button state; a missing
        // relay_on reads as false, so the first press sends true.
        boolean close1 = !deviceStatus.optBoolean("relay_on");
        queueSetting(new JSONObject(new HashMap<String, Object>() {
            {
                put("relay_on", close1);
            }
        }));

    }

    @OnClick(R.id.buttonSocketTime)
    public void onButtonSocketTimeClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceTimer.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @OnClick(R.id.buttonSocketData)
    public void onButtonSocketDataClicked() {
        Intent mIntent = new Intent();
        mIntent.setClass(this, ActivityDeviceThermostatShowTempAndData.class);
        mIntent.putExtra("device", device);
        startActivity(mIntent);
    }

    public final void sendCustomIrIndex(int index) {
        // Sends only the zero-based slot number (0 to 3 from the custom buttons); the device
        // replays what was learned in that slot.
        queueSetting(new JSONObject(new HashMap<String, Object>() {
            {
                put("ir_selfdef_index", index);
            }
        }));
    }

    public final void openAcControl() {
        Intent mIntent = new Intent();
        // KP5C1 (matched by type code) and KP5C3 share one AC screen; every other type opens the
        // KD7P2 screen.
        if (device4.type.code == DeviceType.AirConditionerSocketKP5C1.code || device4.type == DeviceType.AirConditionerSocketKP5C3) {
            mIntent.setClass(this, ActivityDeviceAirConditionerSocketKP5C1.class);
        } else {
            mIntent.setClass(this, ActivityDeviceAirConditionerSocketKD7P2.class);
        }
        mIntent.putExtra("device", device4);
        startActivity(mIntent);
    }

    public final void openTvControl() {
        Intent mIntent = new Intent(this, ActivityDeviceAirConditionerSocketTV.class);
        mIntent.putExtra("device", device4);
        startActivity(mIntent);
    }

    public final void openStbControl() {
        Intent mIntent = new Intent(this, ActivityDeviceAirConditionerSocketStb.class);
        mIntent.putExtra("device", device4);
        startActivity(mIntent);
    }

    public final void openCustomControl() {
        Intent mIntent = new Intent(this, ActivityDeviceAirConditionerSocketCustom.class);
        mIntent.putExtra("device", device4);
        startActivity(mIntent);
    }

    /**
     * True only when both brand and model of the AC library are non-empty in the last status; the
     * TV and set-top-box checks below follow the same rule with their own prefixed keys.
     */
    public final boolean hasIrLib() {
        String irLibPp = deviceStatus.optString("ir_lib_pp");
        String irLibXh = deviceStatus.optString("ir_lib_xh");
        return !TextUtils.isEmpty(irLibPp) && !TextUtils.isEmpty(irLibXh);
    }

    public final boolean hasStbIrLib() {
        String irLibPp = deviceStatus.optString("stb_ir_lib_pp");
        String irLibXh = deviceStatus.optString("stb_ir_lib_xh");
        return !TextUtils.isEmpty(irLibPp) && !TextUtils.isEmpty(irLibXh);
    }

    public final boolean hasTvIrLib() {
        String irLibPp = deviceStatus.optString("tv_ir_lib_pp");
        String irLibXh = deviceStatus.optString("tv_ir_lib_xh");
        return !TextUtils.isEmpty(irLibPp) && !TextUtils.isEmpty(irLibXh);
    }

    public final void sendTvCode(final int code) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tv_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed put still queues the object, which is then empty.
        queueSetting(jsonObject);
    }

    public final void sendStbCode(final int code) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stb_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueSetting(jsonObject);
    }

    public final void loadModeData(String irLibPp, String irLibXh) {

        // On success the "mode" part replaces modeData and the whole response is cached under the
        // device title, the form onCreate reads back; a response without "mode" is still cached
        // but leaves modeData as it was.
        GroupRequests.getDeviceFunction(irLibPp, irLibXh).as(bindUntilDestroy()).subscribe(result -> {
            Logger.d("getFunctionSuccess:%s", result);
            if (result.has("mode")) {
                modeData = result.optJSONObject("mode");
            }

            SharedPreferences sharedPreferences = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE);
            SharedPreferences.Editor configFile = sharedPreferences.edit();
            configFile.putString(device.title, result.toString());
            configFile.apply();


        }, e -> {
            q.a(this, e.getLocalizedMessage());

        });
    }

    public final void sendAcCommand(int commandTemperature, boolean commandSuperStrongFan) {

        if (!hasIrLib()) {
            openAcControl();
            return;
        }


        // Builds the new mode word from the current one by editing bit fields. The first mask
        // clears bits 4 to 6 and then sets bit 4, so 0x35 becomes 0x15. A temperature other than
        // -1 replaces the low four bits with temperature minus 16, so 24 gives 8 and 0x15 becomes
        // 0x18.
        int curMode = deviceStatus.optInt("mode");
        int newMode = curMode;

        newMode &= 0xFF8F;
        newMode |= 0x0010;

        if (commandTemperature != -1) {
            newMode &= 0xFFF0;
            newMode |= (commandTemperature - 16);
        }

        // Bits 9 to 11 hold the fan value: 0x0A00 stores 5, 0x0600 stores 3, 0x0200 stores 1, and
        // clearing alone stores 0. Super strong takes the first supported speed in the order high,
        // auto, medium, low; other shortcuts clear the field only when auto is supported, and
        // otherwise keep the current fan.
        if (commandSuperStrongFan) {
            if (hasFanSpeedHigh) {
                newMode &= 0xF1FF;
                newMode |= 0x0A00;
            } else if (hasFanSpeedAuto) {
                newMode &= 0xF1FF;
            } else if (hasFanSpeedMedium) {
                newMode &= 0xF1FF;
                newMode |= 0x0600;
            } else if (hasFanSpeedLow) {
                newMode &= 0xF1FF;
                newMode |= 0x0200;
            }

        } else {
            if (hasFanSpeedAuto) {
                newMode &= 0xF1FF;
            }
        }

        if (hasUpDownSwing) {
            // When swing is supported but mode data has neither a plain swing value nor a swing
            // range, bit 8 is cleared and bit 7 set in the mode word; the other two cases send
            // separate swing keys below.
            if (!getSwingRange().first && !getSwingState().first) {
                newMode &= 0xFEFF;
                newMode |= 0x0080;
            }
        }

        // Holds true when the status reports k_close false; a missing key counts as closed, so the
        // shortcut then also sends the power-on step, either the special shutdown value or k_close
        // false.
        boolean kClose = !deviceStatus.optBoolean("k_close", true);

        JSONObject setting = new JSONObject();
        try {
            setting.put("is_shortcut", true);
            setting.put("mode", newMode);
            if (!kClose) {
                if (getShutdownState().first) {
                    setting.put("shutdown", getShutdownState().second);
                } else {
                    setting.put("k_close", false);
                }
            }


            // getSwingState and getSwingRange cannot both hold, since one needs "stopswing" absent
            // and the other present, so at most one "swing" value is sent; with a range,
            // "stopswing" is always sent as 0.
            if (hasUpDownSwing) {
                if (getSwingState().first) {
                    setting.put("swing", getSwingState().second);
                }
                if (getSwingRange().first) {
                    setting.put("swing", getSwingRange().second.first);
                    setting.put("stopswing", 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        queueSetting(setting);

    }

    /**
     * Returns true with the special "shutdown" value when mode data has one, and false with 0
     * otherwise, including when modeData is still null.
     */
    public final Pair<Boolean, Integer> getShutdownState() {
        if (modeData == null) return Pair.create(false, 0);
        if (!modeData.has("special")) {
            return Pair.create(false, 0);
        }
        JSONObject special = modeData.optJSONObject("special");
        if (special.has("shutdown")) {
            int error = special.optInt("shutdown");
            return Pair.create(true, error);
        } else {
            return Pair.create(false, 0);
        }
    }

    /**
     * Unlike getShutdownState this does not check for null, so modeData must already be loaded;
     * sendAcCommand calls it only when hasUpDownSwing is set, which happens only after applyStatus
     * has read modeData.
     */
    public final Pair<Boolean, Pair<Integer, Integer>> getSwingRange() {
        if (!modeData.has("special")) {
            return Pair.create(false, Pair.create(0, 0));
        }
        JSONObject special = modeData.optJSONObject("special");
        if (special.has("swing") && special.has("stopswing")) {
            int swing = special.optInt("swing");
            int stopSwing = special.optInt("stopswing");
            return Pair.create(true, Pair.create(swing, stopSwing));
        } else {
            return Pair.create(false, Pair.create(0, 0));
        }
    }

    /**
     * A plain swing value applies only when "special" has "swing" without "stopswing"; it has the
     * same non-null modeData precondition as getSwingRange.
     */
    public final Pair<Boolean, Integer> getSwingState() {
        if (!modeData.has("special")) {
            return Pair.create(false, 0);
        }
        JSONObject special = modeData.optJSONObject("special");
        if (special.has("swing") && !special.has("stopswing")) {
            int swing = special.optInt("swing");
            return Pair.create(true, swing);
        } else {
            return Pair.create(false, 0);
        }
    }

    //设置延时关闭时长
    @OnClick(R.id.buttonSocketDelayed)
    public void onButtonSocketDelayedClicked() {

        View view = View.inflate(this, R.layout.activity_device_air_conditioner_socket_popupwindow_view_delay_shutdown_set, null);

        Button cancelBtn = (Button) view.findViewById(R.id.buttonCancel);
        Button btnYes = (Button) view.findViewById(R.id.buttonSave);
        NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.numberPicker);

        // The picker offers 0 to 60 minutes and starts at 0.
        numberPicker.setValue(0);
        numberPicker.setMaxValue(60);
        AccessibilityHelper.setup(numberPicker);
        AccessibilityHelper.setColor(numberPicker, Color.WHITE);

        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(view);
        dialog.show();

        cancelBtn.setOnClickListener(v12 -> dialog.dismiss());

        btnYes.setOnClickListener(v1 -> {

            // Converts minutes to seconds and adds them to the current Unix time in seconds, so 15
            // minutes gives now plus 900; choosing 0 sends the current time.
            int setValue = numberPicker.getValue() * 60;

            long chosenTime = Calendar.getInstance(Locale.getDefault()).getTime().getTime() / 1000 + setValue;

            queueSetting(new JSONObject(new RelayDelayShutdownParams(this, chosenTime)));

            dialog.dismiss();
        });

    }
}
