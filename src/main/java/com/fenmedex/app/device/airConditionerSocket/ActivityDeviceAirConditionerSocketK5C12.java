package com.fenmedex.app.device.airConditionerSocket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.lifecycle.Lifecycle;

import b.g.e.q;
import b.g.k.AppHelper;
import app.api.GroupRequests;
import com.jaeger.library.StatusBarUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmedex.app.ActivityAppParameterSeting;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityDeviceThermostatShowTempAndData;
import app.base.ui.BaseDeviceActivity;
import app.device.airconditioner.ui.K5C12DelayShutdownParams;
import app.device.airconditioner.ui.K5C12ShortcutPresenter;
import e.k.a.http.IoMainTransformer;
import app.device2.BitFields;
import com.fenmedex.tiancheng.R;
import com.youth.banner.Banner;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base-class hooks below turn the toolbar on and local sending off; the layout is bound by
 * ButterKnife in onCreate, so the view fields are only usable after that call.
 */
public class ActivityDeviceAirConditionerSocketK5C12 extends BaseDeviceActivity {

    @BindView(R.id.image_background)
    public ImageView mImageBackground;
    @BindView(R.id.image_mode)
    public ImageView mImageMode;

    @BindView(R.id.buttonPower)
    public ImageButton mButtonPower;
    @BindView(R.id.buttonAdd)
    public ImageButton mButtonAdd;
    @BindView(R.id.buttonReduce)
    public ImageButton mButtonReduce;
    @BindView(R.id.buttonMode)
    public ImageButton mButtonMode;
    @BindView(R.id.buttonFan)
    public ImageButton mButtonFan;
    @BindView(R.id.buttonDownSwing)
    public ImageButton mButtonDownSwing;

    @BindView(R.id.text_target_temp)
    public TextView mTextTargetTemp;
    @BindView(R.id.text_mode)
    public TextView mTextMode;
    @BindView(R.id.text_delay_time)
    public TextView mTextDelayTime;
    @BindView(R.id.text_show_name)
    public TextView mTextShowName;
    @BindView(R.id.text_lock)
    public TextView mTextLock;
    @BindView(R.id.text_swing_up)
    public TextView mTextSwingUp;
    @BindView(R.id.text_swing_left)
    public TextView mTextSwingLeft;

    /**
     * Mode number 0–4 from bits 4–6 of the last applied status; showSwingWindDialog reuses it to
     * look up features, so it reflects the last status, not the live one.
     */
    public int currentMode;
    /**
     * Degrees, derived as 16 plus bits 0–3 of the reported mode, so the field covers 16 to 31; the
     * add and reduce handlers step from this value.
     */
    public int targetTemp;

    /**
     * Shared reader and writer for the bit fields of the packed mode integer; every mode command
     * goes through it or through the hand-written masks in the static shortcut methods.
     */
    public BitFields bitFields = new BitFields();

    /**
     * The "mode" object of the cached or fetched remote-control description, keyed by "auto",
     * "cool", "dry", "wind", "heat" plus "special" and "info"; it is null until loadModeData or
     * fetchRemoteControl succeeds, and the lookup helpers below dereference it directly, so they
     * need it loaded.
     */
    public JSONObject modeData;
    /**
     * Set by applyStatus and read by the countdown stream in onResume, which shows "--" whenever
     * this is false.
     */
    public boolean powerOn;

    // 未配置红外型号时只提示一次遥控学习
    public boolean showLearningPrompt = true;

    /**
     * Epoch time in seconds at which the device will shut down; 0 (also the value when the key is
     * absent) means no countdown is shown.
     */
    public long delayShutdownEnd = 0L;

    @Override
    public void applyStatus(JSONObject status) {

        Logger.d("k5c12 rsp:" + status.toString());

        // The lock text is set before any early return so it is updated even when the rest of the
        // screen is shown as off.
        boolean childLock = status.optBoolean("child_lock", false);
        mTextLock.setText(childLock ? "打开" : "关闭");

        String brand = status.optString("ir_lib_pp");
        String model = status.optString("ir_lib_xh");

        // An empty brand or model means no infrared code set is configured; the learning prompt is
        // shown only on the first such status of this screen because the flag is cleared before
        // the dialog opens.
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            showPoweredOff();

            if (showLearningPrompt) {
                showLearningPrompt = false;

                new AlertDialog.Builder(ActivityDeviceAirConditionerSocketK5C12.this)
                    .setTitle(R.string.text_telecontrol_learning)
                    .setMessage(R.string.text_learning_dialog)
                    .setCancelable(false)
                    .setNegativeButton(R.string.text_no, null)
                    .setPositiveButton(R.string.text_yes, (dialog, which) -> openRemoteLearning())
                    .show();
            }

            return;
        }

        // Stored before the modeData checks so the countdown target follows every status that has
        // a configured brand and model.
        delayShutdownEnd = status.optLong("ir_delay_shutdown");

        int mode = status.optInt("mode");

        // Example: mode with low nibble 8 gives targetTemp 24; the shortcut methods write
        // temperature as degrees minus 16, the inverse of this.
        targetTemp = 16 + bitFields.getBits0To3(mode);

        // Without a description nothing can be validated, so the screen stays off while the
        // description is fetched; the fetch only fills modeData, so the next status report is what
        // redraws the screen.
        if (modeData == null) {
            showPoweredOff();
            fetchRemoteControl(brand, model);
            return;
        }

        // getInfoValue(0) is the cached brand and getInfoValue(1) the cached model; a mismatch
        // means the device was switched to another code set and the cached description no longer
        // applies.
        if (!(brand.equals(getInfoValue(0)) && model.equals(getInfoValue(1)))) {
            showPoweredOff();
            fetchRemoteControl(brand, model);
            return;
        }

        int showName = status.optInt("showname");
        // Values 0–3 pick a fixed label and any other value leaves the text empty.
        String showNameText = showName == 0 ? "三菱专用" : showName == 1 ? "东芝专用" : showName == 2 ? "日立专用" : showName == 3 ? "大金专用" : "";

        mTextShowName.setText(showNameText);

        // A missing "k_close" counts as closed, so a status without it is shown as off.
        powerOn = !status.optBoolean("k_close", true);

