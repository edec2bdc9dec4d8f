/*
 * Drives the control screen for one thermostat. applyStatus turns each status JSON into button
 * states, temperatures, alarm text and schedule text. The click, long-press and menu handlers turn
 * user actions into small JSON settings passed to queueSetting. targetTemp, written only in
 * applyStatus, is the base for every increase and decrease, and deviceStatus supplies the sys_lock
 * value that gates most actions. The holiday and parameter screens return JSON through
 * onActivityResult, which is queued as it arrives.
 */
package com.fenmedex.app.device.thermostat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import b.g.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;
import app.base.ui.BaseDeviceActivity;
import app.device.format.TouchHoldHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP1C6 extends BaseDeviceActivity {

    @BindView(R.id.textTargetTemp)
    public TextView mTextTargetTemp;
    @BindView(R.id.buttonReduce)
    public ImageButton mButtonReduce;
    @BindView(R.id.buttonAdd)
    public ImageButton mButtonAdd;
    @BindView(R.id.buttonSmart)
    public ImageButton mButtonSmart;
    @BindView(R.id.buttonMode)
    public ImageButton mButtonMode;
    @BindView(R.id.buttonLock)
    public ImageButton mButtonLock;
    @BindView(R.id.buttonPower)
    public ImageButton mButtonPower;
    @BindView(R.id.imageLock)
    public ImageView mImageLock;
    @BindView(R.id.textTargetTempTips)
    public TextView mTextTargetTempTips;
    @BindView(R.id.textCurrentTemp)
    public TextView mTextCurrentTemp;
    @BindView(R.id.textCurSmartConfig)
    public TextView mTextCurSmartConfig;
    @BindView(R.id.imageModeStatus)
    public ImageView mImageModeStatus;
    @BindView(R.id.textModeStatusTips)
    public TextView mTextModeStatusTips;
    @BindView(R.id.textFloorTemp)
    public TextView mTextFloorTemp;
    @BindView(R.id.textFloorTempTips)
    public TextView mTextFloorTempTips;
    @BindView(R.id.layoutFloorTemp)
    public LinearLayout mLayoutFloorTemp;
    @BindView(R.id.layoutAlarmMsg)
    public LinearLayout mLayoutAlarmMsg;
    @BindView(R.id.textMsg)
    public TextView mTextMsg;
    @BindView(R.id.imageHeat)
    public ImageView mImageHeat;
    /**
     * Target temperature taken from temp_status in applyStatus. The tap handlers and long-press
     * streams add to or subtract from it but never write it, so it changes only when a new status
     * is applied.
     */
    public int targetTemp;
    /**
     * applyStatus indexes these labels with two byte fields of next_time when smart mode has a
     * next switch time.
     */
    public String[] smartConfigTimes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c6);
        // Binding must happen before the TouchHoldHelper calls below, which need mButtonAdd and
        // mButtonReduce to be non-null.
        ButterKnife.bind(this);

        // 温度长按增减按钮事件
        ((ObservableSubscribeProxy) new TouchHoldHelper(mButtonAdd).observeResults()
                .map((Function<TouchHoldHelper.PressResult, Pair>) pr -> {
                    // The upper bound comes from index 1 of bg_cfg, and the count is unbounded
                    // when the array is missing. Example: targetTemp 20 held for 3 steps gives 23,
                    // clamped to 22 if bg_cfg[1] is 22.
                    JSONArray cfg = deviceStatus.optJSONArray("bg_cfg");
                    int max = cfg != null ? cfg.optInt(1) : Integer.MAX_VALUE;
                    int i = targetTemp + pr.count;
                    return Pair.create(i <= max ? i : max, pr.finished);
                })
                .map((Function<Pair, Pair>) p -> {
                    // The lock is checked on every emission, so a lock reported by a newer status
                    // takes effect during a hold. Values 7 and 3 raise exceptions carrying
                    // different messages.
                    int sysLock = deviceStatus.optInt("sys_lock");
                    if (sysLock == 7) {
                        throw new Exception(getString(R.string.text_function_locked));
                    }
                    if (sysLock == 3) {
                        throw new Exception(getString(R.string.text_fuction_locked_only_switch));
                    }
                    return p;
                })
                .doOnError((Consumer<Throwable>) throwable -> q.a(ActivityDeviceThermostatKP1C6.this, throwable.getLocalizedMessage()))
                .retry()
                .doOnNext(p -> {
                    // The retry above resubscribes after a lock exception, so later presses still
                    // work. The displayed number updates on every step, but only an emission whose
                    // second value is true passes the filter below.
                    mTextTargetTemp.setText(String.valueOf(p.first));
                })
                .filter((Predicate<Pair>) p -> (Boolean) p.second)
                .doOnNext(p -> {
                    // Only the finished emission reaches here, so one hw_temp_set is queued per
                    // hold instead of one per step.
                    try {
                        JSONObject param = new JSONObject();
                        param.put("hw_temp_set", p.first);
                        queueSetting(param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .as(q.a(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe();
        ((ObservableSubscribeProxy) new TouchHoldHelper(mButtonReduce).observeResults()
                .map((Function<TouchHoldHelper.PressResult, Pair>) pr -> {
                    // The lower bound is fixed at 2 with no config lookup. Example: targetTemp 4
                    // held for 5 steps gives -1, which is shown and sent as 2.
                    int i = targetTemp - pr.count;
                    return Pair.create(i < 2 ? 2 : i, pr.finished);
                })
                .map((Function<Pair, Pair>) p -> {
                    // Same lock gate as the increase stream; its exception is passed on for
                    // display and the stream is resubscribed.
                    int sysLock = deviceStatus.optInt("sys_lock");
                    if (sysLock == 7) {
                        throw new Exception(getString(R.string.text_function_locked));
                    }
                    if (sysLock == 3) {
                        throw new Exception(getString(R.string.text_fuction_locked_only_switch));
                    }
                    return p;
                })
                .doOnError((Consumer<Throwable>) throwable -> q.a(ActivityDeviceThermostatKP1C6.this, throwable.getLocalizedMessage()))
                .retry()
                .doOnNext(p -> {
                    mTextTargetTemp.setText(String.valueOf(p.first));
                })
                .filter((Predicate<Pair>) p -> (Boolean) p.second)
                .doOnNext(p -> {
                    // As in the increase stream, a single setting is queued per completed hold.
                    try {
                        JSONObject param = new JSONObject();
                        param.put("hw_temp_set", p.first);
                        queueSetting(param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .as(q.a(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe();

        // 初始化标题
        setTitle(device.subtitle);
        // applyStatus reads this array whenever a positive next_time arrives in mode 1.
        smartConfigTimes = getResources().getStringArray(R.array.smart_config_time);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared menu layout is reused with its message item hidden; the info item opens the
        // bottom sheet in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        MenuItem item = menu.findItem(R.id.message);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            @SuppressLint("InflateParams")
            View menu = View.inflate(this, R.layout.view_pop_menu_device_thermostat, null);
            TextView textSN = menu.findViewById(R.id.textSn);
            TextView textHoliday = menu.findViewById(R.id.textHoliday);
            TextView textSmart = menu.findViewById(R.id.textSmart);
            TextView textParam = menu.findViewById(R.id.textParam);
            TextView textMessage = menu.findViewById(R.id.textMessage);
            TextView textCancel = menu.findViewById(R.id.textCancel);
            BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(menu);
            dialog.show();
            // 设备锁状态
            int sysLock = deviceStatus.optInt("sys_lock");
            // sysLock was read once when the sheet opened, so every entry checks that value even
            // if a newer status arrives while the sheet is visible.
            textSN.setText(device.title);
            textSN.setOnClickListener(v -> {
                final Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                // Request code 19 has no branch in onActivityResult, so any result from this
                // screen is ignored.
                startActivityForResult(intent, 19);
                dialog.dismiss();
            });

            textHoliday.setOnClickListener(v -> {
                // Holiday and smart entries are blocked for lock values 7 and 3 with one shared
                // message, unlike the main buttons, which show different messages for each.
                if (sysLock == 7 || sysLock == 3) {
                    q.a(this, getString(R.string.text_function_locked));
                    return;
                }
                final Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceThermostatKP1C6HolidayConfig.class);
                // The whole current status is passed as a string, and the holiday screen answers
                // under request code 161 with a setting extra.
                intent.putExtra("status", deviceStatus.toString());
                startActivityForResult(intent, 161);
                dialog.dismiss();

            });

            textSmart.setOnClickListener(v -> {
                if (sysLock == 7 || sysLock == 3) {
                    q.a(this, getString(R.string.text_function_locked));
                    return;
                }
                openSmartConfig();
                dialog.dismiss();
            });

            textParam.setOnClickListener(v -> {
                // Parameters are also blocked for lock value 2, which every other action here
                // allows.
                if (sysLock == 7 || sysLock == 3 || sysLock == 2) {
                    q.a(this, getString(R.string.text_function_locked));
                    return;
                }
                JSONArray bgCfg = deviceStatus.optJSONArray("bg_cfg");
                // A missing bg_cfg is sent as an empty array so the parameter screen always
                // receives parsable JSON.
                if (bgCfg == null) {
                    bgCfg = new JSONArray();
                }
                boolean floorShow = deviceStatus.optBoolean("t_f_show");

                final Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceThermostatKP1C6Argument.class);
                intent.putExtra("args", bgCfg.toString());
                intent.putExtra("t_f_show", floorShow);
                intent.putExtra("type", device.type.value);
                int devtype = deviceStatus.optInt("devtype", 0);
                // Devtype 3 is the same value for which applyStatus always hides the
                // floor-temperature row.
                intent.putExtra("hideFloorShowSet", devtype == 3);
                startActivityForResult(intent, 162);
                dialog.dismiss();
            });

            textMessage.setOnClickListener(v -> {
                final Intent intent = new Intent(this, ActivityDeviceThermostatKP1C6Msg.class);
                intent.putExtra("device", device);
                startActivity(intent);
                dialog.dismiss();
            });

            textCancel.setOnClickListener(v -> dialog.dismiss());
        }
        // This always defers to the base class, so items other than the info entry keep their
        // default handling.
        return super.onOptionsItemSelected(item);
    }

    public final void openSmartConfig() {
        final Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKP1C6SmartConfig.class);
        intent.putExtra("device", device);
        JSONArray jsonArray = deviceStatus.optJSONArray("bg_cfg");
        // 85 applies only when bg_cfg is absent; an array shorter than two items makes optInt
        // return 0 instead.
        int tempLimit = 85;
        if (jsonArray != null) {
            // 参数范围高限
            tempLimit = jsonArray.optInt(1);
        }
        intent.putExtra("tempLimit", tempLimit);
        startActivity(intent);
    }

    @Override
    public void applyStatus(JSONObject status) {
        com.orhanobut.logger.Logger.d("kp1c6 rsp:" + status);
        // 开关
        boolean power = !status.optBoolean("k_close", true);
        // Every control is first reset to a baseline that depends only on power. When the device
        // is off, the early return below leaves lock, heat and smart selection cleared and the
        // schedule text hidden.
        mButtonPower.setSelected(power);
        mButtonPower.setEnabled(true);

        // 模式
        mButtonMode.setEnabled(power);
        mButtonMode.setSelected(power);
        // 增加
        mButtonAdd.setEnabled(power);
        // 减少
        mButtonReduce.setEnabled(power);
        // 智能
        mButtonSmart.setEnabled(power);
        mButtonSmart.setSelected(false);
        // 锁
        mImageLock.setSelected(false);

        mImageHeat.setSelected(false);

        mTextCurSmartConfig.setVisibility(View.INVISIBLE);

        mTextModeStatusTips.setEnabled(power);
        mTextFloorTempTips.setEnabled(power);
        mTextTargetTempTips.setEnabled(power);
        mTextFloorTemp.setEnabled(power);
        mTextTargetTemp.setEnabled(power);


        // A low byte of 0x7E shows F and 0x7F shows N, and any other value is shown in full. For
        // example, 23 shows 23, while 382 (0x17E) shows F.
        final int swTemp = status.optInt("sw");
        int devtype = status.optInt("devtype");
        if (((swTemp & 0xFF) == 0x7E)) {
            mTextCurrentTemp.setText("F");
        } else if (((swTemp & 0xFF) == 0x7F)) {
            mTextCurrentTemp.setText("N");
        } else {
            mTextCurrentTemp.setText(String.valueOf(swTemp));
        }

        // 温控模式
        int mode = status.optInt("mode");
        mImageModeStatus.setImageLevel(mode);
        mImageModeStatus.setSelected(power);
        // Cached for the increase and decrease actions and for the bound checks further down.
        targetTemp = status.optInt("temp_status");
        mTextTargetTemp.setText(String.valueOf(targetTemp));
        boolean tFShow = status.optBoolean("t_f_show", false);
        int temp_floor = status.optInt("temp_floor");
        // Devtype 3 always hides the floor row; otherwise t_f_show decides. When t_f_show is false
        // the text becomes --, and the row is hidden only for devtype 0 or 1, so other devtypes
        // keep whatever visibility the row already had.
        if (devtype == 3) {
            mLayoutFloorTemp.setVisibility(View.INVISIBLE);
        } else {
            mTextFloorTemp.setEnabled(tFShow && power);
            mTextFloorTempTips.setEnabled(tFShow && power);
            if (tFShow == true) {
                mLayoutFloorTemp.setVisibility(View.VISIBLE);
                // Same low-byte rule as the current temperature above.
                if (((temp_floor & 0xFF) == 0x7E)) {
                    mTextFloorTemp.setText("F");
                } else if (((temp_floor & 0xFF) == 0x7F)) {
                    mTextFloorTemp.setText("N");
                } else {
                    mTextFloorTemp.setText(String.valueOf(temp_floor));
                }
            } else {
                mTextFloorTemp.setText("--");
                if (devtype == 1 || devtype == 0) {
                    mLayoutFloorTemp.setVisibility(View.INVISIBLE);
                }
            }
        }


        int h_s = status.optInt("h_s");
        // Any nonzero h_s shows the alarm bar. Codes 12 through 22 each pick a specific message,
        // and any other nonzero code keeps the generic unknown text.
        if (h_s != 0) {
            mLayoutAlarmMsg.setVisibility(View.VISIBLE);
            String msg = getString(R.string.common_unknown);
            if (h_s == 12) {
                msg = getString(R.string.msg_error_probe_abnomality);
            } else if (h_s == 13) {
                msg = getString(R.string.msg_error_over_temp_protetion);
            } else if (h_s == 14) {
                msg = getString(R.string.msg_error_heat_protection);
            } else if (h_s == 15) {
                msg = getString(R.string.msg_error_antifreeze_trigger);
            } else if (h_s == 16) {
                msg = getString(R.string.msg_error_relay_failure);
            } else if (h_s == 17) {
                msg = getString(R.string.msg_error_inner_probe_short_circuit);
            } else if (h_s == 18) {
                msg = getString(R.string.msg_error_outer_probe_short_circuit);
            } else if (h_s == 19) {
                msg = getString(R.string.msg_error_interior_probe_open_circuit);
            } else if (h_s == 20) {
                msg = getString(R.string.msg_error_outer_probe_open_circuit);
            } else if (h_s == 21) {
                msg = getString(R.string.msg_error_probe_short_circuit);
            } else if (h_s == 22) {
                msg = getString(R.string.msg_error_probe_open_circuit);
            }
            mTextMsg.setText(msg);
        } else {
            mLayoutAlarmMsg.setVisibility(View.GONE);
        }

        if (!power) {
            // 如果关机直接返回
            return;
        }
        // 处于智能模式下
        mButtonSmart.setSelected(mode == 1);
        // Any mode other than 0 disables increase and decrease. The bound checks below can only
        // disable further, never re-enable.
        if (mode != 0) {
            // 非恒温模式下禁用增减按钮
            mButtonAdd.setEnabled(false);
            mButtonReduce.setEnabled(false);
        }
        JSONArray bgCfg = status.optJSONArray("bg_cfg");
        // The bounds match the long-press clamps: 2 at the bottom and bg_cfg index 1 at the top,
        // unbounded when the array is missing.
        int tempMax = bgCfg != null ? bgCfg.optInt(1) : Integer.MAX_VALUE;
        if (targetTemp <= 2) {
            mButtonReduce.setEnabled(false);
        }
        if (targetTemp >= tempMax) {
            mButtonAdd.setEnabled(false);
        }
        // 设备锁
        boolean isKeyLock = status.optBoolean("is_key_lock");
        mButtonLock.setSelected(isKeyLock);
        mImageLock.setSelected(isKeyLock);
        // 加热状态标记
        boolean isHeat = status.optBoolean("is_heat");
        mImageHeat.setSelected(isHeat);
        // 假日模式
        if (mode == 2) {
            int holidayAllHour = status.optInt("xj_hours");
            int holidayTemp = status.optInt("xj_temp_set");
            // Holiday hours are split into days and hours; for example, 50 becomes 2 days and 2
            // hours. At 0 or fewer hours the text stays hidden.
            if (holidayAllHour > 0) {
                mTextCurSmartConfig.setVisibility(View.VISIBLE);
                int day = holidayAllHour / 24;
                int hour = holidayAllHour % 24;
                String dayString = getResources().getQuantityString(R.plurals.text_day, day, day);
                String hourString = getResources().getQuantityString(R.plurals.text_hour, hour, hour);
                mTextCurSmartConfig.setText(String.format(Locale.getDefault(), "%s %s %s %d℃", getString(R.string.holiday_text_timer), dayString, hourString, holidayTemp));
            }
        }
        // 智能
        int nextTime = status.optInt("next_time", -1);
        // Shown only for a positive next_time in mode 1. Bits 8 to 15 and bits 16 to 23 index
        // smartConfigTimes, and the low byte is the integer argument. For example, 0x030214 gives
        // indexes 2 and 3 and the value 20. Both indexes must fall within smartConfigTimes.
        if (nextTime > 0 && mode == 1) {
            String text = getString(R.string.text_transform_string_wave_string_int_temperature,
                    smartConfigTimes[(nextTime >> 8) & 0xFF],
                    smartConfigTimes[(nextTime >> 16) & 0xFF],
                    nextTime & 0xFF);
            mTextCurSmartConfig.setVisibility(View.VISIBLE);
            mTextCurSmartConfig.setText(getString(R.string.text_transform_string_colon_string_null, getString(R.string.text_next_time), text));
        }
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.layoutAlarmMsg)
    public void onLayoutAlarmMsgClicked() {
        // Tapping the alarm bar opens the same message screen as the menu's message entry.
        final Intent intent = new Intent(this, ActivityDeviceThermostatKP1C6Msg.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null data are ignored before any request code is examined.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // Both branches parse the returned string as a JSON object and queue it whole; if parsing
        // fails, the error is logged and nothing is sent.
        if (requestCode == 162) {
            String args = data.getStringExtra("args");
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(args);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            queueSetting(jsonObject);
        } else if (requestCode == 161) {
            String setting = data.getStringExtra("setting");
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(setting);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            queueSetting(jsonObject);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.buttonAdd)
    public void onButtonAddClicked() {

        // Lock values 7 and 3 block the action with different messages. Otherwise one step above
        // the cached target is queued, and the upper bound is enforced only by applyStatus
        // disabling the button.
        int sysLock = deviceStatus.optInt("sys_lock");
        if (sysLock == 7) {
            q.a(this, getString(R.string.text_function_locked));
            return;
        }
        if (sysLock == 3) {
            q.a(this, getString(R.string.text_fuction_locked_only_switch));
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("hw_temp_set", targetTemp + 1);
            queueSetting(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.buttonLock)
    public void onButtonLockClicked() {
        q.a(mButtonLock, 300L);
        int sysLock = deviceStatus.optInt("sys_lock");
        if (sysLock == 7) {
            q.a(this, getString(R.string.text_function_locked));
            return;
        }
        if (sysLock == 3) {
            q.a(this, getString(R.string.text_fuction_locked_only_switch));
            return;
        }

        // The selected state, set by applyStatus from is_key_lock, is inverted and sent, so each
        // tap asks for the opposite lock state.
        boolean f = mButtonLock.isSelected();
        try {
            JSONObject param = new JSONObject();
            param.put("is_key_lock", !f);
            queueSetting(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.buttonMode)
    public void onButtonModeClicked() {
        int sysLock = deviceStatus.optInt("sys_lock");
        if (sysLock == 7) {
            q.a(this, getString(R.string.text_function_locked));
            return;
        }
        if (sysLock == 3) {
            q.a(this, getString(R.string.text_fuction_locked_only_switch));
            return;
        }

        // The three options send mode 0, 1 or 2, the values applyStatus treats as constant, smart
        // and holiday.
        @SuppressLint("InflateParams") final View v = View.inflate(this, R.layout.view_pop_thermostat_kp1c6_set_mode, null);
        Button buttonConstant = v.findViewById(R.id.buttonConstant);
        Button buttonSmart = v.findViewById(R.id.buttonSmart);
        Button buttonHoliday = v.findViewById(R.id.buttonHoliday);
        BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
        bottomDialog.setContentView(v);
        bottomDialog.show();
        buttonConstant.setOnClickListener(view -> {
            setMode(0);
            bottomDialog.dismiss();
        });
        buttonSmart.setOnClickListener(view -> {
            setMode(1);
            bottomDialog.dismiss();
        });
        buttonHoliday.setOnClickListener(view -> {
            setMode(2);
            bottomDialog.dismiss();
        });
    }


    /**
     * Only the mode is sent; the screen changes when the next status is applied.
     */
    public final void setMode(int mode) {
        try {
            JSONObject param = new JSONObject();
            param.put("mode", mode);
            queueSetting(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.buttonPower)
    public void onButtonPowerClicked() {
        q.a(mButtonPower, 300L);
        // Only lock value 7 blocks power, so value 3 still allows switching on and off.
        int sysLock = deviceStatus.optInt("sys_lock");
        if (sysLock == 7) {
            q.a(this, getString(R.string.text_function_locked));
            return;
        }
        // f is the desired on state and k_close is sent as its negation. For example, a selected
        // (on) button sends k_close true.
        boolean f = !mButtonPower.isSelected();
        try {
            JSONObject param = new JSONObject();
            param.put("k_close", !f);
            queueSetting(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.buttonReduce)
    public void onButtonReduceClicked() {
        int sysLock = deviceStatus.optInt("sys_lock");
        if (sysLock == 7) {
            q.a(this, getString(R.string.text_function_locked));
            return;
        }
        if (sysLock == 3) {
            q.a(this, getString(R.string.text_fuction_locked_only_switch));
            return;
        }
        try {
            JSONObject param = new JSONObject();
            // No lower clamp here; applyStatus disables the button once targetTemp is 2 or less.
            param.put("hw_temp_set", targetTemp - 1);
            queueSetting(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.buttonSmart)
    public void onButtonTimeClicked() {
        int sysLock = deviceStatus.optInt("sys_lock");
        if (sysLock == 7) {
            q.a(this, getString(R.string.text_function_locked));
            return;
        }
        if (sysLock == 3) {
            q.a(this, getString(R.string.text_fuction_locked_only_switch));
            return;
        }
        openSmartConfig();
    }

}
