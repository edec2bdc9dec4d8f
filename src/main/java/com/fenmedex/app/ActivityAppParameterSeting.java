/*
 * Lets the user edit a device's settings, starting from values passed in the launching Intent, and
 * returns the edits as a JSON string. onCreate decodes the extras into fields and row labels:
 * backlight values become levels 0–3, a packed integer becomes the sleep window, and bg_cfg
 * becomes an array. It also hides rows by device type and can reload the time zone asynchronously.
 * Each row opens a bottom sheet, and its Complete button writes into the shared params object,
 * bgConfig array or pendingTimeZero. onCompleteClicked puts all of these into the result Intent
 * and finishes.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import b.g.e.q;
import common.widget.helper.AccessibilityHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public so the companion binding class can assign views into them and clear them again
 * on unbind.
 */
public class ActivityAppParameterSeting extends BaseActivity {

    public LinearLayout mLayoutCorrectionTemp;
    public TextView mTextTempCorrection;
    public TextView mTextTempAlw;
    public TextView mTextScreenLight;
    public TextView mTextScreenRestLight;
    public TextView mTextSleepTimer;
    public LinearLayout mLayoutScreenLight;
    public LinearLayout mLayoutScreenRestLight;
    public LinearLayout mLayoutTempAlw;
    public SwitchCompat mSwitchLock;
    public LinearLayout mLayoutLock;
    public LinearLayout mLayoutSleepTime;
    public TextView mTextTimeZone;
    public LinearLayout mLayoutTimeZone;


    /**
     * Created empty in onCreate and filled only by confirmed dialogs and the lock switch, so
     * settings the user never touched are absent from the result, except bg_cfg.
     */
    public JSONObject params;
    /**
     * Slot 0 holds the temperature correction (shown as -9..9) and slot 1 the tolerance (1..9); an
     * empty or missing bg_cfg leaves an empty array, whose optInt reads 0.
     */
    public JSONArray bgConfig;
    /**
     * Levels 0..3, decoded from the raw bl_on/bl_off extras in onCreate and encoded back to raw
     * values when a picker is confirmed.
     */
    public int screenLightLevel, screenRestLightLevel;
    /**
     * Picker indices 0..18 map to corrections -9..9; index 12 gives 12 + (-9) = 3.
     */
    public int tempCorrectionOffset = -9;
    public int sleepStartHour, sleepStartMinute, sleepEndHour, sleepEndMinute;
    /**
     * timeZoneSign is 1 for plus and 0 for minus; timeZoneMinutes is recorded but used neither in
     * the label nor in the result.
     */
    public int timeZoneSign, timeZoneHours, timeZoneMinutes;
    /**
     * Integer.MIN_VALUE means no time zone was chosen on this screen. Any other value is returned
     * as "timeZero".
     */
    public int pendingTimeZero = Integer.MIN_VALUE;

