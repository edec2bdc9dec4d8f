/*
 * Edits the background settings of a thermostat socket: the three switches and the three bg_data
 * temperatures, which are correction, tolerance and upper limit. The first values come from the
 * extraJson of the device passed in the intent. Each change is sent as a small JSON payload
 * together with the device title and code, and the JSON reply is passed to loadSettings, so the
 * screen always shows what the last reply contained. bgData is shared between loading and the
 * pickers: a picker writes its slot into this array and then sends the whole array.
 */
package com.fenmedex.app.device.thermostatSocket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import b.g.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fenmedex.tiancheng.R;
import app.base.ui.BaseActivity;
import app.alarm.TimerData;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatSocketK5C5BackgroundMode extends BaseActivity {

    @BindView(R.id.switchShowAll)
    public SwitchCompat mSwitchShowAll;

    @BindView(R.id.switchRelay)
    public SwitchCompat mSwitchRelay;

    @BindView(R.id.switchReset)
    public SwitchCompat mSwitchReset;

    @BindView(R.id.textTempCorrection)
    public TextView mTextTempCorrection;

    @BindView(R.id.textTempAlw)
    public TextView mTextTempAlw;

    @BindView(R.id.textTempMax)
    public TextView mTextTempMax;

    public TimerData deviceInfo;
    public JSONArray bgData;
    /**
     * Applied when saving the correction picker; it undoes the +9 shift used when the picker
     * opens.
     */
    public int tempOffset = -9;
    /**
     * Shows the correction picker's 0 to 18 as -9 to 9. For example, picker value 3 appears as
     * "-6".
     */
    public NumberPicker.Formatter correctionFormatter = v -> String.valueOf(v - 9);

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * Fills the switches and the three temperature texts from a status object and keeps its
     * bg_data array for later picker edits. A status without bg_data leaves bgData null, and then
     * the optInt calls fail.
     */
    public final void loadSettings(JSONObject status) {
        boolean showAllFlag = status.optBoolean("show_all_flag");
        mSwitchShowAll.setChecked(showAllFlag);
        boolean relay = status.optBoolean("k_relay");
        mSwitchRelay.setChecked(relay);
        boolean reset = status.optBoolean("k_reset");
        mSwitchReset.setChecked(reset);
        // 温度背景设置  包含温度矫正
        bgData = status.optJSONArray("bg_data");
        mTextTempCorrection.setText(String.format(Locale.getDefault(), "%d ℃", bgData.optInt(0)));
        mTextTempAlw.setText(String.format(Locale.getDefault(), "%d ℃", bgData.optInt(1)));
        mTextTempMax.setText(String.format(Locale.getDefault(), "%d ℃", bgData.optInt(2)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_socket_k5c5_background_mode);
        ButterKnife.bind(this);
        // Without the device extra nothing is loaded, and bgData stays null.
        deviceInfo = getIntent().getParcelableExtra("device");
        if (deviceInfo != null) {
            try {
                loadSettings(new JSONObject(deviceInfo.extraJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnCheckedChanged(R.id.switchShowAll)
    public void onSwitchShowAllCheckedChanged(boolean isChecked) {
        // setChecked in loadSettings also triggers this listener, so only changes made while the
        // user presses the switch are sent; otherwise every reply would send the value again.
        if (!mSwitchShowAll.isPressed()) {
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("show_all_flag", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes through loadSettings, so the switch settles on whatever state the device
        // reports.
        q.a(deviceInfo.title, deviceInfo.code, payload).as(this.<JSONObject>bindUntilDestroy())
                .subscribe(this::loadSettings,
                        throwable -> q.a(asAppCompatActivity(), throwable.getLocalizedMessage()));
    }

    @OnCheckedChanged(R.id.switchRelay)
    public void onSwitchRelayCheckedChanged(boolean isChecked) {
        if (!mSwitchRelay.isPressed()) {
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("k_relay", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        q.a(deviceInfo.title, deviceInfo.code, payload).as(this.<JSONObject>bindUntilDestroy())
                .subscribe(this::loadSettings,
                        throwable -> q.a(asAppCompatActivity(), throwable.getLocalizedMessage()));
    }

    @OnCheckedChanged(R.id.switchReset)
    public void onSwitchResetCheckedChanged(boolean isChecked) {
        if (!mSwitchReset.isPressed()) {
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("k_reset", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        q.a(deviceInfo.title, deviceInfo.code, payload).as(this.<JSONObject>bindUntilDestroy())
                .subscribe(this::loadSettings,
                        throwable -> q.a(asAppCompatActivity(), throwable.getLocalizedMessage()));
    }

    @OnClick(R.id.layoutCorrectionTemp)
    public void onLayoutCorrectionTempClicked() {
        // The stored correction of -9 to 9 is shifted by +9 into the picker's 0 to 18. For
        // example, bg_data[0] of -6 opens at 3.
        showNumberPicker(0, 18, bgData.optInt(0) + 9, getString(R.string.text_temp_correction),
                correctionFormatter, "bg0");
    }

    @OnClick(R.id.layoutTempAlw)
    public void onLayoutTempAlwClicked() {
        showNumberPicker(1, 10, bgData.optInt(1), getString(R.string.text_temp_tolerance), null, "bg1");
    }

    @OnClick(R.id.layoutTempMax)
    public void onLayoutTempMaxClicked() {
        // The upper limit ranges from 5 to 50; the main screen uses it as the largest allowed
        // target.
        showNumberPicker(5, 50, bgData.optInt(2), getString(R.string.text_upper_limit_temp_set), null, "bg2");
    }

    /**
     * Opens a bottom-sheet picker for one bg_data slot, selected by type "bg0", "bg1" or "bg2". On
     * confirm it writes that slot and sends the whole bg_data array.
     */
    public final void showNumberPicker(int minvalue, int maxvlaue, int defaultvalue, String title, NumberPicker.Formatter f, String type) {
        View pickerView = View.inflate(this, R.layout.view_popupwindow_simple_number_picker, null);
        ImageView imageCancel = pickerView.findViewById(R.id.imageCancel);
        ImageView imageComplete = pickerView.findViewById(R.id.imageComplete);
        TextView textTitle = pickerView.findViewById(R.id.textTitle);
        NumberPicker numberPicker = pickerView.findViewById(R.id.numberPicker);
        textTitle.setText(title);
        // Clamps the starting value into the picker's range. For example, a tolerance of 0 opens
        // at 1.
        int temp = defaultvalue;
        if (temp < minvalue) {
            temp = minvalue;
        }
        if (temp > maxvlaue) {
            temp = maxvlaue;
        }
        numberPicker.setMinValue(minvalue);
        numberPicker.setMaxValue(maxvlaue);
        numberPicker.setValue(temp);
        if (f != null) {
            numberPicker.setFormatter(f);
        }
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        b.g.k.AppHelper.styleNumberPicker(numberPicker);
        BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
        bottomDialog.setContentView(pickerView);
        bottomDialog.show();
        imageCancel.setOnClickListener(v -> bottomDialog.dismiss());
        imageComplete.setOnClickListener(v -> {
            bottomDialog.dismiss();
            try {
                int value = numberPicker.getValue();
                switch (type) {
                    case "bg0":
                        // Converts back from picker to stored value. For example, picker 12 plus
                        // tempOffset -9 stores 3.
                        int bg0 = value + tempOffset;
                        bgData.put(0, bg0);
                        break;
                    case "bg1":
                        bgData.put(1, value);
                        break;
                    case "bg2":
                        bgData.put(2, value);
                        break;
                }
                // The changed slot is written into bgData before sending, and the reply then
                // replaces bgData through loadSettings.
                JSONObject payload = new JSONObject();
                payload.put("bg_data", bgData);
                q.a(deviceInfo.title, deviceInfo.code, payload).as(this.<JSONObject>bindUntilDestroy())
                        .subscribe(this::loadSettings,
                                throwable -> q.a(asAppCompatActivity(), throwable.getLocalizedMessage()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
    }
}
