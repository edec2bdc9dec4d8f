/*
 * Drives the control screen for one clothes-hanger device: it renders a JSON status snapshot onto
 * buttons, labels and an animation area, and turns taps into small JSON settings passed to
 * queueSetting. applyStatus rebuilds every button's enabled and selected state from the snapshot,
 * so the screen follows the device rather than local taps. The motor and the timed functions share
 * one bottom popup: each button handler writes its status key into selectedKey, shows the popup
 * and highlights the current value. Popup taps then send a value under that key through
 * sendTimerCommand, and applyStatus keeps the highlight current while the popup stays open.
 */
package com.fenmedex.app.device.plants;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityAppAlarmMsg;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;
import app.base.ui.BaseDeviceActivity;
import app.util.StringUtils;
import app.util.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import common.widget.helper.AccessibilityHelper;

public class ActivityDeviceClothesHangerK7C2 extends BaseDeviceActivity {
    /**
     * The view fields from here to mTextPrompt are assigned by ButterKnife.bind in onCreate and
     * set back to null by the binding's unbind, so they are only usable between those two calls.
     */
    public TextView mTextDianJi;

    public TextView mTextAirDryTimer;

    public TextView mTextFireDryTimer;

    public TextView mTextSterilizeTimer;

    public TextView mTextWorkStatus;

    public TextView mTextLightTimer;

    public TextView mTextPower;

    public Button mButtonPower;

    public Button mButtonHeight;

    public Button mButtonAirDry;

    public Button mButtonFireDry;

    public Button mButtonSterilize;

    public Button mButtonLight;

    public TextView mTextAnionTimer;

    public Button mButtonDry;

    public Button mButtonSyncSun;

    public Button mButtonAnion;

    public GifImageView mGifAirDry;

    public ImageView mImageLight;

    public TextView mTextPrompt;

    /**
     * Popup views, looked up from the popup layout in onCreate rather than bound, because they do
     * not live in the activity's content view.
     */
    public TextView textClose;
    public TextView text30Min;
    public TextView text60Min;
    public LinearLayout layoutOnAndTimer;
    public LinearLayout layoutDianJi;
    public TextView textStop;
    public TextView textUp;
    public TextView textDown;

    /**
     * Status key that the open popup reads and writes (for example "dianji" or "fenggan"); it
     * stays null until a popup-opening handler runs, which is the only way the popup items become
     * reachable.
     */
    public String selectedKey;

