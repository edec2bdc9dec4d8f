/*
 * Shows and controls a fresh-air unit from the JSON status it reports. applyStatus maps k_close,
 * fan_cur, var_cur, var_set, sensor_out and out_cdt onto the power, fan and lock buttons, the
 * PM2.5 readout with its quality band, and an eight-entry grid of readings. The button handlers
 * read the last status held in deviceStatus, build a one-key JSON body and pass it to
 * queueSetting. The fan button instead opens a fan-setting screen, whose choice comes back through
 * onActivityResult under request code 1. onCreate must run before any status arrives, because it
 * builds the animator, the rotation helper and the grid list and adapter that applyStatus writes
 * into.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import b.g.e.q;
import b.g.k.AppHelper;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.util.MyGridView;
import com.fenmedex.app.util.MyScrollView;
import com.fenmedex.tiancheng.R;

import app.device.format.AnimationHelper;
import app.base.ui.BaseDeviceActivity;
import app.device.freshair.items.EmptyFreshAirK9C5Item;
import app.device.freshair.items.FreshAirK9C5Ch2oItem;
import app.device.freshair.items.FreshAirK9C5Co2Item;
import app.device.freshair.items.FreshAirK9C5HumidityItem;
import app.device.freshair.items.FreshAirK9C5Pm25Item;
import app.device.freshair.items.FreshAirK9C5Pm25SettingItem;
import app.device.freshair.items.FreshAirK9C5ScrollListener;
import app.device.freshair.items.FreshAirK9C5TemperatureItem;
import app.device.freshair.items.FreshAirK9C5TvocItem;

import com.orhanobut.logger.Logger;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import common.widget.helper.AccessibilityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceFreshAirSystemK9C5 extends BaseDeviceActivity {
    public ImageButton mButtonLock;
    public ImageView mImageOrientation;
    public MyGridView mMyGridView;
    /**
     * Grid rows, each a map whose "name" and "value" keys the adapter binds to two text views;
     * applyStatus overwrites "value" by position, index 0 with var_set and indexes 1–6 with
     * out_cdt readings.
     */
    public ArrayList<HashMap<String, String>> gridItems;
    public SimpleAdapter gridAdapter;
    public TextView mTextPm25;
    public TextView mTextPlaceZero;
    public TextView mTextAirQuality;
    public TextView mTextAirSupply;
    public TextView mTextExhaustAir;
    public ImageButton mButtonPower;
    public ImageButton mButtonReduce;
    public ImageButton mButtonFan;
    public ImageButton mButtonAdd;
    /**
     * Registered as the ring animator's update listener; applyStatus calls reset when the unit is
     * on and the helper reports applied, and calls request on every status that says off.
     */
    public AnimationHelper rotationListener;
    public ImageView mImageRing;
    /**
     * Turns mImageRing through a full circle every 12 seconds and repeats without end until
     * onDestroy cancels it.
     */
    public ObjectAnimator ringAnimator;
    public MyScrollView mScrollview;

    @Override
    public void applyStatus(JSONObject response) {
        Logger.d((Object) ("k9c5 rsp:" + response));

        // k_close is inverted and defaults to true, so a status without the key shows the unit as
        // off.
        final boolean isPowerOn = !response.optBoolean("k_close", true);

        // Power stays tappable in both states while the other three buttons follow it; the var_set
        // block further down sets add and reduce again, so its choice is the one that lasts.
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(isPowerOn);
        mButtonReduce.setEnabled(isPowerOn);
        mButtonAdd.setEnabled(isPowerOn);
        mButtonFan.setEnabled(isPowerOn);

        if (isPowerOn) {
            // The guard keeps repeated "on" statuses from restarting the animator, which would
            // begin the turn again from zero.
            if (!ringAnimator.isStarted()) {
                ringAnimator.start();
            }
            if (rotationListener.isApplied()) {
                rotationListener.reset();
            }
        } else {
            rotationListener.request();
        }

        // fan_cur packs two fan bytes: the low byte is air supply and the next byte is exhaust.
        // For example, 0x0A09 gives supply 9, shown as "4%", and exhaust 10, shown as "5%".
        int fanLevel = response.optInt("fan_cur");
        mTextAirSupply.setText(getString(R.string.text_air_supply_status, formatFanSpeed(fanLevel & 0xFF)));
        mTextExhaustAir.setText(getString(R.string.text_exhaust_air_status, formatFanSpeed((fanLevel >> 8) & 0xFF)));

        int val_cur = response.optInt("var_cur") & 0xFFFF;
        // Only the low 16 bits are used, both for the display and for the quality bands below.
        mTextPm25.setText(String.format(Locale.getDefault(), "%d", val_cur & 0xFFFF));
        // Placeholder zeros pad the reading to three digits: one digit gets "00" and two digits
        // get "0". With three or more digits the placeholder is cleared.
        if (mTextPm25.length() == 1) {
            mTextPlaceZero.setText(String.format(Locale.getDefault(), "%02d", 0));
        } else if (mTextPm25.length() == 2) {
            mTextPlaceZero.setText(String.format(Locale.getDefault(), "%d", 0));
        } else {
            mTextPlaceZero.setText("");
        }
        // Bands are 0–34 good, 35–74 normal, 75–114 light, 115–149 moderate, 150–249 high and 250+
        // serious.
        String level = "--";
        if (val_cur >= 0 && val_cur < 35) {
            level = getString(R.string.label_status_air_quality_good);
        } else if (val_cur > 34 && val_cur < 75) {
            level = getString(R.string.label_status_air_quality_normal);
        } else if (val_cur > 74 && val_cur < 115) {
            level = getString(R.string.light_pollution);
        } else if (val_cur > 114 && val_cur < 150) {
            level = getString(R.string.moderate_pollution);
        } else if (val_cur > 149 && val_cur < 250) {
            level = getString(R.string.high_levels_of_pollution);
        } else if (val_cur > 249) {
            level = getString(R.string.serious_pollution);
        }
        mTextAirQuality.setText(level);

        // A missing is_key_lock key reads as false, so the lock shows as open.
        boolean isLock = response.optBoolean("is_key_lock");
        mButtonLock.setSelected(isLock);
        // The low byte of var_set is the PM2.5 set point, which the add and reduce buttons step by
        // one. At 60 or above only reduce stays active, and at 0 only add does. A var_cur reading
        // of 0 disables both buttons whatever the set point.
        int val = response.optInt("var_set") & 0xFF;
        if (val_cur == 0) {
            mButtonAdd.setEnabled(false);
            mButtonReduce.setEnabled(false);
        } else if (val >= 60) {
            mButtonAdd.setEnabled(false);
            mButtonReduce.setEnabled(true);
        } else if (val <= 0) {
            mButtonReduce.setEnabled(false);
            mButtonAdd.setEnabled(true);
        } else {
            mButtonReduce.setEnabled(true);
            mButtonAdd.setEnabled(true);
        }
        // Index 0 is the set-point entry created first in onCreate.
        gridItems.get(0).put("value", String.valueOf(val));

        // Readings are shown only when sensor_out is a non-empty string. out_cdt is then read by
        // position: 0 CO2, 1 TVOC, 2 CH2O, 3 temperature, 4 humidity, 5 PM2.5. A missing position
        // reads as 0.
        if (!TextUtils.isEmpty(response.optString("sensor_out"))) {
            JSONArray out_cdt = response.optJSONArray("out_cdt");
            int co2 = out_cdt.optInt(0, 0);
            int tvoc = out_cdt.optInt(1, 0);
            int ch2o = out_cdt.optInt(2, 0);
            int temp = out_cdt.optInt(3, 0);
            int hum = out_cdt.optInt(4, 0);
            int pm2d5 = out_cdt.optInt(5, 0);
            gridItems.get(1).put("value", String.valueOf(hum));
            gridItems.get(2).put("value", String.valueOf(pm2d5));
            gridItems.get(3).put("value", String.valueOf(co2));
            gridItems.get(4).put("value", String.valueOf(tvoc));
            gridItems.get(5).put("value", String.valueOf(temp));
            gridItems.get(6).put("value", String.valueOf(ch2o));
        } else {
            // Without a sensor, entries 1–6 show "--"; entry 7 is never written by this method.
            gridItems.get(1).put("value", "--");
            gridItems.get(2).put("value", "--");
            gridItems.get(3).put("value", "--");
            gridItems.get(4).put("value", "--");
            gridItems.get(5).put("value", "--");
            gridItems.get(6).put("value", "--");
        }
        // The maps were changed in place, so the adapter has to be told before the grid redraws.
        gridAdapter.notifyDataSetChanged();
    }


    /**
     * Decodes one fan byte. A value of 0x85 or more is first lowered by 0x85. Then 0 means closed,
     * 4 means automatic, and 5–105 becomes a percentage equal to level minus 5. For example, 5
     * gives "0%", 105 gives "100%" and 0x8E becomes 9, which gives "4%". Any other value shows as
     * unknown.
     */
    public final String formatFanSpeed(int level) {
        if (level >= 0x85) {
            level -= 0x85;
        }
        if (level == 0x00 || level == 0xFF) {
            return getString(R.string.text_close);
        } else if (level == 0x04) {
            return getString(R.string.text_power_level_automatic);
        } else if (level >= 0x05 && level <= 0x69) {
            return String.format(Locale.getDefault(), "%d%%", level - 0x05);
        } else {
            return getString(R.string.common_unknown);
        }
    }

    @Override
    public boolean isLocalSendEnabled() {
        return false;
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

        if (requestCode == 1) {
            int fan_set = data.getIntExtra("fan_set", -1);
            if (fan_set == -1) {
                return;
            }

            JSONObject body = new JSONObject();
            try {
                body.put("fan_set", fan_set);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(body);
        }
    }

    public void onButtonLockClicked() {
        q.a(mButtonLock, 300L);
        JSONObject body = new JSONObject();

        // The new state is derived from deviceStatus rather than from the button. For example, if
        // the last status said is_key_lock false or lacked the key, the body carries true.
        final boolean lockStatus = !deviceStatus.optBoolean("is_key_lock");
        try {
            body.put("is_key_lock", lockStatus);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(body);
    }

    public void onButtonPowerClicked() {
        q.a(mButtonPower, 300L);
        // The new state comes from the selected flag that applyStatus last set. If the button is
        // selected (on), the body sends k_close true, which switches the unit off.
        final boolean isPowerOn = !mButtonPower.isSelected();

        JSONObject body = new JSONObject();
        try {
            body.put("k_close", !isPowerOn);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(body);
    }

    /**
     * The new set point is sent with 0xFF00 ORed into the upper byte. For example, var_set 30
     * sends 29 | 0xFF00 = 0xFF1D (65309). applyStatus disables this button at 0.
     */
    public void onButtonReduceClicked() {
        int val = deviceStatus.optInt("var_set") & 0xFF;
        JSONObject body = new JSONObject();
        try {
            body.put("var_set", (val - 1) | 0xFF00);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(body);
    }

    /**
     * Same packing as reduce. For example, var_set 30 sends 31 | 0xFF00 = 0xFF1F (65311).
     * applyStatus disables this button at 60 and above.
     */
    public void onButtonAddClicked() {
        int val = deviceStatus.optInt("var_set") & 0xFF;
        JSONObject body = new JSONObject();
        try {
            body.put("var_set", (val + 1) | 0xFF00);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(body);
    }

    public void onButtonFanClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceFreshAirSystemK9C5V2SetFan.class);
        // The fan screen receives the current fan_set and the device type code; its result returns
        // to onActivityResult under request code 1.
        intent.putExtra("fan_set", deviceStatus.optInt("fan_set"));
        intent.putExtra("type", device.type.code);
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each time the info item is selected, a fresh bottom sheet is built. Each row passes the
        // device to its screen and dismisses the sheet. Only the device-info row expects a result,
        // with code 19. Every item, including this one, still goes on to super.
        if (item.getItemId() == R.id.select_info_op) {
            View popView = View.inflate(this, R.layout.view_pop_menu_device_thermostat_k9c5, null);
            TextView mTextSn = popView.findViewById(R.id.textSn);
            TextView mTextSenorSn = popView.findViewById(R.id.textSenorSn);
            TextView mTextParamSet = popView.findViewById(R.id.textParamSet);

            TextView mTextCancel = popView.findViewById(R.id.textCancel);
            TextView mTextTimer = popView.findViewById(R.id.textTimer);

            mTextTimer.setVisibility(View.VISIBLE);

            BottomSheetDialog popupWindow = new BottomSheetDialog(this, 0);
            popupWindow.setContentView(popView);

            popupWindow.show();
            mTextSn.setText(device.title);

            mTextSn.setOnClickListener(v -> {
                Intent i = new Intent();
                i.setClass(this, ActivityDeviceInfo.class);
                i.putExtra("device", device);
                startActivityForResult(i, 19);
                popupWindow.dismiss();
            });
            mTextSenorSn.setOnClickListener(v -> {
                Intent i = new Intent();
                i.setClass(this, ActivityDeviceFreshAirSystemK9C5Sensor.class);
                i.putExtra("device", device);
                startActivity(i);
                popupWindow.dismiss();
            });
            mTextParamSet.setOnClickListener(v -> {
                Intent i = new Intent();
                i.setClass(this, ActivityDeviceFreshAirSystemK9C5ParameterSet.class);
                i.putExtra("device", device);
                startActivity(i);
                popupWindow.dismiss();
            });
            mTextTimer.setOnClickListener(v -> {
                Intent i = new Intent();
                i.setClass(this, ActivityDeviceFreshAirSystemK9C5Timer.class);
                i.putExtra("device", device);
                startActivity(i);
                popupWindow.dismiss();
            });
            mTextCancel.setOnClickListener(v -> popupWindow.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The shared menu resource carries a message item that this screen hides.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_fresh_air_system_k9c5);

        // Binding must follow setContentView so that mImageRing and the other views exist before
        // the animator and the adapter use them.
        ButterKnife.bind(this);
        rotationListener = new AnimationHelper();
        ringAnimator = ObjectAnimator.ofFloat(mImageRing, "rotation", 0, 360).setDuration(12000);
        ringAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        ringAnimator.addUpdateListener(rotationListener);

        // Eight entries are added in a fixed order, because applyStatus addresses indexes 0–6 by
        // position.
        gridItems = new ArrayList<>();
        gridItems.add(new FreshAirK9C5Pm25SettingItem(this));
        gridItems.add(new FreshAirK9C5TemperatureItem(this));
        gridItems.add(new FreshAirK9C5HumidityItem(this));
        gridItems.add(new FreshAirK9C5Pm25Item(this));
        gridItems.add(new FreshAirK9C5Ch2oItem(this));
        gridItems.add(new FreshAirK9C5TvocItem(this));
        gridItems.add(new FreshAirK9C5Co2Item(this));
        gridItems.add(new EmptyFreshAirK9C5Item(this));

        gridAdapter = new SimpleAdapter(this, gridItems,
                R.layout.activity_device_thermostat_k9c5_gridview_item,
                new String[]{"name", "value"},
                new int[]{R.id.textName, R.id.textValue});
        mMyGridView.setAdapter(gridAdapter);

        mScrollview.setChangedListener(new FreshAirK9C5ScrollListener(this));

        getToolbar().setTitle(device.subtitle);
    }

    @Override
    public void onDestroy() {
        // The animator repeats forever, so it is cancelled before the activity goes away.
        ringAnimator.cancel();
        super.onDestroy();
    }

    public ActivityDeviceFreshAirSystemK9C5() {
        PopupWindow.OnDismissListener listener = () -> AccessibilityHelper.setBackgroundAlpha(this, 1.0f);
    }

}
