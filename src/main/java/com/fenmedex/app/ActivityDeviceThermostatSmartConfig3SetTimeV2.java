/*
 * Lets the user edit one timer entry of a thermostat smart-config mode: a set of weekdays plus up
 * to six time slots, each either a power on/off status or a target temperature. Each slot is
 * packed into one int. The end slot index sits in bits 16-23, the start slot index in bits 8-15
 * and the value in the low byte; a day is split into half-hour slots. A bottom popup with hour,
 * minute and value pickers adds or edits slots and refreshes the swipe list. On completion the
 * weekday mask is written into the mode's summary list when the entry is new, then the detail
 * array [weekMask, slot...] is uploaded. The upload goes per device when deviceGroupId is -1 and
 * per group otherwise, and the result is sent back with the mask.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.base.ui.DeviceEventActivity;
import app.alarm.TimerData;
import app.device2.TimerBits;
import app.device2.WeekLabels;
import app.jsonrpc.JsonRpcClient;
import app.user.AuthStore;

import app.api.GroupRequests;
import b.g.e.q;
import common.widget.helper.AccessibilityHelper;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.ViewCollections;

import com.daimajia.swipe.SwipeLayout;
import com.fenmedex.app.widget.HorizontalPickerView;
import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;
import com.wefika.horizontalpicker.HorizontalPicker;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the schedule list, the weekday mask and the shared popup pickers as fields, so list
 * clicks, add buttons and the popup's complete button all act on the same state.
 */
public class ActivityDeviceThermostatSmartConfig3SetTimeV2 extends DeviceEventActivity {


    @BindView(R.id.textViewName)
    public TextView mTextViewName;

    @BindView(R.id.textAddAction)
    public TextView mTextAddAction;

    @BindView(R.id.textAddTemp)
    public TextView mTextAddTemp;

    @BindView(R.id.listViewTime)
    public ListView mListViewTime;

    @BindViews({R.id.checkBoxSunday, R.id.checkBoxMonday, R.id.checkBoxTuesday, R.id.checkBoxWednesday, R.id.checkBoxThursday, R.id.checkBoxFriday, R.id.checkBoxSaturday})
    public List<CheckBox> checkBoxes;

    public TextView popupTitle;
    public TextView popupMessage;
    public NumberPicker startHourPicker;
    public NumberPicker startMinutePicker;
    public NumberPicker endHourPicker;
    public NumberPicker endMinutePicker;
    public HorizontalPickerView temperaturePicker;
    public HorizontalPicker statusPicker;

    public PopupWindow popupWindow;
    public ArrayList<ScheduleItem> schedules;
    /**
     * Bit 7 is set from the start and bits 0-6 are Sunday to Saturday, so a value of exactly 128
     * means no weekday is ticked yet; the complete button refuses to upload in that case.
     */
    public int weekMask = 0b1000_0000;
    public int tempLimit;
    public int groupId;
    public TimerAdapter adapter;
    public boolean tempMode = true;
    public int deviceGroupId;
    public int mode;
    public int editIndex;    //编辑对话框使用，当前对哪个时间段操作，默认为0

    public String[] timeOptions;

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * One schedule slot. encodedTime is the packed source value, and decode() derives the display
     * fields from it, so it must be called again after every change to encodedTime.
     */
    public class ScheduleItem {
        public int encodedTime;
        public String description;
        public int action;
        public String startTime, endTime;

        /**
         * Values 1 and 2 in the low byte are the power on/off statuses; any other low byte is
         * shown as a temperature. Negative codes are skipped and leave the text fields null.
         */
        public void decode() {
            if (encodedTime >= 0) {
                action = encodedTime & 0xFF;
                if (action == 1) {
                    description = getString(R.string.text_open_power);
                } else if (action == 2) {
                    description = getString(R.string.text_close_power);
                } else {
                    description = getString(R.string.text_transform_int_temperature, action);
                }
                // Start and end bytes are half-hour slot indices into the time labels. For
                // example, (36<<8|17)<<8|22 gives start 17 (8:30), end 36 (18:00) and temperature
                // 22.
                startTime = timeOptions[encodedTime >> 8 & 0xFF];
                endTime = timeOptions[encodedTime >> 16 & 0xFF];
            }
        }
    }