        // When the description has a special shutdown code, the power state is forced on, so the
        // controls stay usable and the power button sends that code instead of a k_close toggle.
        if (getShutdownState().first) {
            powerOn = true;
        }

        // Resets all buttons first; the temperature and swing sections below then re-enable only
        // what the current mode supports.
        setControlsEnabled(powerOn);

        mTextLock.setAlpha(powerOn ? 1.0f : 0.2f);

        currentMode = bitFields.getBits4To6(mode);

        // Modes 0–4 map to their labels, 5–7 to the placeholder, and any off state to the
        // power-off text regardless of mode.
        mTextMode.setText(powerOn ? (currentMode == 0 ? getResources().getString(R.string.text_power_level_automatic) : currentMode == 1 ? getResources().getString(R.string.text_refrigeration) : currentMode == 2 ? getResources().getString(R.string.text_dehumidification) : currentMode == 3 ? getResources().getString(R.string.text_air_supply) : currentMode == 4 ? getResources().getString(R.string.text_hot) : getResources().getString(R.string.text_placeholder)) : getString(R.string.text_power_off));

        // 模式背景和模式图标
        mImageBackground.setImageLevel(powerOn ? currentMode : 10);
        // Level 10 is the off picture, shared with showPoweredOff; levels 0–4 follow the mode
        // number.
        mImageMode.setImageLevel(powerOn ? currentMode : 10);

        // When off, temperature, swing and countdown views are dimmed and nothing further is
        // drawn.
        if (!powerOn) {
            mTextTargetTemp.setText("--");
            mTextDelayTime.setAlpha(0.2f);
            mTextSwingUp.setAlpha(0.2f);
            mTextSwingLeft.setAlpha(0.2f);
            return;
        }

        // Modes 5–7 give an empty key, which is not present in modeData, so the temperature and
        // swing-button setup is skipped and add and reduce stay disabled.
        String modeKey = getModeKey(currentMode);

        if (modeData.has(modeKey)) {
            modeKey = getModeKey(currentMode);
            JSONObject features = modeData.optJSONObject(modeKey).optJSONObject("features");
            int minTemperature = features.optInt("min_temperature");
            int maxTemperature = features.optInt("max_temperature");
            boolean upDownSwing = features.optBoolean("up_down_swing", false);
            boolean leftRightSwing = features.optBoolean("left_right_swing", false);
            // The swing button is usable if the mode supports either direction; its click handler
            // decides which command form to send.
            mButtonDownSwing.setEnabled(upDownSwing || leftRightSwing);

            // A range of 0..0 means temperature is not adjustable in this mode and a placeholder
            // is shown instead of the number.
            if (maxTemperature == 0 && minTemperature == 0) {
                mTextTargetTemp.setText(R.string.text_placeholder);
            } else if (maxTemperature == minTemperature) {
                mTextTargetTemp.setText(String.valueOf(targetTemp));
            } else {
                mTextTargetTemp.setText(String.valueOf(targetTemp));
                // Only the direction that stays inside the range is enabled; example with range
                // 16..30: 16 enables add only, 30 enables reduce only, 24 enables both.
                if (targetTemp <= minTemperature) {
                    mButtonAdd.setEnabled(true);
                } else if (targetTemp >= maxTemperature) {
                    mButtonReduce.setEnabled(true);
                } else {
                    mButtonAdd.setEnabled(true);
                    mButtonReduce.setEnabled(true);
                }
            }
        }

        // Bit 7 is up-down swing and bit 8 left-right swing; they only drive the display when no
        // special swing codes exist.
        int upDown = bitFields.getBit7(mode);
        int leftRight = bitFields.getBit8(mode);

        if (mButtonDownSwing.isEnabled()) {
            // With a swing-only code the device state cannot be read back, so the button is always
            // shown selected.
            if (getSwingOnlyState().first) {
                mButtonDownSwing.setSelected(true);
            } else if (getSwingPairState().first) {
                // For the swing/stop pair the "swing" status key drives the display and only the
                // up-down label is dimmed or lit.
                int swing = status.optInt("swing");
                mButtonDownSwing.setSelected(swing != 0);
                mTextSwingUp.setAlpha(swing == 0 ? 0.2f : 1.0f);
            } else {
                mButtonDownSwing.setSelected(upDown == 1 || leftRight == 1);
                mTextSwingUp.setAlpha(upDown == 0 ? 0.2f : 1.0f);
                mTextSwingLeft.setAlpha(leftRight == 0 ? 0.2f : 1.0f);
            }
        }

