package com.fenmedex.app.device.airConditionerSocket;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;

/**
 * Tells the user to get the TV or set-top box ready, then hands the chosen brand, its models, the
 * device and the IR type on to the matching screen.
 */
public class ActivityDeviceAirConditionerSocketTVOrStbReadyLearn extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_tv_or_stb_ready_learn);
        ButterKnife.bind(this);
    }

    public void onButtonNextClicked() {
        // The extras go on as TVOrStbChooseBrand put them: "brand", "model" (JSON text), "device", "ir_type".
        Intent intent = new Intent(this, ActivityDeviceAirConditionerSocketTVOrStbLearnMatch.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
