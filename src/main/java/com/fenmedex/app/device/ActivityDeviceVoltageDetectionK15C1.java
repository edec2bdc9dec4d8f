/*
 * Shows a device's reported temperature and humidity. After onCreate inflates the layout and
 * ButterKnife fills the two text fields, each status JSON passed to applyStatus is logged and its
 * integer readings are written as text. Both switches inherited from BaseDeviceActivity are turned
 * off.
 */
package com.fenmedex.app.device;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseDeviceActivity;
import com.orhanobut.logger.Logger;
import app.util.StringUtils;

import org.json.JSONObject;

public class ActivityDeviceVoltageDetectionK15C1 extends BaseDeviceActivity {

    public TextView mTextTemp;

    public TextView mTextHum;

    @Override
    public void applyStatus(JSONObject jsonReportStatus) {

        Logger.i(StringUtils.concat("k15c1 rsp:", jsonReportStatus));

        // optInt yields 0 when the key is absent or not numeric, so a report without temp shows 0.
        int temp = jsonReportStatus.optInt("temp");
        mTextTemp.setText(String.valueOf(temp));

        int hum = jsonReportStatus.optInt("hum");
        mTextHum.setText(String.valueOf(hum));

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_voltage_detection_k15c1);
        ButterKnife.bind(this);
    }
}
