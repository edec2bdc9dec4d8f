/*
 * Shows and controls a water heater from its status JSON. applyStatus maps the status keys onto
 * buttons, text and level-list images each time it is called: power via k_close, temperatures,
 * heat status, warm and bath modes, and signal strength. The click handlers build a one-key
 * JSONObject such as warm_mode, bath_mode, temper_water_set or k_close and pass it to
 * queueSetting. They read the current set point from deviceStatus and the power state from the
 * power button's selection, which applyStatus sets. The timer button opens a separate screen and
 * passes it the packed timer_set value and the device.
 */
package com.fenmedex.app.device.waterHeater;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityDeviceInfo;
import app.base.ui.BaseDeviceActivity;
import app.device2.SignalIndicator;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceWaterHeaterK4C2 extends BaseDeviceActivity {

    /**
     * Created in onCreate; applyStatus dereferences it without a null check, so it must exist
     * before the first status is applied.
     */
    public SignalIndicator signalHelper;
    public ImageButton mButtonReduce;
    public ImageButton mButtonAdd;
    public ImageButton mButtonPower;
    public ImageButton mButtonHeatMode;
    public ImageButton mButtonShowerMode;
    public ImageView mImageTemp1;
    public ImageView mImageTemp2;
    public ImageView mImageShowerMode;
    public ImageView mImageMode;
    public TextView mTextInnerTemp;
    public TextView mTextHeatTemp;
    public TextView mTextHeatStatus;
    public ImageButton mButtonTimer;
    public ImageView mImageTempLevel;
    public ImageView mImageRssi;
    public TextView mTextShowerMode;
    public TextView mTextMode;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_water_heater_k4c2);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; the fields above stay null until then.
        ButterKnife.bind(this);

        setTitle(device.subtitle);

        signalHelper = new SignalIndicator(this);
    }

    @Override
    public void applyStatus(JSONObject deviceStatus) {

        // A missing k_close defaults to true, so a status without that key renders the heater as
        // off.
        boolean power = !deviceStatus.optBoolean("k_close", true);

        // While the heater is off, every control except power is disabled; the add and reduce
        // buttons are refined further below by the set-point limits.
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(power);
        mButtonAdd.setEnabled(power);
        mButtonReduce.setEnabled(power);
        mButtonHeatMode.setEnabled(power);
        mButtonHeatMode.setSelected(power);
        mButtonShowerMode.setEnabled(power);
        mButtonShowerMode.setSelected(power);
        mButtonTimer.setEnabled(power);
        mButtonTimer.setSelected(power);
        // The warm-mode and bath-mode branches below set mImageMode and mImageShowerMode
        // visibility again from the mode value alone, so for these two images these lines are
        // overridden whatever the power state.
        mImageShowerMode.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
        mTextShowerMode.setVisibility(power ? View.VISIBLE : View.INVISIBLE);

        mImageMode.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
        mTextMode.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
        mImageRssi.setVisibility(power ? View.VISIBLE : View.INVISIBLE);

        // optInt yields 0 for a missing or non-numeric key, so an absent temperature shows as 00;
        // %02d pads single digits, e.g. 7 shows as 07.
        int innerTemp = deviceStatus.optInt("temper_cur");
        mTextInnerTemp.setText(String.format(Locale.getDefault(),
                "%02d ", innerTemp));

        int heatTemp = deviceStatus.optInt("temper_set");
        mTextHeatTemp.setText(String.format(Locale.getDefault(),
                "%02d ", heatTemp));

        // The water temperature is split into a tens digit and a units digit, which become the two
        // images' levels, e.g. 47 gives levels 4 and 7; a value of 100 or more gives a tens level
        // above 9.
        int waterTemp = deviceStatus.optInt("temper_water_cur");
        int waterTemp1 = waterTemp / 10;
        int waterTemp2 = waterTemp % 10;
        mImageTemp1.setImageLevel(waterTemp1);
        mImageTemp2.setImageLevel(waterTemp2);

        // While on, only heat_status 1 and 2 produce text, and any other value clears the label to
        // an empty string; while off, the power-off text is shown instead.
        int heatStatus = deviceStatus.optInt("heat_status");
        String heatStatusText = "";
        if (power) {
            if (heatStatus == 1) {
                heatStatusText = "保温中.....";
            } else if (heatStatus == 2) {
                heatStatusText = getString(R.string.text_heating);
            }
            mTextHeatStatus.setText(heatStatusText);
        } else {
            mTextHeatStatus.setText(getString(R.string.text_power_off));
        }

        int rssi = deviceStatus.optInt("rssi");
        signalHelper.showSignalIcon(rssi, mImageRssi);

        // Set-point limits for the add and reduce buttons: at 30 or below only add stays enabled,
        // and at 55 or above only reduce does, e.g. 30 disables reduce and 55 disables add. When
        // off, both stay disabled from above.
        int waterTempSet = deviceStatus.optInt("temper_water_set");
        if (power) {
            if (waterTempSet <= 30) {
                mButtonReduce.setEnabled(false);
                mButtonAdd.setEnabled(true);
            } else if (waterTempSet >= 55) {
                mButtonAdd.setEnabled(false);
                mButtonReduce.setEnabled(true);
            } else {
                mButtonAdd.setEnabled(true);
                mButtonReduce.setEnabled(true);
            }
        }

        // The level image is hidden when the heater is off or the set point is 30 or below;
        // otherwise its level is the set point itself, e.g. 45 selects level 45.
        if (!(power) || waterTempSet <= 30) {
            mImageTempLevel.setVisibility(View.GONE);
        } else {
            mImageTempLevel.setVisibility(View.VISIBLE);
            mImageTempLevel.setImageLevel(waterTempSet);
        }

        // The level is set before the visibility decision, so even a hidden image carries the
        // current mode level.
        int warmMode = deviceStatus.optInt("warm_mode");
        mImageMode.setImageLevel(warmMode);

        // Any value outside the listed ones keeps the unknown text and hides the image; 0 clears
        // both, and 4 shows a fixed literal text with no image.
        String warmModeText = getString(R.string.common_unknown);
        if (warmMode == 0) {
            mImageMode.setVisibility(View.GONE);
            warmModeText = "";
        } else if (warmMode == 1) {
            warmModeText = getString(R.string.text_save_heat_mode);
            mImageMode.setVisibility(View.VISIBLE);
        } else if (warmMode == 2) {
            warmModeText = getString(R.string.text_3d_heat);
            mImageMode.setVisibility(View.VISIBLE);
        } else if (warmMode == 3) {
            warmModeText = getString(R.string.text_smart_manager_mode);
            mImageMode.setVisibility(View.VISIBLE);
        } else if (warmMode == 4) {
            mImageMode.setVisibility(View.GONE);
            warmModeText = "定时加热";
        } else if (warmMode == 11) {
            warmModeText = getString(R.string.text_spring_mode);
            mImageMode.setVisibility(View.VISIBLE);
        } else if (warmMode == 12) {
            warmModeText = getString(R.string.text_summer_mode);
            mImageMode.setVisibility(View.VISIBLE);
        } else if (warmMode == 13) {
            warmModeText = getString(R.string.text_autumn_mode);
            mImageMode.setVisibility(View.VISIBLE);
        } else if (warmMode == 14) {
            warmModeText = getString(R.string.text_winter_mode);
            mImageMode.setVisibility(View.VISIBLE);
        } else {
            mImageMode.setVisibility(View.GONE);
        }
        mTextMode.setText(warmModeText);

        // Unlike the warm-mode image, this image is made INVISIBLE rather than GONE when no bath
        // mode applies, so it keeps its layout space; unlisted values show the unknown text.
        int bathMode = deviceStatus.optInt("bath_mode");
        mImageShowerMode.setImageLevel(bathMode);

        String bathModeText = getString(R.string.common_unknown);
        if (bathMode == 0) {
            mImageShowerMode.setVisibility(View.INVISIBLE);
            bathModeText = "";
        } else if (bathMode == 1) {
            bathModeText = getString(R.string.text_children_bath);
            mImageShowerMode.setVisibility(View.VISIBLE);
        } else if (bathMode == 2) {
            bathModeText = getString(R.string.text_adult_bath);
            mImageShowerMode.setVisibility(View.VISIBLE);
        } else if (bathMode == 3) {
            bathModeText = getString(R.string.text_old_man_bath);
            mImageShowerMode.setVisibility(View.VISIBLE);
        } else {
            mImageShowerMode.setVisibility(View.INVISIBLE);
        }
        mTextShowerMode.setText(bathModeText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The message item of the inflated menu is hidden for this device.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The select_info_op item opens a bottom sheet whose serial text, set to device.title,
        // starts the device info activity and dismisses the sheet; every item, this one included,
        // still falls through to super.
        if (item.getItemId() == R.id.select_info_op) {

            View layout = View.inflate(ActivityDeviceWaterHeaterK4C2.this, R.layout.view_pop_menu_device_simple, null);

            TextView textSn = layout.findViewById(R.id.textSn);
            TextView textCancel = layout.findViewById(R.id.textCancel);

            BottomSheetDialog dialog = new BottomSheetDialog(ActivityDeviceWaterHeaterK4C2.this, 0);
            dialog.setContentView(layout);
            dialog.show();

            textSn.setText(device.title);
            textSn.setOnClickListener(sn -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceWaterHeaterK4C2.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 0x13);
                dialog.dismiss();
            });

            textCancel.setOnClickListener(cancel -> {
                dialog.dismiss();
            });
        }
        return super.onOptionsItemSelected(item);
    }

    public void onButtonHeatModeClicked() {
        final View layout = View.inflate(ActivityDeviceWaterHeaterK4C2.this, R.layout.view_water_heater_k4c2_select_heat_mode, null);

        LinearLayout layoutGroup1 = layout.findViewById(R.id.layoutMode1);
        Button button3DHeat = layout.findViewById(R.id.button3DHeat);
        Button buttonSaveMode = layout.findViewById(R.id.buttonSaveMode);
        Button buttonSmartMode = layout.findViewById(R.id.buttonSmartMode);

        LinearLayout layoutGroup2 = layout.findViewById(R.id.layoutMode2);
        Button buttonModeSpring = layout.findViewById(R.id.buttonModeSpring);
        Button buttonModeSummer = layout.findViewById(R.id.buttonModeSummer);
        Button buttonModeAutumn = layout.findViewById(R.id.buttonModeAutumn);
        Button buttonModeWinter = layout.findViewById(R.id.buttonModeWinter);


        // brand decides which mode group the sheet shows: 2 shows layoutMode2 and hides
        // layoutMode1, and 1 does the reverse. Any other value, including a missing key read as 0,
        // reports an unknown brand and returns before the dialog is built.
        int brand = deviceStatus.optInt("brand");
        if (brand == 2) {
            layoutGroup1.setVisibility(View.GONE);
            layoutGroup2.setVisibility(View.VISIBLE);
        } else if (brand == 1) {
            layoutGroup1.setVisibility(View.VISIBLE);
            layoutGroup2.setVisibility(View.GONE);
        } else {
            q.a(asAppCompatActivity(),
                    getString(R.string.text_brand_unknown));
            return;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(ActivityDeviceWaterHeaterK4C2.this, 0);
        dialog.setContentView(layout);
        dialog.show();

        // Each mode button sends only the warm_mode code that applyStatus maps back to a label: 2,
        // 1 and 3 here, and 11 to 14 for the season buttons below. Each then dismisses the sheet.
        button3DHeat.setOnClickListener(o -> {
            JSONObject deviceSetting = new JSONObject();
            try {
                deviceSetting.put("warm_mode", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(deviceSetting);
            dialog.dismiss();
        });

        buttonSaveMode.setOnClickListener(v -> {
            JSONObject deviceSetting = new JSONObject();
            try {
                deviceSetting.put("warm_mode", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(deviceSetting);
            dialog.dismiss();
        });

        buttonSmartMode.setOnClickListener(l -> {
            JSONObject deviceSetting = new JSONObject();
            try {
                deviceSetting.put("warm_mode", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(deviceSetting);
            dialog.dismiss();
        });


        buttonModeSpring.setOnClickListener(o -> {
            JSONObject deviceSetting = new JSONObject();
            try {
                deviceSetting.put("warm_mode", 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(deviceSetting);
            dialog.dismiss();
        });


        buttonModeSummer.setOnClickListener(o -> {
            JSONObject deviceSetting = new JSONObject();
            try {
                deviceSetting.put("warm_mode", 12);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(deviceSetting);
            dialog.dismiss();
        });


        buttonModeAutumn.setOnClickListener(l -> {
            JSONObject deviceSetting = new JSONObject();
            try {
                deviceSetting.put("warm_mode", 13);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(deviceSetting);
            dialog.dismiss();
        });


        buttonModeWinter.setOnClickListener(o -> {
            JSONObject deviceSetting = new JSONObject();
            try {
                deviceSetting.put("warm_mode", 14);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(deviceSetting);
            dialog.dismiss();
        });

    }

    /**
     * The bath_mode codes sent here match the ones applyStatus labels: 1 for children, 2 for adult
     * and 3 for old man.
     */
    public void onButtonShowerModeClicked() {
        final View layout = View.inflate(ActivityDeviceWaterHeaterK4C2.this, R.layout.view_water_heater_k4c2_select_shower_mode, null);

        Button buttonAdultBathing = layout.findViewById(R.id.buttonAdultBathing);
        Button buttonOldManBathing = layout.findViewById(R.id.buttonOldManBathing);
        Button buttonChildrenBathing = layout.findViewById(R.id.buttonChildrenBathing);

        BottomSheetDialog dialog = new BottomSheetDialog(ActivityDeviceWaterHeaterK4C2.this, 0);
        dialog.setContentView(layout);
        dialog.show();

        buttonAdultBathing.setOnClickListener(o -> {
            JSONObject deviceSetting = new JSONObject();
            try {
                deviceSetting.put("bath_mode", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(deviceSetting);
            dialog.dismiss();
        });

        buttonOldManBathing.setOnClickListener(o -> {
            JSONObject deviceSetting = new JSONObject();
            try {
                deviceSetting.put("bath_mode", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(deviceSetting);
            dialog.dismiss();
        });


        buttonChildrenBathing.setOnClickListener(o -> {
            JSONObject deviceSetting = new JSONObject();
            try {
                deviceSetting.put("bath_mode", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queueSetting(deviceSetting);
            dialog.dismiss();
        });
    }

    /**
     * The new set point is the last reported value minus one, with no bound here; the lower limit
     * of 30 is kept only because applyStatus disables this button, e.g. a reported 40 sends 39.
     */
    public void onButtonReduceClicked() {
        int waterTargetTemp = deviceStatus.optInt("temper_water_set");
        JSONObject deviceSetting = new JSONObject();
        try {
            deviceSetting.put("temper_water_set", waterTargetTemp - 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(deviceSetting);
    }

    /**
     * Mirrors the reduce handler; the upper limit of 55 is kept only because applyStatus disables
     * this button.
     */
    public void onButtonAddClicked() {
        int waterTargetTemp = deviceStatus.optInt("temper_water_set");
        JSONObject deviceSetting = new JSONObject();
        try {
            deviceSetting.put("temper_water_set", waterTargetTemp + 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(deviceSetting);
    }

    /**
     * timer_set is passed as the packed integer that the timer screen splits into two-bit slots; a
     * missing key sends 0, which that screen shows as every slot off.
     */
    public void onButtonTimerClicked() {
        Intent intent = new Intent(this,
                ActivityDeviceWaterHeaterK4C2SetTimer.class);
        intent.putExtra("timer_set", deviceStatus.optInt("timer_set"));
        intent.putExtra("device", device);
        startActivity(intent);
    }

    /**
     * The requested state is the inverse of the button's selection, which applyStatus sets from
     * k_close, so the k_close sent equals the current selection, e.g. selected (on) sends k_close
     * true.
     */
    public void onButtonPowerClicked() {
        boolean power = !mButtonPower.isSelected();

        JSONObject deviceSetting = new JSONObject();
        try {
            deviceSetting.put("k_close", !power);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(deviceSetting);
    }

}