    /**
     * One popup instance, built in onCreate and reused by every popup-opening handler, which swap
     * layoutDianJi and layoutOnAndTimer to show motor or timer choices.
     */
    public PopupWindow popupWindow;


    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarColor(this, Color.TRANSPARENT, null);
    }


    @Override
    public void applyStatus(JSONObject deviceStatus) {
        // A missing "k_close" counts as closed: {"k_close": false} gives workSwitch 1 and
        // isWorking true, while {} gives 0 and everything below except the power button is
        // disabled.
        int workSwitch = deviceStatus.optBoolean("k_close", true) ? 0 : 1;
        boolean isWorking = workSwitch == 1;



        //各个按钮状态
        //电源按键开关
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(isWorking);
        // Each feature button is enabled only while the device is on and has its selection cleared
        // here; the sections below set it again from its own status field, so no stale highlight
        // survives a refresh.
        mButtonHeight.setEnabled(isWorking);
        mButtonHeight.setSelected(false);
        mButtonLight.setEnabled(isWorking);
        mButtonLight.setSelected(false);
        mButtonSterilize.setEnabled(isWorking);
        mButtonSterilize.setSelected(false);
        mButtonFireDry.setEnabled(isWorking);
        mButtonFireDry.setSelected(false);
        mButtonAirDry.setEnabled(isWorking);
        mButtonAirDry.setSelected(false);
        mButtonAnion.setEnabled(isWorking);
        mButtonAnion.setSelected(false);
        mButtonSyncSun.setEnabled(isWorking);
        mButtonSyncSun.setSelected(false);
        mButtonDry.setEnabled(isWorking);
        mButtonDry.setSelected(false);


        //开启/关闭按钮
        mTextPower.setText(isWorking ? getString(R.string.text_on) : getString(R.string.text_off));

        //电机状态显示
        int dianJiJiao= deviceStatus.optInt("dianji");
        // fromCode throws IllegalArgumentException for any "dianji" value outside 0 to 4, which
        // ends this refresh before the later sections run.
        mTextDianJi.setText(MotorState.fromCode(dianJiJiao).label);

        //电机按键状态
        mButtonHeight.setSelected(dianJiJiao== 1 || dianJiJiao== 2);

        // 工作状态 显示
        int workState = deviceStatus.optInt("work");
        mTextWorkStatus.setText(WorkState.fromCode(workState).label);


        // Counts active features so the final block can choose between one animation, a prompt, or
        // nothing.
        int workingCount = 0;

        //灯光状态
        boolean lightingStatus = deviceStatus.optBoolean("lighting", false);  //灯光
        mButtonLight.setSelected(lightingStatus);
        if (lightingStatus) {
            workingCount++;
            mImageLight.setImageResource(R.drawable.clothes_hanger_k7c2_image_light);
            mImageLight.setVisibility(View.VISIBLE);
            mGifAirDry.setVisibility(View.GONE);

            mTextLightTimer.setText(getString(R.string.text_on));
        } else {
            mTextLightTimer.setText(getString(R.string.text_off));
        }
        //灭菌状态

        int sterilizeStatus = deviceStatus.optInt("disinfection");
        mButtonSterilize.setSelected(sterilizeStatus > 0);
        int dis_time = deviceStatus.optInt("dis_time");
        mTextSterilizeTimer.setText(getString(R.string.text_transform_int_string_null, dis_time, "min"));

        // Sterilize runs after light and replaces the same image, so when both are active the
        // sterilize picture is the one set.
        if (sterilizeStatus > 0) {
            workingCount++;
            mImageLight.setImageResource(R.drawable.clothes_hanger_k7c2_image_sterilization);
            mImageLight.setVisibility(View.VISIBLE);
            mGifAirDry.setVisibility(View.GONE);

        }

        //热干状态
        int hotAirStatus = deviceStatus.optInt("honggan");
        mButtonFireDry.setSelected(hotAirStatus > 0);
        int hg_time = deviceStatus.optInt("hg_time");
        mTextFireDryTimer.setText(getString(R.string.text_transform_int_string_null, hg_time, "min"));

        // Hot dry, air dry and anion each swap the GIF and hide the still image; when several are
        // active the last one checked, anion, sets the resource.
        if (hotAirStatus > 0) {
            workingCount++;
            mGifAirDry.setImageResource(R.drawable.clothes_hanger_k7c2_gif_fire_dry);
            mGifAirDry.setVisibility(View.VISIBLE);
            mImageLight.setVisibility(View.GONE);
        }
        //风干状态
        int coldAirStatus = deviceStatus.optInt("fenggan");
        mButtonAirDry.setSelected(coldAirStatus > 0);
        int fg_time = deviceStatus.optInt("fg_time");
        mTextAirDryTimer.setText(getString(R.string.text_transform_int_string_null, fg_time, "min"));

        if (coldAirStatus > 0) {
            workingCount++;
            mGifAirDry.setImageResource(R.drawable.clothes_hanger_k7c2_gif_air_dry);
            mGifAirDry.setVisibility(View.VISIBLE);
            mImageLight.setVisibility(View.GONE);
        }

        //负离子状态
        int anionStatus = deviceStatus.optInt("fulizi");
        mButtonAnion.setSelected(anionStatus > 0);
        int flz_time = deviceStatus.optInt("flz_time");
        mTextAnionTimer.setText(getString(R.string.text_transform_int_string_null, flz_time, "min"));

        if (anionStatus > 0) {
            workingCount++;
            mGifAirDry.setImageResource(R.drawable.clothes_hanger_k7c2_gif_anion);
            mGifAirDry.setVisibility(View.VISIBLE);
            mImageLight.setVisibility(View.GONE);
        }
        //同步阳光 状态
        boolean sysSunStatus = deviceStatus.optBoolean("sys_sun");
        mButtonSyncSun.setSelected(sysSunStatus);
        //3D烘干 状态
        boolean sun3dStatus = deviceStatus.optBoolean("sun_3d");
        mButtonDry.setSelected(sun3dStatus);
        // 设置动画和图片的可见性或不可见性


        if (workingCount > 1 && isWorking) {
            mTextPrompt.setVisibility(View.VISIBLE);
            mGifAirDry.setVisibility(View.GONE);
            mImageLight.setVisibility(View.GONE);
        } else if (workingCount == 1 & isWorking) {
            mTextPrompt.setVisibility(View.GONE);
        } else {
            mTextPrompt.setVisibility(View.GONE);
            mGifAirDry.setVisibility(View.GONE);
            mImageLight.setVisibility(View.GONE);
        }


        // Keeps an open (or previously opened) popup's highlight in step with the newest snapshot.
        if (selectedKey != null) {
            int status = deviceStatus.optInt(selectedKey);
            // The motor's error codes 3 and 4 have no popup item, so they highlight the stop/close
            // choice instead.
            if (status == 3 || status == 4) {
                status = 0;
            }
            setTimerSelection(status);
        }
    }

    /**
     * Highlights the popup item matching a status value; one method serves both layouts, with 0 to
     * 2 used for motor states and 0, 30 and 60 for timer values.
     */
    public final void setTimerSelection(int status) {

        switch (status) {
            case 0:
                textClose.setSelected(true);
                text30Min.setSelected(false);
                text60Min.setSelected(false);
                // Value 0 means both "close" and "stop", so both items are selected because only
                // one of the two layouts is visible.
                textStop.setSelected(true);
                textUp.setSelected(false);
                textDown.setSelected(false);

                break;
            case 1:
                textClose.setSelected(false);
                text30Min.setSelected(false);
                text60Min.setSelected(false);
                textStop.setSelected(false);
                textUp.setSelected(true);
                textDown.setSelected(false);
                break;
            case 2:
                textClose.setSelected(false);
                text30Min.setSelected(false);
                text60Min.setSelected(false);
                textStop.setSelected(false);
                textUp.setSelected(false);
                textDown.setSelected(true);
                break;
            // The 30 and 60 cases leave the motor items as they were, since those items sit in the
            // hidden layout while a timer key is active.
            case 30:
                textClose.setSelected(false);
                text30Min.setSelected(true);
                text60Min.setSelected(false);
                break;
            case 60:
                textClose.setSelected(false);
                text30Min.setSelected(false);
                text60Min.setSelected(true);
                break;
            // Any other value, such as 45, changes no highlight, so the previous selection stays.
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without an Intent is ignored before the request code is
        // checked.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Request 8 is the alarm-message screen opened from the info menu; when it returns "h_s"
        // 0, that value is sent to the device as a setting, and any other value, including the -1
        // default for a missing extra, sends nothing.
        if (requestCode == 8) {
            int haveAlarm = data.getIntExtra("h_s", -1);
            if (haveAlarm == 0) {
                JSONObject setting = new JSONObject();
                try {
                    setting.put("h_s", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(setting);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_clothes_hanger_k7c2);
        // Binding must come after setContentView, since it looks up views in the inflated layout
        // and fills the m* fields used by applyStatus.
        ButterKnife.bind(this);
        getToolbar().setTitle(device.subtitle);


        // Inflated with a null parent because the popup, not the activity, hosts this layout.
        View view = View.inflate(this, R.layout.view_popupwindow_clothes_hanger_k7c2, null);

        LinearLayout layoutBack = view.findViewById(R.id.layoutBack);
        textClose = view.findViewById(R.id.textClose);
        text30Min = view.findViewById(R.id.text30Min);
        text60Min = view.findViewById(R.id.text60Min);
        layoutOnAndTimer = view.findViewById(R.id.layoutOnAndTimer);
        layoutDianJi = view.findViewById(R.id.layoutDianJi);
        textStop = view.findViewById(R.id.textStop);
        textUp = view.findViewById(R.id.textUp);
        textDown = view.findViewById(R.id.textDown);


        // Passing true makes the popup focusable, so it takes touches and the back key while
        // shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);

        StringUtils.setupPopupWindow(popupWindow);


        // onButtonClickListener and onPopupDismissListener are field initializers, which run
        // during construction, so they are already non-null here.
        textClose.setOnClickListener(onButtonClickListener);
        text30Min.setOnClickListener(onButtonClickListener);
        text60Min.setOnClickListener(onButtonClickListener);
        textStop.setOnClickListener(onButtonClickListener);
        textUp.setOnClickListener(onButtonClickListener);
        textDown.setOnClickListener(onButtonClickListener);


        // Every dismissal path, including the back row below, restores the window's alpha that the
        // handlers dim to 0.5.
        popupWindow.setOnDismissListener(onPopupDismissListener);
        layoutBack.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The inflated menu's message item is hidden; the remaining items reach
        // onOptionsItemSelected.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    public PopupWindow.OnDismissListener onPopupDismissListener = () -> AccessibilityHelper.setBackgroundAlpha(ActivityDeviceClothesHangerK7C2.this, 1f);


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_info_op) {
            View view = View.inflate(this, R.layout.view_pop_menu_device_simgle_plants_k10c1, null);
            TextView textSn = view.findViewById(R.id.textSn);
            TextView textArg = view.findViewById(R.id.textArg);
            TextView textTimer = view.findViewById(R.id.textTimer);
            TextView textAlarmMsg = view.findViewById(R.id.textAlarmMsg);
            TextView textCancel = view.findViewById(R.id.textCancel);

            textTimer.setVisibility(View.GONE);
            textArg.setVisibility(View.GONE);

            // This local popup shadows the field, so the info menu is a fresh window each time and
            // never touches the shared motor/timer popup.
            PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);

            StringUtils.setupPopupWindow(popupWindow);
            popupWindow.showAtLocation(mButtonPower, Gravity.BOTTOM, 0, 0);
            popupWindow.setOutsideTouchable(true);
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);

            int haveAlarm = deviceStatus.optInt("h_s");
            SpannableStringBuilder title = new SpannableStringBuilder(getString(R.string.title_alarm_message));

            // When "h_s" is above zero, a single red character is appended to the alarm-message
            // title as a marker; at zero or when missing the title is plain.
            if (haveAlarm > 0) {
                SpannableStringBuilder spannable = new SpannableStringBuilder("\u2022");
                spannable.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x00, 0x00)), 0, spannable.length(), 0);
                title.append(spannable);
            }

            textAlarmMsg.setText(title);
            textSn.setText(device.title);

            popupWindow.setOnDismissListener(onPopupDismissListener);
            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                // Request 19 has no branch in onActivityResult here, so any result from the device
                // info screen is handled by the superclass call alone.
                startActivityForResult(intent, 19);

                popupWindow.dismiss();
            });

            textAlarmMsg.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityAppAlarmMsg.class);
                intent.putExtra("sn", device.title);
                // Request code 8 is the one onActivityResult checks, which links returning from
                // this screen to the "h_s" reset.
                startActivityForResult(intent, 8);

                popupWindow.dismiss();
            });

            textCancel.setOnClickListener(v -> popupWindow.dismiss());
        }
        // The superclass also sees every item, including the one handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps popup item ids to values: close and stop both send 0, 30 and 60 are timer minutes, 1
     * and 2 move the motor.
     */
    public View.OnClickListener onButtonClickListener = view -> {
        int id = view.getId();

        // 根据按钮ID发送相应的指令
        if (id == R.id.textClose) {
            sendTimerCommand(0);
        } else if (id == R.id.text30Min) {
            sendTimerCommand(30);
        } else if (id == R.id.text60Min) {
            sendTimerCommand(60);
        } else if (id == R.id.textStop) {
            sendTimerCommand(0);//发送 完全关闭
        } else if (id == R.id.textUp) {
            sendTimerCommand(1);
        } else if (id == R.id.textDown) {
            sendTimerCommand(2);
        }
    };


    /**
     * Sends one key/value pair under selectedKey, for example {"fenggan": 30} after opening the
     * air-dry popup and tapping 30 minutes; the highlight changes only when a later status
     * snapshot arrives.
     */
    public final void sendTimerCommand(int timerStatus) {
        JSONObject setting = new JSONObject();
        try {
            setting.put(selectedKey, timerStatus);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the JSON cannot be built, nothing is queued.
            return;
        }
        queueSetting(setting);
    }


    //电机状态
    public enum MotorState {
        /**
         * Maps the numeric "dianji" codes to display labels; each label is resolved once, when the
         * enum is first used.
         */
        STOP(0, StringUtils.getString(R.string.stop)),
        UP(1, BaseApplication.getAppContext().getString(R.string.up)),
        DOWN(2, BaseApplication.getAppContext().getString(R.string.down)),
        OVERHEAT_PROTECTION(3, BaseApplication.getAppContext().getString(R.string.overheat_protection)),
        CIRCUIT_FAULT(4, BaseApplication.getAppContext().getString(R.string.fault));

        public final int code;
        public final String label;

        MotorState(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Linear search over all constants; an unknown code throws instead of falling back to a
         * default.
         */
        public static MotorState fromCode(int code) {
            for (MotorState state : MotorState.values()) {
                if (state.code == code) {
                    return state;
                }
            }
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.motor_state_error));
        }
    }


    /**
     * Maps the numeric "work" codes 0 to 3 to labels, with the same one-time label lookup and the
     * same throwing fromCode as MotorState.
     */
    public enum WorkState {
        WORK(0, BaseApplication.getAppContext().getString(R.string.work)),
        UPPER_LIMIT(1, BaseApplication.getAppContext().getString(R.string.reach_upper_limit)),
        LOWER_LIMIT(2, BaseApplication.getAppContext().getString(R.string.reach_lower_limit)),
        FAULT(3, BaseApplication.getAppContext().getString(R.string.limit_failure));

        public final int code;
        public final String label;

        WorkState(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public static WorkState fromCode(int code) {
            for (WorkState state : WorkState.values()) {
                if (state.code == code) {
                    return state;
                }
            }
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.working_state_error));
        }
    }

    //  电机按键高度
    public void onHeightClicked() {

        // Shows the motor choices and hides the timer choices in the shared popup before pointing
        // selectedKey at "dianji".
        layoutDianJi.setVisibility(View.VISIBLE);
        layoutOnAndTimer.setVisibility(View.GONE);
        selectedKey = "dianji";
        // 显示popupWindow
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mButtonAnion, Gravity.BOTTOM, 0, 0);
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
        }
        //更新当前状态的文本颜色
        int dianjiStatusCode = deviceStatus.optInt(selectedKey);
        // Unlike applyStatus, this reads the raw value without mapping 3 or 4 to 0, so an error
        // code hits the default case and keeps the previous highlight.
        setTimerSelection(dianjiStatusCode);
    }

    //  风干按键
    public void onAirDryClicked() {

        layoutDianJi.setVisibility(View.GONE);
        layoutOnAndTimer.setVisibility(View.VISIBLE);
        // Air-dry, hot-dry, sterilize and anion handlers differ only in this key; each opens the
        // timer layout and highlights the key's current value.
        selectedKey = "fenggan";
        // 显示popupWindow
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mButtonAnion, Gravity.BOTTOM, 0, 0);
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
        }
        //更新当前状态的文本颜色
        int dianjiStatusCode = deviceStatus.optInt(selectedKey);

        setTimerSelection(dianjiStatusCode);
    }

    //热干按键
    public void onFireDryClicked() {

        layoutDianJi.setVisibility(View.GONE);
        layoutOnAndTimer.setVisibility(View.VISIBLE);
        selectedKey = "honggan";
        // 显示popupWindow
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mButtonAnion, Gravity.BOTTOM, 0, 0);
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
        }
        //更新当前状态的文本颜色
        int dianjiStatusCode = deviceStatus.optInt(selectedKey);
        setTimerSelection(dianjiStatusCode);
    }

    //灭菌
    public void onSterilizeClicked() {

        layoutDianJi.setVisibility(View.GONE);
        layoutOnAndTimer.setVisibility(View.VISIBLE);

        selectedKey = "disinfection";
        // 显示popupWindow
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mButtonAnion, Gravity.BOTTOM, 0, 0);
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
        }
        // 更新当前状态的文本颜色
        int dianjiStatusCode = deviceStatus.optInt(selectedKey);

        setTimerSelection(dianjiStatusCode);
    }

    //负离子
    public void onAnionClicked() {
        layoutDianJi.setVisibility(View.GONE);
        layoutOnAndTimer.setVisibility(View.VISIBLE);
        selectedKey = "fulizi";
        // 显示popupWindow
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mButtonAnion, Gravity.BOTTOM, 0, 0);
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
        }
        // 更新当前状态的文本颜色
        int dianjiStatusCode = deviceStatus.optInt(selectedKey);

        setTimerSelection(dianjiStatusCode);
    }

    //电源按键
    public void onPowerClicked() {
        // Toggles power based on the button's displayed state, not a cached flag, so it relies on
        // applyStatus having set that state.
        JSONObject setting = new JSONObject();

        boolean isSelected = mButtonPower.isSelected();
        boolean newStatus = !isSelected;
        try {
            // The value sent equals the current selection: a selected (on) button sends "k_close"
            // true to switch off, an unselected one sends false to switch on.
            setting.put("k_close", !newStatus); // 修改状态
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(setting);

    }

    //灯控开关
    public void onLightClicked() {
        JSONObject setting = new JSONObject();
        boolean isSelected = mButtonLight.isSelected();
        boolean newStatus = !isSelected;
        try {
            // Sends the inverse of the displayed light state; the button itself is only updated by
            // the next applyStatus.
            setting.put("lighting", newStatus); // 修改状态
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueSetting(setting);

    }


    //同步阳光按键
    public void onSyncSunClicked() {
        JSONObject setting = new JSONObject();
        boolean isSelected = mButtonSyncSun.isSelected();
        boolean newStatus = !isSelected;
        try {
            // Sends the inverse of the shown "sys_sun" state; on failure nothing is queued.
            setting.put("sys_sun", newStatus); // 修改状态
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(setting);
    }


    //3D烘干
    public void onDryClicked() {
        JSONObject setting = new JSONObject();
        boolean isSelected = mButtonDry.isSelected();
        boolean newStatus = !isSelected;
        try {
            // Sends the inverse of the shown "sun_3d" state, following the same toggle pattern as
            // the light and sync-sun buttons.
            setting.put("sun_3d", newStatus); // 修改状态
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(setting);
    }
}
