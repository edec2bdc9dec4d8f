/*
 * Device screen for a fresh-air unit. It turns each status JSON into control states, a PM2.5
 * reading and fan labels, and turns button taps into small setting requests handed to
 * queueSetting. applyStatus reads k_close, var_cur, fan_cur, var_set and is_key_lock. The click
 * handlers read deviceStatus and send back a flipped or stepped value. The fan and timer entries
 * open other screens with startActivityForResult, and onActivityResult tells the replies apart by
 * request code 0xA1 or 0xA2. onCreate builds the ring animator that applyStatus later starts, and
 * onDestroy cancels it.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityDeviceCommonTimer;
import com.fenmedex.app.ActivityDeviceInfo;
import app.base.ui.BaseDeviceActivity;
import app.device2.ScheduleTime;
import app.device2.TimerBits;
import app.device2.UtcScheduleTime;
import app.device.format.AnimationHelper;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceFreshAirSystemK9C2 extends BaseDeviceActivity {

    /**
     * Filled in by the generated view binding. All view fields are null until ButterKnife.bind
     * runs in onCreate, and null again after unbind.
     */
    public ImageView mImageRing;
    public TextView mTextPlaceZero;
    public TextView mTextPm25;
    public TextView mTextAirQuality;
    public TextView mTextExhaustAir;
    public TextView mTextAirSupply;
    public ImageButton mButtonPower;
    public ImageButton mButtonReduce;
    public ImageButton mButtonAdd;
    public ImageButton mButtonFan;
    public ImageButton mButtonLock;
    public TextView mTextTargetPm25;
    /**
     * Turns mImageRing through a full 0–360° every 12 s, repeating forever. It is built in
     * onCreate, started by applyStatus and cancelled in onDestroy.
     */
    public ObjectAnimator ringAnimator;
    /**
     * Registered as the ring animator's update listener, so it gets every animation frame.
     * applyStatus calls request or reset on it depending on keyClose.
     */
    public AnimationHelper rotationController;

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void applyStatus(JSONObject rsp) {

        Logger.d("k9c2 rsp:" + rsp);

        // k9c2 操作状态
        boolean keyClose = !rsp.optBoolean("k_close", true);
        // keyClose is true only when k_close is present and false. A missing key counts as true,
        // which disables minus, plus and fan. The power button is always enabled and shows
        // selected while keyClose holds.
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(keyClose);

        mButtonReduce.setEnabled(keyClose);
        mButtonAdd.setEnabled(keyClose);
        mButtonFan.setEnabled(keyClose);

        // 风扇旋转位置状态
        if (keyClose) {
            // The isStarted check stops repeated reports from restarting the ring at 0°.
            if (!ringAnimator.isStarted()) {
                ringAnimator.start();
            }
            if (rotationController.isApplied()) {
                rotationController.reset();
            }
        } else {
            // The animator is not cancelled here; only rotationController.request is called.
            rotationController.request();
        }

        // 查询 PM2.5 浓度
        int varCur = rsp.optInt("var_cur") & 0xFFFF;
        // varCur keeps only the low 16 bits, so a reported 70000 shows as 4464.
        mTextPm25.setText(String.format(Locale.getDefault(), "%d", varCur & 0xFFFF));

        // mTextPlaceZero pads the reading to three digits in a separate view: 7 gets "00", 42 gets
        // "0", and 123 or more clears the pad.
        if (mTextPm25.length() == 1) {
            mTextPlaceZero.setText(String.format(Locale.getDefault(), "%02d", 0));
        } else if (mTextPm25.length() == 2) {
            mTextPlaceZero.setText(String.format(Locale.getDefault(), "%d", 0));
        } else {
            mTextPlaceZero.setText("");
        }

        //查询风速
        int fanCur = rsp.optInt("fan_cur");

        //解析各模块风速
        mTextAirSupply.setText(getString(R.string.text_air_supply_status, fanLevelLabel(fanCur & 0xFF)));
        // fan_cur packs two levels: the low byte labels air supply and the next byte labels
        // exhaust. For example, 0x0281 gives supply 0x81 (low) and exhaust 0x02 (middle).
        mTextExhaustAir.setText(getString(R.string.text_exhaust_air_status, fanLevelLabel((fanCur >> 8) & 0xFF)));

        String textAirQuality = "--";
        // These bands test the shown low 16 bits: 0–34, 35–74, 75–114, 115–149, 150–249, and 250 and
        // up.
        if (varCur >= 0 && varCur < 35) {
            textAirQuality = getString(R.string.label_status_air_quality_good);
        } else if (varCur > 34 && varCur < 75) {
            textAirQuality = getString(R.string.label_status_air_quality_normal);
        } else if (varCur > 74 && varCur < 115) {
            textAirQuality = getString(R.string.light_pollution);
        } else if (varCur > 114 && varCur < 150) {
            textAirQuality = getString(R.string.moderate_pollution);
        } else if (varCur > 149 && varCur < 250) {
            textAirQuality = getString(R.string.high_levels_of_pollution);
        } else if (varCur > 249) {
            textAirQuality = getString(R.string.serious_pollution);
        }

        mTextAirQuality.setText(textAirQuality);

        // 查询童锁
        boolean isKeyLock = rsp.optBoolean("is_key_lock");
        // A missing is_key_lock reads as false, so the lock button shows unselected.
        mButtonLock.setSelected(isKeyLock);

        // 查询预设值
        int varSet = rsp.optInt("var_set") & 0xFF;

        // 检测 - 与 + 按钮状态
        if (0 == varCur) {
            // A zero PM2.5 reading disables both steps, whatever var_set says. Otherwise the low
            // byte of var_set is held to 0..60: at 60 only minus stays enabled, and at 0 only plus
            // does.
            mButtonAdd.setEnabled(false);
            mButtonReduce.setEnabled(false);
        } else if (varSet >= 60) {
            mButtonAdd.setEnabled(false);
            mButtonReduce.setEnabled(true);
        } else if (varSet <= 0) {
            mButtonReduce.setEnabled(false);
            mButtonAdd.setEnabled(true);
        } else {
            mButtonReduce.setEnabled(true);
            mButtonAdd.setEnabled(true);
        }

        // Shows only the masked low byte, so 0xFF10 from the device displays as 16.
        mTextTargetPm25.setText(String.valueOf(varSet));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        if (requestCode == 0xA1) {
            // -1 marks a missing fan_set extra, so a reply without it queues nothing.
            int fanSet = data.getIntExtra("fan_set", -1);
            if (fanSet == -1) {
                return;
            }
            JSONObject req = new JSONObject();
            try {
                req.put("fan_set", fanSet);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(req);
        }

        if (requestCode == 0xA2) {
            // Power-on and power-off pack the same way: minute of day in bits 16–31, day bits in
            // 8–15, bits 1–7 cleared, and bit 0 set when enabled. Missing ints default to 0 and
            // enabled defaults to false. Example: minute of day 480, day bits 0x7F, enabled gives
            // (0x1E0<<16)|(0x7F<<8)|1 = 0x01E07F01.
            int powerOnHour = data.getIntExtra("power_on_hour", 0);
            int powerOnMinute = data.getIntExtra("power_on_minute", 0);
            boolean[] powerOnDay = data.getBooleanArrayExtra("power_on_day");
            boolean powerOnEnabled = data.getBooleanExtra("power_on_enabled", false);
            UtcScheduleTime powerOnScheduleTime = new UtcScheduleTime(powerOnHour, powerOnMinute);

            int powerOnTime = 0;
            powerOnTime &= ~0xFFFF;
            // minute (16 bits)
            powerOnTime |= (powerOnScheduleTime.getMinuteOfDay() & 0xFFFF) << 16;
            // day (8 bits)
            powerOnTime |= (powerOnScheduleTime.toDayBits(powerOnDay) & 0xFF) << 8;
            // ignore (7 bits)
            powerOnTime &= ~(0x7F << 1);
            // enabled (1 bit)
            if (powerOnEnabled) {
                powerOnTime |= 1;
            }

            int powerOffHour = data.getIntExtra("power_off_hour", 0);
            int powerOffMinute = data.getIntExtra("power_off_minute", 0);
            boolean[] powerOffDay = data.getBooleanArrayExtra("power_off_day");
            boolean powerOffEnabled = data.getBooleanExtra("power_off_enabled", false);
            UtcScheduleTime powerOffScheduleTime = new UtcScheduleTime(powerOffHour, powerOffMinute);

            int powerOffTime = 0;
            powerOffTime &= ~0xFFFF;
            // minute (16 bits)
            powerOffTime |= (powerOffScheduleTime.getMinuteOfDay() & 0xFFFF) << 16;
            // day (8 bits)
            powerOffTime |= (powerOffScheduleTime.toDayBits(powerOffDay) & 0xFF) << 8;
            // ignore (7 bits)
            powerOffTime &= ~(0x7F << 1);
            // enabled (1 bit)
            if (powerOffEnabled) {
                powerOffTime |= 1;
            }

            JSONObject req = new JSONObject();
            try {
                // Each timer is sent only when its packed word differs from the last reported
                // timer_open or timer_close, and nothing is queued when both match.
                if (deviceStatus.optInt("timer_open") != powerOnTime) {
                    req.put("timer_open", powerOnTime);
                }

                if (deviceStatus.optInt("timer_close") != powerOffTime) {
                    req.put("timer_close", powerOffTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            if (req.length() > 0) {
                queueSetting(req);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_fresh_air_system_k9c2);
        ButterKnife.bind(this);

        rotationController = new AnimationHelper();

        ringAnimator = ObjectAnimator.ofFloat(mImageRing, "rotation", 0f, 360f);
        ringAnimator.setDuration(12000);
        ringAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        ringAnimator.addUpdateListener(rotationController);

        getToolbar().setTitle(device.subtitle);
    }

    @Override
    public void onDestroy() {
        // Cancelling the infinite animator stops it driving mImageRing and rotationController once
        // the screen is gone.
        ringAnimator.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.select_info_op) {
            final View view = View.inflate(ActivityDeviceFreshAirSystemK9C2.this, R.layout.view_pop_menu_device_socket_kp8, null);
            TextView setSN = view.findViewById(R.id.textSn);
            TextView editName = view.findViewById(R.id.textTimer);
            TextView tv_dialog_cancel = view.findViewById(R.id.textCancel);
            final BottomSheetDialog dialog = new BottomSheetDialog(ActivityDeviceFreshAirSystemK9C2.this, 0);
            dialog.setContentView(view);
            dialog.show();
            setSN.setText(device.title);
            // Opens the device info screen with request code 19, which onActivityResult does not
            // act on.
            setSN.setOnClickListener(view1 -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceFreshAirSystemK9C2.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);
                dialog.dismiss();
            });

            // Decodes both stored timer words with TimerBits, reshapes hour and minute through
            // ScheduleTime, and sends them under the same extra keys that onActivityResult reads
            // back for 0xA2.
            editName.setOnClickListener(view12 -> {
                TimerBits powerOnTimerBits = new TimerBits(deviceStatus.optInt("timer_open"));
                int powerOnHour = powerOnTimerBits.getHour();
                int powerOnMinute = powerOnTimerBits.getMinute();
                int powerOnDay = powerOnTimerBits.getMode();
                boolean powerOnEnabled = powerOnTimerBits.isEnabled();

                ScheduleTime powerOnTime = new ScheduleTime(powerOnHour, powerOnMinute);
                int powerOnStartHour = powerOnTime.getHour();
                // powerOnTargetHour holds ScheduleTime's minute and goes out as power_on_minute;
                // powerOffTargetHour below works the same way.
                int powerOnTargetHour = powerOnTime.getMinute();
                // Expands the mode field from TimerBits into a per-day boolean array for the timer
                // screen.
                boolean[] powerOnSchedule = powerOnTime.toWeekdays(powerOnDay);

                TimerBits powerOffTimerBits = new TimerBits(deviceStatus.optInt("timer_close"));
                int powerOffHour = powerOffTimerBits.getHour();
                int powerOffMinute = powerOffTimerBits.getMinute();
                int powerOffDay = powerOffTimerBits.getMode();
                boolean powerOffEnabled = powerOffTimerBits.isEnabled();

                ScheduleTime powerOffTime = new ScheduleTime(powerOffHour, powerOffMinute);
                int powerOffStartHour = powerOffTime.getHour();
                int powerOffTargetHour = powerOffTime.getMinute();
                boolean[] powerOffSchedule = powerOffTime.toWeekdays(powerOffDay);

                Intent intent = new Intent();
                intent.setClass(ActivityDeviceFreshAirSystemK9C2.this, ActivityDeviceCommonTimer.class);
                intent.putExtra("power_on_hour", powerOnStartHour);
                intent.putExtra("power_on_minute", powerOnTargetHour);
                intent.putExtra("power_on_day", powerOnSchedule);
                intent.putExtra("power_on_enabled", powerOnEnabled);

                intent.putExtra("power_off_hour", powerOffStartHour);
                intent.putExtra("power_off_minute", powerOffTargetHour);
                intent.putExtra("power_off_day", powerOffSchedule);
                intent.putExtra("power_off_enabled", powerOffEnabled);
                startActivityForResult(intent, 0xA2);
                dialog.dismiss();
            });
            tv_dialog_cancel.setOnClickListener(view13 -> dialog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }

    public void onButtonPowerClicked() {

        q.a(mButtonPower, 300L);

        boolean optionClose = !mButtonPower.isSelected();

        JSONObject req = new JSONObject();
        try {
            req.put("k_close", !optionClose);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(req);
    }

    public void onButtonReduceClicked() {

        // Steps the low byte of var_set down by one and sets bits 8–15. For example, 20 sends
        // 0xFF13. applyStatus disables this button when that byte is 0.
        int targetValue = deviceStatus.optInt("var_set") & 0xFF;

        JSONObject req = new JSONObject();
        try {
            targetValue--;
            targetValue = 0xFF00 | targetValue;
            req.put("var_set", targetValue);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(req);
    }

    public void onButtonAddClicked() {

        // Works like reduce but steps up, masked to a byte. So 20 sends 0xFF15, and 255 wraps to
        // send 0xFF00.
        int targetValue = deviceStatus.optInt("var_set") & 0xFF;

        JSONObject req = new JSONObject();
        try {
            targetValue++;
            targetValue = 0xFF00 | (targetValue & 0xFF);
            req.put("var_set", targetValue);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        queueSetting(req);
    }

    public void onButtonFanClicked() {

        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceFreshAirSystemK9C5V2SetFan.class);
        intent.putExtra("fan_set", deviceStatus.optInt("fan_set"));
        intent.putExtra("type", device.type.code);
        intent.putExtra("autoEnable", deviceStatus.optInt("var_cur") != 0);
        startActivityForResult(intent, 0xA1);
    }

    public void onButtonLockClicked() {

        q.a(mButtonLock, 300L);

        JSONObject req = new JSONObject();
        // Flips the last reported is_key_lock, not the button state. A missing key counts as
        // false, so the first tap asks for lock.
        boolean lockStatus = !deviceStatus.optBoolean("is_key_lock");
        try {
            req.put("is_key_lock", lockStatus);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(req);
    }

    public final String fanLevelLabel(int val) {

        switch (val) {
            case 0x01:
                return getString(R.string.text_low_fan);
            case 0x02:
                return getString(R.string.text_middle_fan);
            case 0x03:
                return getString(R.string.text_high_fan);
            case 0x81:
                return getString(R.string.text_low_fan);
            case 0x82:
                return getString(R.string.text_middle_fan);
            case 0x83:
                return getString(R.string.text_high_fan);
            case 0x04:
                return getString(R.string.text_power_level_automatic);
            case 0x00:
            case 0x80:
                return getString(R.string.text_no_fan);
            default:
                return getString(R.string.common_unknown);
        }
    }
}
