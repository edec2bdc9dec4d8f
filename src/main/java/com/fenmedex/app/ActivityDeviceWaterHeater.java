/*
 * Shows a water heater's reported state and turns the user's key presses into JSON settings for
 * it. Status JSON flows into applyStatus, which updates only the views whose keys are present.
 * onClick and onActivityResult build partial setting objects from the cached deviceStatus and hand
 * them to queueSetting or setPendingSetting. Timer values travel as minutes since midnight, with
 * 65535 meaning unset, both here and in ActivityDeviceWaterHeaterTimer. That screen is started
 * with request code 1, and its result comes back through onActivityResult.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.device2.SignalIndicator;
import app.base.ui.BaseDeviceActivity;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import b.g.e.q;

public class ActivityDeviceWaterHeater extends BaseDeviceActivity {
    /**
     * Formats the rssi value for mTextRSSI in onResume; it is created in onCreate, so it is null
     * before then.
     */
    public SignalIndicator rssiHelper;
    public TextView textViewSettedTemperature;
    public TextView textViewCurrentTemperature;
    public TextView textViewLevel;
    public RelativeLayout relativeLayoutTank;
    public TextView textViewOnTime;
    public TextView textViewOffTime;
    public TextView imageViewError1;
    public TextView imageViewError3;
    public TextView imageViewError4;
    public TextView imageViewError2;

    public Button keyTempUp;
    public Button keyTempDown;
    public Button keyClose;
    public Button keyTimer;
    public Button keyLevel;
    public TextView mTextRSSI;
    /**
     * Display names for power levels 1 to 3, indexed by level minus one; its length also sets how
     * far the level key cycles in onClick.
     */
    public String[] levelNames;

    /**
     * Reports false to the base class for this screen.
     */
    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * Each block runs only when its key is present, so a partial status leaves the other views as
     * they were. The k_close block clears the selection of keyLevel and keyTimer, and the k_power
     * and timer blocks later in the same call select them again. The block order therefore decides
     * the final selected state when several keys arrive together.
     */
    @Override
    public void applyStatus(final JSONObject status) {

        if (status.has("k_close")) {
            // Inverted: a reported k_close of false gives true here, which enables and selects the
            // temperature and level keys and shows the tank at full opacity; true disables them
            // and fades the tank to 0.3.
            boolean key_close = !status.optBoolean("k_close");
            keyClose.setEnabled(true);
            keyClose.setSelected(key_close);
            keyTempUp.setEnabled(key_close);
            keyTempUp.setSelected(key_close);
            keyTempDown.setEnabled(key_close);
            keyTempDown.setSelected(key_close);
            keyLevel.setEnabled(key_close);
            keyLevel.setSelected(false);
            keyTimer.setEnabled(true);
            keyTimer.setSelected(false);
            if (key_close) {
                relativeLayoutTank.setAlpha((float) 1.0);
            } else {
                relativeLayoutTank.setAlpha((float) 0.3);
            }
        }
        // Only logged here; the signal text is shown from deviceStatus in onResume.
        if (status.has("rssi")) {
            int rssi = status.optInt("rssi");
            Logger.d((Object) ("onStart " + rssi));
        }
        if (status.has("k_t_s")) {
            int temperatureSetted = status.optInt("k_t_s");
            textViewSettedTemperature.setText(getString(R.string.text_transform_int_null, temperatureSetted));

        }

        if (status.has("k_power")) {
            int level = status.optInt("k_power");

            keyLevel.setSelected(true);
            // Expects k_power between 1 and levelNames.length: 1 shows levelNames[0] and 3 shows
            // levelNames[2].
            textViewLevel.setText(levelNames[level - 1]);
        }

        // 65535 means the timer is not set
        if (status.has("t_o")) {
            int timerOn = status.optInt("t_o");
            if (timerOn != 65535) {
                keyTimer.setSelected(true);
                // Minutes since midnight become hours and minutes: 450 shows 7 and 30, and the %
                // 24 wraps 1500 to 1 and 0.
                textViewOnTime.setText(getString(R.string.text_transform_int_time, timerOn / 60 % 24, timerOn % 60));

            } else {
                // An unset timer shows the placeholder and does not select keyTimer, though the
                // other timer may still select it.
                textViewOnTime.setText(getString(R.string.text_placeholder_time));
            }
        }

        if (status.has("t_c")) {
            int timerOff = status.optInt("t_c");
            if (timerOff != 65535) {
                keyTimer.setSelected(true);
                textViewOffTime.setText(getString(R.string.text_transform_int_time, timerOff / 60 % 24, timerOff % 60));

            } else {
                textViewOffTime.setText(getString(R.string.text_placeholder_time));
            }
        }
        if (status.has("k_t_c")) {
            int temperatureCurrent = status.optInt("k_t_c");
            textViewCurrentTemperature.setText(String.format(Locale.getDefault(), getString(R.string.text_transform_int_null), temperatureCurrent));
        }

        if (status.has("h_s")) {
            TextView errorView = null;


            int hint = status.optInt("h_s");
            // All four indicators are dimmed first, so a new h_s clears the previous highlight. A
            // value from 1 to 4 lights one of them, and any other value leaves all four dimmed.
            imageViewError1.setAlpha((float) 0.1);
            imageViewError2.setAlpha((float) 0.1);
            imageViewError3.setAlpha((float) 0.1);
            imageViewError4.setAlpha((float) 0.1);
            switch (hint) {
                case 1:
                    errorView = imageViewError1;
                    break;
                case 2:
                    errorView = imageViewError2;
                    break;
                case 3:
                    errorView = imageViewError3;
                    break;
                case 4:
                    errorView = imageViewError4;
                    break;
            }

            if (errorView != null) {
                errorView.setAlpha((float) 1.0);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_water_heater);
        ButterKnife.bind(this);
        rssiHelper = new SignalIndicator(this);
        // The order matches the k_power numbering: low, middle, high.
        levelNames = new String[]{getString(R.string.label_status_low), getString(R.string.label_status_middle), getString(R.string.lable_status_high)};
        setTitle(device.subtitle);
        // Sound effects are turned off for all five keys. Only the close key starts enabled; the
        // others wait for a status containing k_close in applyStatus.
        keyClose.setSoundEffectsEnabled(false);
        keyClose.setEnabled(true);
        keyTempUp.setSoundEffectsEnabled(false);
        keyTempUp.setEnabled(false);
        keyTempDown.setSoundEffectsEnabled(false);
        keyTempDown.setEnabled(false);
        keyLevel.setSoundEffectsEnabled(false);
        keyLevel.setEnabled(false);
        keyTimer.setSoundEffectsEnabled(false);
        keyTimer.setEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);

        // The empty-menu resource includes a message item that this screen hides.
        var item_message = menu.findItem(R.id.message);
        item_message.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shows a bottom sheet whose first row is the device title; tapping it opens
        // ActivityDeviceInfo with request code 19 and closes the sheet. The base handler still
        // runs afterwards for every item.
        if (item.getItemId() == R.id.select_info_op) {
            View listView = View.inflate(this, R.layout.view_pop_menu_device_simple, null);
            var textSn = (TextView) listView.findViewById(R.id.textSn);
            var textCancel = (TextView) listView.findViewById(R.id.textCancel);
            var dlg = new BottomSheetDialog(this, 0);
            dlg.setContentView(listView);
            dlg.show();
            textSn.setText(device.title);
            textSn.setOnClickListener(v -> {
                var intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);
                dlg.dismiss();
            });
            textCancel.setOnClickListener(v -> dlg.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the timer screen sends nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // Defaulting to 65535 treats a missing extra as an unset timer, the same
                        // sentinel that is read from deviceStatus.
                        int newStart = data.getIntExtra("start", 65535);
                        int newEnd = data.getIntExtra("end", 65535);
                        int oldStart = this.deviceStatus.optInt("t_o", 65535);
                        int oldEnd = this.deviceStatus.optInt("t_c", 65535);

                        // If neither time changed, nothing is sent. Otherwise only the changed
                        // fields go into the setting: moving only the start from 65535 to 480
                        // sends t_o 480 alone.
                        if (newStart == oldStart && newEnd == oldEnd) {
                            break;
                        }

                        JSONObject setting = new JSONObject();
                        try {

                            if (newStart != oldStart) {
                                setting.put("t_o", newStart);
                            }
                            if (newEnd != oldEnd) {
                                setting.put("t_c", newEnd);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                        if (setting.length() > 0) {

                            setPendingSetting(setting);
                        }
                    }
                    break;
                // The device-info screen's result needs no handling here.
                case 19:
                    break;
                default:
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The RSSI row is shown only when the cached status carries rssi, and this is checked on
        // each resume rather than when applyStatus receives it.
        if (this.deviceStatus.has("rssi")) {
            findViewById(R.id.relativeRSSI).setVisibility(View.VISIBLE);
            mTextRSSI.setVisibility(View.VISIBLE);
            rssiHelper.showSignalText(this.deviceStatus.optInt("rssi"), mTextRSSI);
            Logger.d((Object) ("onStart " + this.deviceStatus.optInt("rssi")));

        } else {
            findViewById(R.id.relativeRSSI).setVisibility(View.GONE);
        }

    }

    /**
     * Dispatches on the view id; every branch except the timer key and unknown ids ends with one
     * setting passed to queueSetting. Values are derived from deviceStatus, not from the text on
     * screen.
     */
    public void onClick(View view) {

        q.a(view, 300L);
        JSONObject setting = new JSONObject();
        try {
            if (view.getId() == R.id.key_close) {
                // keyClose is selected while the device reports k_close false, so pressing it
                // sends true; pressing it while deselected sends false.
                setting.put("k_close", view.isSelected());
            } else if (view.getId() == R.id.key_temp_up) {
                // Steps the set temperature by 5 from the cached value; a missing k_t_s counts as
                // 0, so the up key then sends 5.
                setting.put("k_t_s", this.deviceStatus.optInt("k_t_s") + 5);
            } else if (view.getId() == R.id.key_temp_down) {
                setting.put("k_t_s", this.deviceStatus.optInt("k_t_s") - 5);
            } else if (view.getId() == R.id.key_level) {
                // Cycles the power level 1, 2, 3, then back to 1. With three names, level 1 gives
                // 1 % 3 + 1 = 2 and level 3 gives 3 % 3 + 1 = 1. A missing k_power is read as 1
                // and sends 2.
                setting.put("k_power", ((this.deviceStatus.optInt("k_power", 1) - 1) + 1) % this.levelNames.length + 1);
            } else if (view.getId() == R.id.key_timer) {
                // Opens the timer screen with the current times. Its values return in
                // onActivityResult under request code 1, so nothing is queued here.
                int oldStart = this.deviceStatus.optInt("t_o", 65535);
                int oldEnd = this.deviceStatus.optInt("t_c", 65535);
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceWaterHeaterTimer.class);

                intent.putExtra("start", oldStart);
                intent.putExtra("end", oldEnd);
                startActivityForResult(intent, 1);
                return;
            } else {

                Logger.d("button do nothing");
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(setting);
    }
}
