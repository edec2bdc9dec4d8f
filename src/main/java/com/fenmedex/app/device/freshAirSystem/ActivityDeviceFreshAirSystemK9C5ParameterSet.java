/*
 * Edits six sensor thresholds stored in the device's extraJson under out_cdt_conf. Each entry
 * packs a value and an on/off flag as value × 2 + flag: loadField splits an entry into an edit
 * text and a switch, and saveField rebuilds it. onCreate parses extraJson into statusJson. If
 * sensor_out is empty, it disables every field and the OK button; otherwise it fills the fields
 * from positions 0–5 (PM2.5, CH2O, CO2, TVOC, temperature, humidity). Pressing OK saves the fields
 * in index order, and only the last save sends the whole status.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import b.g.e.q;
import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.DeviceEventActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceFreshAirSystemK9C5ParameterSet extends DeviceEventActivity {
    public EditText editTextTemperature;
    public EditText editTextHumidity;
    public EditText editTextPm;
    public EditText editTextCh2o;
    public EditText editTextCo2;
    public EditText editTextTvoc;
    public Button buttonOkParameter;
    public SwitchCompat switchPm25;
    public SwitchCompat switchCh2o;
    public SwitchCompat switchCo2;
    public SwitchCompat switchTvoc;
    public SwitchCompat switchTemperature;
    public SwitchCompat switchHumidity;
    /**
     * Starts as an empty object, so if parsing fails, sensor_out reads as "" and the screen stays
     * disabled.
     */
    public JSONObject statusJson = new JSONObject();
    /**
     * Set only when a sensor is present; saveField writes each packed entry into this array in
     * place.
     */
    public JSONArray outCdtConf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_fresh_air_system_k9c5_parameter_set);
        ButterKnife.bind(this);


        String DeviceStatus = this.device.extraJson;
        //device.json转换为json对象
        try {
            statusJson = new JSONObject(DeviceStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str1 = statusJson.optString("sensor_out");
        if (str1.equals("")) {
            disableField(editTextPm, switchPm25);
            disableField(editTextCh2o, switchCh2o);
            disableField(editTextCo2, switchCo2);
            disableField(editTextTvoc, switchTvoc);
            disableField(editTextTemperature, switchTemperature);
            disableField(editTextHumidity, switchHumidity);
            buttonOkParameter.setEnabled(false);
        } else {
            outCdtConf = statusJson.optJSONArray("out_cdt_conf");
            int pm2d5 = outCdtConf.optInt(0);
            int ch2o = outCdtConf.optInt(1);
            int co2 = outCdtConf.optInt(2);
            int tvoc = outCdtConf.optInt(3);
            int temp = outCdtConf.optInt(4);
            int hum = outCdtConf.optInt(5);
            loadField(pm2d5, editTextPm, switchPm25);
            loadField(ch2o, editTextCh2o, switchCh2o);
            loadField(co2, editTextCo2, switchCo2);
            loadField(tvoc, editTextTvoc, switchTvoc);
            loadField(temp, editTextTemperature, switchTemperature);
            loadField(hum, editTextHumidity, switchHumidity);
        }
    }

    /**
     * The value is in the upper bits and the flag in bit 0. For example, 41 shows 20 with the
     * switch on, and 40 shows 20. An even value leaves the switch as the layout set it.
     */
    public final void loadField(int value, EditText editText, SwitchCompat switchCompat) {
        int intValue = value >> 1;
        editText.setText(String.valueOf(intValue));
        boolean switchBool = (value & 0x01) == 0x01;
        if (switchBool) {
            switchCompat.setChecked(true);
        }
    }

    /**
     * Reverses loadField. For example, 20 with the switch on becomes 41. Text that is empty or not
     * a number throws NumberFormatException before anything is written; the caller catches it.
     */
    public final void saveField(EditText editText, SwitchCompat switchCompat, int i) {
        int editTextValue = Integer.valueOf(editText.getText().toString().trim());
        boolean switchBool = switchCompat.isChecked();
        int value;
        if (switchBool) {
            value = (editTextValue << 1) + 1;
        } else {
            value = (editTextValue << 1) + 0;
        }
        try {
            outCdtConf.put(i, value);
            // The request goes out only after index 5 is written, so it carries all six updated
            // entries together with the rest of statusJson. On success the screen finishes.
            if (i == 5) {
                statusJson.put("out_cdt_conf", outCdtConf);
                q.a(device.title, device.code, statusJson)
                        .observeOn(AndroidSchedulers.mainThread()).as(bindUntilDestroy())
                        .subscribe(rsp -> finish(), error -> q.a(this, error.getLocalizedMessage()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void disableField(EditText editText, SwitchCompat switchCompat) {
        editText.setEnabled(false);
        switchCompat.setEnabled(false);
    }

    /**
     * Order matters: index 5 must be saved last to trigger the send. If an earlier field fails to
     * parse, the later fields and the send are skipped, and the entries already written stay only
     * in the local array.
     */
    public void onButtonOkParameterClicked() {
        try {
            saveField(editTextPm, switchPm25, 0);
            saveField(editTextCh2o, switchCh2o, 1);
            saveField(editTextCo2, switchCo2, 2);
            saveField(editTextTvoc, switchTvoc, 3);
            saveField(editTextTemperature, switchTemperature, 4);
            saveField(editTextHumidity, switchHumidity, 5);
        } catch (NumberFormatException e) {
            q.a(this, e.getLocalizedMessage());
        }
    }
}