    /**
     * A swipe list adapter over the activity's schedules list. Each row's surface opens the edit
     * popup and its hidden delete button removes the slot.
     */
    public class TimerAdapter extends BaseSwipeAdapter {
        // 抬手时有滑动速度的次数，大于0时点击只收起侧滑项
        public int swipeCount = 0;
        public ArrayList<ScheduleItem> items;
        public LayoutInflater inflater;

        public TimerAdapter(Context context, ArrayList<ScheduleItem> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            return inflater.inflate(R.layout.view_smart_config3_v2_timer_item, parent, false);
        }

        @Override
        public void fillValues(int position, View view) {
            TextView startText = (TextView) view.findViewById(R.id.textView_timer);
            TextView endText = (TextView) view.findViewById(R.id.textView_timer2);
            TextView tempText = (TextView) view.findViewById(R.id.textView_temp);
            startText.setText(items.get(position).startTime);
            endText.setText(items.get(position).endTime);
            tempText.setText(items.get(position).description);
            SwipeLayout layout = (SwipeLayout) view.findViewById(R.id.swipeLayout_time);
            // The click both picks the row to edit and, while a row has been swiped, only closes
            // open rows. This keeps a tap meant to dismiss a swipe from opening the editor.
            layout.getSurfaceView().setOnClickListener(v -> {
                if (swipeCount > 0) {
                    closeAllItems();
                    swipeCount = 0;
                } else {
                    editIndex = position;
                    if (popupWindow != null && !popupWindow.isShowing()) {
                        int encoded = items.get(position).encodedTime;
                        popupWindow.showAtLocation(mTextAddTemp, Gravity.BOTTOM, 0, 0);
                        AccessibilityHelper.setBackgroundAlpha(ActivityDeviceThermostatSmartConfig3SetTimeV2.this, 0.5f);
                        // The pickers are only filled when the code is positive. Otherwise they
                        // keep whatever the last popup left in them.
                        if (encoded > 0) {
                            int value = encoded & 0xff;
                            int start = encoded >> 8 & 0xff;
                            int end = encoded >> 16 & 0xff;
                            // The hour picker gets slot/2 and the minute picker gets slot%2 (0
                            // shows "0", 1 shows "30"). For slot 17 that is 8 and 1, which shows
                            // 8:30.
                            startHourPicker.setValue(start / 2);
                            startMinutePicker.setValue(start % 2);
                            endHourPicker.setValue(end / 2);
                            endMinutePicker.setValue(end % 2);
                            // Low bytes under 5 are treated as statuses. The status picker is
                            // zero-based, so value 1 (power on) selects item 0.
                            if (value < 5) {
                                //状态
                                tempMode = false;
                                popupTitle.setText(R.string.text_add_status);
                                popupMessage.setText(R.string.text_status);
                                temperaturePicker.setVisibility(View.GONE);
                                statusPicker.setVisibility(View.VISIBLE);
                                statusPicker.setSelectedItem(value - 1);
                            } else {
                                //温度
                                tempMode = true;
                                popupTitle.setText(R.string.text_add_temp);
                                popupMessage.setText(getString(R.string.text_temp_select));
                                temperaturePicker.setMinValue(16);
                                temperaturePicker.setMaxValue(tempLimit);
                                // The stored temperature is clamped into the picker's range of 16
                                // to tempLimit. For example, with tempLimit 30 a stored 12 shows
                                // as 16 and 35 shows as 30.
                                if (value < 16) {
                                    value = 16;
                                }
                                int temp = value <= tempLimit ? value : tempLimit;
                                temperaturePicker.setValue(temp);
                                temperaturePicker.setVisibility(View.VISIBLE);
                                statusPicker.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            // Rows are recycled and fillValues runs on every bind, so the tag marks a layout that
            // already has its swipe listener and stops duplicate listeners from adding to
            // swipeCount more than once per swipe.
            if (layout.getTag() == null) {
                layout.setTag(Boolean.TRUE);
                layout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
                        // Only releases that carry velocity count as swipes. A plain tap release
                        // leaves swipeCount at zero, so the next surface click still edits.
                        if (xvel != 0.0F || yvel != 0.0F) {
                            swipeCount++;
                        }
                    }
                });
            }
            ((Button) view.findViewById(R.id.buttonDelete)).setOnClickListener(v -> {
                // Removes the slot at the position captured when the row was bound, then rebinds
                // the list. Resetting swipeCount lets the next tap edit again.
                closeAllItems();
                schedules.remove(position);
                swipeCount = 0;
                adapter.items = schedules;
                adapter.notifyDataSetChanged();
                layout.close();
            });
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipeLayout_time;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Builds the detail payload: index 0 holds the weekday mask and indices 1..n hold the packed
     * slots in list order. For example, two slots give an array of length 3.
     */
    public final int[] encodeSchedules() {
        int[] intArr = new int[this.schedules.size() + 1];
        intArr[0] = weekMask;
        for (int i = 0; i < this.schedules.size(); i++) {
            intArr[i + 1] = this.schedules.get(i).encodedTime;
        }
        return intArr;
    }

    /**
     * 上传定时规则
     */
    @OnClick(R.id.buttonComplete)
    public void onClick(View v) {

        // 128 is the initial mask with no weekday bit set.
        if (weekMask == 128) {
            q.a(this, getString(R.string.msg_smart_week_no_set));
            return;
        }
        // deviceGroupId -1 means a single device addressed by its title, and anything else is a
        // device group. Both branches first fetch the mode's summary list smart_cfg.
        if (deviceGroupId == -1) {
            GroupRequests.getSmartConfig(this.device.title, this.mode).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(result -> {
                        JSONArray array = result.optJSONArray("smart_cfg");
                        if (array != null) {
                            // When the summary list's length equals this entry's index, the entry
                            // is new. The list is copied into an array one longer, and
                            // uploadSchedules fills the extra last slot with the mask. Otherwise
                            // only the detail is saved.
                            if (array.length() == groupId) {
                                int[] intArr = new int[array.length() + 1];
                                for (int i = 0; i < array.length(); i++) {
                                    intArr[i] = array.optInt(i);
                                }
                                uploadSchedules(intArr);
                            } else {
                                submitSchedule(groupId);
                            }
                        } else {
                            // No summary list yet, so a one-element array is passed;
                            // uploadSchedules puts the mask into it as the only entry.
                            uploadSchedules(new int[1]);
                        }
                    }
            ).doOnError(error -> {
                // Errors are shown here, then swallowed by onErrorComplete, so the page stays open
                // and nothing is saved.
                Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }).ignoreElement().onErrorComplete().as(bindUntilDestroy()).subscribe();
        } else {
            // The group response nests smart_cfg under "info". A missing "info" keeps the empty
            // array, whose length 0 counts as new only when groupId is 0.
            GroupRequests.getGroupSmartConfig(deviceGroupId, this.mode).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(result -> {

                JSONArray array = new JSONArray();
                JSONObject obj = result.optJSONObject("info");

                if (obj != null) {
                    array = obj.optJSONArray("smart_cfg");
                }
                if (array != null) {
                    if (array.length() == groupId) {
                        int[] intArr = new int[array.length() + 1];
                        for (int i = 0; i < array.length(); i++) {
                            intArr[i] = array.optInt(i);
                        }
                        uploadSchedules(intArr);
                    } else {
                        submitSchedule(groupId);
                    }
                } else {
                    uploadSchedules(new int[1]);
                }
            }, error -> q.a(this, error.getLocalizedMessage()));
        }

    }

    /**
     * Writes the mask into the last cell of the array and uploads it as the summary list. The
     * detail is then saved only after that upload succeeds.
     */
    public final void uploadSchedules(int[] intArr) {
        // calc week
        int weekmask = weekMask | 0x80;

        // Bit 7 is forced on here even if the loaded mask lacked it.
        intArr[intArr.length - 1] = weekmask;
        // The group path reports failures through the subscribe error callback, and the device
        // path reports them through a Toast and then completes.
        if (deviceGroupId != -1) {
            GroupRequests.setGroupSmartConfig(deviceGroupId, intArr, mode).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(result -> {
                submitSchedule(groupId);
            }, error -> {
                q.a(this, error.getLocalizedMessage());
            });
        } else {
            GroupRequests.setSmartConfig(device.title, device.code, intArr, mode).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(result -> {
                        submitSchedule(groupId);
                    }
            ).doOnError(error -> {
                Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }).ignoreElement().onErrorComplete().as(bindUntilDestroy()).subscribe();
        }
    }

    /**
     * 保存当前定时详情，成功后带回结果并关闭页面
     */
    public final void submitSchedule(int deviceGroupIndex) {

        // Encoded before the request starts, so the upload uses the list as it was at that moment.
        int[] schedulesArray = encodeSchedules();
        if (deviceGroupId == -1) {
            TimerData data = this.device;
            GroupRequests.updateSmartConfigDetail(data.title, data.code, mode, deviceGroupIndex, schedulesArray).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(result -> {
                        Intent intent = new Intent();
                        intent.putExtra("group_id", deviceGroupIndex);
                        // Sends the weekday mask (element 0 of the payload) back to the caller
                        // with the detail index, then closes the page.
                        intent.putExtra("value", encodeSchedules()[0]);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
            ).doOnError(error -> {
                Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }).ignoreElement().onErrorComplete().as(bindUntilDestroy()).subscribe();
        } else {
            // Group mode goes through a JSON-RPC call: the mode index, detail index and payload
            // array are wrapped in "info" next to the group and user ids.
            JSONArray array = new JSONArray();
            for (int value : schedulesArray) {
                array.put(value);
            }
            JSONObject object = new JSONObject();
            JSONObject param = new JSONObject();
            Single<JSONObject> request;
            try {
                param.put("smart_cfg_index", mode);
                param.put("smart_cfg_dtl_index", deviceGroupIndex);
                param.put("smart_cfg_dtl", array);
                object.put("group_id", deviceGroupId);
                object.put("user_id", AuthStore.instance.getUserId());
                object.put("info", param);
                request = JsonRpcClient.instance.call("group_conf", "control_info_set", object);
            } catch (JSONException e) {
                e.printStackTrace();
                // A failure while building the JSON becomes an errored Single, so it reaches the
                // same error callback as a network failure.
                request = Single.error(e);
            }
            request.observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(result -> {
                Intent intent = new Intent();
                intent.putExtra("group_id", deviceGroupIndex);
                intent.putExtra("value", encodeSchedules()[0]);
                setResult(RESULT_OK, intent);
                finish();
            }, error -> {
                q.a(this, error.getLocalizedMessage());
            });

        }
    }

    @OnClick(R.id.imageButtonCancle)
    public void onImageButtonCancleClicked() {
        onBackPressed();
    }

    /**
     * 添加状态
     */
    @OnClick(R.id.textAddAction)
    public void onTextAddActionClicked() {
        // The limit of six slots is checked before the popup opens, for both add buttons.
        if (schedules.size() >= 6) {
            q.a(this, getString(R.string.msg_smart_set_time_limit_six));
            return;
        }
        if (popupWindow != null && !popupWindow.isShowing()) {
            tempMode = false;  //模式切换到状态模式
            popupTitle.setText(getString(R.string.text_add_status));
            popupMessage.setText(getString(R.string.text_status));
            q.a(mTextAddAction, 300L);
            // An editIndex equal to the list size tells the complete listener to append rather
            // than replace.
            editIndex = schedules.size();
            popupWindow.showAtLocation(mTextAddTemp, Gravity.BOTTOM, 0, 0);
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
            startHourPicker.setValue(0);
            startMinutePicker.setValue(0);
            endHourPicker.setValue(0);
            endMinutePicker.setValue(0);
            //温度选择器隐藏，状态选择器显示
            temperaturePicker.setVisibility(View.GONE);
            statusPicker.setVisibility(View.VISIBLE);
            // Status item 0 stands for value 1 after the +1 in the complete listener.
            statusPicker.setSelectedItem(0);

        }
    }

    /**
     * 添加恒温
     */
    @OnClick(R.id.textAddTemp)
    public void onTextAddTempClicked() {
        if (schedules.size() >= 6) {
            q.a(this, getString(R.string.msg_smart_set_time_limit_six));
            return;
        }
        // Unlike the status button, editIndex is set here even if the popup is already showing.
        q.a(mTextAddTemp, 300L);
        editIndex = schedules.size();
        if (popupWindow != null && !popupWindow.isShowing()) {
            tempMode = true;
            popupTitle.setText(getString(R.string.text_add_temp));
            popupMessage.setText(getString(R.string.text_temp_select));
            popupWindow.showAtLocation(mTextAddTemp, Gravity.BOTTOM, 0, 0);
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
            startHourPicker.setValue(0);
            startMinutePicker.setValue(0);
            endHourPicker.setValue(0);
            endMinutePicker.setValue(0);
            //设置温度选择器，并显示温度选择器，隐藏状态选择器
            temperaturePicker.setMinValue(16);
            temperaturePicker.setMaxValue(tempLimit);
            temperaturePicker.setValue(16);
            temperaturePicker.setVisibility(View.VISIBLE);
            statusPicker.setVisibility(View.GONE);
        }
    }

    // 分钟选择器的格式化
    public NumberPicker.Formatter minuteFormatter = value -> {
        // Only the parity of the picker value matters: even values show "0" and odd values show
        // "30". The complete listener also uses value % 2, so the extra values 2 to 5 behave like
        // 0 and 1.
        String tmpStr = null;
        switch (value % 2) {
            case 0:
                tmpStr = "0";
                break;
            case 1:
                tmpStr = "30";
                break;
        }
        return tmpStr;
    };

    /**
     * Hours 0 to 23 feed the half-hour slot as hour*2 + minute%2. Focus is blocked so the picker
     * cannot open a soft keyboard for text entry.
     */
    public final void setupHourPicker(NumberPicker mNumberPicker) {

        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue(23);
        mNumberPicker.setFocusable(false);
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.stylePicker(mNumberPicker);
        AccessibilityHelper.setPickerColor(mNumberPicker, androidx.core.content.ContextCompat.getColor(this, R.color.smart_config3_v2_background));

    }

    public final void setupMinutePicker(NumberPicker mNumberPicker) {
        mNumberPicker.setMinValue(0);
        // The range is 0 to 5, but the formatter and the encoding reduce it to two choices.
        mNumberPicker.setMaxValue(5);
        mNumberPicker.setFocusable(false);
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNumberPicker.setFormatter(minuteFormatter);
        AccessibilityHelper.stylePicker(mNumberPicker);
        AccessibilityHelper.setPickerColor(mNumberPicker, androidx.core.content.ContextCompat.getColor(this, R.color.smart_config3_v2_background));
    }

    public CompoundButton.OnCheckedChangeListener weekCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Rebuilds the mask from its current value, changing only the toggled day's position
            // (0 for Sunday to 6 for Saturday), so bit 7 and the other days are carried over.
            TimerBits timerBits = new TimerBits(weekMask);
            switch (buttonView.getId()) {
                case R.id.checkBoxSunday:
                    timerBits.setBit(0, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxMonday:
                    timerBits.setBit(1, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxTuesday:
                    timerBits.setBit(2, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxWednesday:
                    timerBits.setBit(3, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxThursday:
                    timerBits.setBit(4, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxFriday:
                    timerBits.setBit(5, isChecked ? 1 : 0);
                    break;
                case R.id.checkBoxSaturday:
                    timerBits.setBit(6, isChecked ? 1 : 0);
                    break;
            }
            // The title is then rebuilt from the ticked days. When the day formatter returns its
            // "only once" label, a generic detail caption is shown instead.
            weekMask = timerBits.bits;
            //根据周期在温控器对话框上设置是哪天什么时候要执行定时
            String text = WeekLabels.formatDays(timerBits.getWeekdays());
            if (getString(R.string.label_timer_only_once).equals(text)) {
                mTextViewName.setText(getString(R.string.text_config_detail));
            } else {
                mTextViewName.setText(text);
            }
        }
    };

    /**
     * Undoes the 0.5 background dimming applied whenever the popup is shown, however it is closed.
     */
    public PopupWindow.OnDismissListener dismissListener = () -> {
        AccessibilityHelper.setBackgroundAlpha(this, 1f);
    };

    public View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
        }
    };

    public View.OnClickListener completeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The popup closes before validation, so an invalid range is lost and has to be
            // entered again.
            popupWindow.dismiss();
            int startHour = startHourPicker.getValue();
            int startMinute = startMinutePicker.getValue();
            int end_hour = endHourPicker.getValue();
            int end_minute = endMinutePicker.getValue();
            int value;
            if (tempMode) {
                value = temperaturePicker.getValue();  //温控
            } else {
                value = statusPicker.getSelectedItem() + 1;
            }
            // Converts each time to a half-hour slot. For example, 8:30 gives 8*2+1 = 17 and 18:00
            // gives 36.
            startHour = startHour * 2 + startMinute % 2;
            end_hour = end_hour * 2 + end_minute % 2;
            // An end of 0:00 means midnight at the end of the day and becomes slot 48. A range
            // that ends at 0:00 therefore never fails the start-after-end check.
            if (end_hour == 0) {
                end_hour = 24 * 2;
            }

            int time = 0;
            // A start later than the end is rejected with a message, and equal times are accepted.
            // For example, start 20:00 (40) and end 6:00 (12) is refused.
            if (startHour > end_hour) {   //起始时间、终止时间判断
                Toast.makeText(ActivityDeviceThermostatSmartConfig3SetTimeV2.this, R.string.msg_smart_set_time_value_limit, Toast.LENGTH_LONG).show();
                time = -1;
            } else {
                // Packs end, start and value as 0x00EESSVV. For example, end 36, start 17 and 22
                // °C give 2363670.
                time = (end_hour << 8 | startHour) << 8 | value;
            }

            if (time != -1) {
                // A new slot is appended, and an edited slot has its code replaced and is decoded
                // again in place.
                if (editIndex == schedules.size()) {  //表明这是新增
                    ActivityDeviceThermostatSmartConfig3SetTimeV2.ScheduleItem item = new ActivityDeviceThermostatSmartConfig3SetTimeV2.ScheduleItem();
                    item.encodedTime = time;
                    item.decode();
                    schedules.add(item);
                    adapter.items = schedules;
                    adapter.notifyDataSetChanged();
                } else {
                    schedules.get(editIndex).encodedTime = time;
                    schedules.get(editIndex).decode();
                    adapter.notifyDataSetChanged();
                }

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_smart_config3_set_timer_v2);
        ButterKnife.bind(this);


        schedules = new ArrayList<>();
        // The slot labels indexed by decode(): slot n is looked up at index n.
        timeOptions = this.getResources().getStringArray(R.array.smart_config_time);

        getToolbar().setNavigationIcon(null);

        Intent intent = getIntent();

        String title = intent.getStringExtra("title");
        mTextViewName.setText(title);
        // Upper bound for the temperature picker, 30 when the caller passes none. The lower bound
        // is fixed at 16.
        tempLimit = intent.getIntExtra("tempLimit", 30);
        int value1 = intent.getIntExtra("value", -1);

        groupId = intent.getIntExtra("group_id", -1);
        mode = intent.getIntExtra("mode", 0);
        deviceGroupId = intent.getIntExtra("deviceGroupId", -1);
        // A "value" extra other than -1 means the entry already exists, so its detail is loaded.
        // Otherwise the page starts empty with the mask at 128.
        if (value1 != -1) {
            if (deviceGroupId == -1) {
                GroupRequests.querySmartConfigDetail(this.device.title, mode, groupId).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(result -> {
                            JSONArray array = result.optJSONArray("smart_cfg_dtl");

                            if (array != null) {
                                // Element 0 of the detail array is the weekday mask and elements
                                // 1..n are packed slots, the same layout encodeSchedules builds.
                                weekMask = array.optInt(0);
                                int weekend = weekMask;
                                boolean[] weekData = new boolean[7];
                                for (int i = 0; i < 7; i++) {
                                    // 判断weekend中第 i 位是0  还是1 判断为1那么选中
                                    if (((weekend >> i) & 0x1) != 0) {
                                        weekData[i] = true;
                                    } else {
                                        weekData[i] = false;
                                    }
                                }
                                // By the time this callback runs, the check listener attached
                                // later in onCreate is in place. Each box whose state changes
                                // therefore also passes through weekCheckListener, which rewrites
                                // the mask and the title.
                                ViewCollections.run(checkBoxes, (checkBox, index) -> {
                                    for (int j = 0; j < 7; j++) {
                                        checkBoxes.get(j).setChecked(weekData[j]);
                                    }
                                });
                                // The callback is delivered through the main-thread scheduler
                                // after onCreate returns, so the adapter created below already
                                // exists.
                                for (int i = 1; i < array.length(); i++) {
                                    ScheduleItem scheduleItem = new ScheduleItem();
                                    scheduleItem.encodedTime = array.optInt(i);
                                    scheduleItem.decode();
                                    schedules.add(scheduleItem);
                                    adapter.items = schedules;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                ).doOnError(error -> {
                    Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }).ignoreElement().onErrorComplete().as(bindUntilDestroy()).subscribe();
            } else {
                JSONObject object = new JSONObject();
                JSONObject param = new JSONObject();
                Single<JSONObject> request;
                try {
                    param.put("smart_cfg_index", mode);
                    param.put("smart_cfg_dtl_index", groupId);
                    object.put("group_id", deviceGroupId);
                    object.put("user_id", AuthStore.instance.getUserId());
                    object.put("info", param);
                    request = JsonRpcClient.instance.call("group_conf", "control_info_get", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    request = Single.error(e);
                }
                // Same parsing as the device branch, except the detail array is nested under
                // "info".
                request.observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(result -> {
                    JSONArray array = new JSONArray();
                    JSONObject jsonObject = result.optJSONObject("info");
                    if (jsonObject != null) {
                        array = jsonObject.optJSONArray("smart_cfg_dtl");
                    }
                    if (array != null) {
                        weekMask = array.optInt(0);
                        int weekend = weekMask;
                        boolean[] weekData = new boolean[7];
                        for (int i = 0; i < 7; i++) {
                            // 判断weekend中第 i 位是0  还是1 判断为1那么选中
                            if (((weekend >> i) & 0x1) != 0) {
                                weekData[i] = true;
                            } else {
                                weekData[i] = false;
                            }
                        }
                        ViewCollections.run(checkBoxes, (checkBox, index) -> {
                            for (int j = 0; j < 7; j++) {
                                checkBoxes.get(j).setChecked(weekData[j]);
                            }
                        });
                        for (int i = 1; i < array.length(); i++) {
                            ScheduleItem scheduleItem = new ScheduleItem();
                            scheduleItem.encodedTime = array.optInt(i);
                            scheduleItem.decode();
                            schedules.add(scheduleItem);
                            adapter.items = schedules;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, error -> q.a(this, error.getLocalizedMessage()));

            }
        }

        // The adapter shares the schedules list instance, so changes to the list show after
        // notifyDataSetChanged.
        adapter = new TimerAdapter(this, schedules);
        mListViewTime.setAdapter(adapter);

        ViewCollections.run(checkBoxes, (checkBox, index) -> checkBox.setOnCheckedChangeListener(weekCheckListener));

        View view = View.inflate(this, R.layout.view_pop_smart_config3_v2_add_date_and_time, null);

        ImageButton cancelButton = (ImageButton) view.findViewById(R.id.imageButtonCancel);
        ImageButton completeBtn = (ImageButton) view.findViewById(R.id.imageButtonComplete);
        popupTitle = (TextView) view.findViewById(R.id.textTitle);
        popupMessage = (TextView) view.findViewById(R.id.textPickerMsg);

        startHourPicker = (NumberPicker) view.findViewById(R.id.pickerStartHour);
        startMinutePicker = (NumberPicker) view.findViewById(R.id.pickerStartMinute);
        endHourPicker = (NumberPicker) view.findViewById(R.id.pickerEndHour);
        endMinutePicker = (NumberPicker) view.findViewById(R.id.pickerEndMinute);
        temperaturePicker = (HorizontalPickerView) view.findViewById(R.id.horizontalPicker);
        statusPicker = (HorizontalPicker) view.findViewById(R.id.picker2);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The true flag makes the popup
        // focusable so its pickers receive touches.
        popupWindow = new PopupWindow(view, -1, -2, true);

        app.util.StringUtils.setupPopupWindow(popupWindow);

        popupWindow.setOnDismissListener(dismissListener);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);

        cancelButton.setOnClickListener(cancelListener);
        completeBtn.setOnClickListener(completeListener);

        // The popup pickers are configured once here and reused by every add and edit, which is
        // why each opening resets or fills their values.
        setupHourPicker(startHourPicker);
        setupHourPicker(endHourPicker);
        setupMinutePicker(startMinutePicker);
        setupMinutePicker(endMinutePicker);

    }
}
