package com.fenmedex.app.device.airConditionerSocket;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;

/**
 * Tells the user to get the air conditioner ready, then hands the chosen brand, its models and the
 * device on to the code-matching screen.
 */
public class ActivityDeviceAirConditionerSocketReadyLearn extends BaseActivity {

    public Button mButtonNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_ready_learn);
        ButterKnife.bind(this);
    }

    public void onButtonNextClicked() {
        // The extras go on as ChooseBrand put them: "brand", "model" (a list of names), "device".
        Intent intent = new Intent(this, ActivityDeviceAirConditionerSocketLearnCode.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
