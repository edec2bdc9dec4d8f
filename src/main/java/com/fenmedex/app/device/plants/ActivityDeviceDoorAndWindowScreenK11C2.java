/*
 * Shows and controls a door and window-screen device. applyStatus turns a status JSON (mode,
 * men_status, FWM_status, h_s) into button selection, image levels and labels. User actions go
 * back out as small JSON objects passed to queueSetting. One bottom popup, built once in onCreate,
 * holds both the door action texts and the five mode buttons; onDoorClicked and onModeClicked show
 * it with only one of the two sections visible, and every control inside it routes to onClick. The
 * menu's info popup opens the device info, timer and alarm screens, and onActivityResult turns the
 * timer and alarm results into further settings.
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
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import b.g.e.q;

import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityAppAlarmMsg;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;
import app.base.ui.BaseDeviceActivity;

import app.util.StringUtils;

import app.util.ActivityUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceDoorAndWindowScreenK11C2 extends BaseDeviceActivity implements View.OnClickListener {

    // 门模式
    public static enum DoorMode {
        /**
         * Codes 0 to 4 are the values of the status key mode and the argument of sendMode;
         * applyStatus finds the mode label by matching this code. Labels are looked up once, when
         * the enum is first used.
         */
        MANUAL(0, StringUtils.getString(R.string.mode_sport_manual)),
        AUTO_OPEN(1, StringUtils.getString(R.string.automatic_opening)),
        AUTO_CLOSE(2, StringUtils.getString(R.string.automatic_closing)),
        TIMER_OPEN(3, StringUtils.getString(R.string.title_timer_on)),
        TIMER_CLOSE(4, StringUtils.getString(R.string.title_timer_off));

        public final int code;
        public final String label;

        DoorMode(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    // 门状态
    public static enum DoorState {
        /**
         * Codes are the men_status values 0, 1 and 3; there is no constant for 2.
         */
        CLOSE(0, BaseApplication.getAppContext().getString(R.string.text_close)),
        OPEN(1, BaseApplication.getAppContext().getString(R.string.text_open)),
        STOP(3, BaseApplication.getAppContext().getString(R.string.text_stop));

        public final int code;
        public final String label;

        /**
         * Linear search over the three constants. Any code without a constant, such as 2, throws
         * IllegalArgumentException carrying the localized gate-state error text, so only 0, 1 or 3
         * resolve.
         */
        public static DoorState fromCode(int code) {
            for (DoorState v : values()) {
                if (v.code == code) {
                    return v;
                }
            }
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.gate_state_error));
        }

        DoorState(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    // 门窗纱状态
    public static enum WindowScreenState {
        /**
         * Code 4 stands for open and 0 for closed; applyStatus derives the code from the boolean
         * FWM_status, with true giving 4.
         */
        CLOSE(0, BaseApplication.getAppContext().getString(R.string.text_close)),
        OPEN(4, BaseApplication.getAppContext().getString(R.string.text_open));

        public final int code;
        public final String label;

        /**
         * Same lookup as DoorState.fromCode; only 0 and 4 resolve, and anything else throws.
         */
        public static WindowScreenState fromCode(int code) {
            for (WindowScreenState v : values()) {
                if (v.code == code) {
                    return v;
                }
            }
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.gate_state_error));
        }

        WindowScreenState(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    /**
     * The nine fields from here to mImageArgMsg are assigned by the ButterKnife binding during
     * ButterKnife.bind in onCreate and set back to null on unbind.
     */
    public Button mButtonDoor;

    public Button mButtonMode;

    public Button mButtonWindowScreen;

    public ImageView mImageWindowScreen;

    public ImageView mImageDoor;

    public TextView mTextMode;

    public TextView mTextDoorStatus;

    public TextView mTextWindowStatus;

    public ImageView mImageArgMsg;
    // 弹出窗口
    public PopupWindow popupWindow;
    // 水平滚动条
    public HorizontalScrollView modeLayout;
    /**
     * classLayout holds the open, close and stop texts and modeLayout holds the five mode buttons;
     * both live in the same popup and are shown one at a time.
     */
    public LinearLayout classLayout;
    // 门模式按钮
    public Button manualButton;
    public Button autoOpenButton;
    public Button autoCloseButton;
    public Button timerOpenButton;
    public Button timerCloseButton;
    public TextView closeText;
    public TextView openText;
    public TextView stopText;

    /**
     * Shared by the control popup and the info menu popup: both set the window background alpha to
     * 0.5 when shown, and this restores it to 1.0 on dismiss.
     */
    public PopupWindow.OnDismissListener dismissListener = () ->
            AccessibilityHelper.setBackgroundAlpha(ActivityDeviceDoorAndWindowScreenK11C2.this, 1.0f);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_door_and_window_screen_k11c2);
        // Binding fills mButtonDoor and the other layout fields, so it has to run before anything
        // reads them.
        ButterKnife.bind(this);
        getToolbar().setTitle(device.subtitle);
        // Inflated with no parent because it becomes the content of a PopupWindow rather than part
        // of the activity layout.
        View popupwindow = View.inflate(this, R.layout.view_popupwindow_door_and_window_screen_k11c2, null);
        closeText = popupwindow.findViewById(R.id.textClose);
        openText = popupwindow.findViewById(R.id.textOpen);
        stopText = popupwindow.findViewById(R.id.textStop);
        classLayout = popupwindow.findViewById(R.id.layoutClass);
        manualButton = popupwindow.findViewById(R.id.buttonManual);
        autoOpenButton = popupwindow.findViewById(R.id.buttonAutoOpen);
        autoCloseButton = popupwindow.findViewById(R.id.buttonAutoClose);
        timerOpenButton = popupwindow.findViewById(R.id.buttonTimerOpen);
        timerCloseButton = popupwindow.findViewById(R.id.buttonTimerClose);
        modeLayout = popupwindow.findViewById(R.id.layoutMode);
        LinearLayout outLayout = popupwindow.findViewById(R.id.layoutBack);

        // Focusable popup as wide as the screen and as tall as its content; it is created once and
        // reused, with its sections toggled before each show.
        popupWindow = new PopupWindow(popupwindow, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        StringUtils.setupPopupWindow(popupWindow);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        //popupwindow创建完毕
        popupWindow.setOnDismissListener(dismissListener);
        // popupWindow 相应点击事件
        outLayout.setOnClickListener(view -> {
            // Tapping the back area of the popup closes it, which also runs dismissListener and
            // restores full alpha.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        // The three door texts and the five mode buttons all share this activity's onClick, which
        // dispatches on view id.
        closeText.setOnClickListener(this);
        openText.setOnClickListener(this);
        stopText.setOnClickListener(this);
        manualButton.setOnClickListener(this);
        autoCloseButton.setOnClickListener(this);
        autoOpenButton.setOnClickListener(this);
        timerOpenButton.setOnClickListener(this);
        timerCloseButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The message item of the shared menu resource is hidden here; alarm messages are reached
        // through the info popup instead.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    // 设备信息
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A new info popup is built on each tap of the info item and shown at the bottom of the
        // screen; the arg entry of this layout is hidden.
        if (item.getItemId() == R.id.select_info_op) {
            View timer = View.inflate(this, R.layout.view_pop_menu_device_simgle_plants_k10c1, null);
            TextView snText = timer.findViewById(R.id.textSn);
            TextView timerText = timer.findViewById(R.id.textTimer);
            TextView browAdViewText = timer.findViewById(R.id.textArg);
            browAdViewText.setVisibility(View.GONE);
            TextView alarmMsgText = timer.findViewById(R.id.textAlarmMsg);
            TextView cancelText = timer.findViewById(R.id.textCancel);
            PopupWindow pop = new PopupWindow(timer, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            pop.setAnimationStyle(R.style.BottomSheetAnimation);
            StringUtils.setupPopupWindow(pop);
            pop.showAtLocation(mButtonMode, Gravity.BOTTOM, 0, 0);
            pop.setOutsideTouchable(true);

            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);

            // h_s from the last device status marks an alarm: any value above zero appends a red
            // bullet to the alarm-message label, so 2 gives the label followed by a red dot and 0
            // gives the plain label.
            int num = deviceStatus.optInt("h_s");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.title_alarm_message));
            if (num > 0) {
                SpannableStringBuilder redSpannable = new SpannableStringBuilder("\u2022");
                redSpannable.setSpan(new ForegroundColorSpan(Color.rgb(255, 0, 0)), 0, redSpannable.length(), 0);
                spannableStringBuilder.append(redSpannable);
            }
            alarmMsgText.setText(spannableStringBuilder);
            snText.setText(device.title);
            pop.setOnDismissListener(dismissListener);
            snText.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                // Request 19 is not handled in onActivityResult here, so its result reaches only
                // the superclass.
                startActivityForResult(intent, 19);
                pop.dismiss();
            });
            timerText.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivitySinglePlantsDeviceSetTimer.class);
                // The two timer arrays from the current status are passed as JSON text; the timer
                // screen returns the edited settings under data with request code 2.
                JSONArray timer1 = deviceStatus.optJSONArray("men_timer1");
                JSONArray timer2 = deviceStatus.optJSONArray("men_timer2");
                intent.putExtra("men_timer1", timer1.toString());
                intent.putExtra("men_timer2", timer2.toString());
                startActivityForResult(intent, 2);
                pop.dismiss();
            });
            alarmMsgText.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityAppAlarmMsg.class);
                intent.putExtra("sn", device.title);
                // Request code 1: onActivityResult clears the alarm flag when this screen returns
                // h_s of 0.
                startActivityForResult(intent, 1);
                pop.dismiss();
            });
            cancelText.setOnClickListener(view -> {
                pop.dismiss();
            });
        }
        // Every item, the info item included, still falls through to the superclass handler, and
        // its result is returned.
        return super.onOptionsItemSelected(item);
    }

    // 处理定时和告警页面的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 2) {
            // The returned string is parsed and queued unchanged as one setting; text that does
            // not parse is logged and dropped, so no partial setting is sent.
            String s = data.getStringExtra("data");
            JSONObject timer;
            try {
                timer = new JSONObject(s);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(timer);
            // 告警页面返回 h_s 为 0 时，清除告警标志
        } else if (requestCode == 1) {
            // A missing extra defaults to -1, so only an explicit 0 queues {"h_s":0}; any other
            // value leaves the device flag alone.
            int alarmValue = data.getIntExtra("h_s", -1);
            if (alarmValue == 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("h_s", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueSetting(jsonObject);
            }
        }
    }

    // 更新界面数据
    @Override
    public void applyStatus(JSONObject status) {
        // optInt gives 0 when mode is missing, so a status without it shows as manual. Exactly one
        // of the five mode buttons is selected for 0 to 4; any other value leaves the selection as
        // it was.
        int mode = status.optInt("mode");
        switch (mode) {
            case 0:
                this.manualButton.setSelected(true);
                this.autoOpenButton.setSelected(false);
                this.autoCloseButton.setSelected(false);
                this.timerOpenButton.setSelected(false);
                this.timerCloseButton.setSelected(false);
                break;
            case 1:
                this.manualButton.setSelected(false);
                this.autoOpenButton.setSelected(true);
                this.autoCloseButton.setSelected(false);
                this.timerOpenButton.setSelected(false);
                this.timerCloseButton.setSelected(false);
                break;
            case 2:
                this.manualButton.setSelected(false);
                this.autoOpenButton.setSelected(false);
                this.autoCloseButton.setSelected(true);
                this.timerOpenButton.setSelected(false);
                this.timerCloseButton.setSelected(false);
                break;
            case 3:
                this.manualButton.setSelected(false);
                this.autoOpenButton.setSelected(false);
                this.autoCloseButton.setSelected(false);
                this.timerOpenButton.setSelected(true);
                this.timerCloseButton.setSelected(false);
                break;
            case 4:
                this.manualButton.setSelected(false);
                this.autoOpenButton.setSelected(false);
                this.autoCloseButton.setSelected(false);
                this.timerOpenButton.setSelected(false);
                this.timerCloseButton.setSelected(true);
                break;
        }
        TextView textView = mTextMode;
        // Every other view is updated only after the mode matches a DoorMode code. For example,
        // mode 3 sets the timer-open label and then refreshes the screen, door and alarm views
        // before returning. An unmatched mode reaches the throw without touching them.
        for (DoorMode v : DoorMode.values()) {
            if (v.code == mode) {
                textView.setText(v.label);
                // The boolean maps to WindowScreenState code 4 when true and 0 when false, and
                // that same code is the image level of the screen picture.
                boolean closeScreen = status.optBoolean("FWM_status");
                mButtonWindowScreen.setSelected(closeScreen);
                mImageWindowScreen.setImageLevel(closeScreen ? 4 : 0);
                mTextWindowStatus.setText(WindowScreenState.fromCode(closeScreen ? 4 : 0).label);
                // men_status drives four views: the door button is selected for any non-zero
                // value, the image level is the raw code, the text is the DoorState label, and the
                // popup texts are set through updateDoorState. A code other than 0, 1 or 3 makes
                // DoorState.fromCode throw after the image level was already set.
                int stop = status.optInt("men_status");
                mButtonDoor.setSelected(stop != 0);
                mImageDoor.setImageLevel(stop);
                mTextDoorStatus.setText(DoorState.fromCode(stop).label);
                updateDoorState(stop);
                // 有告警时显示告警图标
                int num = status.optInt("h_s");
                if (num > 0) {
                    mImageArgMsg.setVisibility(View.VISIBLE);
                } else {
                    mImageArgMsg.setVisibility(View.GONE);
                }
                return;
            }
        }
        throw new IllegalArgumentException(StringUtils.getString(R.string.mode_state_error));
    }

    //发送启动模式
    public final void sendMode(int mode) {
        // Sends a one-key setting such as {"mode":3}; if put throws a JSONException, nothing is
        // queued.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(jsonObject);
    }

    public final void sendDoorStatus(int status) {
        // Same pattern for the door action, with 0 for close, 1 for open and 3 for stop, as chosen
        // in onClick.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("men_status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(jsonObject);
    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, 0, null);
    }

    // popupWindow程式
    public void onDoorClicked() {
        // The sections are switched before the isShowing check, so a popup that is already open
        // changes to the door actions in place.
        classLayout.setVisibility(View.VISIBLE);
        modeLayout.setVisibility(View.GONE);
        q.a(mButtonDoor, 300);
        if (!popupWindow.isShowing()) {
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
            //在指定位置显示PopupWindow
            popupWindow.showAtLocation(mButtonDoor, Gravity.BOTTOM, 0, 0);
            // The action texts are refreshed from the last known men_status only when the popup is
            // newly shown.
            updateDoorState(deviceStatus.optInt("men_status"));
        }
    }

    //窗纱窗启动模式选择
    public void onModeClicked() {
        q.a(mButtonMode, 300);
        // Mirrors onDoorClicked, with the mode section shown and the door section hidden.
        modeLayout.setVisibility(View.VISIBLE);
        classLayout.setVisibility(View.GONE);
        if (!popupWindow.isShowing()) {
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
            popupWindow.showAtLocation(mButtonDoor, Gravity.BOTTOM, 0, 0);
            updateDoorState(deviceStatus.optInt("men_status"));
        }
    }

    public void onWindowScreenClicked() {
        q.a(mButtonWindowScreen, 300);
        // The requested value is the inverse of the button's selected state, which applyStatus
        // sets from FWM_status. This method does not change the button, so the view changes only
        // when a later status is applied.
        final boolean closeScreen = mButtonWindowScreen.isSelected();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FWM_status", !closeScreen);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(jsonObject);
    }

    //更改门动作模式时的更改UI
    public final void updateDoorState(int openDOOR) {
        // Highlights exactly one of the close, open and stop texts for codes 0, 1 and 3; any other
        // code leaves the previous highlight in place.
        switch (openDOOR) {
            case 0:
                this.closeText.setSelected(true);
                this.openText.setSelected(false);
                this.stopText.setSelected(false);
                break;
            case 1:
                this.closeText.setSelected(false);
                this.openText.setSelected(true);
                this.stopText.setSelected(false);
                break;
            case 3:
                this.closeText.setSelected(false);
                this.openText.setSelected(false);
                this.stopText.setSelected(true);
                break;
        }
    }

    //动作门的控制程式
    @Override
    public void onClick(View view) {
        // Door texts map to men_status codes and mode buttons to DoorMode codes. Each click only
        // queues a setting and does not change the selection of the clicked view itself.
        switch (view.getId()) {
            case R.id.textOpen:
                sendDoorStatus(1);
                break;
            case R.id.textStop:
                sendDoorStatus(3);
                break;
            case R.id.textClose:
                sendDoorStatus(0);
                break;
            case R.id.buttonManual:
                sendMode(0);
                break;
            case R.id.buttonAutoOpen:
                sendMode(1);
                break;
            case R.id.buttonAutoClose:
                sendMode(2);
                break;
            case R.id.buttonTimerOpen:
                sendMode(3);
                break;
            case R.id.buttonTimerClose:
                sendMode(4);
                break;
            default:
                break;
        }
    }
}
