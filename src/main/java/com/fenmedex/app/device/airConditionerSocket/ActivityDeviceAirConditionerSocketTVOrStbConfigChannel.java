/*
 * Collects a channel number and a name for an IR device and sends them to the ir_mgr method
 * ir_device_channel_add. onCreate takes the device, brand, model, IR type and name from the
 * launching intent, and a num extra fills the form in advance. Choosing a name opens a list screen
 * with request code 1, and onActivityResult puts the picked name into channelName.
 * onButtonOkClicked checks that both values are set before sending, and the screen closes once the
 * call succeeds.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.base.ui.DeviceEventActivity;
import app.jsonrpc.JsonRpcClient;
import app.net.params.IrChannelRequest;
import app.alarm.TimerData;
import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketTVOrStbConfigChannel extends DeviceEventActivity {

    public TextView mTextName;
    public EditText mEditNum;

    public TimerData device;
    public String brand;
    public String model;
    public String irType;
    public String channelName;
    public LinearLayout mLayoutChoseName;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_tv_or_stb_config_channel);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        brand = intent.getStringExtra("brand");
        model = intent.getStringExtra("model");
        irType = intent.getStringExtra("ir_type");
        channelName = intent.getStringExtra("name");
        // -1 stands for a missing num extra and leaves the form blank. Any other value fills in
        // the number and name and disables the name row, so only the number is meant to change.
        int num = intent.getIntExtra("num", -1);
        if (num != -1){
            mEditNum.setText(String.valueOf(num));
            mTextName.setText(channelName);
            mLayoutChoseName.setEnabled(false);
        }
    }

    /**
     * Drops one leading zero per pass, and setText fires this watcher again, so 007 becomes 07 and
     * then 7, while a lone 0 stays. The cursor is put back at the end of the text.
     */
    public void afterTextChanged(Editable s) {
        String str = s.toString().trim();
        if (str.startsWith("0")&&str.length()>1){
            str = str.substring(1);
            mEditNum.setText(str);
            mEditNum.setSelection(str.length());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        // Request code 1 is the one onLayoutChoseNameClicked uses.
        if (requestCode == 1) {
            channelName = data.getStringExtra("name");
            mTextName.setText(channelName);
        }
    }

    public void onButtonOkClicked() {
        String num = mEditNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)){
            mEditNum.requestFocus();
            mEditNum.setError(getString(R.string.msg_error_cannot_be_empty));
            return;
        }
        // The number is checked first and its error is marked on the field itself; only after that
        // is a missing name reported with a toast.
        if (TextUtils.isEmpty(channelName)){
            Toast.makeText(this, R.string.text_chose_tv_station_name, Toast.LENGTH_SHORT).show();
            return;
        }

        String deviceId = device.title;
        String name = channelName;
        String type = irType;
        int channel = Integer.parseInt(num);

        JSONObject requestDTO = new JSONObject(new IrChannelRequest(name, channel, type, deviceId));

        // bindUntilDestroy ties the subscription to the activity's lifetime. On failure the
        // localized error message goes to q.a with this activity, and the screen stays open.
        JsonRpcClient.instance.call("ir_mgr", "ir_device_channel_add",requestDTO)
                .as(bindUntilDestroy())
                .subscribe((JSONObject response)->{
                    finish();
                },(Throwable throwable)->{
                    q.a(this,throwable.getLocalizedMessage());
                });
    }

    public void onLayoutChoseNameClicked(){
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceAirConditionerSocketTVStationList.class);
        intent.putExtra("device", device);
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        intent.putExtra("ir_type", irType);
        startActivityForResult(intent, 1);
    }
}
