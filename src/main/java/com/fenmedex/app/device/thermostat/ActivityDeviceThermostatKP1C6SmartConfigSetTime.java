/*
 * Edits one smart-config group of a thermostat. A group is a set of weekdays plus up to eight time
 * slots, each packed into an int as end << 16 | start << 8 | temperature, with times counted in
 * half-hours from 0 to 48. onCreate either loads an existing group through
 * GroupRequests.querySmartConfigDetail or starts an empty one. The weekday checkboxes and the slot
 * dialog then edit mWeekMask and mTimeSlots, and the activity and TimeSlotAdapter hold the same
 * mTimeSlots list. On confirm, onClick reads the group list, and uploadTimerConfig appends the day
 * mask to it when the group is new; sendTimerConfig then stores [mWeekMask, slots...] and returns
 * group_id and the mask as the result.
 */
package com.fenmedex.app.device.thermostat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.util.ActivityUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import common.widget.helper.AccessibilityHelper;
import b.g.e.q;
import app.api.GroupRequests;

import butterknife.ButterKnife;
import butterknife.ViewCollections;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.fenmedex.tiancheng.R;
import com.wefika.horizontalpicker.HorizontalPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP1C6SmartConfigSetTime extends BaseActivity {

    protected ListView mListViewTime;
    protected TextView mTextViewName;

    /**
     * Adding is refused once eight slots exist, or when the last slot already ends at 48 (24:00)
     * and no time is left in the day; otherwise the dialog opens with index -1, which means a new
     * slot.
     */
    protected void onButtonAddClicked() {
        int count = mTimeSlots.size();
        if (count >= 8) {
            q.a(this, getString(R.string.text_count_up_to_limit));
            return;
        } else if (count > 0) {
            if (((mTimeSlots.get(count - 1) >> 16) & 0xFF) == 48) {
                q.a(this, getString(R.string.text_no_time_set));
                return;
            }
        }

        showTimeDialog(-1);
    }

    protected void onImageButtonCancelClicked() {
        onBackPressed();
    }

    /**
     * Seven day checkboxes in Sunday-to-Saturday order; a box's index in this list is its bit in
     * mWeekMask.
     */
    protected List<CheckBox> checkBoxes;


    private TimerData mDevice;
    private TimeSlotAdapter mTimeAdapter;
    /**
     * Packed slots in day order; mTimeAdapter holds this same list object, so changes made here
     * show after notifyDataSetChanged.
     */
    private ArrayList<Integer> mTimeSlots;
    /**
     * Labels indexed by half-hour unit; fillValues looks up both start and end, so an end of 48
     * needs at least 49 entries.
     */
    private String[] mTimeNames;
    private boolean[] mCheckeds;
    /**
     * Days already taken by other groups; on a ThermostatKP1C6 these cannot be checked.
     */
    private boolean[] mWeeks;
    /**
     * Bits 0 to 6 are Sunday to Saturday. Bit 7 starts set and the checkboxes never touch it, and
     * onClick looks only at bits 0 to 6.
     */
    private int mWeekMask = 0b10000000;
    /**
     * Highest temperature offered; the dialog replaces -1 from the intent with 50 the first time
     * it opens.
     */
    private int mTempLimit;
    private int mGroupId;

    //分钟显示：偶数为0，奇数为30
    private NumberPicker.Formatter formatter = value -> {
        if (value % 2 == 0) {
            return "0";
        } else {
            return "30";
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c6_smart_config_set_timer);
        ButterKnife.bind(this);

        mTimeSlots = new ArrayList<>();
        mTimeNames = getResources().getStringArray(R.array.smart_config_time);

        Intent intent = getIntent();
        mDevice = intent.getParcelableExtra("device");
        mTempLimit = intent.getIntExtra("tempLimit", -1);

        // A "value" of -1 means a new group; any other value is the group's own day mask.
        int week = intent.getIntExtra("value", -1);
        mGroupId = intent.getIntExtra("group_id", -1);
        int weeks = intent.getIntExtra("all_weeks", 0);
        if (week != -1) {
            // The group's own days are cleared from the all-groups mask so they stay checkable;
            // e.g. all_weeks 0b0111 and value 0b0011 leave 0b0100, so only Tuesday is blocked.
            weeks &= ~week;

            // The reply's smart_cfg_dtl array holds the day mask first and the packed slots after
            // it, the same layout buildPayload writes.
            GroupRequests.querySmartConfigDetail(mDevice.title, 0, mGroupId).as(bindLifecycle()).subscribe(response -> {
                JSONArray mCustomDayTimes = response.optJSONArray("smart_cfg_dtl");
                mWeekMask = mCustomDayTimes.optInt(0);
                boolean[] booles = getBooleans(mWeekMask);
                mCheckeds = booles;
                // Each box is set from the loaded mask, with bit i mapped to checkBoxes index i.
                ViewCollections.run(checkBoxes, (view, index) -> {
                    for (int i = 0; i < 7; i++) {
                        checkBoxes.get(i).setChecked(mCheckeds[i]);
                    }
                });

                for (int i = 1; i < mCustomDayTimes.length(); i++) {
                    mTimeSlots.add(mCustomDayTimes.optInt(i));
                    mTimeAdapter.setTimeSlots(mTimeSlots);
                    mTimeAdapter.notifyDataSetChanged();
                }
            }, ex -> {
                ex.printStackTrace();
                q.a(asAppCompatActivity(), ex.getLocalizedMessage());
            });
            // Groups are shown one-based: group_id 0 displays as 01.
            mTextViewName.setText(String.format(Locale.getDefault(), "%s %02d",
                    getString(R.string.text_Configuration_settings_group), mGroupId + 1));
        } else {
            mTextViewName.setText(getString(R.string.text_add_config_group));
        }

        mWeeks = getBooleans(weeks);

        mTimeAdapter = new TimeSlotAdapter(this, mTimeSlots);
        mListViewTime.setAdapter(mTimeAdapter);

        ViewCollections.run(checkBoxes, (view, index) ->
                view.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // A blocked day is unchecked again at once. That uncheck re-enters this
                    // listener with isChecked false, which clears the day's bit.
                    if (mDevice.type == DeviceType.ThermostatKP1C6 && mWeeks[index] & isChecked) {
                        buttonView.setChecked(false);
                        q.a(asAppCompatActivity(), getString(R.string.text_day_has_configured));

                        return;
                    }

                    // Only this day's bit changes; e.g. checking index 2 (Tuesday) turns
                    // 0b10000000 into 0b10000100.
                    int weekMask = mWeekMask;

                    if (isChecked) {
                        weekMask |= 0b00000001 << index;
                    }

                    if (!isChecked) {
                        weekMask &= ~(0b00000001 << index);
                    }
                    mWeekMask = weekMask;
                }));

        getToolbar().setNavigationIcon(null);
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarColor(this, Color.TRANSPARENT, null);
    }

    /**
     * Opens the slot editor for a new slot (index -1) or for the slot at index. beginTime and
     * nextTime bound the choice. A new slot may start no earlier than the last slot's end and must
     * end by 48. An edited slot must fit between the previous slot's end and the next slot's
     * start, which keeps the list sorted and free of overlap. A new slot defaults to starting at
     * the last slot's end, ending at 48 and holding 5 degrees before clamping.
     */
    @SuppressWarnings("deprecation")
    private void showTimeDialog(int index) {
        int nextTime = 48;
        int beginTime = 0;

        int temp;
        int start;
        int end;

        // 时段编码：结束时间 << 16 | 开始时间 << 8 | 温度，时间以半小时为单位
        if (index == -1) {
            if (mTimeSlots.size() > 0) {
                int time = mTimeSlots.get(mTimeSlots.size() - 1);
                start = beginTime = (time >> 16) & 0xFF;
            } else {
                start = beginTime = 0;
            }
            end = 48;
            temp = 5;
        } else {
            if (index > 0) {
                beginTime = (mTimeSlots.get(index - 1) >> 16) & 0xFF;
            }
            if (index < mTimeSlots.size() - 1) {
                nextTime = (mTimeSlots.get(index + 1) >> 8) & 0xFF;
            }
            int time = mTimeSlots.get(index);
            temp = time & 0xFF;
            end = (time >> 16) & 0xFF;
            start = (time >> 8) & 0xFF;
        }

        // Half-hour units split into an hour and a half: 35 gives 17 and 1, that is 17:30.
        final int startHour = start / 2;
        final int startMinutes = start % 2;
        int endHour = end / 2;
        int endMinutes = end % 2;

        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.view_popupwindow_thermostat_kp1c6_config_time, null);
        ImageButton imageButtonCancel = ((ImageButton) view.findViewById(R.id.imageButtonCancel));
        ImageButton imageButtonComplete = ((ImageButton) view.findViewById(R.id.imageButtonComplete));
        NumberPicker startPickerHour = (NumberPicker) view.findViewById(R.id.pickerStartHour);
        NumberPicker startPickerMinute = (NumberPicker) view.findViewById(R.id.pickerStartMinute);
        NumberPicker endPickerHour = (NumberPicker) view.findViewById(R.id.pickerEndHour);
        NumberPicker endPickerMinute = (NumberPicker) view.findViewById(R.id.pickerEndMinute);
        HorizontalPicker tempPicker = (HorizontalPicker) view.findViewById(R.id.horizontalPicker);

        initHourPicker(startPickerHour, startHour);
        initMinutePicker(startPickerMinute, startMinutes);
        initHourPicker(endPickerHour, endHour);
        initMinutePicker(endPickerMinute, endMinutes);

        // The default is stored in the field, so later dialogs reuse it.
        if (mTempLimit == -1) {
            mTempLimit = 50;
        }

        // The temperature is clamped into 2..mTempLimit so that temp - 2 is a valid index into
        // tempVals.
        temp = temp > mTempLimit ? mTempLimit : temp;
        temp = temp < 2 ? 2 : temp;
        // Options run from 2 to mTempLimit; with 50 that is 49 strings, "2" to "50", so item i
        // means i + 2 degrees.
        String[] tempVals = new String[mTempLimit - 2 + 1];
        for (int i = 0; i <= mTempLimit - 2; i++) {
            tempVals[i] = String.valueOf(i + 2);
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(view);
        dialog.show();

        tempPicker.setValues(tempVals);
        tempPicker.setSelectedItem(temp - 2);

        imageButtonCancel.setOnClickListener(v -> dialog.dismiss());

        final int finalBeginTime = beginTime;
        final int finalNextTime = nextTime;
        imageButtonComplete.setOnClickListener(v -> {
            int startHour1 = startPickerHour.getValue();
            int startMinutes1 = startPickerMinute.getValue();
            int start1 = startHour1 * 2;
            start1 += startMinutes1;

            int endHour1 = endPickerHour.getValue();
            int endMinutes1 = endPickerMinute.getValue();
            int end1 = endHour1 * 2;
            end1 += endMinutes1;
            // An end of 00:00 is read as 48, the end of the day.
            end1 = end1 == 0 ? 48 : end1;

            // The slot must start at or after finalBeginTime and end at or before finalNextTime,
            // or it overlaps a neighbour; an end equal to the start passes both checks.
            if (!(start1 < finalBeginTime || end1 > finalNextTime)) {
                if (end1 < start1) {
                    Toast.makeText(asAppCompatActivity(), getString(R.string.msg_smart_set_time_value_limit), Toast.LENGTH_SHORT).show();

                    return;
                }
                int value = tempPicker.getSelectedItem();
                // Packs end, start and temperature into one int; e.g. start 16, end 35 and 20
                // degrees give (35 << 16) | (16 << 8) | 20 = 2297876.
                int temp1 = (end1 << 8) | start1;
                temp1 = (temp1 << 8) | Integer.parseInt(tempVals[value]);
                if (index == -1) {
                    mTimeSlots.add(temp1);
                } else {
                    mTimeSlots.set(index, temp1);
                }

                mTimeAdapter.setTimeSlots(mTimeSlots);
                mTimeAdapter.notifyDataSetChanged();

                dialog.dismiss();

                return;
            }
            Toast.makeText(asAppCompatActivity(), getString(R.string.text_time_conflict), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Hour pickers span 0 to 23, and the inner text field is kept from taking focus, so values
     * change only by scrolling.
     */
    private void initHourPicker(NumberPicker startHour, int hour) {
        startHour.setMinValue(0);
        startHour.setMaxValue(23);
        startHour.setValue(hour);
        startHour.setFocusable(false);
        startHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.setDividerColor(startHour, ContextCompat.getColor(this, R.color.theme_color_primary));
    }

    /**
     * Minute pickers span 0 to 1 half-hours, shown through the formatter above.
     */
    private void initMinutePicker(NumberPicker startMinute, int minute) {
        startMinute.setMinValue(0);
        startMinute.setMaxValue(1);
        startMinute.setValue(minute);
        startMinute.setFocusable(false);
        startMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        startMinute.setFormatter(formatter);
        AccessibilityHelper.setDividerColor(startMinute, ContextCompat.getColor(this, R.color.theme_color_primary));
        AccessibilityHelper.refreshDisplay(startMinute);
    }

    /**
     * Turns bits 0 to 6 into day flags and ignores bit 7: 0b10000101 gives Sunday and Tuesday.
     */
    private boolean[] getBooleans(int weekMask) {
        boolean[] booles = new boolean[7];
        for (int i = 0; i < 7; i++) {
            if (((weekMask >> i) & 0b00000001) != 0) {
                booles[i] = true;
            } else {
                booles[i] = false;
            }
        }
        return booles;
    }

    /**
     * Lays out the detail array as the mask first, then the slots in list order; three slots give
     * four ints.
     */
    private int[] buildPayload() {
        int[] slots = new int[mTimeSlots.size() + 1];
        slots[0] = mWeekMask;
        for (int i = 0; i < mTimeSlots.size(); i++) {
            slots[i + 1] = mTimeSlots.get(i);
        }
        return slots;
    }

    /**
     * Needs at least one weekday checked before anything is sent.
     */
    protected void onClick(View view) {
        if ((mWeekMask & 0b01111111) == 0) {
            q.a(this, getString(R.string.msg_smart_week_no_set));
            return;
        }

        JSONObject payload = new JSONObject();
        try {
            payload.put("smart_cfg_index", 0);
            payload.put("p_w", mDevice.code);
        } catch (JSONException ex) {
            ex.printStackTrace();

            return;
        }
        // The current group list decides the path. When mGroupId equals the list's length, the
        // group is new, and the list must first grow by one entry; otherwise the group already has
        // an entry and only its detail is sent. With no list at all, the group is written as index
        // 0.
        GroupRequests.getSmartConfig(mDevice.title, 0).as(bindLifecycle())
                .subscribe(response -> {
                    JSONArray smartConfigGroup = response.optJSONArray("smart_cfg");

                    if (smartConfigGroup != null) {
                        int count = smartConfigGroup.length();

                        if (mGroupId == count) {
                            uploadTimerConfig(mGroupId, smartConfigGroup);
                        } else {
                            sendTimerConfig(mGroupId);
                        }
                    } else {
                        uploadTimerConfig(0, null);
                    }
                },
                ex -> {
                    ex.printStackTrace();
                    q.a(asAppCompatActivity(), ex.getLocalizedMessage());
                });
    }

    /**
     * Stores the detail [mask, slots...] for the group, then ends the activity with RESULT_OK,
     * group_id and the mask as "value", the same keys onCreate reads.
     */
    private void sendTimerConfig(int group) {
        int[] slots = buildPayload();
        JSONArray payload = new JSONArray();
        JSONObject obj = new JSONObject();
        for (int slot : slots) {
            payload.put(slot);
        }
        try {
            obj.put("p_w", mDevice.code);
            obj.put("smart_cfg_index", 0);
            obj.put("smart_cfg_dtl_index", group);
            obj.put("smart_cfg_dtl", payload);
        } catch (JSONException ex) {
            ex.printStackTrace();
            return;
        }
        GroupRequests.updateSmartConfigDetail(mDevice.title, mDevice.code, 0, group, slots).as(bindLifecycle())
                .subscribe(response -> {
                    Intent data = new Intent();
                    data.putExtra("group_id", group);
                    data.putExtra("value", buildPayload()[0]);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }, ex -> {
                    ex.printStackTrace();
                    q.a(asAppCompatActivity(), ex.getLocalizedMessage());
                });
    }

    /**
     * Uploads the group list, and sends the group detail only after that succeeds. A missing or
     * empty list becomes one entry: the day mask with bit 7 set. A non-empty list is sent back with
     * that entry appended.
     */
    private void uploadTimerConfig(int group, JSONArray settings) {
        if (settings == null || settings.length() == 0) {
            settings = new JSONArray();
            settings.put(mWeekMask | 0b10000000);
        } else {
            settings.put(mWeekMask | 0b10000000);
        }

        // optInt gives 0 for any entry that is not a number; e.g. [131, 5] plus mask 0b0000101
        // becomes [131, 5, 133].
        int[] dtlArray = new int[settings.length()];
        for (int i = 0; i < settings.length(); i++) {
            dtlArray[i] = settings.optInt(i);
        }

        GroupRequests.setSmartConfig(mDevice.title, mDevice.code, dtlArray, 0).as(bindLifecycle())
                .subscribe(response -> {
                    sendTimerConfig(group);
                }, ex -> {
                    ex.printStackTrace();
                    q.a(asAppCompatActivity(), ex.getLocalizedMessage());
                });
    }

    /**
     * Swipeable list of slots, read from the activity's list, so each row reflects mTimeSlots at
     * bind time.
     */
    protected class TimeSlotAdapter extends BaseSwipeAdapter {
        private ArrayList<Integer> mTimeSlots;
        private LayoutInflater mLayoutInflater;
        /**
         * Counts swipe releases with nonzero velocity; while it is above zero, a tap closes open
         * rows instead of opening the editor.
         */
        private int swipeCout = 0;

        private TimeSlotAdapter(Context ctx, ArrayList<Integer> arrayList) {
            mTimeSlots = arrayList;
            mLayoutInflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipeLayout_time;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            return mLayoutInflater.inflate(R.layout.view_smart_config3_v2_timer_item, parent, false);
        }

        @Override
        public void fillValues(int position, View convertView) {
            TextView textViewStartTime = (TextView) convertView.findViewById(R.id.textView_timer);
            TextView textViewEndTime = (TextView) convertView.findViewById(R.id.textView_timer2);
            TextView textViewTemperature = (TextView) convertView.findViewById(R.id.textView_temp);

            int time = mTimeSlots.get(position);
            String startTimeText = mTimeNames[(time >> 8) & 0xFF];
            String endTimeText = mTimeNames[(time >> 16) & 0xFF];

            textViewStartTime.setText(startTimeText);
            textViewEndTime.setText(endTimeText);
            textViewTemperature.setText(getString(R.string.text_transform_int_temperature, time & 0xFF));

            SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipeLayout_time);
            swipeLayout.getSurfaceView().setOnClickListener(view -> {
                if (swipeCout > 0) {
                    closeAllItems();
                    swipeCout = 0;
                    return;
                }
                q.a(view, 300L);
                // Edits the slot at the position this row was bound for.
                showTimeDialog(position);
            });

            // The tag marks a layout that already has the swipe listener, so reused rows do not
            // stack listeners.
            if (swipeLayout.getTag() == null) {
                swipeLayout.setTag(Boolean.TRUE);
                swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onHandRelease(SwipeLayout delete, float xvel, float yvel) {
                        if (xvel != 0 || yvel != 0) {
                            swipeCout++;
                        }
                    }
                });
            }

            ((Button) convertView.findViewById(R.id.buttonDelete)).setOnClickListener(v -> {
                // Removes by bound position; later slots shift down but keep their times, so a gap
                // can remain between the new neighbours.
                mTimeSlots.remove(position);
                mTimeAdapter.setTimeSlots(mTimeSlots);
                mTimeAdapter.notifyDataSetChanged();
                swipeCout = 0;
                swipeLayout.close();
            });
        }

        @Override
        public Object getItem(int position) {
            return mTimeSlots.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift after a delete.
            return position;
        }

        @Override
        public int getCount() {
            return mTimeSlots.size();
        }

        /**
         * Every caller passes the activity's own list, so the reference stays shared.
         */
        private void setTimeSlots(ArrayList<Integer> slots) {
            mTimeSlots = slots;
        }
    }
}
