/*
 * Runs the control screen of an air conditioner socket that works through a learned infrared
 * remote library. Each device status object arrives in applyStatus, which updates the readings,
 * the timer text and the animation. It enables the controls only when the cached capability data
 * in modeData names the same brand and model the device reports; otherwise it fetches that data by
 * brand and model. User actions pack changes into the device's integer "mode" word (temperature,
 * work mode, swing flag, fan level) or into learned swing or shutdown codes, and pass them to
 * queueSetting. Capability data is cached in SharedPreferences under the device title and reloaded
 * on create and on resume, and a once-a-second countdown shows the delayed shutdown while the
 * screen is resumed.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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
import androidx.lifecycle.Lifecycle;
import app.api.GroupRequests;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityAppParameterSeting;
import com.fenmedex.app.ActivityDeviceAirConditionerNewSmartConfig;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityDeviceThermostatShowTempAndData;
import com.fenmedex.tiancheng.R;
import com.youth.banner.Banner;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.alarm.DeviceType;
import app.base.ui.BaseDeviceActivity;
import app.device.airconditioner.ui.KP5C1DelayShutdownParams;
import app.device.airconditioner.ui.KP5C1ShortcutPresenter;
import app.device2.BitFields;
import e.k.a.http.IoMainTransformer;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one socket. The view fields are bound by ButterKnife in onCreate, and the remaining
 * fields hold state that applyStatus derives from the latest status and that the click handlers
 * read back.
 */
public class ActivityDeviceAirConditionerSocketKP5C1 extends BaseDeviceActivity {
    public AnimationDrawable animationDrawable;
    public ImageButton buttonAdd;
    public ImageButton buttonReduce;
    public LinearLayout layoutBackground;
    public ImageButton mButtonDownSwing;
    public ImageButton mButtonFan;
    public ImageButton mButtonMode;
    public ImageButton mButtonPower;
    public ImageView mImageAnimation;
    public LinearLayout mLayoutIndoorTemp;
    public TextView mTextDelayShutdown;
    public TextView mTextLock;
    public TextView mTextViewActualTemperature;
    public TextView mTextViewMode;
    public View mViewPowerTip;
    public View mViewTempTip;
    public ImageView modeIcon;
    public ImageView smallWind;
    public ImageView smallWindSpeed;
    public TextView textElectricity;
    public TextView textNextTime;
    public TextView textTargetTemp;
    /**
     * The "mode" object of the cached capability response. Its keys are auto, cool, dry, wind and
     * heat, each with a "features" object, plus optional "special" and "info" objects. It stays
     * null until loadModeData or fetchModeData finds a "mode" entry.
     */
    public JSONObject modeData;
    /**
     * Packs and unpacks the bit fields of the device's mode word: bits 0-3, 4-6, bit 7 and bits
     * 9-11.
     */
    public BitFields modeConverter = new BitFields();
    /**
     * Work mode index 0-4, taken from bits 4-6 of the last matched status. It indexes
     * backgroundList and iconList and is passed to modeKeyName.
     */
    public int currentMode = 0;
    /**
     * Target temperature in degrees, worked out as bits 0-3 plus 16. A low nibble of 10 gives 26.
     * The add and reduce buttons step from this value.
     */
    public int targetTemperature = 0;
    /**
     * Starts out false. After each status it is the inverse of k_close, or true when the
     * capability data has a shutdown code.
     */
    public boolean isPowerOn = false;
    /**
     * Drawable ids indexed by work mode 0-4. The add order in onCreate must match the numbering
     * used by modeKeyName and the mode text in applyStatus.
     */
    public ArrayList<Integer> backgroundList = new ArrayList<>();
    public ArrayList<Integer> iconList = new ArrayList<>();
    /**
     * Labels for the start and end indexes packed into the status field next_time.
     */
    public String[] smartConfigTimes;
    /**
     * Makes the learning prompt appear at most once per activity instance, even though every
     * status without a library reaches that branch.
     */
    public boolean firstLearningTip = true;
    /**
     * Epoch seconds at which the delayed shutdown fires, copied from ir_delay_shutdown. The
     * countdown in onResume treats zero or a past value as no countdown.
     */
    public long delayShutdownTime = 0L;

