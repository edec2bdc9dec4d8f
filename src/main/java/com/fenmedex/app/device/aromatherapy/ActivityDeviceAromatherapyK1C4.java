/*
 * Drives an Android screen for a networked aroma diffuser. Each status JSON passed to applyStatus
 * is drawn into the power, diffusion, liquid-level, density and timer widgets. Button taps become
 * small JSON settings handed to queueSetting. Taps that need current values read the last status
 * from deviceStatus, and the power toggle direction comes from the selected state that applyStatus
 * gave the power button. Timer editing happens on a separate screen started with request code 161,
 * and its JSON result is queued as a setting. A low-liquid dialog opens by itself at most once per
 * activity instance, but tapping power with low liquid shows it again.
 */
package com.fenmedex.app.device.aromatherapy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseDeviceActivity;
import app.device2.ClickSound;
import app.device2.Settings2;

import com.orhanobut.logger.Logger;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceAromatherapyK1C4 extends BaseDeviceActivity {

    @BindView(R.id.imageDensity)
    public ImageView mImageDensity;
    @BindView(R.id.buttonDensity)
    public Button mButtonDensity;
    @BindView(R.id.buttonSpread)
    public Button mButtonSpread;
    @BindView(R.id.buttonTimer)
    public Button mButtonTimer;
    @BindView(R.id.textDensity)
    public TextView mTextDensity;
    @BindView(R.id.buttonPower)
    public ImageButton mButtonPower;
    @BindView(R.id.imageRemainLiquid)
    public ImageView mImageRemainLiquid;
    @BindView(R.id.textRemainLiquid)
    public TextView mTextRemainLiquid;
    @BindView(R.id.textWorkTime)
    public TextView mTextWorkTime;
    @BindView(R.id.textPauseTime)
    public TextView mTextPauseTime;
    @BindView(R.id.textRunTime)
    public TextView mTextRunTime;
    @BindView(R.id.textRunTimeTips)
    public TextView mTextRunTimeTips;
    @BindView(R.id.textCurrentWorkTime)
    public TextView mTextCurrentWorkTime;
    @BindView(R.id.imageWorkBackground)
    public ImageView mImageWorkBackground;
    @BindView(R.id.textCurrentPauseTime)
    public TextView mTextCurrentPauseTime;
    @BindView(R.id.imagePauseBackground)
    public ImageView mImagePauseBackground;

    /**
     * Created in onCreate and played on each density picker value change while Settings2 reports
     * sound enabled.
     */
    public ClickSound deviceController;

    /**
     * The most recent low-liquid dialog; stays null until the first warning, then lets applyStatus
     * check isShowing so repeated low readings don't stack dialogs.
     */
    public AlertDialog liquidDialog;

    //液位过低时是否弹窗
    public boolean liquidWarningEnabled = true;

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_aromatherapy_k1c4);
        // Binding must follow setContentView, or the @BindView fields would find no views.
        ButterKnife.bind(this);
        setTitle(device.subtitle);

        deviceController = new ClickSound(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The shared menu resource also holds a message item that this screen hides.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shows a bottom sheet with the device title; tapping it opens ActivityDeviceInfo with
        // request code 19, which onActivityResult does not handle. Every item, this one included,
        // still falls through to the base handler.
        if (item.getItemId() == R.id.select_info_op) {
            View menuView = View.inflate(this, R.layout.view_pop_menu_device_simple, null);
            final TextView textSn = (TextView) menuView.findViewById(R.id.textSn);
            final TextView textCancel = (TextView) menuView.findViewById(R.id.textCancel);

            final com.google.android.material.bottomsheet.BottomSheetDialog menuDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this, 0);
            menuDialog.setContentView(menuView);
            menuDialog.show();

            textSn.setText(device.title);
            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceAromatherapyK1C4.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);
                menuDialog.dismiss();
            });

            textCancel.setOnClickListener(v -> menuDialog.dismiss());
        }

        return super.onOptionsItemSelected(item);
    }

    public final void showLiquidLackDialog() {
        // Clearing the flag first stops applyStatus from opening the dialog again on later low
        // readings; only the power button can reopen it.
        liquidWarningEnabled = false;

        String message = getString(R.string.text_liquid_lack_please_add);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDeviceAromatherapyK1C4.this);
        builder.setTitle(getString(R.string.text_warm_prompt));
        builder.setMessage(message);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
        });
        liquidDialog = builder.create();
        // Back and outside taps can't close it; both buttons only dismiss.
        liquidDialog.setCancelable(false);
        liquidDialog.setCanceledOnTouchOutside(false);
        liquidDialog.show();
    }

    @Override
    public void applyStatus(JSONObject status) {
        Logger.d((Object) ("k1c4 rsp:" + status));

        // k_close is the inverse of power, and a missing key defaults to true, so a status without
        // it reads as off.
        final boolean power = !status.optBoolean("k_close", true);
        // Every widget is reset to a power-based default on each status, so nothing from an
        // earlier status survives unless the lines below set it again.
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(power);
        mButtonSpread.setEnabled(power);
        mButtonSpread.setSelected(false);
        mButtonTimer.setSelected(power);
        mButtonDensity.setEnabled(power);
        mButtonDensity.setSelected(power);
        mTextRunTime.setVisibility(View.GONE);
        mTextRunTimeTips.setVisibility(View.GONE);

        int airFan = status.optInt("air_fan");
        // Overrides the enable set above: diffusion can be toggled only when powered and air_fan
        // is exactly 2.
        mButtonSpread.setEnabled(power && (airFan == 2));

        boolean diffuse = status.optBoolean("difussion");
        mButtonSpread.setSelected(diffuse);

        // Values 0 and 1 both show as low, 2 as high, anything else as unknown, while the image
        // level takes the raw number. A missing key reads as 0, which counts as low.
        int liquidMeasure = status.optInt("liquid_measure");
        mTextRemainLiquid.setText(String.format(Locale.getDefault(), "%s:%s",
                getString(R.string.text_liquid_level),
                liquidMeasure == 0 ? getString(R.string.low) :
                        liquidMeasure == 1 ? getString(R.string.low) :
                                liquidMeasure == 2 ? getString(R.string.high) : getString(R.string.common_unknown)));
        mImageRemainLiquid.setImageLevel(liquidMeasure);

        // For example liquid_measure 1 on the first low status opens the dialog; afterwards the
        // cleared flag blocks the check.
        if (liquidMeasure <= 1 && liquidWarningEnabled) {
            if (liquidDialog == null) {
                showLiquidLackDialog();
            } else {
                if (!liquidDialog.isShowing()) {
                    showLiquidLackDialog();
                }
            }
        }

        //定时工作
        int timerSetRun = status.optInt("timer_set_run");
        JSONArray timerSets = status.optJSONArray("timer_set");
        // timer_set is a flat array of triplets and timer_set_run is the 1-based running slot; run
        // 2 reads indices 3, 4 and 5. A run value of 0 or power off takes the else branch.
        if (timerSetRun > 0 && power) {
            mTextRunTime.setVisibility(View.VISIBLE);
            mTextRunTimeTips.setVisibility(View.VISIBLE);

            //运行时段
            final int val0 = timerSets.optInt((timerSetRun - 1) * 3);
            final int val1 = timerSets.optInt((timerSetRun - 1) * 3 + 1);
            final int val2 = timerSets.optInt((timerSetRun - 1) * 3 + 2);
            // Start and stop words hold minutes in bits 7–12 and hours in bits 13–17; for example
            // 69376, which is (8<<13)|(30<<7), gives 08:30.
            int starMin = (val0 >> 7) & 0x3f;
            int startHour = (val0 >> 13) & 0x1f;
            int stopMin = (val1 >> 7) & 0x3f;
            int stopHour = (val1 >> 13) & 0x1f;
            //工作时间/5, 工作间隙/5
            int workTime = val2 & 0x000000ff;
            int pauseTime = (val2 >> 8) & 0x000000ff;

            //工作状态：1-间隙时刻；2、3-工作时刻
            int currentWorkStatus = status.optInt("work_status");
            //阶段百分比
            int phaseRunPecent = status.optInt("run_time_bfb");
            int phasePausePercent = status.optInt("pass_time_bfb");
            // In the pause phase the work counter shows 0 and the pause counter shows
            // pass_time_bfb; phases 2 and 3 do the reverse. Any other status leaves both texts as
            // they were.
            if (currentWorkStatus == 1) {
                mTextCurrentWorkTime.setText(String.format(Locale.getDefault(), "%ds", 0));
                mTextCurrentPauseTime.setText(String.format(Locale.getDefault(), "%ds", phasePausePercent));
            } else if (currentWorkStatus == 2 || currentWorkStatus == 3) {
                mTextCurrentWorkTime.setText(String.format(Locale.getDefault(), "%ds", phaseRunPecent));
                mTextCurrentPauseTime.setText(String.format(Locale.getDefault(), "%ds", 0));
            }

            // Highlights the active phase; a status outside 1–3 highlights neither.
            mTextCurrentWorkTime.setSelected(currentWorkStatus == 2 || currentWorkStatus == 3);
            mImageWorkBackground.setSelected(currentWorkStatus == 2 || currentWorkStatus == 3);
            mTextCurrentPauseTime.setSelected(currentWorkStatus == 1);
            mImagePauseBackground.setSelected(currentWorkStatus == 1);
            mTextWorkTime.setText(String.format(Locale.getDefault(), "%ds", workTime * 5));
            mTextPauseTime.setText(String.format(Locale.getDefault(), "%ds", pauseTime * 5));
            mTextRunTime.setText(String.format(Locale.getDefault(), "%02d:%02d - %02d:%02d", startHour, starMin, stopHour, stopMin));
        } else {
            mTextRunTime.setVisibility(View.GONE);
            mTextRunTimeTips.setVisibility(View.GONE);
            mTextWorkTime.setText(String.format(Locale.getDefault(), "%ds", 0));
            mTextPauseTime.setText(String.format(Locale.getDefault(), "%ds", 0));
            mTextCurrentWorkTime.setText(String.format(Locale.getDefault(), "%ds", 0));
            mTextCurrentPauseTime.setText(String.format(Locale.getDefault(), "%ds", 0));
        }

        // The density level comes from the power key and is not clamped here; values outside 1–3
        // show as unknown.
        int density = status.optInt("power");
        mTextDensity.setText(String.format("%s:%s", getString(R.string.text_density), getDensityLabel(density)));
        mImageDensity.setImageLevel(density);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 161 matches the request from onButtonTimerClicked; the returned JSON is queued as a
        // whole, and malformed JSON is only logged.
        if (requestCode == 161) {
            //定时状态返回
            String status = data.getStringExtra("data");
            try {
                queueSetting(new JSONObject(status));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.buttonTimer)
    public void onButtonTimerClicked() {
        final Intent intent = new Intent(ActivityDeviceAromatherapyK1C4.this, ActivityDeviceAromatherapyK1C4SetTimer.class);
        // The whole last status goes along so the timer screen can start from the device's current
        // values.
        intent.putExtra("data", deviceStatus.toString());
        startActivityForResult(intent, 161);
    }

    @OnClick(R.id.buttonDensity)
    public void onButtonDensityClicked() {
        View menuView = View.inflate(this, R.layout.view_popupwindow_simple_number_picker, null);
        final ImageView imageCancel = menuView.findViewById(R.id.imageCancel);
        final ImageView imageComplete = menuView.findViewById(R.id.imageComplete);
        final TextView textTitle = menuView.findViewById(R.id.textTitle);
        final NumberPicker numberPicker = menuView.findViewById(R.id.numberPicker);

        final com.google.android.material.bottomsheet.BottomSheetDialog bottomDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this, 0);
        bottomDialog.setContentView(menuView);
        bottomDialog.show();

        textTitle.setText(getString(R.string.text_density));
        // Clamps the start value into the picker range: a missing or 0 power starts at 1, and 5
        // starts at 3.
        int currentValue = deviceStatus.optInt("power");
        if (currentValue < 1) {
            currentValue = 1;
        }
        if (currentValue > 3) {
            currentValue = 3;
        }
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(3);
        numberPicker.setValue(currentValue);
        // Shows low, medium and high labels instead of numbers, through the same mapping as the
        // density text.
        numberPicker.setFormatter(this::getDensityLabel);
        // Blocks focus on the picker's children so its text field can't be edited by keyboard.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        b.g.k.AppHelper.styleNumberPicker(numberPicker);

        // Gives audible feedback on each scroll step, not just on confirm.
        numberPicker.setOnValueChangedListener((numberPicker1, oldIndex, newIndex) -> {
            if (Settings2.isSoundEnabled()) {
                deviceController.play();
            }
        });

        imageCancel.setOnClickListener(v -> bottomDialog.dismiss());

        // Only confirm sends a setting, holding the picked level under the power key; cancel sends
        // nothing.
        imageComplete.setOnClickListener(v -> {
            int densityIndex = numberPicker.getValue();
            JSONObject setting = new JSONObject();
            try {
                setting.put("power", densityIndex);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(setting);
            bottomDialog.dismiss();
        });
    }


    @OnClick(R.id.buttonPower)
    public void onButtonPowerClicked() {
        final int liquidMeasure = deviceStatus.optInt("liquid_measure");
        // Low liquid only warns; the power setting below is still queued.
        if (liquidMeasure <= 1) {
            showLiquidLackDialog();
        }

        // Toggles from the selection applyStatus last set: a selected (on) button sends k_close
        // true, which turns the device off.
        final boolean turnOn = !mButtonPower.isSelected();
        JSONObject setting = new JSONObject();
        try {
            setting.put("k_close", !turnOn);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(setting);
    }

    @OnClick(R.id.buttonSpread)
    public void onButtonSpreadClicked() {
        // Flips the diffusion state that applyStatus last drew; the key matches the one
        // applyStatus reads.
        boolean selected = mButtonSpread.isSelected();
        JSONObject setting = new JSONObject();
        try {
            setting.put("difussion", !selected);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueSetting(setting);
    }

    /**
     * Maps density levels 1, 2, 3 to low, medium, high and anything else to unknown, for both the
     * status text and the picker formatter.
     */
    public final String getDensityLabel(int index) {
        switch (index) {
            case 1:
                return getString(R.string.low);
            case 2:
                return getString(R.string.text_medium);
            case 3:
                return getString(R.string.high);
            default:
                return getString(R.string.common_unknown);
        }
    }

}