    @Override
    public void applyStatusBarColor() {
        // Passes an alpha of 0 and no offset view to StatusBarUtil.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_parameter_seting);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        params = new JSONObject();
        Intent intent = getIntent();
        // The type is compared below against four DeviceType values to decide which rows to hide.
        int type = intent.getIntExtra("type", -1);
        boolean isHideBlSetAndTempAlw = intent.getBooleanExtra("isHideBlSetAndTempAlw", false);
        // -1 means the extra is absent, and the lock row then stays as laid out. The binding's
        // listener is already attached at this point, so a state change from setChecked also
        // writes child_lock into params.
        int childLock = intent.getIntExtra("child_lock", -1);
        if (childLock != -1) {
            mLayoutLock.setVisibility(View.VISIBLE);
            mSwitchLock.setChecked(childLock == 1);
        }

        // KP5C1 hides these rows only when the flag is set, while K5C12 and KP5C3 always hide
        // them. KD7P2 also hides the correction row.
        if (type == DeviceType.AirConditionerSocketKP5C1.typeValue && isHideBlSetAndTempAlw) {
            mLayoutSleepTime.setVisibility(View.GONE);
            mLayoutScreenLight.setVisibility(View.GONE);
            mLayoutScreenRestLight.setVisibility(View.GONE);
            mLayoutTempAlw.setVisibility(View.GONE);
            mLayoutTimeZone.setVisibility(View.GONE);
        }

        if (type == DeviceType.AirConditionerSocketK5C12.typeValue) {
            mLayoutSleepTime.setVisibility(View.GONE);
            mLayoutScreenLight.setVisibility(View.GONE);
            mLayoutScreenRestLight.setVisibility(View.GONE);
            mLayoutTempAlw.setVisibility(View.GONE);
            mLayoutTimeZone.setVisibility(View.GONE);
        }

        if (type == DeviceType.AirConditionerSocketKP5C3.typeValue) {
            mLayoutScreenLight.setVisibility(View.GONE);
            mLayoutScreenRestLight.setVisibility(View.GONE);
            mLayoutTempAlw.setVisibility(View.GONE);
            mLayoutSleepTime.setVisibility(View.GONE);
            mLayoutTimeZone.setVisibility(View.GONE);
        }
        if(type == DeviceType.AirConditionerSocketKD7P2.typeValue){
            mLayoutCorrectionTemp.setVisibility(View.GONE);
            mLayoutScreenLight.setVisibility(View.GONE);
            mLayoutScreenRestLight.setVisibility(View.GONE);
            mLayoutTempAlw.setVisibility(View.GONE);
            mLayoutSleepTime.setVisibility(View.GONE);
            mLayoutTimeZone.setVisibility(View.GONE);
        }
        String bgCfg = intent.getStringExtra("bg_cfg");
        int blon = intent.getIntExtra("bl_on", 0);
        int bloff = intent.getIntExtra("bl_off", 0);
        // Raw brightness is mapped to a level by thresholds: 15 gives 1, 25 gives 2, 40 gives 3.
        // Negative values and values above 50 both leave level 0.
        screenLightLevel = 0;
        screenRestLightLevel = 0;
        if (blon < 0) {
            screenLightLevel = 0;
        } else if (blon <= 20) {
            screenLightLevel = 1;
        } else if (blon <= 30) {
            screenLightLevel = 2;
        } else if (blon <= 50) {
            screenLightLevel = 3;
        }

        // Same scheme with smaller thresholds: 3 gives 1, 8 gives 2, 15 gives 3, and anything
        // above 20 stays 0.
        if (bloff < 0) {
            screenRestLightLevel = 0;
        } else if (bloff <= 5) {
            screenRestLightLevel = 1;
        } else if (bloff <= 10) {
            screenRestLightLevel = 2;
        } else if (bloff <= 20) {
            screenRestLightLevel = 3;
        }

        int sleepTimer = intent.getIntExtra("sleep_timer", 0);
        if (TextUtils.isEmpty(bgCfg)) {
            bgConfig = new JSONArray();
        } else {
            try {
                bgConfig = new JSONArray(bgCfg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Low 16 bits: start minute of day, high 16 bits: end minute of day
        int sleepStart = sleepTimer & 0xFFFF;
        // Shift binds tighter than &, so this is (sleepTimer >> 16) & 0xFFFF, and the mask drops
        // sign-extended bits. For example, 0x01A40528 gives start 0x0528 = 1320 (22:00) and end
        // 0x01A4 = 420 (7:00).
        int sleepEnd = sleepTimer >> 16 & 0xFFFF;
        sleepStartHour = sleepStart / 60;
        sleepStartMinute = sleepStart % 60;
        sleepEndHour = sleepEnd / 60;
        sleepEndMinute = sleepEnd % 60;

        mTextSleepTimer.setText(getString(R.string.text_transform_int_colon_int_wave_int_colon_int, sleepStartHour, sleepStartMinute, sleepEndHour, sleepEndMinute));
        // Correction and tolerance labels read bgConfig slots 0 and 1 directly; both read 0 when
        // the array is empty.
        mTextTempCorrection.setText(getString(R.string.text_transform_int_temperature, bgConfig.optInt(0)));
        mTextTempAlw.setText(getString(R.string.text_transform_int_temperature, bgConfig.optInt(1)));
        mTextScreenLight.setText(levelText(screenLightLevel));
        mTextScreenRestLight.setText(levelText(screenRestLightLevel));
        if (intent.hasExtra("timezone")) {

            // The value is whole hours and the label always shows :00, so -5 gives sign 0, hours 5
            // and "GMT -05:00". The default of 8 is not reached, because hasExtra was checked
            // first.
            int timeZoneTimer = intent.getIntExtra("timezone", 8);
            timeZoneSign = timeZoneTimer >= 0 ? 1 : 0;
            timeZoneHours = Math.abs(timeZoneTimer);
            mTextTimeZone.setText(String.format(Locale.getDefault(), "GMT %s%02d:%02d", timeZoneTimer >= 0 ? "+" : "-", timeZoneHours, 0));
        }

        TimerData timerData = intent.getParcelableExtra("device");
        // When a device is passed, the time zone is taken from the response's info[0].time_zone
        // and replaces what the extra set. A loading indicator is shown from subscription until
        // the request finishes or fails, and a failure hands its localized message to the second
        // callback.
        if (timerData != null) {
            q.a(new String[]{timerData.title})
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showLoading2())
                    .doFinally(this::hideLoading2)
                    .as(bindLifecycle())
                    .subscribe(jsonObject -> {
                        int timeZoneTimer = jsonObject.optJSONArray("info").optJSONObject(0).optInt("time_zone");
                        timeZoneSign = timeZoneTimer >= 0 ? 1 : 0;
                        timeZoneHours = Math.abs(timeZoneTimer);
                        mTextTimeZone.setText(String.format(Locale.getDefault(), "GMT %s%02d:%02d", timeZoneTimer >= 0 ? "+" : "-", timeZoneHours, 0));
                    }, throwable -> {
                        q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                    });
        }
        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
    }

    /**
     * bg_cfg is always added, even when unchanged, while timeZero is added only after the user has
     * confirmed the time zone sheet.
     */
    public void onCompleteClicked() {

        try {
            params.put("bg_cfg", bgConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("param_data", params.toString());
        if (pendingTimeZero != Integer.MIN_VALUE) {
            intent.putExtra("timeZero", pendingTimeZero);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onCorrectionTempClicked() {
        // The picker works in index space, value + 9, so a stored -3 opens at index 6, and
        // correctionFormatter displays it as -3 again.
        showSimpleNumberPicker(0, 18, bgConfig.optInt(0) + 9, getString(R.string.text_temp_correction), correctionFormatter, "bg0");
    }

    public void onScreenLightClicked() {
        // For both brightness rows the picker value is the level itself, and levelFormatter shows
        // it as a label.
        showSimpleNumberPicker(0, 3, screenLightLevel, getString(R.string.screen_intensity), levelFormatter, "bl_on");
    }

    public void onScreenRestLightClicked() {
        showSimpleNumberPicker(0, 3, screenRestLightLevel, getString(R.string.screen_standby_brightness), levelFormatter, "bl_off");
    }

    public void onTempAlwClicked() {
        // No formatter, so raw numbers are shown; a stored 0 from an empty bg_cfg is clamped to
        // the minimum of 1 when the picker opens.
        showSimpleNumberPicker(1, 9, bgConfig.optInt(1), getString(R.string.text_temp_tolerance), null, "bg1");
    }

    public void onCheckedChanged(boolean checked) {
        try {
            // Called from the switch listener set up by the binding; stores the boolean as it is,
            // not as 0/1.
            params.put("child_lock", checked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onSleepTimeClicked() {
        View view = View.inflate(this, R.layout.view_popupwindow_thermostat_set_sleep_time, null);
        NumberPicker pickerStartHour = view.findViewById(R.id.pickerStartHour);
        NumberPicker pickerStartMinute = view.findViewById(R.id.pickerStartMinute);
        NumberPicker pickerEndHour = view.findViewById(R.id.pickerEndHour);
        NumberPicker pickerEndMinute = view.findViewById(R.id.pickerEndMinute);
        ImageView imageCancel = view.findViewById(R.id.imageCancel);
        ImageView imageComplete = view.findViewById(R.id.imageComplete);
        TextView textTitle = view.findViewById(R.id.textTitle);

        BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
        bottomDialog.setContentView(view);
        bottomDialog.show();

        textTitle.setText(getString(R.string.sleep_time));

        // Pickers start at the current fields; the fields change only on Complete, so Cancel
        // leaves both state and params untouched.
        setupNumberPicker(pickerStartHour, 0, 23, sleepStartHour, null);
        setupNumberPicker(pickerEndHour, 0, 23, sleepEndHour, null);
        setupNumberPicker(pickerStartMinute, 0, 59, sleepStartMinute, null);
        setupNumberPicker(pickerEndMinute, 0, 59, sleepEndMinute, null);


        imageCancel.setOnClickListener(v -> bottomDialog.dismiss());
        imageComplete.setOnClickListener(v -> {
            sleepStartHour = pickerStartHour.getValue();
            sleepStartMinute = pickerStartMinute.getValue();
            sleepEndHour = pickerEndHour.getValue();
            sleepEndMinute = pickerEndMinute.getValue();
            mTextSleepTimer.setText(getString(R.string.text_transform_int_colon_int_wave_int_colon_int, sleepStartHour, sleepStartMinute, sleepEndHour, sleepEndMinute));
            try {
                // * and + bind tighter than << and |, so this is (end << 16) | start, the inverse
                // of the unpacking in onCreate. For example, 22:00–7:00 gives (420 << 16) | 1320 =
                // 27526440.
                params.put("sleep_cl_t", (sleepEndHour * 60 + sleepEndMinute) << 16 | sleepStartHour * 60 + sleepStartMinute);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bottomDialog.dismiss();
        });
    }

    public void onLayoutTimeZoneClicked() {
        View view = View.inflate(this, R.layout.view_popupwindow_thermostat_set_time_zone, null);
        ImageView imageCancel = view.findViewById(R.id.imageCancel);
        ImageView imageComplete = view.findViewById(R.id.imageComplete);
        NumberPicker numberSign = view.findViewById(R.id.numberSign);
        NumberPicker numberHour = view.findViewById(R.id.numberHour);
        NumberPicker numberMinute = view.findViewById(R.id.numberMinute);

        BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
        bottomDialog.setContentView(view);
        bottomDialog.show();

        setupNumberPicker(numberSign, 0, 1, timeZoneSign, signFormatter);
        setupNumberPicker(numberHour, 0, 12, timeZoneHours, null);
        // The minute picker always opens at 0, whatever was chosen before.
        setupNumberPicker(numberMinute, 0, 59, 0, null);


        imageCancel.setOnClickListener(v -> bottomDialog.dismiss());
        imageComplete.setOnClickListener(v -> {
            timeZoneSign = numberSign.getValue();
            timeZoneHours = numberHour.getValue();
            timeZoneMinutes = numberMinute.getValue();

            mTextTimeZone.setText(String.format(Locale.getDefault(), "GMT %s%02d:%02d", timeZoneSign == 1 ? "+" : "-", timeZoneHours, 0));

            // Only the hour is returned, signed by timeZoneSign, so the label shows whole hours.
            // Minus with 5 gives -5.
            pendingTimeZero = (timeZoneSign == 0) ? -timeZoneHours : timeZoneHours;

            bottomDialog.dismiss();
        });
    }


    /**
     * selector decides which state the confirmed value updates. The dialog is dismissed before the
     * value is applied, and an unmatched selector changes nothing.
     */
    private void showSimpleNumberPicker(int min, int max, int value, String title, NumberPicker.Formatter formatter, String selector) {
        View view = View.inflate(this, R.layout.view_popupwindow_simple_number_picker, null);
        ImageView imageCancel = view.findViewById(R.id.imageCancel);
        ImageView imageComplete = view.findViewById(R.id.imageComplete);
        TextView textTitle = view.findViewById(R.id.textTitle);
        NumberPicker numberPicker = view.findViewById(R.id.numberPicker);
        textTitle.setText(title);
        setupNumberPicker(numberPicker, min, max, value, formatter);
        BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
        bottomDialog.setContentView(view);
        bottomDialog.show();
        imageCancel.setOnClickListener(v -> bottomDialog.dismiss());
        imageComplete.setOnClickListener(v -> {
            bottomDialog.dismiss();
            try {
                int _value = numberPicker.getValue();
                switch (selector) {
                    case "bg0":
                        // Index back to correction: index 12 + (-9) = 3 is stored in slot 0.
                        int temp = _value + tempCorrectionOffset;
                        bgConfig.put(0, temp);
                        mTextTempCorrection.setText(getString(R.string.text_transform_int_temperature, temp));
                        break;
                    case "bg1":
                        bgConfig.put(1, _value);
                        mTextTempAlw.setText(getString(R.string.text_transform_int_temperature, _value));
                        break;
                    case "bl_on":
                        screenLightLevel = _value;
                        // Level to raw value: 1 gives 20, 2 gives 30, 3 gives 50, and 0 gives 51.
                        // Because 51 is above 50, onCreate's thresholds decode it back to level 0,
                        // so every level round-trips.
                        params.put("bl_on", screenLightLevel == 1 ? 20 : screenLightLevel == 2 ? 30 : screenLightLevel == 3 ? 50 : 51);
                        mTextScreenLight.setText(levelText(screenLightLevel));
                        break;
                    case "bl_off":
                        screenRestLightLevel = _value;
                        // 1 gives 5, 2 gives 10, 3 gives 20, and 0 gives 51, which onCreate
                        // decodes back to level 0 because it is above 20.
                        params.put("bl_off", screenRestLightLevel == 1 ? 5 : screenRestLightLevel == 2 ? 10 : screenRestLightLevel == 3 ? 20 : 51);
                        mTextScreenRestLight.setText(levelText(screenRestLightLevel));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void setupNumberPicker(NumberPicker pickerStartHour, int minHour, int maxHour, int currentHour, NumberPicker.Formatter formatter) {
        // Clamps the start value into [min, max] before setValue; for example, 0 with min 1
        // becomes 1, and 20 with max 12 becomes 12.
        currentHour = currentHour < minHour ? minHour : (currentHour > maxHour ? maxHour : currentHour);
        pickerStartHour.setMinValue(minHour);
        pickerStartHour.setMaxValue(maxHour);
        pickerStartHour.setValue(currentHour);
        if (formatter != null) {
            pickerStartHour.setFormatter(formatter);
        }
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // value can only be changed by scrolling.
        pickerStartHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.applyTo(pickerStartHour);
    }

    /**
     * Uses the same offset of 9 as tempCorrectionOffset, so index 0 displays -9 and index 18
     * displays 9.
     */
    public NumberPicker.Formatter correctionFormatter = i -> String.valueOf(i - 9);
    /**
     * Gives the same labels as levelText, for use inside the picker; any value outside 0..3 shows
     * the close text.
     */
    public NumberPicker.Formatter levelFormatter = i -> {
        String text = getString(R.string.text_close);
        switch (i) {
            case 0:
                text = getString(R.string.text_close);
                break;
            case 1:
                text = getString(R.string.low);
                break;
            case 2:
                text = getString(R.string.label_status_air_quality_slight);
                break;
            case 3:
                text = getString(R.string.high);
            default:
                break;
        }
        return text;
    };

    public NumberPicker.Formatter signFormatter = i -> i == 1 ? "+" : "-";

    /**
     * Shared by onCreate and the Complete handlers for row labels. Level 3 falls through to a
     * default that does nothing, and values outside 0..3 keep the close text.
     */
    public final String levelText(int level) {
        String text = getString(R.string.text_close);
        switch (level) {
            case 0:
                text = getString(R.string.text_close);
                break;
            case 1:
                text = getString(R.string.low);
                break;
            case 2:
                text = getString(R.string.label_status_air_quality_slight);
                break;
            case 3:
                text = getString(R.string.high);
            default:
                break;
        }
        return text;
    }
}