        // The fan image level equals bits 9–11; the fan dialog writes 0, 1, 3 or 5 there.
        int fanLevel = bitFields.getBits9To11(mode);
        mButtonFan.setImageLevel(fanLevel);
    }

    /**
     * Resets every control for a given power state: power stays enabled with its selection
     * mirroring the flag, swing is always deselected and both temperature steps are disabled so
     * applyStatus can re-enable them by range.
     */
    public final void setControlsEnabled(boolean enabled) {
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(enabled);
        mButtonFan.setEnabled(enabled);
        mButtonFan.setSelected(enabled);
        mButtonMode.setEnabled(enabled);
        mButtonMode.setSelected(enabled);
        mButtonDownSwing.setEnabled(enabled);
        mButtonDownSwing.setSelected(false);
        mButtonAdd.setEnabled(false);
        mButtonReduce.setEnabled(false);
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }


    /**
     * Returning false disables the base class's local sending path for this device.
     */
    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_k5c12);
        ButterKnife.bind(this);
        getToolbar().setTitle(device.subtitle);
        loadModeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadModeData();

        // The countdown only runs for devices whose status had the delay key when the screen
        // resumed.
        if (deviceStatus.has("ir_delay_shutdown")) {
            // Ticks every second after a 1 ms start; binding until ON_PAUSE stops the stream on
            // pause, and the next onResume starts a new one.
            Observable.interval(1, 1000, TimeUnit.MILLISECONDS)
                    .map(__ -> powerOn && (delayShutdownEnd > 0))
                    .map(enable -> {
                        if (!enable) return "--";
                        long nowSeconds = (new Date().getTime()) / 1000L;
                        // Example: 125 seconds remaining gives 2 minutes and 5 seconds; with under
                        // one minute the minute part is empty and trim removes the leading space.
                        long deltaSeconds = delayShutdownEnd - nowSeconds;
                        if (deltaSeconds > 0) {
                            int minutes = (int) (deltaSeconds / 60L);
                            int seconds = (int) (deltaSeconds % 60L);

                            String minuteString = minutes > 0 ? getResources().getQuantityString(R.plurals.text_minute, minutes, minutes) : "";
                            String secondString = getResources().getQuantityString(R.plurals.text_second, seconds, seconds);

                            return String.format("%s %s", minuteString, secondString).trim();
                        }

                        // A past or current end time shows "--", as does a zero end time or the
                        // off state.
                        return "--";
                    })
                    .compose(new IoMainTransformer<>())
                    .as(bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                    .subscribe(s -> mTextDelayTime.setText(s), e -> Toast.makeText(ActivityDeviceAirConditionerSocketK5C12.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The "message" item of the shared menu is hidden, so only the info entry is reachable
        // here.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            View view = View.inflate(this, R.layout.device_thermostat_bottom_window, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(view);
            dialog.show();

            TextView textSn = view.findViewById(R.id.textSn);
            TextView textSmartConfig = view.findViewById(R.id.textSmartConfig);
            TextView textCancel = view.findViewById(R.id.textCancel);
            TextView textAntifreezeConfig = view.findViewById(R.id.textAntifreezeConfig);
            TextView textParamSet = view.findViewById(R.id.textParamSet);
            LinearLayout layoutLock = view.findViewById(R.id.layoutLock);
            TextView textRemoteLearning = view.findViewById(R.id.textRemoteLearning);
            TextView textDataStatistics = view.findViewById(R.id.textDataStatistics);
            // The shared bottom-sheet layout serves several device kinds, so entries this socket
            // does not offer are hidden.
            view.findViewById(R.id.textTempMonitor).setVisibility(View.GONE);

            view.findViewById(R.id.textAlarmMsg).setVisibility(View.GONE);
            textDataStatistics.setVisibility(View.GONE);
            textSmartConfig.setVisibility(View.GONE);
            textAntifreezeConfig.setVisibility(View.GONE);
            layoutLock.setVisibility(View.GONE);
            textRemoteLearning.setVisibility(View.GONE);

            textSn.setText(device.title);

            // The delay-shutdown entry is shown only when the device reports the delay key.
            if (deviceStatus.has("ir_delay_shutdown")) {
                TextView textDelayShutdown = view.findViewById(R.id.textDelayShutdown);
                textDelayShutdown.setVisibility(View.VISIBLE);
                textDelayShutdown.setOnClickListener(v -> {
                    dialog.dismiss();

                    View popupView = View.inflate(ActivityDeviceAirConditionerSocketK5C12.this, R.layout.activity_device_air_conditioner_socket_popupwindow_view_delay_shutdown_set, null);
                    Button buttonCancel = popupView.findViewById(R.id.buttonCancel);
                    Button buttonSave = popupView.findViewById(R.id.buttonSave);
                    NumberPicker numberPicker = (NumberPicker) popupView.findViewById(R.id.numberPicker);
                    // The picker offers 0 to 60 minutes.
                    numberPicker.setValue(0);
                    numberPicker.setMaxValue(60);
                    AppHelper.styleNumberPicker(numberPicker);
                    AppHelper.setPickerTextColor(numberPicker, -1);

                    BottomSheetDialog bottomDialog = new BottomSheetDialog(ActivityDeviceAirConditionerSocketK5C12.this, 0);
                    bottomDialog.setContentView(popupView);
                    bottomDialog.show();

                    buttonCancel.setOnClickListener(v12 -> bottomDialog.dismiss());

                    buttonSave.setOnClickListener(v1 -> {
                        // Holds seconds despite its name: example 30 on the picker gives 1800, and
                        // the target becomes now plus 1800 seconds, the same epoch-seconds unit
                        // applyStatus reads back into delayShutdownEnd.
                        int minutes = numberPicker.getValue() * 60;
                        long nowSeconds = Calendar.getInstance(Locale.getDefault()).getTime().getTime() / 1000;
                        long deltaSeconds = nowSeconds + minutes;

                        // The absolute end time in seconds is wrapped into the delay-shutdown
                        // setting and queued like any other setting.
                        JSONObject settings = new JSONObject(new K5C12DelayShutdownParams(ActivityDeviceAirConditionerSocketK5C12.this, deltaSeconds));
                        queueSetting(settings);
                        bottomDialog.dismiss();
                    });
                });
            }

            textDataStatistics.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceAirConditionerSocketK5C12.this, ActivityDeviceThermostatShowTempAndData.class);
                intent.putExtra("device", device);
                startActivity(intent);
                dialog.dismiss();
            });

            textParamSet.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceAirConditionerSocketK5C12.this, ActivityAppParameterSeting.class);
                intent.putExtra("type", device.type.id);
                // Passes the device's "bg_cfg" array to the parameter screen; this line expects
                // the status to contain that array.
                intent.putExtra("bg_cfg", deviceStatus.optJSONArray("bg_cfg").toString());

                if (deviceStatus.has("child_lock")) {
                    boolean childLock = deviceStatus.optBoolean("child_lock");
                    // The lock is passed as 1 or 0 only when the status has the key; the screen is
                    // started for request code 161, whose result is queued in onActivityResult.
                    intent.putExtra("child_lock", childLock ? 1 : 0);
                }
                startActivityForResult(intent, 161);
            });

            textSn.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceAirConditionerSocketK5C12.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                // Started for request code 19, which onActivityResult here does not act on.
                startActivityForResult(intent, 19);
            });

            textRemoteLearning.setOnClickListener(v -> {
                dialog.dismiss();
                openRemoteLearning();
            });

            textCancel.setOnClickListener(v -> dialog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens learning only for devices that report "ir_study", passing the current brand and model
     * strings, which may be empty when nothing is configured.
     */
    public final void openRemoteLearning() {
        if (deviceStatus.has("ir_study")) {
            Intent intent = new Intent();
            intent.setClass(ActivityDeviceAirConditionerSocketK5C12.this, ActivityDeviceAirConditionerSocketRemoteLearning.class);
            intent.putExtra("device", device);
            intent.putExtra("brand", deviceStatus.optString("ir_lib_pp"));
            intent.putExtra("model", deviceStatus.optString("ir_lib_xh"));
            startActivity(intent);
        }
    }

    @OnClick(R.id.buttonPower)
    public void onButtonPowerClicked() {

        // The selected state mirrors the last shown power state, so the tap asks for the opposite.
        boolean isOn = !mButtonPower.isSelected();

        JSONObject setting = new JSONObject();
        try {
            // A special shutdown code, when present in modeData, is sent as "shutdown" instead of
            // the k_close toggle; this reads modeData, so it expects the description to be loaded.
            if (getShutdownState().first) {
                setting.put("shutdown", getShutdownState().second);
            } else {
                setting.put("k_close", !isOn);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        queueSetting(setting);
    }


    @OnClick(R.id.buttonAdd)
    public void onButtonAddClicked() {
        // Writes the next temperature back as degrees minus 16 into bits 0–3 of the live mode
        // value: example targetTemp 24 writes 9, which the next status reads back as 25.
        int temp = (targetTemp + 1) - 16;
        int mode = bitFields.setBits0To3(deviceStatus.optInt("mode"), temp);
        JSONObject setting = new JSONObject();
        try {
            setting.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        queueSetting(setting);
    }

    @OnClick(R.id.buttonReduce)
    public void onButtonReduceClicked() {
        // Same encoding as add, one degree lower: example 24 writes 7, shown as 23.
        int temp = (targetTemp - 1) - 16;
        int mode = bitFields.setBits0To3(deviceStatus.optInt("mode"), temp);
        JSONObject setting = new JSONObject();
        try {
            setting.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        queueSetting(setting);
    }

    @OnClick(R.id.buttonDownSwing)
    public void onButtonDownSwingClicked() {
        try {
            // Three command forms: a single swing code, a swing/stop pair, or the bit-based dialog
            // when neither special code exists.
            if (getSwingOnlyState().first) {
                // 只有上下扫风数据的，就只有上下扫风指令
                JSONObject setting = new JSONObject();
                setting.put("swing", getSwingOnlyState().second);
                queueSetting(setting);
            } else if (getSwingPairState().first) {
                // 既有上下扫风又有停止扫风的，上下扫风和停止扫风一对一互斥

                JSONObject setting = new JSONObject();
                // The pair is sent as mutually exclusive values: the non-active key is sent as 0
                // and the other carries its code.
                if (mButtonDownSwing.isSelected()) {
                    setting.put("swing", 0);
                    setting.put("stopswing", getSwingPairState().second.second);
                } else {
                    setting.put("swing", getSwingPairState().second.first);
                    setting.put("stopswing", 0);
                }
                queueSetting(setting);
            } else {
                showSwingWindDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.buttonMode)
    public void onButtonModeClicked() {
        View popUpView = View.inflate(this, R.layout.view_popupwindow_air_conditioner_socket_k5c12_set_mode, null);

        Button buttonAuto = popUpView.findViewById(R.id.buttonAutoKp5c1);
        Button buttonRefrigeration = popUpView.findViewById(R.id.buttonRefrigeration);
        Button buttonDehumidification = popUpView.findViewById(R.id.buttonDehumidification);
        Button buttonAutoAir = popUpView.findViewById(R.id.buttonAutoAir);
        Button buttonAutoHot = popUpView.findViewById(R.id.buttonAutoHot);

        Banner banner = popUpView.findViewById(R.id.banner);

        final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(popUpView);
        dialog.show();

        // Calendar months start at 0, so adding 1 gives 1 to 12 for the season test below.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int mode = bitFields.getBits4To6(deviceStatus.optInt("mode"));

        boolean canCool = false;
        boolean canHeat = false;
        // Without modeData all buttons keep their layout defaults and no shortcut page is added.
        if (modeData != null) {

            canCool = modeData.has("cool");
            canHeat = modeData.has("heat");
            buttonAuto.setEnabled(modeData.has("auto"));
            buttonRefrigeration.setEnabled(canCool);
            buttonDehumidification.setEnabled(modeData.has("dry"));
            buttonAutoAir.setEnabled(modeData.has("wind"));
            buttonAutoHot.setEnabled(canHeat);
        }

        //设置选中状态(界面选中)
        buttonAuto.setSelected(mode == 0);
        buttonRefrigeration.setSelected(mode == 1);
        buttonDehumidification.setSelected(mode == 2);
        buttonAutoAir.setSelected(mode == 3);
        buttonAutoHot.setSelected(mode == 4);


        ArrayList<Integer> viewIds = new ArrayList<>();

        // 11月到第二年2月优先显示冬季快捷模式，其余月份优先显示夏季快捷模式
        if (month >= 11 || month <= 2) {
            if (canHeat){
                viewIds.add(R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter);
            }
            
            if (canCool) {
                viewIds.add(R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_summer);
            }

        } else {
            if (canCool) {
                viewIds.add(R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_summer);
            }
            if (canHeat) {
                viewIds.add(R.layout.view_air_conditioner_socket_k5c12_set_fast_mode_winter);
            }
        }

        // The banner is hidden when neither cool nor heat exists, but it is still set up with the
        // empty list below.
        if (viewIds.size() == 0){
            banner.setVisibility(View.GONE);
        }

        banner.setBannerStyle(1);
        banner.isAutoPlay(false);
        // The presenter gets the dialog so that choosing a shortcut page can close it.
        banner.setImageLoader(new K5C12ShortcutPresenter(this, dialog));
        banner.setImages(viewIds);
        banner.start();

        buttonAuto.setOnClickListener(v -> {
            dialog.dismiss();
            // Button-to-mode numbers match getModeKey: 0 auto, 1 cool, 2 dry, 3 wind, 4 heat.
            selectMode(0);
        });

        buttonRefrigeration.setOnClickListener(v -> {
            dialog.dismiss();
            selectMode(1);
        });

        buttonDehumidification.setOnClickListener(v -> {
            dialog.dismiss();
            selectMode(2);
        });

        buttonAutoAir.setOnClickListener(v -> {
            dialog.dismiss();
            selectMode(3);
        });

        buttonAutoHot.setOnClickListener(v -> {
            dialog.dismiss();
            selectMode(4);
        });

    }

    @OnClick(R.id.buttonFan)
    public void onButtonFanClicked() {
        View popUpView = View.inflate(this, R.layout.view_dialog_device_set_fan_level, null);


        final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(popUpView);
        dialog.show();

        Button buttonThree = popUpView.findViewById(R.id.buttonThree);
        Button buttonTwo = popUpView.findViewById(R.id.buttonTwo);
        Button buttonOne = popUpView.findViewById(R.id.buttonOne);
        Button buttonAuto = popUpView.findViewById(R.id.buttonAuto);

        buttonThree.setOnClickListener(v -> {
            if (buttonThree.isSelected()) {
                return;
            }

            dialog.dismiss();
            setFanLevel(5);
        });

        buttonTwo.setOnClickListener(v -> {
            if (buttonTwo.isSelected()) {
                return;
            }

            dialog.dismiss();
            setFanLevel(3);
        });

        buttonOne.setOnClickListener(v -> {
            if (buttonOne.isSelected()) {
                return;
            }

            dialog.dismiss();
            setFanLevel(1);
        });

        buttonAuto.setOnClickListener(v -> {
            if (buttonAuto.isSelected()) {
                return;
            }

            dialog.dismiss();
            setFanLevel(0);
        });

        int mode = deviceStatus.optInt("mode");

        int currentFanLevel = bitFields.getBits9To11(mode);
        int currentMode = bitFields.getBits4To6(mode);
        String modeKey = getModeKey(currentMode);

        // Buttons are enabled by the features of the device's reported mode; without a matching
        // entry they keep their layout defaults.
        if (modeData != null && modeData.has(modeKey)) {
            JSONObject features = modeData.optJSONObject(modeKey).optJSONObject("features");
            buttonAuto.setEnabled(features.optBoolean("fan_speed_auto", false));
            buttonOne.setEnabled(features.optBoolean("fan_speed_low", false));
            buttonTwo.setEnabled(features.optBoolean("fan_speed_medium", false));
            buttonThree.setEnabled(features.optBoolean("fan_speed_high", false));
        }

        buttonAuto.setSelected(currentFanLevel == 0);
        // Selection tolerates the levels in between: 1–2 show as low and 3–4 as medium.
        buttonOne.setSelected(currentFanLevel == 1 || currentFanLevel == 2);
        buttonTwo.setSelected(currentFanLevel == 3 || currentFanLevel == 4);
        buttonThree.setSelected(currentFanLevel == 5);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues when either the result is OK or data is present, so a cancelled result that
        // still carries data is processed.
        if (resultCode != RESULT_OK && data == null) {
            return;
        }

        if (requestCode == 161) {
            // The parameter screen returns a ready JSON settings string, which is queued as is.
            String setting = data.getStringExtra("param_data");
            try {
                queueSetting(new JSONObject(setting));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the fully off screen used while no usable description exists; unlike the normal off
     * state it also disables the power button.
     */
    public final void showPoweredOff() {

        setControlsEnabled(false);
        mButtonPower.setEnabled(false);
        mTextTargetTemp.setText("--");
        mTextMode.setText(R.string.text_power_off);
        mTextDelayTime.setText("--");
        mTextDelayTime.setAlpha(0.2f);
        mTextLock.setAlpha(0.2f);
        mTextSwingUp.setAlpha(0.2f);
        mTextSwingLeft.setAlpha(0.2f);
        mImageBackground.setImageLevel(10);
        mImageMode.setImageLevel(10);
    }

    /**
     * Builds one mode command for the chosen mode from its features: the temperature is reset to
     * the mode's minimum and the fan to the first supported of auto, low, medium and high; if no
     * fan speed is supported nothing is sent. It expects modeData to contain the mode, which the
     * picker guarantees by enabling only present modes.
     */
    public final void selectMode(int mode) {
        int oldState = deviceStatus.optInt("mode");
        int newMode;

        String modeKey = getModeKey(mode);

        JSONObject features = modeData.optJSONObject(modeKey).optJSONObject("features");


        int minTemperature = features.optInt("min_temperature");
        int maxTemperature = features.optInt("max_temperature");
        boolean auto = features.optBoolean("fan_speed_auto");
        boolean low = features.optBoolean("fan_speed_low");
        boolean medium = features.optBoolean("fan_speed_medium");
        boolean high = features.optBoolean("fan_speed_high");

        // Only bits 4–6 are replaced; swing and other bits of the current status are kept.
        int modeState = bitFields.setBits4To6(oldState, mode);

        // Unless the range is 0..0, the minimum is written: example min 18 writes 2, read back as
        // 18 degrees; a 0..0 range writes 0, which reads back as 16.
        if (minTemperature != maxTemperature || minTemperature != 0) {
            newMode = bitFields.setBits0To3(modeState, minTemperature - 16);
        } else {
            //设置为初始温度16度
            newMode = bitFields.setBits0To3(modeState, 0);
        }

        // The fan values 0, 1, 3 and 5 match the fan dialog's encoding.
        if (auto) {
            int newModeState = bitFields.setBits9To11(newMode, 0);

            JSONObject setting = new JSONObject();

            try {
                setting.put("mode", newModeState);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            queueSetting(setting);

        } else if (low) {
            int newModeState = bitFields.setBits9To11(newMode, 1);

            JSONObject setting = new JSONObject();

            try {
                setting.put("mode", newModeState);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            queueSetting(setting);

        } else if (medium) {
            int newModeState = bitFields.setBits9To11(newMode, 3);
            JSONObject setting = new JSONObject();

            try {
                setting.put("mode", newModeState);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            queueSetting(setting);

        } else if (high) {
            int newModeState = bitFields.setBits9To11(newMode, 5);
            JSONObject setting = new JSONObject();

            try {
                setting.put("mode", newModeState);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            queueSetting(setting);

        }
    }

    /**
     * Changes only bits 9–11 of the live mode value, keeping mode, temperature and swing bits.
     */
    public final void setFanLevel(int level) {
        int mode = deviceStatus.optInt("mode");
        mode = bitFields.setBits9To11(mode, level);
        JSONObject setting = new JSONObject();

        try {
            setting.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        queueSetting(setting);
    }


    /**
     * Maps a mode number to its key in modeData; any value other than 0–4 gives an empty key,
     * which never matches an entry.
     */
    public final String getModeKey(int mode) {
        String modeKey;
        switch (mode) {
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


    /**
     * Returns whether the description has a special shutdown code and that code, or (false, 0);
     * the caller uses the flag to choose between "shutdown" and "k_close".
     */
    public final Pair<Boolean, Integer> getShutdownState() {
        if (!modeData.has("special")) {
            return Pair.create(false, 0);
        }

        JSONObject specialData = modeData.optJSONObject("special");
        if (specialData.has("shutdown")) {
            int shutdownValue = specialData.optInt("shutdown");
            return Pair.create(true, shutdownValue);
        }

        return Pair.create(false, 0);

    }

    /**
     * Swing-only means "swing" is present without "stopswing"; this case and the pair case below
     * never both hold, because one needs "stopswing" absent and the other present.
     */
    public final Pair<Boolean, Integer> getSwingOnlyState() {
        if (!modeData.has("special")) {
            return Pair.create(false, 0);
        }

        JSONObject specialData = modeData.optJSONObject("special");
        if (specialData.has("swing") && !specialData.has("stopswing")) {
            int swingValue = specialData.optInt("swing");
            return Pair.create(true, swingValue);
        }

        return Pair.create(false, 0);

    }


    /**
     * Returns the swing code as first and the stop code as second of the inner pair, or (false,
     * (0, 0)) when either key is missing.
     */
    public final Pair<Boolean, Pair<Integer, Integer>> getSwingPairState() {
        if (!modeData.has("special")) {
            return Pair.create(false, Pair.create(0, 0));
        }

        JSONObject specialData = modeData.optJSONObject("special");
        if (specialData.has("swing") && specialData.has("stopswing")) {
            int swingValue = specialData.optInt("swing");
            int stopSwingValue = specialData.optInt("stopswing");
            return Pair.create(true, Pair.create(swingValue, stopSwingValue));
        }

        return Pair.create(false, Pair.create(0, 0));

    }

    /**
     * Type 0 returns the cached brand and any other value the cached model; it expects an "info"
     * object in modeData.
     */
    public final String getInfoValue(int type) {
        JSONObject info = modeData.optJSONObject("info");
        String brand = info.optString("brand");
        String model = info.optString("model");
        return type == 0 ? brand : model;
    }


    /**
     * Reads the description cached under the device title, the same key fetchRemoteControl writes,
     * and keeps only its "mode" object; a missing entry or unparsable text leaves modeData
     * unchanged.
     */
    public final void loadModeData() {
        SharedPreferences preference = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE);
        //请求成功后才缓存红外型号信息,所以如果没有数据可直接退出
        String remoteControlData = preference.getString(device.title, "");
        if (TextUtils.isEmpty(remoteControlData)) {
            return;
        }

        try {
            JSONObject status = new JSONObject(remoteControlData);

            if (status.has("mode")) {
                modeData = status.optJSONObject("mode");
                Logger.d("modeData:%s", modeData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the user toggle up-down and left-right swing separately, each tap rewriting bits 7 and
     * 8 together from the live mode value and closing the dialog.
     */
    public final void showSwingWindDialog() {
        View popUpView = View.inflate(this, R.layout.view_popupwindow_air_conditioner_socket_k5c12_set_swing_wind, null);
        Button buttonSetWindsBox = popUpView.findViewById(R.id.buttonUpDownWind);
        Button buttonLiftWindsBox = popUpView.findViewById(R.id.buttonLeftRightWind);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(popUpView);
        dialog.show();


        int mode = deviceStatus.optInt("mode");

        int upDownSwing = bitFields.getBit7(mode);
        int leftRightSwing = bitFields.getBit8(mode);

        // Feature lookup uses currentMode from the last applied status; without a matching entry
        // both buttons keep their layout defaults.
        String modeKey = getModeKey(currentMode);
        // 设置相应模式的按键使能
        if (modeData.has(modeKey)) {
            modeKey = getModeKey(currentMode);
            JSONObject features = modeData.optJSONObject(modeKey).optJSONObject("features");

            boolean upDownSwingEnable = features.optBoolean("up_down_swing", false);
            boolean leftRightSwingEnable = features.optBoolean("left_right_swing", false);

            buttonSetWindsBox.setEnabled(upDownSwingEnable);
            buttonLiftWindsBox.setEnabled(leftRightSwingEnable);
        }

        //设置选中状态(界面选中)
        buttonSetWindsBox.setSelected(upDownSwing == 1);

        buttonLiftWindsBox.setSelected(leftRightSwing == 1);

        buttonSetWindsBox.setOnClickListener(v -> {

            // The tapped direction is inverted and the other is kept as displayed, so example with
            // both off, tapping up-down sends bit 7 set and bit 8 clear.
            boolean upDown = !buttonSetWindsBox.isSelected();
            boolean lifeRight = buttonLiftWindsBox.isSelected();

            int oldState = deviceStatus.optInt("mode");
            int newState = bitFields.setBits7And8(oldState, upDown, lifeRight);

            JSONObject setting = new JSONObject();
            try {
                setting.put("mode", newState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(setting);

            dialog.dismiss();
        });

        buttonLiftWindsBox.setOnClickListener(v -> {

            // Mirror of the up-down handler: left-right is inverted and up-down is kept.
            boolean upDown = buttonSetWindsBox.isSelected();
            boolean lifeRight = !buttonLiftWindsBox.isSelected();

            int oldState = deviceStatus.optInt("mode");
            int newState = bitFields.setBits7And8(oldState, upDown, lifeRight);

            JSONObject setting = new JSONObject();
            try {
                setting.put("mode", newState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(setting);

            dialog.dismiss();

        });

    }

    /**
     * Builds a preset command at 24 degrees (or the highest allowed below that), in cool mode for
     * summer or heat mode for winter, with auto fan and up-down swing where supported. Features
     * are read from the "cool" entry for both seasons, so modeData needs that entry.
     */
    public static void sendShortcutTemp24(ActivityDeviceAirConditionerSocketK5C12 activity, boolean isSummer) {
        JSONObject features = activity.modeData.optJSONObject("cool").optJSONObject("features");

        int temperatureMin = features.optInt("min_temperature");
        int temperatureMax = features.optInt("max_temperature");
        boolean isUpAndDownSwingSupport = features.optBoolean("up_down_swing", false);
        boolean isAutoFanSpeedSupport = features.optBoolean("fan_speed_auto", false);

        // An unset or inverted range leaves the temperature bits unchanged (-1 marks this); a
        // fixed range keeps its single value. Example: range 17..30 gives 24, range 17..22 gives
        // 22.
        if ((temperatureMin == 0 && temperatureMax == 0) || (temperatureMax < temperatureMin)) {
            temperatureMin = -1;
        } else if (temperatureMax != temperatureMin) {
            if (temperatureMax >= 24) {
                temperatureMin = 24;
            } else {
                temperatureMin = temperatureMax;
            }
        }

        int originMode = activity.deviceStatus.optInt("mode");

        int newMode;
        // 清除模式位(4~6位)
        int cleanMode = originMode & 0xFF8F;

        if (isSummer) {
            // Bit 4 set gives mode 1 (cool); bit 6 set gives mode 4 (heat), matching getModeKey.
            newMode = cleanMode | 0b10000;
        } else {
            newMode = cleanMode | 0b1000000;
        }

        if (temperatureMin != -1) {
            // 0~3位为温度, 0代表16度
            newMode = (newMode & 0xFFF0) | (temperatureMin - 16);
        }

        if (isAutoFanSpeedSupport){
            // Clearing bits 9–11 sets fan level 0, the auto level used by the fan dialog.
            newMode = newMode & 0xF1FF;
        }

        if (isUpAndDownSwingSupport && !activity.getSwingPairState().first && !activity.getSwingOnlyState().first) {
            // The bit form of swing is used only when no special swing codes exist: bit 7
            // (up-down) is set and bit 8 (left-right) cleared.
            newMode = (newMode & 0xFEFF) | 0b1000_0000;
        }


        JSONObject setting = new JSONObject();
        try {
            // Marks the setting as a shortcut command alongside the full mode value.
            setting.put("is_shortcut", true);
            setting.put("mode", newMode);

            // With special codes, swing is sent as its code instead of a bit; the pair form also
            // sends stop as 0, as in the swing button handler.
            if (isUpAndDownSwingSupport) {
                if (activity.getSwingOnlyState().first) {
                    setting.put("swing", activity.getSwingOnlyState().second);
                }

                if (activity.getSwingPairState().first) {
                    setting.put("swing", activity.getSwingPairState().second.first);
                    setting.put("stopswing", 0);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        activity.queueSetting(setting);

    }

    /**
     * Same preset pattern as the 24-degree shortcut, with 26 degrees for summer and 20 for winter,
     * each capped at the range maximum, and auto fan where supported.
     */
    public static void sendShortcutTemp26Or20(ActivityDeviceAirConditionerSocketK5C12 activity, boolean isSummer) {
        JSONObject features = activity.modeData.optJSONObject("cool").optJSONObject("features");

        int temperatureMin = features.optInt("min_temperature");
        int temperatureMax = features.optInt("max_temperature");
        boolean isUpAndDownSwingSupport = features.optBoolean("up_down_swing", false);
        boolean isAutoFanSpeedSupport = features.optBoolean("fan_speed_auto", false);

        if ((temperatureMin == 0 && temperatureMax == 0) || (temperatureMax < temperatureMin)) {
            temperatureMin = -1;
        } else if (temperatureMax != temperatureMin) {

            // Example range 16..30: summer gives 26, winter 20; with range 16..24 summer falls
            // back to 24.
            if (isSummer) {
                if (temperatureMax >= 26) {
                    temperatureMin = 26;
                } else {
                    temperatureMin = temperatureMax;
                }

            } else {
                if (temperatureMax >= 20) {
                    temperatureMin = 20;
                } else {
                    temperatureMin = temperatureMax;
                }
            }


        }

        int originMode = activity.deviceStatus.optInt("mode");

        int newMode;
        // 清除模式位(4~6位)
        int cleanMode = originMode & 0xFF8F;

        if (isSummer) {
            newMode = cleanMode | 0b10000;
        } else {
            newMode = cleanMode | 0b1000000;
        }

        if (temperatureMin != -1) {
            // 0~3位为温度, 0代表16度
            newMode = (newMode & 0xFFF0) | (temperatureMin - 16);
        }

        if (isAutoFanSpeedSupport){
            newMode = newMode & 0xF1FF;
        }

        if (isUpAndDownSwingSupport && !activity.getSwingPairState().first && !activity.getSwingOnlyState().first) {
            newMode = (newMode & 0xFEFF) | 0b1000_0000;
        }

        JSONObject setting = new JSONObject();
        try {
            setting.put("is_shortcut", true);
            setting.put("mode", newMode);

            if (isUpAndDownSwingSupport) {
                if (activity.getSwingOnlyState().first) {
                    setting.put("swing", activity.getSwingOnlyState().second);
                }

                if (activity.getSwingPairState().first) {
                    setting.put("swing", activity.getSwingPairState().second.first);
                    setting.put("stopswing", 0);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        activity.queueSetting(setting);
    }

    /**
     * Preset with the strongest supported fan: high first, then auto, medium and low; summer uses
     * the range minimum (at least 16) and winter 28 capped at the maximum.
     */
    public static void sendShortcutWithFan(ActivityDeviceAirConditionerSocketK5C12 activity, boolean isSummer) {
        JSONObject features = activity.modeData.optJSONObject("cool").optJSONObject("features");

        int temperatureMin = features.optInt("min_temperature");
        int temperatureMax = features.optInt("max_temperature");
        boolean isUpAndDownSwingSupport = features.optBoolean("up_down_swing", false);
        boolean isAutoFanSpeedSupport = features.optBoolean("fan_speed_auto", false);
        boolean isLowFanSpeedSupport = features.optBoolean("fan_speed_low", false);
        boolean isMediumFanSpeedSupport = features.optBoolean("fan_speed_medium");
        boolean isHighFanSpeedSupport = features.optBoolean("fan_speed_high", false);

        if ((temperatureMin == 0 && temperatureMax == 0) || (temperatureMax < temperatureMin)) {
            temperatureMin = -1;
        } else if (temperatureMax != temperatureMin) {

            if (isSummer) {
                // In summer the minimum is kept as is when above 16 and set to 16 otherwise;
                // example range 18..30 writes 2 for 18 degrees.
                if (temperatureMin <= 16) {
                    temperatureMin = 16;
                }

            } else {
                if (temperatureMax >= 28) {
                    temperatureMin = 28;
                } else {
                    temperatureMin = temperatureMax;
                }
            }


        }

        int originMode = activity.deviceStatus.optInt("mode");

        int newMode;
        // 清除模式位(4~6位)

        int cleanMode = originMode & 0xFF8F;

        if (isSummer) {
            newMode = cleanMode | 0b10000;
        } else {
            newMode = cleanMode | 0b1000000;
        }

        if (temperatureMin != -1) {
            // 0~3位为温度, 0代表16度
            newMode = (newMode & 0xFFF0) | (temperatureMin - 16);
        }

        // Bits 9–11 receive 5 (high), 0 (auto), 3 (medium) or 1 (low), the same levels the fan
        // dialog writes; with none supported the fan bits keep their current value.
        if (isHighFanSpeedSupport) {
            newMode = (newMode & 0xF1FF) | 0b1010_0000_0000;
        } else if (isAutoFanSpeedSupport) {
            newMode = (newMode & 0xF1FF);
        } else if (isMediumFanSpeedSupport) {
            newMode = (newMode & 0xF1FF) | 0b110_0000_0000;
        } else if (isLowFanSpeedSupport) {
            newMode = (newMode & 0xF1FF) | 0b10_0000_0000;
        }

        if (isUpAndDownSwingSupport && !activity.getSwingPairState().first && !activity.getSwingOnlyState().first) {
            newMode = (newMode & 0xFEFF) | 0b1000_0000;
        }

        JSONObject setting = new JSONObject();
        try {
            setting.put("is_shortcut", true);
            setting.put("mode", newMode);

            if (isUpAndDownSwingSupport) {
                if (activity.getSwingOnlyState().first) {
                    setting.put("swing", activity.getSwingOnlyState().second);
                }

                if (activity.getSwingPairState().first) {
                    setting.put("swing", activity.getSwingPairState().second.first);
                    setting.put("stopswing", 0);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        activity.queueSetting(setting);
    }


    /**
     * Preset with low fan: 26 degrees in summer and 22 in winter, each capped at the range
     * maximum; without low fan support the fan bits are left as they are.
     */
    public static void sendShortcutLowFan(ActivityDeviceAirConditionerSocketK5C12 activity, boolean isSummer) {
        JSONObject features = activity.modeData.optJSONObject("cool").optJSONObject("features");

        int temperatureMin = features.optInt("min_temperature");
        int temperatureMax = features.optInt("max_temperature");
        boolean isUpAndDownSwingSupport = features.optBoolean("up_down_swing", false);
        boolean hasLowFan = features.optBoolean("fan_speed_low", false);

        if ((temperatureMin == 0 && temperatureMax == 0) || (temperatureMax < temperatureMin)) {
            temperatureMin = -1;
        } else if (temperatureMax != temperatureMin) {

            if (isSummer) {
                if (temperatureMax >= 26) {
                    temperatureMin = 26;
                } else {
                    temperatureMin = temperatureMax;
                }

            } else {
                if (temperatureMax >= 22) {
                    temperatureMin = 22;
                } else {
                    temperatureMin = temperatureMax;
                }
            }


        }

        int originMode = activity.deviceStatus.optInt("mode");

        int newMode;
        // 清除模式位(4~6位)
        int cleanMode = originMode & 0xFF8F;

        if (isSummer) {
            newMode = cleanMode | 0b10000;
        } else {
            newMode = cleanMode | 0b1000000;
        }

        if (temperatureMin != -1) {
            // 0~3位为温度, 0代表16度
            newMode = (newMode & 0xFFF0) | (temperatureMin - 16);
        }

        // Writes 1 into bits 9–11, the level the fan dialog uses for low.
        if (hasLowFan){
            newMode = (newMode & 0xF1FF) | 0b10_0000_0000;
        }

        if (isUpAndDownSwingSupport && !activity.getSwingPairState().first && !activity.getSwingOnlyState().first) {
            newMode = (newMode & 0xFEFF) | 0b1000_0000;
        }

        JSONObject setting = new JSONObject();
        try {
            setting.put("is_shortcut", true);
            setting.put("mode", newMode);

            if (isUpAndDownSwingSupport) {
                if (activity.getSwingOnlyState().first) {
                    setting.put("swing", activity.getSwingOnlyState().second);
                }

                if (activity.getSwingPairState().first) {
                    setting.put("swing", activity.getSwingPairState().second.first);
                    setting.put("stopswing", 0);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        activity.queueSetting(setting);
    }


    /**
     * Fetches the remote-control description for a brand and model, keeps its "mode" object as
     * modeData and caches the whole response under the device title for loadModeData; the request
     * is bound to the screen's lifetime, and errors are handed to q.a with their message.
     */
    public final void fetchRemoteControl(String brand, String model) {

        GroupRequests.getDeviceFunction(brand, model).as(bindUntilDestroy())
                .subscribe(getFunctionSuccess -> {
                    Logger.d("getFunctionSuccess:%s", getFunctionSuccess);

                    if (getFunctionSuccess.has("mode")) {
                        // A response without "mode" leaves modeData as it was, but the response is
                        // still cached.
                        modeData = getFunctionSuccess.optJSONObject("mode");
                    }

                    SharedPreferences.Editor editor = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE).edit();
                    editor.putString(device.title, getFunctionSuccess.toString());
                    editor.apply();
                }, e -> {
                    q.a(this, e.getLocalizedMessage());
                });
    }
}
