/*
 * Lets the user edit six on/off settings of one sub-device and returns only the changes. onCreate
 * reads the device and the sub-device index from the launching intent, then fills the switches
 * from the fetched settings. Each switch handler records a user toggle into params. Complete sends
 * params back as a JSON string under "data" with RESULT_OK, while Cancel finishes without setting
 * a result.
 */
package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import b.g.e.q;

import butterknife.ButterKnife;

import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.device.acsocket.params.SubDoorGjcsParams;
import com.fenmedex.tiancheng.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceACSocketKP5C3SubSmartDoorSetParam extends BaseActivity {

    // Settings changed by the user, handed back to the caller as "data"
    public JSONObject params = new JSONObject();

    public SwitchCompat mSwitchSmartManual;

    public SwitchCompat mSwitchInductionIn;

    public SwitchCompat mSwitchInductionOut;

    public SwitchCompat mSwitchIn;

    public SwitchCompat mSwitchOut;

    public SwitchCompat mSwitchCloseDoor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_ac_socket_sub_smart_door_set_param);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        TimerData device = intent.getParcelableExtra("device");
        // This is -1 when the caller passes no index; the value is still written into params and
        // given to SubDoorGjcsParams.
        int index = intent.getIntExtra("index", -1);

        try {
            // subdev_index is put first so every returned result names the sub-device, even when
            // no switch was touched, e.g. {"subdev_index":2}.
            params.put("subdev_index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SubDoorGjcsParams subDoorGjcsParams = new SubDoorGjcsParams(this, index);

        // Load the current settings of the sub-device into the switches
        q.a(device.title, new JSONObject(subDoorGjcsParams))
                .as(bindLifecycle())
                .subscribe(json -> {
                    // optBoolean yields false for a missing key, so a setting absent from the
                    // reply shows as off.
                    mSwitchSmartManual.setChecked(json.optBoolean("znsd"));
                    mSwitchInductionIn.setChecked(json.optBoolean("ngy"));
                    mSwitchInductionOut.setChecked(json.optBoolean("wgy"));
                    mSwitchIn.setChecked(json.optBoolean("nkg"));
                    mSwitchOut.setChecked(json.optBoolean("wkg"));
                    mSwitchCloseDoor.setChecked(json.optBoolean("zdgm"));
                }, error -> q.a(asAppCompatActivity(), error.getLocalizedMessage()));

        getToolbar().setNavigationIcon(null);
    }

    public void onSmartManualCheckedChanged(boolean isChecked) {
        // The setChecked calls made while loading also fire this handler. The isPressed check
        // skips them, so only toggles made by the user's touch reach params.
        if (!mSwitchSmartManual.isPressed()) {
            return;
        }
        try {
            // put replaces any earlier value, so toggling on and then off leaves {"znsd":false}. A
            // setting that was changed and then changed back is still sent.
            params.put("znsd", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onInductionInCheckedChanged(boolean isChecked) {
        if (!mSwitchInductionIn.isPressed()) {
            return;
        }
        try {
            params.put("ngy", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onInductionOutCheckedChanged(boolean isChecked) {
        if (!mSwitchInductionOut.isPressed()) {
            return;
        }
        try {
            params.put("wgy", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onSwitchInCheckedChanged(boolean isChecked) {
        if (!mSwitchIn.isPressed()) {
            return;
        }
        try {
            params.put("nkg", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onSwitchOutCheckedChanged(boolean isChecked) {
        if (!mSwitchOut.isPressed()) {
            return;
        }
        try {
            params.put("wkg", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onCloseDoorCheckedChanged(boolean isChecked) {
        if (!mSwitchCloseDoor.isPressed()) {
            return;
        }
        try {
            params.put("zdgm", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onCancelClick(View v) {
        finish();
    }

    public void onCompleteClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("data", params.toString());
        // setResult has to come before finish for the caller to receive the data.
        setResult(RESULT_OK, intent);
        finish();
    }
}
