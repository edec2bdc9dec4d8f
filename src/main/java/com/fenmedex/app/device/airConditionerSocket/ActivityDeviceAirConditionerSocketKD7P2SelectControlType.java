/*
 * Provides a quick-control screen for an air-conditioner socket: power and three temperature
 * presets for the air conditioner, four learned custom keys, and a few set-top-box and TV keys.
 * Each button sends a settings JSON object through queueSetting, or opens a fuller control screen
 * when the needed data is missing. The shared state is modeInfo, the "mode" part of the function
 * data for the current brand and model. onCreate fills modeInfo from a SharedPreferences cache,
 * and fetchModeData refreshes it from the server. Each applyStatus call then derives the preset
 * temperatures and the supported fan and swing flags from it, and sendShortcut packs them into the
 * device's mode bit field. onResume loads the custom key labels and enables the custom buttons.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import b.g.e.q;
import app.api.GroupRequests;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityDeviceInfo;
import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.base.ui.BaseDeviceActivity;
import app.device.airconditioner.ui.KD7P2ControlTypeParams;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketKD7P2SelectControlType extends BaseDeviceActivity {

    /**
     * Bound by the ViewBinding; its selected state is the displayed power state, and
     * onButtonACPowerClicked toggles from it.
     */
    public Button mButtonACPower;

    /**
     * The four custom buttons are labelled and marked selected ("studied") in onResume; the
     * selected state decides whether a tap sends or opens the custom screen.
     */
    public Button mButtonCustom1;

    public Button mButtonCustom2;

    public Button mButtonCustom3;

    public Button mButtonCustom4;

    /**
     * Capability flags set from the cool features in applyStatus; they stay false until modeInfo
     * is loaded and matches the device.
     */
    public boolean swingSupported;

    public boolean fanAutoSupported;
    public boolean fanHighSupported;
    public boolean fanMediumSupported;
    public boolean fanLowSupported;

    /**
     * Preset temperatures derived in applyStatus; -1 means no usable range, and sendShortcut then
     * leaves the temperature bits of mode untouched.
     */
    public int sleepTemp;
    public int comfortTemp;
    public int strongTemp;

    /**
     * Device parcel taken from the launching intent and passed unchanged as the "device" extra to
     * every sub-screen this activity opens.
     */
    public TimerData deviceData;

    /**
     * The "mode" object of the function data, holding "info" (brand and model), "cool" features
     * and optional "special" codes; null until the cache or a fetch provides it.
     */
    public JSONObject modeInfo;

    /**
     * Set only once onResume receives "ir_selfdef_info"; until then all custom-key handlers return
     * without doing anything.
     */
    public boolean customLoaded = false;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * True only when both library keys in the device status are non-empty, meaning an
     * air-conditioner IR library has been chosen; otherwise the AC buttons fall back to the main
     * control screen.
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

    /**
     * Reports whether the function data has a dedicated "shutdown" code under "special", and
     * returns that code. The result is (false, 0) when modeInfo is null, "special" is absent, or
     * "shutdown" is absent.
     */
    public final Pair<Boolean, Integer> getShutdownSetting() {
        if (modeInfo == null) {
            return Pair.create(false, 0);
        }

        if (!modeInfo.has("special")) {
            return Pair.create(false, 0);
        }

        JSONObject specialInfo = modeInfo.optJSONObject("special");

        if (specialInfo.has("shutdown")) {
            int shutdown = specialInfo.optInt("shutdown");
            return Pair.create(true, shutdown);
        }

        return Pair.create(false, 0);
    }

    /**
     * Matches function data whose "special" section has both "swing" and "stopswing". It returns
     * (true, (swing, stopswing)); getSwingSetting handles "swing" alone, so the two never both
     * report true.
     */
    public final Pair<Boolean, Pair<Integer, Integer>> getSwingPairSetting() {
        if (!modeInfo.has("special")) {
            return Pair.create(false, Pair.create(0, 0));
        }

        JSONObject specialInfo = modeInfo.optJSONObject("special");

        if (specialInfo.has("swing") && specialInfo.has("stopswing")) {
            int swing = specialInfo.optInt("swing");
            int stopSwing = specialInfo.optInt("stopswing");
            return Pair.create(true, Pair.create(swing, stopSwing));
        }

        return Pair.create(false, Pair.create(0, 0));
    }

    /**
     * Matches a "swing" code given without "stopswing". For example, special {"swing": 5} yields
     * (true, 5), while adding "stopswing" makes this return (false, 0).
     */
    public final Pair<Boolean, Integer> getSwingSetting() {
        if (!modeInfo.has("special")) {
            return Pair.create(false, 0);
        }

        JSONObject specialInfo = modeInfo.optJSONObject("special");

        if (specialInfo.has("swing") && !specialInfo.has("stopswing")) {
            int swing = specialInfo.optInt("swing");
            return Pair.create(true, swing);
        }

        return Pair.create(false, 0);
    }

    /**
     * The KP5C3 device type opens the KP5C1 control screen; every other type opens the KD7P2
     * screen.
     */
    public final void openMainControl() {
        Intent intent = new Intent();
        if (device.type == DeviceType.AirConditionerSocketKP5C3) {
            intent.setClass(this, ActivityDeviceAirConditionerSocketKP5C1.class);
        } else {
            intent.setClass(this, ActivityDeviceAirConditionerSocketKD7P2.class);
        }
        intent.putExtra("device", deviceData);
        startActivity(intent);
    }

    public final void openCustomControl() {
        Intent intent = new Intent(this, ActivityDeviceAirConditionerSocketCustom.class);
        intent.putExtra("device", deviceData);
        startActivity(intent);
    }

    public final void openStbControl() {
        Intent intent = new Intent(this, ActivityDeviceAirConditionerSocketStb.class);
        intent.putExtra("device", deviceData);
        startActivity(intent);
    }

    public final void openTvControl() {
        Intent intent = new Intent(this, ActivityDeviceAirConditionerSocketTV.class);
        intent.putExtra("device", deviceData);
        startActivity(intent);
    }

    /**
     * Loads function data for a brand/model pair and caches the whole result under device.title.
     * onCreate reads this cache, so presets work before the next fetch on a later launch.
     */
    public final void fetchModeData(String irLibPp, String irLibXh) {
        GroupRequests.getDeviceFunction(irLibPp, irLibXh)
                .as(bindUntilDestroy())
                .subscribe((result) -> {
                    Logger.d("getFunctionSuccess:%s", result);

                    if (result.has("mode")) {
                        JSONObject modeData = result.optJSONObject("mode");
                        this.modeInfo = modeData;
                    }
                    SharedPreferences sp = this.getSharedPreferences("RemoteControl", MODE_PRIVATE);
                    SharedPreferences.Editor spEditor = sp.edit();
                    spEditor.putString(device.title, result.toString());
                    spEditor.apply();

                }, err -> {
                    q.a(this, err.getLocalizedMessage());
                });
    }

    /**
     * The status is ignored until an AC IR library is set. Without modeInfo it only starts a fetch
     * and returns, so power state and presets update on a later status once the data has arrived.
     */
    @Override
    public void applyStatus(JSONObject status) {
        String irLibPp = status.optString("ir_lib_pp");
        String irLibXh = status.optString("ir_lib_xh");
        if (TextUtils.isEmpty(irLibPp) || TextUtils.isEmpty(irLibXh)) {
            return;
        }
        if (modeInfo == null) {
            fetchModeData(irLibPp, irLibXh);
            return;
        }
        // With a dedicated shutdown code the power button is always shown as selected; otherwise
        // it mirrors k_close, and a missing k_close counts as off.
        if (getShutdownSetting().first) {
            mButtonACPower.setSelected(true);
        } else {
            boolean kClose = status.optBoolean("k_close", true);
            mButtonACPower.setSelected(!kClose);
        }

        JSONObject infoObject = modeInfo.optJSONObject("info");

        String modelInfoPp = infoObject.optString("brand");
        String modelInfoXh = infoObject.optString("model");

        // Cached or fetched data for another brand or model is stale, so the method refetches and
        // stops; capability flags and presets keep their previous values until matching data
        // arrives.
        if (!irLibPp.equals(modelInfoPp) || !irLibXh.equals(modelInfoXh)) {
            fetchModeData(irLibPp, irLibXh);
            return;
        }

        if (!modeInfo.has("cool")) {
            return;
        }

        JSONObject coolInfo = modeInfo.optJSONObject("cool");

        JSONObject featuresInfo = coolInfo.optJSONObject("features");

        int minTemperature = featuresInfo.optInt("min_temperature");
        int maxTemperature = featuresInfo.optInt("max_temperature");

        this.swingSupported = featuresInfo.optBoolean("up_down_swing", false);
        this.fanAutoSupported = featuresInfo.optBoolean("fan_speed_auto", false);
        this.fanHighSupported = featuresInfo.optBoolean("fan_speed_high", false);
        this.fanLowSupported = featuresInfo.optBoolean("fan_speed_low", false);
        this.fanMediumSupported = featuresInfo.optBoolean("fan_speed_medium");
        // Preset rules, for example: range 16–30 gives strong 16, comfort 24, sleep 26; 18–25
        // gives 18, 24, 25; 16–20 gives 16, 20, 20. A 0/0 or inverted range gives -1 for all
        // three, and an equal range uses that one value for all three.
        if (minTemperature == 0 && maxTemperature == 0 || maxTemperature < minTemperature) {
            this.strongTemp = -1;
            this.comfortTemp = -1;
            this.sleepTemp = -1;
        } else if (maxTemperature == minTemperature) {
            this.strongTemp = minTemperature;
            this.comfortTemp = minTemperature;
            this.sleepTemp = minTemperature;
        } else {
            // The strong preset is the coldest allowed value, clamped up to 16 because
            // sendShortcut stores temperature as an offset from 16.
            this.strongTemp = minTemperature <= 16 ? 16 : minTemperature;

            if (maxTemperature >= 26) {
                this.comfortTemp = 24;
                this.sleepTemp = 26;
            } else if (maxTemperature >= 24) {
                this.comfortTemp = 24;
                this.sleepTemp = maxTemperature;
            } else if (maxTemperature > 16) {
                this.comfortTemp = maxTemperature;
                this.sleepTemp = maxTemperature;
            } else {
                this.comfortTemp = maxTemperature;
                this.sleepTemp = maxTemperature;
            }
        }
    }

    /**
     * The JSONObject(Map) constructor declares no checked exception, so unlike the STB and TV
     * senders this needs no try/catch; index is zero-based (0–3 for buttons 01–04).
     */
    public final void sendCustomIndex(final int index) {
        JSONObject actionObject = new JSONObject(new HashMap<String, Object>() {{
            put("ir_selfdef_index", index);
        }});
        queueSetting(actionObject);
    }

    public final void sendStbCode(final int code) {
        JSONObject actionObject = new JSONObject();
        try {
            actionObject.put("stb_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueSetting(actionObject);
    }

    public final void sendTvCode(final int code) {
        JSONObject actionObject = new JSONObject();
        try {
            actionObject.put("tv_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueSetting(actionObject);
    }

    /**
     * Builds a one-shot "is_shortcut" command that rewrites the mode field from the current
     * status. Temperature goes in the low 4 bits and fan speed in bits 9–11. For example, temper
     * 24 with a high fan on a status mode of 0 gives 0x10 | 8 = 0x18, then 0x18 | 0xa00 = 0xa18.
     */
    public final void sendShortcut(int temper, boolean strongWind) {

        if (!hasIrLib()) {
            openMainControl();
        } else {
            int originMode = deviceStatus.optInt("mode");

            // 模式字段 (bit 4-6) 置为 1
            int mode = originMode & 0xff8f | 0x10;

            // 低 4 位为温度 - 16
            if (temper != -1) {
                mode = mode & 0xfff0 | (temper - 16);
            }

            // Fan priority for the strong preset is high, then auto, then medium, then low. If
            // none is supported, the fan bits keep their value from the device status.
            if (strongWind) {
                // 强力 -> 高速
                int modeWithHigh = mode & 0xf1ff | 0xa00;
                // 强力 -> 中速
                int modeWithMedium = mode & 0xf1ff | 0x600;
                // 强力 -> 低速
                int modeWithLow = mode & 0xf1ff | 0x200;
                // 强力 -> 自动
                int modeWithAuto = mode & 0xf1ff;

                if (fanHighSupported) {
                    mode = modeWithHigh;
                } else if (fanAutoSupported) {
                    mode = modeWithAuto;
                } else if (fanMediumSupported) {
                    mode = modeWithMedium;
                } else if (fanLowSupported) {
                    mode = modeWithLow;
                }

            } else {
                // 支持自动风速时切换到自动
                if (fanAutoSupported) {
                    mode = mode & 0xf1ff;
                }
            }
            if (swingSupported) {
                // 摆风 (1 << 7)
                if (!getSwingPairSetting().first && !getSwingSetting().first) {
                    mode = mode & 0xfeff | 0x80;
                }
            }
            boolean power = !deviceStatus.optBoolean("k_close", true);
            JSONObject actionObject = new JSONObject();
            try {
                actionObject.put("is_shortcut", true);
                actionObject.put("mode", mode);
                // When the unit is off, the shortcut also powers it on, either by sending the
                // shutdown code or by setting k_close to false.
                if (!power) {
                    if (getShutdownSetting().first) {
                        actionObject.put("shutdown", getShutdownSetting().second);
                    } else {
                        actionObject.put("k_close", false);
                    }
                }
                if (swingSupported) {
                    if (getSwingSetting().first) {
                        actionObject.put("swing", getSwingSetting().second);
                    }

                    // A pair-style swing sends the swing code together with stopswing 0. This runs
                    // after the single-swing branch, but the two cannot both match.
                    if (getSwingPairSetting().first) {
                        actionObject.put("swing", getSwingPairSetting().second.first);
                        actionObject.put("stopswing", 0);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            queueSetting(actionObject);
        }
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    /**
     * The cached function data is keyed by device.title in the "RemoteControl" preferences. Only
     * its "mode" part is kept here, so presets can work before the first status and fetch, and
     * unreadable JSON is logged and ignored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_kd7p2_select_control_type);

        ButterKnife.bind(this);

        deviceData = getIntent().getParcelableExtra("device");

        setTitle(device.subtitle);

        SharedPreferences sp = getSharedPreferences("RemoteControl", MODE_PRIVATE);
        String modeDataString = sp.getString(device.title, "");

        if (!TextUtils.isEmpty(modeDataString)) {
            try {
                JSONObject status = new JSONObject(modeDataString);

                if (status.has("mode")) {
                    JSONObject modeData = status.optJSONObject("mode");
                    this.modeInfo = modeData;
                    Logger.d("modeData:", modeData);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);

        menu.findItem(R.id.message).setVisible(false);

        return true;
    }

    /**
     * Only the info item opens the bottom sheet, which shows the device title and links to the
     * device info screen. Every item, including that one, is still passed to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.select_info_op) {

            View view = View.inflate(this, R.layout.view_pop_menu_device_simple, null);
            TextView textSn = view.findViewById(R.id.textSn);
            TextView textCancel = view.findViewById(R.id.textCancel);

            BottomSheetDialog popMenu = new BottomSheetDialog(this, 0);
            popMenu.setContentView(view);
            popMenu.show();

            textSn.setText(device.title);

            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 0x13);
                popMenu.dismiss();
            });

            textCancel.setOnClickListener(v -> {
                popMenu.dismiss();
            });
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The custom key labels are reloaded on every resume, so keys learned on the custom screen
        // show as studied when the user returns.
        JSONObject params = new JSONObject(new KD7P2ControlTypeParams(this));

        q.a(device.title, params)
                .as(bindUntilDestroy())
                .subscribe((res) -> {
                    if (res.has("ir_selfdef_info")) {
                        customLoaded = true;
                        JSONArray selfDefInfo = res.optJSONArray("ir_selfdef_info");

                        // The first four entries map to the four buttons in order; an empty name
                        // falls back to "01"–"04" and a missing "studied" counts as not learned.
                        JSONObject infoObject1 = selfDefInfo.optJSONObject(0);
                        String name1 = infoObject1.optString("name");
                        mButtonCustom1.setText(TextUtils.isEmpty(name1) ? "01" : name1);
                        mButtonCustom1.setSelected(infoObject1.optBoolean("studied", false));

                        JSONObject infoObject2 = selfDefInfo.optJSONObject(1);
                        String name2 = infoObject2.optString("name", "02");
                        mButtonCustom2.setText(TextUtils.isEmpty(name2) ? "02" : name2);
                        mButtonCustom2.setSelected(infoObject2.optBoolean("studied", false));

                        JSONObject infoObject3 = selfDefInfo.optJSONObject(2);
                        String name3 = infoObject3.optString("name", "03");
                        mButtonCustom3.setText(TextUtils.isEmpty(name3) ? "03" : name3);
                        mButtonCustom3.setSelected(infoObject3.optBoolean("studied", false));

                        JSONObject infoObject4 = selfDefInfo.optJSONObject(3);
                        String name4 = infoObject4.optString("name", "04");
                        mButtonCustom4.setText(TextUtils.isEmpty(name4) ? "04" : name4);
                        mButtonCustom4.setSelected(infoObject4.optBoolean("studied", false));
                    }

                }, err -> {
                    q.a(this, err.getLocalizedMessage());
                });
    }

    public void onButtonSuperStrongClicked() {
        sendShortcut(strongTemp, true);
    }

    public void onButtonComfortClicked() {
        sendShortcut(comfortTemp, false);
    }

    public void onButtonSleepClicked() {
        sendShortcut(sleepTemp, false);
    }

    /**
     * The new power state is the inverse of the button's selected state. With a dedicated shutdown
     * code that same code is sent in both directions; otherwise k_close carries the requested
     * state.
     */
    public void onButtonACPowerClicked() {

        if (!hasIrLib()) {
            openMainControl();
            return;
        }

        boolean power = !mButtonACPower.isSelected();

        JSONObject actionObject = new JSONObject();
        try {
            if (getShutdownSetting().first) {
                actionObject.put("shutdown", getShutdownSetting().second);
            } else {
                actionObject.put("k_close", !power);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(actionObject);

    }

    public void onButtonACMoreClicked() {
        openMainControl();
    }

    /**
     * An unlearned key opens the custom screen so it can be learned, and a learned key sends its
     * zero-based index directly.
     */
    public void onButtonCustom1Clicked() {
        if (!customLoaded) return;

        if (!mButtonCustom1.isSelected()) {
            openCustomControl();
        } else {
            sendCustomIndex(0);
        }
    }

    public void onButtonCustom2Clicked() {
        if (!customLoaded) return;

        if (!mButtonCustom2.isSelected()) {
            openCustomControl();
        } else {
            sendCustomIndex(1);
        }
    }

    public void onButtonCustom3Clicked() {
        if (!customLoaded) return;

        if (!mButtonCustom3.isSelected()) {
            openCustomControl();
        } else {
            sendCustomIndex(2);
        }
    }

    public void onButtonCustom4Clicked() {
        if (!customLoaded) return;

        if (!mButtonCustom4.isSelected()) {
            openCustomControl();
        } else {
            sendCustomIndex(3);
        }
    }

    public void onButtonCustomMoreClicked() {
        if (!customLoaded) return;
        openCustomControl();
    }

    /**
     * The STB and TV keys send fixed codes only when their own IR library keys are set; otherwise
     * they open the matching full control screen.
     */
    public void onButtonSTBPowerClicked() {
        if (hasStbIrLib()) {
            sendStbCode(0x1101);
        } else {
            openStbControl();
        }
    }

    public void onButtonSTBMuteClicked() {
        if (hasStbIrLib()) {
            sendStbCode(0x1103);
        } else {
            openStbControl();
        }
    }

    public void onButtonSTBChannelAddClicked() {
        if (hasStbIrLib()) {
            sendStbCode(0x2101);
        } else {
            openStbControl();
        }
    }

    public void onButtonSTBChannelReduceClicked() {
        if (hasStbIrLib()) {
            sendStbCode(0x2102);
        } else {
            openStbControl();
        }
    }

    public void onButtonSTBMoreClicked() {
        openStbControl();
    }

    public void onButtonTVPowerClicked() {
        if (hasTvIrLib()) {
            sendTvCode(0x1101);
        } else {
            openTvControl();
        }
    }

    public void onButtonTVOkClicked() {
        if (hasTvIrLib()) {
            sendTvCode(0x1104);
        } else {
            openTvControl();
        }
    }

    public void onButtonTVVolumeAddClicked() {
        if (hasTvIrLib()) {
            sendTvCode(0x2103);
        } else {
            openTvControl();
        }
    }

    public void onButtonTVVolumeReduceClicked() {
        if (hasTvIrLib()) {
            sendTvCode(0x2104);
        } else {
            openTvControl();
        }
    }

    public void onButtonTVMoreClicked() {
        openTvControl();
    }
}