    @Override
    public boolean shouldCheckUpgrade() {
        return false;
    }

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_air_conditioner_socket_kp5c1);
        ButterKnife.bind(this);
        getToolbar().setTitle(this.device.subtitle);
        // The index order 0 auto, 1 cooling, 2 dehumidifying, 3 air supply, 4 heating is the work
        // mode number stored in bits 4-6.
        this.backgroundList.add(Integer.valueOf(R.drawable.kp5c1_auto_background));
        this.backgroundList.add(Integer.valueOf(R.drawable.kp5c1_refrigeration_background));
        this.backgroundList.add(Integer.valueOf(R.drawable.kp5c1_dehumidification_background));
        this.backgroundList.add(Integer.valueOf(R.drawable.kp5c1_air_supply_background));
        this.backgroundList.add(Integer.valueOf(R.drawable.kp5c1_heating_backiground));
        this.iconList.add(Integer.valueOf(R.drawable.kp5c1_icon_auto));
        this.iconList.add(Integer.valueOf(R.drawable.kp5c1_icon_refrigeration));
        this.iconList.add(Integer.valueOf(R.drawable.kp5c1_icon_dehumidification));
        this.iconList.add(Integer.valueOf(R.drawable.kp5c1_icon_air_supply));
        this.iconList.add(Integer.valueOf(R.drawable.kp5c1_icon_heating));
        this.smartConfigTimes = getResources().getStringArray(R.array.smart_config_time);
        // Starts in the off look for mode 0, because isPowerOn is false and currentMode is 0 until
        // a status arrives.
        updateModeBackground(this.isPowerOn, this.currentMode);
        // The image must be set before getDrawable is cast, because applyStatus later calls
        // isRunning, start and stop on animationDrawable.
        this.mImageAnimation.setImageResource(R.drawable.air_conditioner_animation_smart);
        this.animationDrawable = (AnimationDrawable) this.mImageAnimation.getDrawable();
        DeviceType deviceType = this.device.type;
        DeviceType deviceType2 = DeviceType.AirConditionerSocketKP5C3;
        // Loads the cached capability data so that the match in applyStatus can succeed before any
        // fetch.
        loadModeData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK. A non-OK result or one without data is ignored here.
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        // Request code 161 is the parameter settings screen opened from the menu. Its "param_data"
        // extra is parsed as JSON and queued unchanged, and malformed JSON is only logged.
        if (requestCode == 161) {
            String stringExtra = intent.getStringExtra("param_data");
            try {
                queueSetting(new JSONObject(stringExtra));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadModeData();
        // The countdown runs only for devices whose status carries ir_delay_shutdown. It ticks
        // about once a second, starting after 1 ms, and is disposed on ON_PAUSE, so each resume
        // starts a fresh subscription.
        if (this.deviceStatus.has("ir_delay_shutdown")) {
            // The first map yields true only while the unit is on and a shutdown time is set.
            // Otherwise the text becomes empty.
            Object subscribeProxy = Observable.interval(1L, 1000L, TimeUnit.MILLISECONDS).map((Function<Long, Boolean>) tick -> {
                return this.isPowerOn && this.delayShutdownTime > 0L;
            }).map((Function<Boolean, String>) bool -> {
                if (!bool.booleanValue()) {
                    return "";
                }
                // Compares in whole epoch seconds, the unit used by ir_delay_shutdown.
                long time = new Date().getTime() / 1000;
                long j = this.delayShutdownTime;
                if (j <= time) {
                    return "";
                }
                // Splits the remaining seconds into minutes and seconds. For 125 seconds left this
                // gives i = 2 and i2 = 5, and both parts are formatted as plurals.
                long j2 = j - time;
                int i = (int) (j2 / 60);
                int i2 = (int) (j2 % 60);
                String quantityString = getResources().getQuantityString(R.plurals.text_second, i2, Integer.valueOf(i2));
                // Under one minute, the minute slot gets an empty string and the result is
                // trimmed, so only the seconds part is shown.
                if (i <= 0) {
                    return getString(R.string.text_delay_minute_second_shutdown, "", quantityString).trim();
                }
                return getString(R.string.text_delay_minute_second_shutdown, getResources().getQuantityString(R.plurals.text_minute, i, Integer.valueOf(i)), quantityString);
            }).compose(new IoMainTransformer()).as(bindUntilEvent(Lifecycle.Event.ON_PAUSE));
            Consumer<String> onNext = str -> this.mTextDelayShutdown.setText(str);
            Consumer<Throwable> onError = th -> Toast.makeText(this, th.getLocalizedMessage(), 0).show();
            ((ObservableSubscribeProxy<String>) subscribeProxy).subscribe(onNext, onError);
        }
    }

    @Override
    public void applyStatus(JSONObject jSONObject) {
        String response = "kp5c1 rsp:" + jSONObject;
        Logger.d((Object) response);
        // The key_P reading sets the color of the power bar in three bands: below 1000, 1000 to
        // 2000, and above 2000.
        int optInt = jSONObject.optInt("key_P");
        this.textElectricity.setText(String.valueOf(optInt));
        if (optInt < 1000) {
            this.mViewPowerTip.setBackgroundColor(Color.parseColor("#7affb8"));
        } else if (optInt <= 2000) {
            this.mViewPowerTip.setBackgroundColor(Color.parseColor("#fffb7b"));
        } else {
            this.mViewPowerTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }
        // The temperature bar uses three bands: 15 or lower, 16 to 26, and above 26. A missing
        // temp reads as 0 and falls in the first band.
        int optInt2 = jSONObject.optInt("temp", 0);
        this.mTextViewActualTemperature.setText(String.valueOf(optInt2));
        if (optInt2 <= 15) {
            this.mViewTempTip.setBackgroundColor(Color.parseColor("#3444d1"));
        } else if (optInt2 <= 26) {
            this.mViewTempTip.setBackgroundColor(Color.parseColor("#7affbb"));
        } else {
            this.mViewTempTip.setBackgroundColor(Color.parseColor("#ff8787"));
        }
        // ir_lib_pp and ir_lib_xh are the brand and model strings of the learned library, and both
        // are compared with modeData's info below. Missing keys read as empty strings.
        String optString = jSONObject.optString("ir_lib_pp");
        String optString2 = jSONObject.optString("ir_lib_xh");
        if (TextUtils.isEmpty(optString) && TextUtils.isEmpty(optString2)) {
            // No remote control library learned yet: offer learning once and lock the controls
            if (this.firstLearningTip) {
                this.firstLearningTip = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.text_telecontrol_learning);
                builder.setMessage(R.string.text_learning_dialog);
                builder.setCancelable(false);
                builder.setNegativeButton(R.string.text_no, (DialogInterface.OnClickListener) null);
                builder.setPositiveButton(R.string.text_yes, (dialogInterface, which) -> startRemoteLearning());
                builder.show();
            }
            // With no library, no IR command can be sent, so every control is disabled until a
            // later status brings a brand or model.
            this.mButtonPower.setEnabled(false);
            this.mButtonMode.setEnabled(false);
            this.mButtonFan.setEnabled(false);
            this.mButtonDownSwing.setEnabled(false);
            this.buttonAdd.setEnabled(false);
            this.buttonReduce.setEnabled(false);
            return;
        }
        // child_lock only shows or hides the lock label (0 is VISIBLE, 8 is GONE). It does not
        // disable any control.
        boolean optBoolean = jSONObject.optBoolean("child_lock", false);
        this.mTextLock.setVisibility(optBoolean ? 0 : 8);
        // A missing key gives 0, which the countdown treats as no delayed shutdown.
        this.delayShutdownTime = jSONObject.optLong("ir_delay_shutdown");
        // next_time packs three bytes: bits 8-15 index the start label, bits 16-23 index the end
        // label, and the low byte is the action. For example, 0x0A0801 gives indexes 8 and 10 with
        // action 1, which means power on. Action 2 means power off, and any other value is shown
        // as a temperature. -1 means no timer.
        int optInt3 = jSONObject.optInt("next_time");
        boolean z = false;
        if (optInt3 != -1) {
            int i3 = (optInt3 >> 8) & 255;
            int i4 = (optInt3 >> 16) & 255;
            int i5 = optInt3 & 255;
            String string = getString(R.string.text_transform_string_wave_string, this.smartConfigTimes[i3], this.smartConfigTimes[i4]);
            String timerText = i5 == 1 ? string + " " + getString(R.string.text_open_power) : i5 == 2 ? string + " " + getString(R.string.text_close_power) : getString(R.string.text_transform_string_wave_string_int_temperature, this.smartConfigTimes[i3], this.smartConfigTimes[i4], Integer.valueOf(i5));
            this.textNextTime.setText(getString(R.string.text_transform_string_colon_string_null, new Object[]{getString(R.string.holiday_text_timer), timerText}));
            this.textNextTime.setVisibility(0);
        } else {
            // INVISIBLE (4) rather than GONE keeps the space of the timer line in the layout.
            this.textNextTime.setVisibility(4);
        }
        // The smart animation is started or stopped only when the flag differs from its running
        // state, so repeated statuses do not restart it.
        boolean optBoolean2 = jSONObject.optBoolean("is_smart_on");
        if (optBoolean2 && !this.animationDrawable.isRunning()) {
            this.mImageAnimation.setVisibility(0);
            this.animationDrawable.start();
        }
        if (!optBoolean2 && this.animationDrawable.isRunning()) {
            this.mImageAnimation.setVisibility(8);
            this.animationDrawable.stop();
        }
        // A missing k_close counts as closed, so a status without it shows the unit as off.
        this.isPowerOn = !jSONObject.optBoolean("k_close", true);
        int optInt4 = jSONObject.optInt("mode");
        // Bits 0-3 hold the temperature minus 16, so a value of 0 to 15 maps to 16 to 31 degrees.
        this.targetTemperature = this.modeConverter.getBits0To3(optInt4) + 16;
        // modeData must be non-null before getInfoField runs, because getInfoField reads its info
        // object. The order of these checks matters. The controls are enabled only when the cached
        // data was fetched for the same brand and model.
        if (!TextUtils.isEmpty(optString) && !TextUtils.isEmpty(optString2) && this.modeData != null && optString.equals(getInfoField(0)) && optString2.equals(getInfoField(1))) {
            // A learned single shutdown code cannot report the state, so the unit is shown as on
            // and the power button stays selected.
            if (getShutdownSetting().first.booleanValue()) {
                this.isPowerOn = true;
            }
            // When the unit is on, every control is enabled and selected. When it is off, only the
            // power button stays enabled. The checks below can narrow this further.
            boolean z2 = this.isPowerOn;
            this.mButtonPower.setEnabled(true);
            this.mButtonPower.setSelected(z2);
            this.mButtonFan.setEnabled(z2);
            this.mButtonFan.setSelected(z2);
            this.mButtonMode.setEnabled(z2);
            this.mButtonMode.setSelected(z2);
            this.mButtonDownSwing.setEnabled(z2);
            this.mButtonDownSwing.setSelected(z2);
            this.buttonAdd.setEnabled(z2);
            this.buttonReduce.setEnabled(z2);
            // currentMode is refreshed only in this matched branch. Its value must be 0-4 for
            // updateModeBackground to index the lists.
            this.currentMode = this.modeConverter.getBits4To6(optInt4);
            if (this.isPowerOn) {
                // Maps mode 0-4 to auto, cooling, dehumidifying, air supply or heating. Any other
                // value shows the placeholder.
                this.mTextViewMode.setText(this.currentMode != 0 ? this.currentMode != 1 ? this.currentMode != 2 ? this.currentMode != 3 ? this.currentMode != 4 ? getResources().getString(R.string.text_placeholder) : getResources().getString(R.string.text_hot) : getResources().getString(R.string.text_air_supply) : getResources().getString(R.string.text_dehumidification) : getResources().getString(R.string.text_refrigeration) : getResources().getString(R.string.text_power_level_automatic));
            } else {
                this.mTextViewMode.setText(getString(R.string.text_close_power));
            }
            updateModeBackground(this.isPowerOn, this.currentMode);
            // Capability limits come from the features of the current mode. If modeData has no
            // entry for that mode, the fan, swing and temperature controls are disabled.
            if (this.modeData.has(modeKeyName(this.currentMode))) {
                JSONObject optJSONObject2 = this.modeData.optJSONObject(modeKeyName(this.currentMode)).optJSONObject("features");
                int optInt5 = optJSONObject2.optInt("min_temperature");
                int optInt6 = optJSONObject2.optInt("max_temperature");
                boolean optBoolean3 = optJSONObject2.optBoolean("up_down_swing");
                if (this.isPowerOn) {
                    this.mButtonDownSwing.setEnabled(optBoolean3);
                }
                // Limits of 0 and 0 mean the mode has no settable temperature, so the placeholder
                // is shown and both step buttons are disabled even while the unit is off.
                if (optInt6 == 0 && optInt5 == 0) {
                    this.buttonAdd.setEnabled(false);
                    this.buttonReduce.setEnabled(false);
                    this.textTargetTemp.setText(R.string.text_placeholder);
                } else if (optInt6 == optInt5) {
                    this.textTargetTemp.setText(String.valueOf(this.targetTemperature));
                    if (this.isPowerOn) {
                        this.buttonAdd.setEnabled(false);
                        this.buttonReduce.setEnabled(false);
                    }
                } else {
                    this.textTargetTemp.setText(String.valueOf(this.targetTemperature));
                    if (this.isPowerOn) {
                        // Each step button is enabled only while a step in its direction stays
                        // inside the limits. With limits of 16 and 30 and a target of 16, only add
                        // is enabled. At 30, only reduce is enabled.
                        int i6 = this.targetTemperature;
                        if (i6 <= optInt5) {
                            this.buttonReduce.setEnabled(false);
                            this.buttonAdd.setEnabled(true);
                        } else if (i6 >= optInt6) {
                            this.buttonAdd.setEnabled(false);
                            this.buttonReduce.setEnabled(true);
                        } else {
                            this.buttonAdd.setEnabled(true);
                            this.buttonReduce.setEnabled(true);
                        }
                    }
                }
            } else {
                this.mButtonFan.setEnabled(false);
                this.mButtonDownSwing.setEnabled(false);
                this.buttonAdd.setEnabled(false);
                this.buttonReduce.setEnabled(false);
            }
        } else {
            // Brand or model do not match the cache, or modeData is missing, so all controls are
            // locked and the capability data is requested. Every status that arrives before the
            // response is stored requests it again.
            this.mButtonPower.setEnabled(false);
            if (this.modeData == null) {
                fetchModeData(optString, optString2);
            } else if (!optString.equals(getInfoField(0)) || !optString2.equals(getInfoField(1))) {
                fetchModeData(optString, optString2);
            }
            this.mButtonMode.setEnabled(false);
            this.mButtonFan.setEnabled(false);
            this.mButtonDownSwing.setEnabled(false);
            this.buttonAdd.setEnabled(false);
            this.buttonReduce.setEnabled(false);
        }
        // The swing state has three sources, checked in order: a learned swing-only code, which
        // always shows swing on; a learned swing and stop pair, which uses the status "swing"
        // value; and bit 7 of the mode word.
        int bit7 = this.modeConverter.getBit7(optInt4);
        // The getSwing methods read modeData without a null check. They are reached only when the
        // swing button is enabled, and only the matched branch above enables it, where modeData is
        // non-null.
        if (this.mButtonDownSwing.isEnabled()) {
            if (getSwingOnlySetting().first.booleanValue()) {
                this.mButtonDownSwing.setSelected(true);
                this.smallWind.setVisibility(0);
            } else if (getSwingSetting().first.booleanValue()) {
                int optInt7 = jSONObject.optInt("swing");
                ImageButton imageButton = this.mButtonDownSwing;
                if (optInt7 != 0) {
                    z = true;
                }
                imageButton.setSelected(z);
                this.smallWind.setVisibility(optInt7 != 0 ? 0 : 8);
            } else if (bit7 == 1) {
                this.mButtonDownSwing.setSelected(true);
                this.smallWind.setVisibility(0);
            } else {
                this.mButtonDownSwing.setSelected(false);
                this.smallWind.setVisibility(8);
            }
        } else {
            this.mButtonDownSwing.setSelected(false);
            this.smallWind.setVisibility(8);
        }
        // Bits 9-11 hold the fan level, and the fan button and the small indicator use it as their
        // drawable level. The fan click handler treats 0 as auto, 1-2 as low, 3-4 as medium and 5
        // as high.
        int bits9To11 = this.modeConverter.getBits9To11(optInt4);
        this.mButtonFan.setImageLevel(bits9To11);
        this.smallWindSpeed.setImageLevel(bits9To11);
        if (!this.mButtonFan.isEnabled()) {
            this.smallWindSpeed.setVisibility(8);
        } else {
            this.smallWindSpeed.setVisibility(0);
        }
    }

    /**
     * Returns true with the swing and stopswing codes only when "special" holds both keys.
     * Requires a non-null modeData. When both keys are present, getSwingOnlySetting is false, so
     * at most one of the two swing settings applies.
     */
    public final Pair<Boolean, Pair<Integer, Integer>> getSwingSetting() {
        if (!this.modeData.has("special")) {
            return Pair.create(false, Pair.create(0, 0));
        }
        JSONObject optJSONObject = this.modeData.optJSONObject("special");
        if (optJSONObject.has("swing") && optJSONObject.has("stopswing")) {
            int optInt = optJSONObject.optInt("swing");
            int optInt2 = optJSONObject.optInt("stopswing");
            return Pair.create(true, Pair.create(Integer.valueOf(optInt), Integer.valueOf(optInt2)));
        }
        return Pair.create(false, Pair.create(0, 0));
    }

    /**
     * Returns true with the swing code when "special" has swing but no stopswing, a single code
     * that toggles. Requires a non-null modeData.
     */
    public final Pair<Boolean, Integer> getSwingOnlySetting() {
        if (!this.modeData.has("special")) {
            return Pair.create(false, 0);
        }
        JSONObject optJSONObject = this.modeData.optJSONObject("special");
        if (optJSONObject.has("swing") && !optJSONObject.has("stopswing")) {
            int optInt = optJSONObject.optInt("swing");
            return Pair.create(true, Integer.valueOf(optInt));
        }
        return Pair.create(false, 0);
    }

    /**
     * Returns true with the learned shutdown code when "special" has one. Requires a non-null
     * modeData.
     */
    public final Pair<Boolean, Integer> getShutdownSetting() {
        if (!this.modeData.has("special")) {
            return Pair.create(false, 0);
        }
        JSONObject optJSONObject = this.modeData.optJSONObject("special");
        if (optJSONObject.has("shutdown")) {
            return Pair.create(true, Integer.valueOf(optJSONObject.optInt("shutdown")));
        }
        return Pair.create(false, 0);
    }

    public void onButtonPowerClicked() {
        // The requested state is the opposite of the selected state. When selected (on), z is
        // false and k_close true is sent.
        boolean z = !this.mButtonPower.isSelected();
        JSONObject jSONObject = new JSONObject();
        try {
            // A learned shutdown code is sent as is, whichever way the toggle goes, and k_close is
            // sent only when no such code exists.
            if (getShutdownSetting().first.booleanValue()) {
                jSONObject.put("shutdown", getShutdownSetting().second);
            } else {
                jSONObject.put("k_close", !z);
            }
            queueSetting(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Opens a sheet with one button per work mode and a banner of seasonal shortcut pages. The
     * mode buttons are enabled only for modes that modeData has. A tap dismisses the sheet and
     * calls setWorkMode with the index that modeKeyName maps to the same key.
     */
    public void onButtonModeClicked() {
        final View inflate = View.inflate(this, R.layout.view_popupwindow_air_conditioner_socket_k5c12_set_mode, null);
        final Button button = (Button) inflate.findViewById(R.id.buttonAutoKp5c1);
        final Button button2 = (Button) inflate.findViewById(R.id.buttonRefrigeration);
        final Button button3 = (Button) inflate.findViewById(R.id.buttonDehumidification);
        final Button button4 = (Button) inflate.findViewById(R.id.buttonAutoAir);
        final Button button5 = (Button) inflate.findViewById(R.id.buttonAutoHot);
        final Banner banner = (Banner) inflate.findViewById(R.id.banner);
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
        bottomDialog.setContentView(inflate);
        bottomDialog.show();
        // Calendar field 2 is MONTH, counted from zero, so adding 1 gives 1-12.
        int i = Calendar.getInstance().get(2) + 1;
        // The selection comes from the live status mode word, not from currentMode, so it reflects
        // the device even when the library did not match.
        int bits4To6 = this.modeConverter.getBits4To6(this.deviceStatus.optInt("mode"));
        boolean z = false;
        boolean z2 = false;
        // Without capability data the buttons keep their layout enabled state, and the cool and
        // heat flags stay false, so the banner gets no pages.
        if (this.modeData != null) {
            z = this.modeData.has("cool");
            z2 = this.modeData.has("heat");
            button.setEnabled(this.modeData.has("auto"));
            button2.setEnabled(z);
            button3.setEnabled(this.modeData.has("dry"));
            button4.setEnabled(this.modeData.has("wind"));
            button5.setEnabled(z2);
        }
        button.setSelected(bits4To6 == 0);
        button2.setSelected(bits4To6 == 1);
        button3.setSelected(bits4To6 == 2);
        button4.setSelected(bits4To6 == 3);
        button5.setSelected(bits4To6 == 4);
        // Shortcut pages: the current season's preset comes first
        ArrayList arrayList = new ArrayList();
        // November to February counts as winter, and the winter page is placed first. For month 12
        // with both cool and heat supported, the order is winter then summer.
        if (i >= 11 || i <= 2) {
            if (z2) {
                arrayList.add(Integer.valueOf(R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter));
            }
            if (z) {
                arrayList.add(Integer.valueOf(R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_summer));
            }
        } else {
            if (z) {
                arrayList.add(Integer.valueOf(R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_summer));
            }
            if (z2) {
                arrayList.add(Integer.valueOf(R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter));
            }
        }
        // With neither cooling nor heating supported, the banner is hidden, but it is still
        // configured and started with an empty list.
        if (arrayList.size() == 0) {
            banner.setVisibility(8);
        }
        banner.setBannerStyle(1);
        banner.isAutoPlay(false);
        // The presenter gets the dialog together with the page layout ids.
        banner.setImageLoader(new KP5C1ShortcutPresenter(this, bottomDialog));
        banner.setImages(arrayList);
        banner.start();
        button.setOnClickListener(view -> {
            bottomDialog.dismiss();
            setWorkMode(0);
        });
        button2.setOnClickListener(view -> {
            bottomDialog.dismiss();
            setWorkMode(1);
        });
        button3.setOnClickListener(view -> {
            bottomDialog.dismiss();
            setWorkMode(2);
        });
        button4.setOnClickListener(view -> {
            bottomDialog.dismiss();
            setWorkMode(3);
        });
        button5.setOnClickListener(view -> {
            bottomDialog.dismiss();
            setWorkMode(4);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The shared empty menu is reused, and its message item is hidden on this screen.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The info item opens a bottom sheet of device actions. Every other menu item goes to the
        // base class.
        if (menuItem.getItemId() == R.id.select_info_op) {
            View inflate = View.inflate(this, R.layout.device_thermostat_bottom_window, null);
            final BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
            bottomDialog.setContentView(inflate);
            bottomDialog.show();
            TextView textView = (TextView) inflate.findViewById(R.id.textSn);
            TextView textView2 = (TextView) inflate.findViewById(R.id.textSmartConfig);
            TextView textView3 = (TextView) inflate.findViewById(R.id.textCancel);
            TextView textView4 = (TextView) inflate.findViewById(R.id.textAntifreezeConfig);
            TextView textView5 = (TextView) inflate.findViewById(R.id.textParamSet);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layoutLock);
            TextView textView6 = (TextView) inflate.findViewById(R.id.textRemoteLearning);
            TextView textView7 = (TextView) inflate.findViewById(R.id.textDataStatistics);
            DeviceType deviceType = this.device.type;
            DeviceType deviceType2 = DeviceType.AirConditionerSocketKP5C3;
            textView7.setVisibility(8);
            inflate.findViewById(R.id.textShareDevice).setVisibility(8);
            inflate.findViewById(R.id.textTempMonitor).setVisibility(8);
            inflate.findViewById(R.id.textAlarmMsg).setVisibility(8);
            // The delay shutdown entry is shown only when the status carries ir_delay_shutdown,
            // the same condition that starts the countdown in onResume.
            if (this.deviceStatus.has("ir_delay_shutdown")) {
                TextView textView8 = (TextView) inflate.findViewById(R.id.textDelayShutdown);
                textView8.setVisibility(0);
                textView8.setOnClickListener(view -> {
                    bottomDialog.dismiss();
                    View delayView = View.inflate(this, R.layout.activity_device_air_conditioner_socket_popupwindow_view_delay_shutdown_set, null);
                    Button button = (Button) delayView.findViewById(R.id.buttonCancel);
                    Button button2 = (Button) delayView.findViewById(R.id.buttonSave);
                    final NumberPicker numberPicker = (NumberPicker) delayView.findViewById(R.id.numberPicker);
                    // The picker is set to 0 before its maximum is raised to 60, so the user picks
                    // 0 to 60 minutes.
                    numberPicker.setValue(0);
                    numberPicker.setMaxValue(60);
                    b.g.k.AppHelper.styleNumberPicker(numberPicker);
                    b.g.k.AppHelper.setPickerTextColor(numberPicker, 0);
                    final BottomSheetDialog bottomDialog2 = new BottomSheetDialog(this, 0);
                    bottomDialog2.setContentView(delayView);
                    bottomDialog2.show();
                    button.setOnClickListener(view2 -> bottomDialog2.dismiss());
                    button2.setOnClickListener(view2 -> {
                        // Minutes are turned into seconds and added to the current epoch second. A
                        // choice of 15 sends a shutdown time 900 seconds from now.
                        int value = numberPicker.getValue() * 60;
                        long time = Calendar.getInstance(Locale.getDefault()).getTime().getTime();
                        // Shutdown moment in epoch seconds
                        queueSetting(new JSONObject(new KP5C1DelayShutdownParams(this, (time / 1000) + ((long) value))));
                        bottomDialog2.dismiss();
                    });
                });
            }
            // Opens the statistics screen for this device, but that entry was set to GONE just
            // above.
            textView7.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceThermostatShowTempAndData.class);
                intent.putExtra("device", this.device);
                DeviceType statisticsType = this.device.type;
                DeviceType statisticsType2 = DeviceType.AirConditionerSocketKP5C3;
                startActivity(intent);
                bottomDialog.dismiss();
            });
            textView4.setVisibility(8);
            linearLayout.setVisibility(8);
            textView6.setVisibility(0);
            textView.setText(this.device.title);
            // Opens the parameter settings screen with request code 161, and onActivityResult
            // queues what it returns. An absent bg_cfg is sent as an empty JSON array.
            textView5.setOnClickListener(view -> {
                bottomDialog.dismiss();
                JSONArray optJSONArray = this.deviceStatus.optJSONArray("bg_cfg");
                if (optJSONArray == null) {
                    optJSONArray = new JSONArray();
                }
                Intent intent = new Intent();
                intent.setClass(this, ActivityAppParameterSeting.class);
                intent.putExtra("type", this.device.type.code);
                intent.putExtra("bg_cfg", optJSONArray.toString());
                // child_lock is passed as 1 or 0 only when the status has it, so the settings
                // screen can tell a missing value from false.
                if (this.deviceStatus.has("child_lock")) {
                    intent.putExtra("child_lock", this.deviceStatus.optBoolean("child_lock") ? 1 : 0);
                }
                // Without a "hum" field, the settings screen gets a flag to hide the backlight and
                // alarm options. With it, the backlight and sleep values are passed instead.
                if (!this.deviceStatus.has("hum")) {
                    intent.putExtra("isHideBlSetAndTempAlw", true);
                } else {
                    intent.putExtra("bl_on", this.deviceStatus.optInt("bl_on"));
                    intent.putExtra("bl_off", this.deviceStatus.optInt("bl_off"));
                    intent.putExtra("sleep_timer", this.deviceStatus.optInt("sleep_cl_t"));
                }
                startActivityForResult(intent, 161);
            });
            // Device info is started with request code 19. onActivityResult acts only on 161.
            textView.setOnClickListener(view -> {
                bottomDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", this.device);
                startActivityForResult(intent, 19);
            });
            // Passes the current work mode from bits 4-6 and the smart flag to the smart
            // configuration screen.
            textView2.setOnClickListener(view -> {
                bottomDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceAirConditionerNewSmartConfig.class);
                intent.putExtra("device", this.device);
                intent.putExtra("work_mode", this.modeConverter.getBits4To6(this.deviceStatus.optInt("mode")));
                intent.putExtra("smart_on", this.deviceStatus.optBoolean("is_smart_on"));
                startActivity(intent);
            });
            // Menu path to remote learning, the same target as the positive button of the
            // first-status prompt.
            textView6.setOnClickListener(view -> {
                bottomDialog.dismiss();
                startRemoteLearning();
            });
            textView3.setOnClickListener(view -> bottomDialog.dismiss());
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Opens remote learning only when the status has ir_study, and otherwise does nothing. The
     * current brand and model strings are passed as given, even when empty.
     */
    public final void startRemoteLearning() {
        if (this.deviceStatus.has("ir_study")) {
            Intent intent = new Intent();
            intent.setClass(this, ActivityDeviceAirConditionerSocketRemoteLearning.class);
            intent.putExtra("device", this.device);
            intent.putExtra("brand", this.deviceStatus.optString("ir_lib_pp"));
            intent.putExtra("model", this.deviceStatus.optString("ir_lib_xh"));
            startActivity(intent);
        }
    }

    /**
     * Opens a sheet of fan levels. The buttons send 5 (high), 3 (medium), 1 (low) and 0 (auto).
     * Enabled states come from the features of the current mode, and the selected state comes from
     * bits 9-11 of the status mode word.
     */
    public void onButtonFanClicked() {
        final View inflate = View.inflate(this, R.layout.view_dialog_device_set_fan_level, null);
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
        bottomDialog.setContentView(inflate);
        bottomDialog.show();
        final Button button = (Button) inflate.findViewById(R.id.buttonThree);
        final Button button2 = (Button) inflate.findViewById(R.id.buttonTwo);
        final Button button3 = (Button) inflate.findViewById(R.id.buttonOne);
        final Button button4 = (Button) inflate.findViewById(R.id.buttonAuto);
        button.setOnClickListener(view -> {
            // Tapping the level that is already selected does nothing and leaves the sheet open.
            if (button.isSelected()) {
                return;
            }
            bottomDialog.dismiss();
            setFanLevel(5);
        });
        button2.setOnClickListener(view -> {
            if (button2.isSelected()) {
                return;
            }
            bottomDialog.dismiss();
            setFanLevel(3);
        });
        button3.setOnClickListener(view -> {
            if (button3.isSelected()) {
                return;
            }
            bottomDialog.dismiss();
            setFanLevel(1);
        });
        button4.setOnClickListener(view -> {
            if (button4.isSelected()) {
                return;
            }
            bottomDialog.dismiss();
            setFanLevel(0);
        });
        int optInt = this.deviceStatus.optInt("mode");
        int bits9To11 = this.modeConverter.getBits9To11(optInt);
        String modeKeyName = modeKeyName(this.modeConverter.getBits4To6(optInt));
        // Reads the features of the mode in the status. This requires modeData to contain that
        // mode's key, because optJSONObject on a missing key yields null here.
        if (this.modeData != null) {
            JSONObject optJSONObject = this.modeData.optJSONObject(modeKeyName).optJSONObject("features");
            button4.setEnabled(optJSONObject.optBoolean("fan_speed_auto", false));
            button3.setEnabled(optJSONObject.optBoolean("fan_speed_low", false));
            button2.setEnabled(optJSONObject.optBoolean("fan_speed_medium", false));
            button.setEnabled(optJSONObject.optBoolean("fan_speed_high", false));
        }
        // Levels 1-2 select low and 3-4 select medium. Levels 6 and 7 select no button.
        button4.setSelected(bits9To11 == 0);
        button3.setSelected(bits9To11 == 1 || bits9To11 == 2);
        button2.setSelected(bits9To11 == 3 || bits9To11 == 4);
        button.setSelected(bits9To11 == 5);
    }

    /**
     * Sends one swing command, choosing the form in the same order applyStatus uses to show swing:
     * the learned single code, the learned pair, then bit 7 of the mode word.
     */
    public void onButtonDownSwingClicked() {
        JSONObject jSONObject = new JSONObject();
        try {
            // A single learned code is sent on every press, because the device toggles swing
            // itself.
            if (getSwingOnlySetting().first.booleanValue()) {
                jSONObject.put("swing", getSwingOnlySetting().second);
            } else if (getSwingSetting().first.booleanValue()) {
                // With a pair, the selected state picks the command. When selected, it sends swing
                // 0 with the stop code. When not selected, it sends the swing code with stopswing
                // 0.
                if (this.mButtonDownSwing.isSelected()) {
                    jSONObject.put("swing", 0);
                    jSONObject.put("stopswing", getSwingSetting().second.second);
                } else {
                    jSONObject.put("swing", getSwingSetting().second.first);
                    jSONObject.put("stopswing", 0);
                }
            } else {
                // Bit 7 is flipped, from 1 to 0 and from anything else to 1, and the rest of the
                // mode word is kept.
                int optInt = this.deviceStatus.optInt("mode");
                int i = 0;
                if (this.modeConverter.getBit7(optInt) != 1) {
                    i = 1;
                }
                jSONObject.put("mode", this.modeConverter.setBit7(this.deviceStatus.optInt("mode"), i));
            }
            queueSetting(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public void onButtonAddClicked() {
        // Steps from targetTemperature, the last value reported by the device. Two taps before a
        // new status therefore send the same word. With a target of 25, bits 0-3 become 10. The
        // range is limited only by the button enabling in applyStatus.
        int bits0To3 = this.modeConverter.setBits0To3(this.deviceStatus.optInt("mode"), (this.targetTemperature + 1) - 16);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("mode", bits0To3);
            queueSetting(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public void onButtonReduceClicked() {
        // Same as add, one degree down. A target of 25 writes 8 into bits 0-3.
        int bits0To3 = this.modeConverter.setBits0To3(this.deviceStatus.optInt("mode"), (this.targetTemperature - 1) - 16);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("mode", bits0To3);
            queueSetting(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public final void setFanLevel(int i) {
        // Only bits 9-11 change. The work mode, temperature and swing bits come from the current
        // status.
        int bits9To11 = this.modeConverter.setBits9To11(this.deviceStatus.optInt("mode"), i);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("mode", bits9To11);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // The object is queued even when the put throws, in which case it has no keys.
        queueSetting(jSONObject);
    }

    /**
     * Switches to work mode i and resets the temperature and fan level to that mode's first
     * supported values in one mode word. This requires modeData with an entry for modeKeyName(i).
     * If the mode supports none of the four fan levels, nothing is queued and the mode does not
     * change.
     */
    public final void setWorkMode(int i) {
        int optInt = this.deviceStatus.optInt("mode");
        JSONObject optJSONObject = this.modeData.optJSONObject(modeKeyName(i)).optJSONObject("features");
        int optInt2 = optJSONObject.optInt("min_temperature");
        int optInt3 = optJSONObject.optInt("max_temperature");
        boolean optBoolean = optJSONObject.optBoolean("fan_speed_auto");
        boolean optBoolean2 = optJSONObject.optBoolean("fan_speed_low");
        boolean optBoolean3 = optJSONObject.optBoolean("fan_speed_medium");
        boolean optBoolean4 = optJSONObject.optBoolean("fan_speed_high");
        int bits4To6 = this.modeConverter.setBits4To6(optInt, i);
        // Limits of 0 and 0 write 0 into bits 0-3, which reads back as 16 degrees. Otherwise the
        // mode's minimum is used, so a heat minimum of 18 writes 2.
        int bits0To3 = (optInt2 == optInt3 && optInt2 == 0) ? this.modeConverter.setBits0To3(bits4To6, 0) : this.modeConverter.setBits0To3(bits4To6, optInt2 - 16);
        // The first fan level the new mode supports is sent along with it
        if (optBoolean) {
            int bits9To11 = this.modeConverter.setBits9To11(bits0To3, 0);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("mode", bits9To11);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            queueSetting(jSONObject);
            return;
        }
        if (optBoolean2) {
            int bits9To11 = this.modeConverter.setBits9To11(bits0To3, 1);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("mode", bits9To11);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            queueSetting(jSONObject);
            return;
        }
        if (optBoolean3) {
            int bits9To11 = this.modeConverter.setBits9To11(bits0To3, 3);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("mode", bits9To11);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            queueSetting(jSONObject);
            return;
        }
        if (optBoolean4) {
            int bits9To11 = this.modeConverter.setBits9To11(bits0To3, 5);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("mode", bits9To11);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            queueSetting(jSONObject);
        }
    }

    /**
     * Maps a work mode index to its key in modeData. Indexes outside 0-4 give an empty string,
     * which matches no key.
     */
    public final String modeKeyName(int i) {
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? "" : "heat" : "wind" : "dry" : "cool" : "auto";
    }

    public final void loadModeData() {
        // The cache is the full capability response stored by fetchModeData under the device
        // title. An absent entry, or one without "mode", leaves modeData unchanged.
        String string = getSharedPreferences("RemoteControl", 0).getString(this.device.title, "");
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject jSONObject = new JSONObject(string);
                if (jSONObject.has("mode")) {
                    this.modeData = jSONObject.optJSONObject("mode");
                    Logger.d("modeData:%s", this.modeData);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    @SuppressLint("ResourceType")
    public final void updateModeBackground(boolean z, int i) {
        if (!z) {
            this.layoutBackground.setBackgroundResource(R.color.theme_window_background);
            this.modeIcon.setImageResource(this.iconList.get(i).intValue());
            return;
        }
        this.layoutBackground.setBackgroundResource(this.backgroundList.get(i).intValue());
        this.modeIcon.setImageResource(this.iconList.get(i).intValue());
    }

    public final void fetchModeData(String str, String str2) {
        // Requests capability data for the given brand and model. The request is bound until
        // destroy, so the callback can still arrive while paused.
        Object requestProxy = GroupRequests.getDeviceFunction(str, str2).as(bindUntilDestroy());
        Consumer<JSONObject> onSuccess = jSONObject -> {
            Logger.d("getFunctionSuccess:%s", jSONObject);
            // modeData is replaced only when the response has "mode", but the whole response is
            // written to the cache either way. The next applyStatus compares against the new info.
            if (jSONObject.has("mode")) {
                this.modeData = jSONObject.optJSONObject("mode");
            }
            SharedPreferences.Editor edit = getSharedPreferences("RemoteControl", 0).edit();
            edit.putString(this.device.title, jSONObject.toString());
            edit.apply();
        };
        Consumer<Throwable> onError = th -> q.a(this, th.getLocalizedMessage());
        ((SingleSubscribeProxy<JSONObject>) requestProxy).subscribe(onSuccess, onError);
    }

    // Shortcut presets: z selects cooling (mode bits 4-6 = 1), otherwise heating (= 4);
    // bits 0-3 hold temperature - 16, bits 9-11 the fan level, bit 7 the swing flag.

    public static void sendShortcutFanAuto(ActivityDeviceAirConditionerSocketKP5C1 activityDeviceAirConditionerSocketKP5C1, boolean z) {
        // Shortcut preset with cooling at 26 or heating at 20, capped at the maximum, and auto fan
        // when supported. The limits and features come from the cool entry of modeData whichever
        // mode z picks, so modeData must have "cool". The result is queued with is_shortcut set.
        JSONObject optJSONObject = activityDeviceAirConditionerSocketKP5C1.modeData.optJSONObject("cool").optJSONObject("features");
        int optInt = optJSONObject.optInt("min_temperature");
        int optInt2 = optJSONObject.optInt("max_temperature");
        boolean optBoolean = optJSONObject.optBoolean("up_down_swing", false);
        boolean optBoolean2 = optJSONObject.optBoolean("fan_speed_auto", false);
        int temperature = optInt;
        // Limits of 0 and 0, or a maximum below the minimum, give -1, which leaves bits 0-3 as
        // they are. Equal limits keep the minimum. Otherwise the preset is capped only at the
        // maximum, so with a maximum of 24 cooling uses 24.
        if ((optInt == 0 && optInt2 == 0) || optInt2 < optInt) {
            temperature = -1;
        } else if (optInt2 != optInt) {
            if (z) {
                temperature = 26;
                if (optInt2 < 26) {
                    temperature = optInt2;
                }
            } else {
                temperature = 20;
                if (optInt2 < 20) {
                    temperature = optInt2;
                }
            }
        }
        // 0xff8f clears bits 4-6 and every bit above 15. OR-ing 0x10 sets mode 1 (cooling), and
        // 0x40 sets mode 4 (heating).
        int optInt3 = activityDeviceAirConditionerSocketKP5C1.deviceStatus.optInt("mode");
        int mode;
        if (z) {
            mode = (optInt3 & 0xff8f) | 0x10;
        } else {
            mode = (optInt3 & 0xff8f) | 0x40;
        }
        // 0xfff0 clears bits 0-3 before writing temperature minus 16. Starting from 0x0235 with
        // cooling at 26: 0x0205, then 0x0215, then 0x021A.
        if (temperature != -1) {
            mode = (mode & 0xfff0) | (temperature - 16);
        }
        // 0xf1ff clears bits 9-11, which is fan level 0 (auto). Continuing the example, 0x021A
        // becomes 0x001A.
        if (optBoolean2) {
            mode &= 0xf1ff;
        }
        // When swing is supported and no learned swing codes exist, the mask clears bit 8 and
        // OR-ing 0x80 sets bit 7. The example then becomes 0x009A.
        if (optBoolean && !activityDeviceAirConditionerSocketKP5C1.getSwingSetting().first && !activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().first) {
            mode = (mode & 0xfeff) | 0x80;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("is_shortcut", true);
            jSONObject.put("mode", mode);
            // With learned codes, swing is sent as separate keys instead of bit 7. At most one of
            // the two settings is true, so the keys never overwrite each other.
            if (optBoolean) {
                if (activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().first.booleanValue()) {
                    jSONObject.put("swing", activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().second);
                }
                if (activityDeviceAirConditionerSocketKP5C1.getSwingSetting().first.booleanValue()) {
                    jSONObject.put("swing", activityDeviceAirConditionerSocketKP5C1.getSwingSetting().second.first);
                    jSONObject.put("stopswing", 0);
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            return;
        }
        // Not reached when a put throws, because the catch returns first.
        activityDeviceAirConditionerSocketKP5C1.queueSetting(jSONObject);
    }

    /**
     * Shortcut preset with 24 degrees for cooling or heating, capped at the maximum. When the cool
     * features support auto fan, bits 9-11 are cleared to auto. The other steps match
     * sendShortcutFanAuto.
     */
    public static void sendShortcutMaxTemp24(ActivityDeviceAirConditionerSocketKP5C1 activityDeviceAirConditionerSocketKP5C1, boolean z) {
        JSONObject optJSONObject = activityDeviceAirConditionerSocketKP5C1.modeData.optJSONObject("cool").optJSONObject("features");
        int optInt = optJSONObject.optInt("min_temperature");
        int optInt2 = optJSONObject.optInt("max_temperature");
        boolean optBoolean = optJSONObject.optBoolean("up_down_swing", false);
        boolean optBoolean2 = optJSONObject.optBoolean("fan_speed_auto", false);
        int temperature = optInt;
        // Same limit rules as the other presets. With limits of 16 and 30, 24 writes 8 into bits
        // 0-3.
        if ((optInt == 0 && optInt2 == 0) || optInt2 < optInt) {
            temperature = -1;
        } else if (optInt2 != optInt) {
            temperature = 24;
            if (optInt2 < 24) {
                temperature = optInt2;
            }
        }
        int optInt3 = activityDeviceAirConditionerSocketKP5C1.deviceStatus.optInt("mode");
        int mode;
        if (z) {
            mode = (optInt3 & 0xff8f) | 0x10;
        } else {
            mode = (optInt3 & 0xff8f) | 0x40;
        }
        if (temperature != -1) {
            mode = (mode & 0xfff0) | (temperature - 16);
        }
        // The check is on fan_speed_auto, so bits 9-11 are cleared to 0 only when auto exists.
        // Otherwise the current level is kept.
        if (optBoolean2) {
            mode &= 0xf1ff;
        }
        // Sets the bit 7 swing flag only when no learned swing code takes over that job.
        if (optBoolean && !activityDeviceAirConditionerSocketKP5C1.getSwingSetting().first && !activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().first) {
            mode = (mode & 0xfeff) | 0x80;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("is_shortcut", true);
            jSONObject.put("mode", mode);
            if (optBoolean) {
                if (activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().first.booleanValue()) {
                    jSONObject.put("swing", activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().second);
                }
                if (activityDeviceAirConditionerSocketKP5C1.getSwingSetting().first.booleanValue()) {
                    jSONObject.put("swing", activityDeviceAirConditionerSocketKP5C1.getSwingSetting().second.first);
                    jSONObject.put("stopswing", 0);
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            return;
        }
        activityDeviceAirConditionerSocketKP5C1.queueSetting(jSONObject);
    }

    /**
     * Shortcut preset with cooling at 26 or heating at 22, capped at the maximum, and low fan when
     * supported. Mode, temperature and swing bits are built as in sendShortcutFanAuto.
     */
    public static void sendShortcutFanLow(ActivityDeviceAirConditionerSocketKP5C1 activityDeviceAirConditionerSocketKP5C1, boolean z) {
        JSONObject optJSONObject = activityDeviceAirConditionerSocketKP5C1.modeData.optJSONObject("cool").optJSONObject("features");
        int optInt = optJSONObject.optInt("min_temperature");
        int optInt2 = optJSONObject.optInt("max_temperature");
        boolean optBoolean = optJSONObject.optBoolean("up_down_swing", false);
        boolean optBoolean2 = optJSONObject.optBoolean("fan_speed_low", false);
        int temperature = optInt;
        if ((optInt == 0 && optInt2 == 0) || optInt2 < optInt) {
            temperature = -1;
        } else if (optInt2 != optInt) {
            // The heating branch uses 22. A maximum of 21 would give 21.
            if (z) {
                temperature = 26;
                if (optInt2 < 26) {
                    temperature = optInt2;
                }
            } else {
                temperature = 22;
                if (optInt2 < 22) {
                    temperature = optInt2;
                }
            }
        }
        int optInt3 = activityDeviceAirConditionerSocketKP5C1.deviceStatus.optInt("mode");
        int mode;
        if (z) {
            mode = (optInt3 & 0xff8f) | 0x10;
        } else {
            mode = (optInt3 & 0xff8f) | 0x40;
        }
        if (temperature != -1) {
            mode = (mode & 0xfff0) | (temperature - 16);
        }
        // 0x200 is 1 shifted into bits 9-11, the level the fan dialog sends for low. If low is not
        // supported, the current fan bits are kept.
        if (optBoolean2) {
            mode = (mode & 0xf1ff) | 0x200;
        }
        if (optBoolean && !activityDeviceAirConditionerSocketKP5C1.getSwingSetting().first && !activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().first) {
            mode = (mode & 0xfeff) | 0x80;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("is_shortcut", true);
            jSONObject.put("mode", mode);
            if (optBoolean) {
                if (activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().first.booleanValue()) {
                    jSONObject.put("swing", activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().second);
                }
                if (activityDeviceAirConditionerSocketKP5C1.getSwingSetting().first.booleanValue()) {
                    jSONObject.put("swing", activityDeviceAirConditionerSocketKP5C1.getSwingSetting().second.first);
                    jSONObject.put("stopswing", 0);
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            return;
        }
        activityDeviceAirConditionerSocketKP5C1.queueSetting(jSONObject);
    }

    /**
     * Shortcut preset with a fan choice that prefers high. Cooling uses the minimum temperature,
     * or 16 when the minimum is 16 or lower. Heating uses 28, capped at the maximum. The fan level
     * is the first supported one in the order high, auto, medium, low.
     */
    public static void sendShortcutFanSelect(ActivityDeviceAirConditionerSocketKP5C1 activityDeviceAirConditionerSocketKP5C1, boolean z) {
        JSONObject optJSONObject = activityDeviceAirConditionerSocketKP5C1.modeData.optJSONObject("cool").optJSONObject("features");
        int optInt = optJSONObject.optInt("min_temperature");
        int optInt2 = optJSONObject.optInt("max_temperature");
        boolean optBoolean = optJSONObject.optBoolean("up_down_swing", false);
        boolean optBoolean2 = optJSONObject.optBoolean("fan_speed_auto", false);
        boolean optBoolean3 = optJSONObject.optBoolean("fan_speed_low", false);
        boolean optBoolean4 = optJSONObject.optBoolean("fan_speed_medium");
        boolean optBoolean5 = optJSONObject.optBoolean("fan_speed_high", false);
        int temperature = optInt;
        // Cooling keeps the minimum unless it is 16 or lower. With limits of 18 and 30, cooling
        // gives 18 and heating gives 28.
        if ((optInt == 0 && optInt2 == 0) || optInt2 < optInt) {
            temperature = -1;
        } else if (optInt2 != optInt) {
            if (z) {
                if (optInt <= 16) {
                    temperature = 16;
                }
            } else {
                temperature = 28;
                if (optInt2 < 28) {
                    temperature = optInt2;
                }
            }
        }
        int optInt3 = activityDeviceAirConditionerSocketKP5C1.deviceStatus.optInt("mode");
        int mode;
        if (z) {
            mode = (optInt3 & 0xff8f) | 0x10;
        } else {
            mode = (optInt3 & 0xff8f) | 0x40;
        }
        if (temperature != -1) {
            mode = (mode & 0xfff0) | (temperature - 16);
        }
        // The three candidates put levels 5 (0xa00), 3 (0x600) and 1 (0x200) into the cleared bits
        // 9-11. The cleared word itself is level 0, auto.
        int fanCleared = 0xf1ff & mode;
        int fanHigh = fanCleared | 0xa00;
        int fanMedium = fanCleared | 0x600;
        int fanLow = fanCleared | 0x200;
        // High wins over auto, auto over medium, and medium over low. With no fan level supported,
        // mode keeps its current fan bits.
        if (optBoolean5) {
            mode = fanHigh;
        } else if (optBoolean2) {
            mode = fanCleared;
        } else if (optBoolean4) {
            mode = fanMedium;
        } else if (optBoolean3) {
            mode = fanLow;
        }
        // The bit 7 swing flag follows the same rule as the other presets.
        if (optBoolean && !activityDeviceAirConditionerSocketKP5C1.getSwingSetting().first && !activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().first) {
            mode = (mode & 0xfeff) | 0x80;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("is_shortcut", true);
            jSONObject.put("mode", mode);
            if (optBoolean) {
                if (activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().first.booleanValue()) {
                    jSONObject.put("swing", activityDeviceAirConditionerSocketKP5C1.getSwingOnlySetting().second);
                }
                if (activityDeviceAirConditionerSocketKP5C1.getSwingSetting().first.booleanValue()) {
                    jSONObject.put("swing", activityDeviceAirConditionerSocketKP5C1.getSwingSetting().second.first);
                    jSONObject.put("stopswing", 0);
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            return;
        }
        activityDeviceAirConditionerSocketKP5C1.queueSetting(jSONObject);
    }

    /**
     * Returns the brand for index 0 and the model for any other index. This requires modeData to
     * hold an "info" object. A missing field gives an empty string, which never equals the
     * non-empty values that applyStatus compares.
     */
    public final String getInfoField(int index) {
        JSONObject modeInfo = this.modeData.optJSONObject("info");
        String brand = modeInfo.optString("brand");
        String model = modeInfo.optString("model");

        if (index == 0) {
            return brand;
        } else {
            return model;
        }
    }
}
