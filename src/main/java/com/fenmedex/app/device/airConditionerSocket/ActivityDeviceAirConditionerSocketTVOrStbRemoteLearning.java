/*
 * Shows which infrared brand and model are set for a TV or set-top box, and opens the brand
 * chooser. onCreate fills the labels from the launch extras. onResume then refills them from the
 * result of q.a(device6.title), reading the keys that irType selects. Both click handlers forward
 * the same device and irType to the chooser, and that screen's choice shows up again on the next
 * resume.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.DeviceEventActivity;
import app.alarm.TimerData;
import app.util.ActivityUtils;

import b.g.e.q;

public class ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning extends DeviceEventActivity {

    public Button mButtonChoseBrand;

    public TextView textBrand;

    public TextView textModel;

    public TextView mTextLearning;

    /**
     * Taken from the "irType" extra and -1 when it is absent. It picks the response keys read in
     * onResume and is passed on to the chooser.
     */
    public int irType;

    /**
     * Parcelable from the "device" extra. Its title is the argument to q.a on every resume, and
     * the whole object is forwarded to the chooser.
     */
    public TimerData device6;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_tv_or_stb_remote_learning);
        // Must run before any view field is touched, because the fields below are filled only by
        // the generated binding.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        device6 = intent.getParcelableExtra("device");
        String brand = intent.getStringExtra("brand");
        String model = intent.getStringExtra("model");
        irType = intent.getIntExtra("irType", -1);

        // The prompt state needs both values empty. For example, brand "X" with model "" takes the
        // else branch and shows "X" with a blank model line.
        if (brand.equals("") && model.equals("")) {
            mTextLearning.setText(R.string.text_device_not_set_brand);
            textBrand.setText(R.string.text_please_chose_brand);
            mButtonChoseBrand.setText(R.string.text_chose_brand);

        } else {
            textBrand.setText(brand);
            textModel.setText(model);
            mTextLearning.setText(R.string.text_islearning_mode);
            mButtonChoseBrand.setText(R.string.text_reselect_brand);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not just once, so returning from the chooser shows the stored
        // values instead of the stale launch extras.
        q.a(device6.title)
                .as(bindLifecycle())
                .subscribe(response -> {
                    // Both stay empty for any irType other than 2 or 3, including the -1 default,
                    // which forces the not-set branch below.
                    String brand = "";
                    String model = "";

                    // 2 = TV, 3 = set-top box
                    if (irType == 2) {
                        brand = response.optString("tv_ir_lib_pp");
                        model = response.optString("tv_ir_lib_xh");

                    } else if (irType == 3) {
                        brand = response.optString("stb_ir_lib_pp");
                        model = response.optString("stb_ir_lib_xh");
                    }

                    // Same rule and same label states as in onCreate, so both sources render the
                    // same way.
                    if (brand.equals("") && model.equals("")) {
                        mTextLearning.setText(R.string.text_device_not_set_brand);
                        textBrand.setText(R.string.text_please_chose_brand);
                        mButtonChoseBrand.setText(R.string.text_chose_brand);

                    } else {
                        textBrand.setText(brand);
                        textModel.setText(model);
                        mTextLearning.setText(R.string.text_islearning_mode);
                        mButtonChoseBrand.setText(R.string.text_reselect_brand);
                    }

                }, throwable -> {
                    // On failure the labels keep whatever onCreate or the previous resume set.
                    throwable.printStackTrace();
                    q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                });
    }

    /**
     * Wired by the view binding to the buttonChoseBrand click; opens the chooser with this
     * screen's device and irType.
     */
    public void onButtonChoseBrandClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceAirConditionerSocketTVOrStbChooseBrand.class);
        intent.putExtra("device", device6);
        intent.putExtra("irType", irType);
        startActivity(intent);
    }

    /**
     * Same destination and extras as onButtonChoseBrandClicked; only the triggering view differs.
     */
    public void onTextManualClicked() {
        Intent intent = new Intent(this, ActivityDeviceAirConditionerSocketTVOrStbChooseBrand.class);
        intent.putExtra("device", device6);
        intent.putExtra("irType", irType);
        startActivity(intent);
    }
}
