/*
 * Drives a light-device control screen in which a background panel shows the current colour and
 * drags on it adjust brightness or colour. Changes go to the device as JSON objects passed to
 * queueSetting. While a finger is down, a Timer thread re-sends the cold/warm and brightness
 * values every 500 ms, and lifting the finger sends them once more. applyStatus takes the device's
 * reported power state, fun_type and slider values, then updatePowerUi rebuilds the colours and
 * which controls are visible. Menu and button handlers open the delay, scene, timer and colour
 * screens.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;

import com.fenmedex.app.widget.ColdWarmColorSeekBar;
import com.fenmedex.app.widget.LightVerticalSeekBar;
import com.fenmedex.app.widget.MyColorSeekBar;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseDeviceActivity;

import app.util.ActivityUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceLedK12C1 extends BaseDeviceActivity {

    public RadioGroup mRadioGroupLight;

    public RadioGroup mRadioGroupColdWarm;

    public TextView mTextLightChangeSet;

    public Button mButtonPower;

    public Button mButtonLightChange;

    /**
     * Brightness bar whose progress p becomes HSV value 0.01*p for the background, so a progress
     * of 50 gives value 0.5.
     */
    public LightVerticalSeekBar mLightSeekBar;

    public Button mButtonPickup;

    public FrameLayout mLayoutBackground;

    public ColdWarmColorSeekBar mColdAndWarmColorSeekBar;

    public MyColorSeekBar mMyColorSeekBar;

    /**
     * The timer fires timerTask every 500 ms on the timer's own thread, starting 500 ms after
     * onCreate.
     */
    public Timer timer;
    /**
     * Set on ACTION_DOWN and cleared after the final send on ACTION_UP, so the timer's repeated
     * sends happen only during a touch.
     */
    public boolean touchActive = false;

    /**
     * Each tick sends state only while touchActive is set; otherwise it does nothing.
     */
    public TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (touchActive) {
                sendState();
            }
        }
    };

    /**
     * Comes from the device status, defaulting to 0. Only 2 routes horizontal drags to the
     * cold/warm bar and only 3 to the colour bar; other values ignore horizontal drags.
     */
    public int fun_type; //1调光，2冷暖光,3单色
    /**
     * -1 means no drag origin; cleared on lift, so the first move without a down only records its
     * point.
     */
    public int touchStartX = -1, touchStartY = -1;

    @SuppressWarnings("deprecation")
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // While power is off, the touch is not consumed and no drag handling or sending
            // happens.
            if (!mButtonPower.isSelected()) {
                return false;
            }
            int action = motionEvent.getAction();
            float touchX = motionEvent.getX();
            float touchY = motionEvent.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = (int) touchX;
                    touchStartY = (int) touchY;
                    touchActive = true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // If either coordinate is unset, this move just records the origin.
                    if (touchStartX == -1 | touchStartY == -1) {
                        touchStartX = (int) touchX;
                        touchStartY = (int) touchY;
                    } else if (Math.abs(touchStartY - touchY) > Math.abs(touchStartX - touchX)) {
                        // Integer pixels per step. For example, height 1000 and max 100 give 10
                        // px, so a 35 px upward drag from progress 40 yields 3 steps and progress
                        // 43.
                        int progressDelta = mLayoutBackground.getHeight() / mLightSeekBar.getMaxProgress();
                        int steps = (int) (Math.abs(touchStartY - touchY) / progressDelta);
                        if (steps == 0) {
                            break;
                        }
                        int newProgress;
                        // Screen Y grows downward, so a finger moving up, with the start below the
                        // current point, raises the brightness.
                        if (touchStartY > touchY) {
                            newProgress = (int) (mLightSeekBar.getProgress() + steps);
                        } else {
                            newProgress = (int) (mLightSeekBar.getProgress() - steps);
                        }
                        mLightSeekBar.setProgress(newProgress);
                    } else {
                        if (fun_type == 2) {
                            // Horizontal scale still uses the layout height, but with float
                            // division. With height 1000 and max 100, a 25 px drag right from 50
                            // gives 52.5, which is truncated to 52. The remainder is lost because
                            // the origin moves afterwards.
                            float progressDelta = 1f * mLayoutBackground.getHeight() / mColdAndWarmColorSeekBar.getMaxProgress();
                            int newProgress;
                            if (touchStartX > touchX) {
                                newProgress = (int) (mColdAndWarmColorSeekBar.getProgress() - (Math.abs(touchStartX - touchX) / progressDelta));
                            } else {
                                newProgress = (int) (mColdAndWarmColorSeekBar.getProgress() + (Math.abs(touchStartX - touchX) / progressDelta));
                            }
                            mColdAndWarmColorSeekBar.setProgress(newProgress);
                        } else if (fun_type == 3) {
                            // Pixels per step are truncated to an int as in the brightness branch,
                            // but the quotient stays fractional and there is no zero-step exit, so
                            // the origin always moves.
                            int progressDelta = mLayoutBackground.getHeight() / mMyColorSeekBar.getMaxProgress();
                            int newProgress;
                            if (touchStartX > touchX) {
                                newProgress = (int) (mMyColorSeekBar.getProgress() - ((Math.abs(touchStartX - touchX)) / progressDelta));
                            } else {
                                newProgress = (int) (mMyColorSeekBar.getProgress() + ((Math.abs(touchStartX - touchX)) / progressDelta));
                            }
                            mMyColorSeekBar.setProgress(newProgress);
                        }
                    }
                    // The origin moves to each event's point, except after a vertical move shorter
                    // than one step, so such moves accumulate until a whole step is reached.
                    touchStartX = (int) touchX;
                    touchStartY = (int) touchY;
                    break;

                // The final state is sent before touchActive is cleared, so the last values always
                // go out even if the timer has stopped firing.
                case MotionEvent.ACTION_UP:
                    touchStartX = -1;
                    touchStartY = -1;
                    sendState();
                    touchActive = false;
                    break;
            }
            // Returning true consumes the gesture, so the following MOVE and UP events keep
            // reaching this listener.
            return true;
        }
    };


    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.applyStatusBar(this, Color.TRANSPARENT, null);
    }

    /**
     * Builds {"C": cold/warm progress, "W": brightness progress}, the same keys applyStatus reads.
     * It runs both on the timer thread and on lift; if building the JSON fails, nothing is sent.
     */
    public final void sendState() {
        JSONObject state = new JSONObject();
        try {
            state.put("C", mColdAndWarmColorSeekBar.getProgress());
            state.put("W", mLightSeekBar.getProgress());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(state);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_device_led_k12c1, menu);
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Shows a full-width popup at the top, half-dims the activity and restores full alpha on
        // dismiss. Its delay entry dismisses the popup first, then opens the delay screen. Every
        // item, including this one, still falls through to super.
        if (id == R.id.op) {
            final View view = View.inflate(this, R.layout.view_pop_menu_led_k12c1, null);
            final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mPopupWindow.setOnDismissListener(() -> AccessibilityHelper.setBackgroundAlpha(ActivityDeviceLedK12C1.this, 1f));
            mPopupWindow.showAtLocation(mMyColorSeekBar, Gravity.TOP, 0, 0);
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
            TextView textDelay = (TextView) view.findViewById(R.id.textDelay);
            textDelay.setOnClickListener(view1 -> {
                mPopupWindow.dismiss();
                startActivity(new Intent(ActivityDeviceLedK12C1.this, ActivityDeviceLedK12C1DelaySet.class));
            });
        }
        return super.onOptionsItemSelected(item);
    }

    //场景图片单击事件
    public void onImageNightLightClicked() {
    }

    //场景按钮单击事件
    public void onButtonSceneClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceLedK12C1Scene.class);
        startActivity(intent);
    }

    //定时器设置单击事件
    public void onButtonTimerClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceLedK12C1SetTimer.class);
        startActivity(intent);
    }

    //电源按钮单击事件
    public void onButtonPowerClicked() {
        // The UI toggles immediately, before any device reply. k_close is the inverse of the new
        // on-state, which matches applyStatus deriving power as !k_close.
        final boolean buttonUiOn = !mButtonPower.isSelected();
        mButtonPower.setSelected(buttonUiOn);
        updatePowerUi(buttonUiOn);

        JSONObject state = new JSONObject();
        try {
            state.put("k_close", !buttonUiOn);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(state);
    }

    //颜色选择单击事件
    public void onTextLightChangeSetClicked() {
        startActivity(new Intent(ActivityDeviceLedK12C1.this, ActivityDeviceLedK12C1SelectColor.class));
    }

    //跟随调光设置单击事件
    public void onButtonLightChangeClicked() {
        // The colour-setting text is visible only while follow-dimming is selected.
        mButtonLightChange.setSelected(!mButtonLightChange.isSelected());
        if (mButtonLightChange.isSelected()) {
            mTextLightChangeSet.setVisibility(View.VISIBLE);
        } else {
            mTextLightChangeSet.setVisibility(View.GONE);
        }
    }

    //颜色拾取按钮单击事件
    public void onButtonPickupClicked() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_led_k12c1);
        // The listener setup below dereferences the view fields, so it has to follow binding.
        ButterKnife.bind(this);

        mMyColorSeekBar.setNeedTintSlider(false);
        // Each colour listener keeps the picked hue and saturation and substitutes brightness as
        // the HSV value. For example, pure red at brightness 40 paints red at value 0.4.
        mMyColorSeekBar.setOnValueChangeListener((mColorSeekBar, color) -> {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] = 0.01f * mLightSeekBar.getProgress();
            int c = Color.HSVToColor(hsv);
            mLayoutBackground.setBackgroundColor(c);
        });
        mLightSeekBar.setOnValueChangeListener(progress -> {
            // The hue comes from the cold/warm bar only in fun_type 2, and from the colour bar in
            // every other mode.
            int color = fun_type == 2 ? mColdAndWarmColorSeekBar.getCurrentColor() : mMyColorSeekBar.getCurrentColor();
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] = 0.01f * progress;
            int c = Color.HSVToColor(hsv);
            mLayoutBackground.setBackgroundColor(c);
        });
        mLayoutBackground.setOnTouchListener(touchListener);
        mColdAndWarmColorSeekBar.setOnValueChangeListener((mColorSeekBar, color) -> {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] = 0.01f * mLightSeekBar.getProgress();
            int c = Color.HSVToColor(hsv);
            mLayoutBackground.setBackgroundColor(c);
        });

        timer = new Timer();
        timer.schedule(timerTask, 500, 500);
        setTitle(StringResources.title);
    }


    /**
     * Power on uses the cold/warm colour at the current brightness for type 2 and white otherwise.
     * It shows the brightness bar for types 1 and 2, and the cold/warm group and bar for type 2
     * only. This path only shows views and never hides bars shown earlier. Power off paints the
     * primary colour and hides every control.
     */
    public final void updatePowerUi(boolean buttomUiOn) {
        if (buttomUiOn) {
            int color;
            if (fun_type == 2) {
                float[] hsv = new float[3];
                int curr_color = mColdAndWarmColorSeekBar.getCurrentColor();
                Color.colorToHSV(curr_color, hsv);
                hsv[2] = 0.01f * mLightSeekBar.getProgress();
                color = Color.HSVToColor(hsv);
            } else {
                color = getResources().getColor(R.color.theme_color_white);
            }
            mLayoutBackground.setBackgroundColor(color);
            mRadioGroupLight.setVisibility(View.GONE);
            mButtonLightChange.setVisibility(View.VISIBLE);
            mButtonPickup.setVisibility(View.VISIBLE);
            if (fun_type == 1) {
                mLightSeekBar.setVisibility(View.VISIBLE);
            } else if (fun_type == 2) {
                mRadioGroupColdWarm.setVisibility(View.VISIBLE);
                mLightSeekBar.setVisibility(View.VISIBLE);
                mColdAndWarmColorSeekBar.setVisibility(View.VISIBLE);
            }
        } else {
            mLayoutBackground.setBackgroundColor(
                    getResources().getColor(R.color.theme_color_primary));
            mRadioGroupColdWarm.setVisibility(View.GONE);
            mRadioGroupLight.setVisibility(View.GONE);
            mButtonLightChange.setVisibility(View.GONE);
            mButtonPickup.setVisibility(View.GONE);
            mLightSeekBar.setVisibility(View.GONE);
            mMyColorSeekBar.setVisibility(View.GONE);
            mColdAndWarmColorSeekBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so the task cannot run after the activity is
        // gone.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void applyStatus(JSONObject status) {
        final JSONObject all = status.optJSONArray("subset_all").optJSONObject(0);
        final boolean uiPower = !all.optBoolean("k_close");
        mButtonPower.setEnabled(true);
        mButtonPower.setSelected(uiPower);
        fun_type = all.optInt("fun_type");
        if (fun_type == 2) {
            final int W = all.optInt("W", 0);
            final int C = all.optInt("C", 0);
            mColdAndWarmColorSeekBar.setProgress(C);
            mLightSeekBar.setProgress(W);
        }
        updatePowerUi(uiPower);
    }
}
