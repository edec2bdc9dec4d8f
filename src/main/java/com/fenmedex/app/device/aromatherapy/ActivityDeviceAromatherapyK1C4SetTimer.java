/*
 * Lets the user edit a list of aromatherapy timer slots that arrive as JSON in the "data" intent
 * extra, and returns the edited list in the same form. onCreate parses the flat "timer_set"
 * triples and the "timer_close" flags into TimerSlot objects held by TimerAdapter, which shows
 * each slot and toggles its enabled flag. Tapping a row opens a bottom popup whose pickers decode
 * the slot's packed bits. Its save button packs them again, rejecting a start after the end or an
 * overlap found by isSlotFree. Edits stay in the adapter's list until onTextSaveClicked writes it
 * back and finishes with RESULT_OK, while cancel finishes without setting a result.
 */
package com.fenmedex.app.device.aromatherapy;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;
import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;
import butterknife.ViewCollections;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.device2.ClickSound;
import app.device2.Settings2;
import app.device2.TimeRange;

import app.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceAromatherapyK1C4SetTimer extends BaseActivity {

    /**
     * mTextCancel, mTextSave and mRecyclerView are assigned by the ButterKnife binding class
     * during ButterKnife.bind in onCreate, so they are null before that call.
     */
    public TextView mTextCancel;
    public TextView mTextSave;
    public RecyclerView mRecyclerView;

    /**
     * Plays a click when a time or number picker in the edit popup changes and sound is enabled in
     * Settings2; it is created at the end of onCreate, before any popup can open.
     */
    public ClickSound helper;

    /**
     * Owns the list of TimerSlot objects; the popup, the row switches, isSlotFree and
     * onTextSaveClicked all read or change this same list.
     */
    public TimerAdapter adapter;

    // Picker values are shown in steps of 5 seconds
    public NumberPicker.Formatter stepFormatter = value -> String.valueOf(value * 5);

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.applyStatusBar(this, 0, this.getToolbar());
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_aromatherapy_k1c4_set_timer);
        ButterKnife.bind(this);

        // The extra is expected to hold an object with "timer_set" and "timer_close" arrays;
        // onTextSaveClicked writes the result back under the same key.
        String timer = getIntent().getStringExtra("data");

        List<TimerSlot> timerSlotList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(timer);
            JSONArray timerSet = jsonObject.optJSONArray("timer_set");
            JSONArray timerClose = jsonObject.optJSONArray("timer_close");

            // Each slot takes three consecutive entries (start, end, durations), so a trailing
            // partial triple is ignored; for example 7 entries give 2 slots.
            int setSize = timerSet.length() / 3;
            int firstStart = -1;
            for (int i = 0; i < setSize; i++) {
                int index = i * 3;
                int startPacked = timerSet.optInt(index, 0);
                int endPacked = timerSet.optInt(index + 1);
                int durations = timerSet.optInt(index + 2);
                TimerSlot timerSlot = new TimerSlot();
                timerSlot.startPacked = startPacked;
                timerSlot.endPacked = endPacked;
                timerSlot.durations = durations;
                // A slot is enabled only when its timer_close entry is 1; a missing entry reads as
                // 0 and leaves the slot disabled.
                timerSlot.enabled = timerClose.optInt(i) == 1;
                timerSlotList.add(timerSlot);
                if (startPacked != 0 && firstStart == -1) {
                    firstStart = startPacked;
                }
            }
        } catch (JSONException e) {
            // On malformed JSON the slots parsed before the failure are kept, so the list may be
            // partial or empty.
            e.printStackTrace();
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TimerAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setNewData(timerSlotList);
        // Each tap builds a fresh popup whose pickers start from that slot's current packed
        // values; only the save button writes anything back.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            View timerView = View.inflate(this, R.layout.view_aromatherapy_k1c4_set_timer, null);
            Button buttonCancel = timerView.findViewById(R.id.buttonCancel);
            Button buttonSave = timerView.findViewById(R.id.buttonSave);
            TimePicker timePickerStart = timerView.findViewById(R.id.timePickerStart);
            TimePicker timePickerEnd = timerView.findViewById(R.id.timePickerEnd);
            NumberPicker pickerWorkTime = timerView.findViewById(R.id.pickerWorkTime);
            NumberPicker pickerPauseTime = timerView.findViewById(R.id.pickerPauseTime);

            CheckBox checkBoxMonday = timerView.findViewById(R.id.checkBoxMonday);
            CheckBox checkBoxTuesday = timerView.findViewById(R.id.checkBoxTuesday);
            CheckBox checkBoxWednesday = timerView.findViewById(R.id.checkBoxWednesday);
            CheckBox checkBoxThursday = timerView.findViewById(R.id.checkBoxThursday);
            CheckBox checkBoxFriday = timerView.findViewById(R.id.checkBoxFriday);
            CheckBox checkBoxSaturday = timerView.findViewById(R.id.checkBoxSaturday);
            CheckBox checkBoxSunday = timerView.findViewById(R.id.checkBoxSunday);

            List<CheckBox> checkBoxList = new ArrayList<>();
            checkBoxList.add(checkBoxMonday);
            checkBoxList.add(checkBoxTuesday);
            checkBoxList.add(checkBoxWednesday);
            checkBoxList.add(checkBoxThursday);
            checkBoxList.add(checkBoxFriday);
            checkBoxList.add(checkBoxSaturday);
            checkBoxList.add(checkBoxSunday);

            // slot is the object held in the adapter list, so assigning its fields on save changes
            // the list entry itself.
            TimerSlot slot = adapter.getData().get(position);
            int startPacked = slot.startPacked;
            int endPacked = slot.endPacked;
            int durations = slot.durations;

            // Bits 0-6 of startPacked are the weekdays, Monday at bit 0 through Sunday at bit 6,
            // in the same order as checkBoxList.
            boolean[] days = new boolean[7];
            for (int i = 0; i < days.length; i++) {
                days[i] = ((startPacked >> i) & 0x1) == 1;
            }
            // The listeners are attached before the boxes are set, so days always mirrors the
            // boxes; the save handler reads days, not the check boxes.
            ViewCollections.run(checkBoxList, (checkBox, index) -> checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> days[index] = isChecked));
            ViewCollections.run(checkBoxList, (checkBox, index) -> checkBox.setChecked(days[index]));

            // The hour is bits 13-17 and the minute bits 7-12; for startPacked 69381 (08:30 with
            // Monday and Wednesday) this gives hour 8 and minute 30.
            setupTimePicker(timePickerStart, (startPacked >> 13) & 0x1F, (startPacked >> 7) & 0x3F);
            setupTimePicker(timePickerEnd, (endPacked >> 13) & 0x1F, (endPacked >> 7) & 0x3F);
            // setupNumberPicker raises a stored count of 0 to 1, so saving an untouched popup can
            // change such a slot's durations.
            setupNumberPicker(pickerWorkTime, durations & 0xFF);
            setupNumberPicker(pickerPauseTime, (durations >> 8) & 0xFF);

            // The popup is focusable and fills the width at the bottom; the empty ColorDrawable
            // background lets outside touches dismiss it, and the dismiss listener restores the
            // window alpha that dimWindow lowers.
            final PopupWindow popupWindow = new PopupWindow(timerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
            popupWindow.setOnDismissListener(() -> AccessibilityHelper.setWindowAlpha(1.0f, asAppCompatActivity()));
            popupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
            AccessibilityHelper.dimWindow(this, 0.5f);

            buttonCancel.setOnClickListener(v -> popupWindow.dismiss());
            buttonSave.setOnClickListener(view13 -> {
                int sh = timePickerStart.getCurrentHour();
                int sm = timePickerStart.getCurrentMinute();
                int eh = timePickerEnd.getCurrentHour();
                int em = timePickerEnd.getCurrentMinute();
                int ws = pickerWorkTime.getValue();
                int ps = pickerPauseTime.getValue();
                // The range starts from zero, so each clear-then-set pair below only places a
                // field into its bits; for a start of 08:30, sh << 13 is 65536 and sm << 7 is
                // 3840.
                TimeRange timeRange = new TimeRange(0, 0, 0);
                timeRange.first &= ~0x3E000;
                timeRange.first |= sh << 13;
                timeRange.first &= ~0x1F80;
                timeRange.first |= sm << 7;
                timeRange.second &= ~0x3E000;
                timeRange.second |= eh << 13;
                timeRange.second &= ~0x1F80;
                timeRange.second |= em << 7;
                // The work count goes into bits 0-7 and the pause count into bits 8-15; work 12
                // and pause 6 give 6 << 8 | 12 = 1548.
                timeRange.third &= ~0xFF;
                timeRange.third |= ws;
                timeRange.third &= ~0xFF00;
                timeRange.third |= ps << 8;

                // The chosen weekdays are written into both the start value and the end value.
                for (int i = 0; i < days.length; i++) {
                    if (days[i]) {
                        timeRange.first |= 1 << i;
                        timeRange.second |= 1 << i;
                    } else {
                        timeRange.first &= ~(1 << i);
                        timeRange.second &= ~(1 << i);
                    }
                }
                // A start later than the end is rejected, but equal times pass, using TimeRange's
                // minute-of-day values.
                if (timeRange.getStartMinuteOfDay() > timeRange.getEndMinuteOfDay()) {
                    Toast.makeText(this, getString(R.string.text_start_time_can_not_greater_end_time), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The overlap check runs only for an enabled slot; a disabled slot's overlap is
                // checked instead when its switch is toggled.
                if (slot.enabled && !isSlotFree(position, timeRange.first, timeRange.second, timeRange.third)) {
                    Toast.makeText(this, getString(R.string.text_time_conflict), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Writing back happens only after both checks pass, so a rejected save leaves the
                // slot and the open popup unchanged.
                slot.startPacked = timeRange.first;
                slot.endPacked = timeRange.second;
                slot.durations = timeRange.third;
                adapter.getData().set(position, slot);
                // Rebinding the row makes convert show the new times and weekdays.
                adapter.notifyItemChanged(position);
                popupWindow.dismiss();
            });
        });

        helper = new ClickSound(this);
        this.getToolbar().setNavigationIcon(null);
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED and no data.
     */
    public void onTextCancelClicked() {
        finish();
    }

    /**
     * Writes the slots in list order as start, end, durations triples plus one 1/0 flag each, the
     * same layout that onCreate parses.
     */
    public void onTextSaveClicked() {
        Intent intent = new Intent();
        JSONArray timerSets = new JSONArray();
        JSONArray timerClose = new JSONArray();
        List<TimerSlot> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            TimerSlot slot = data.get(i);
            int startPacked = slot.startPacked;
            int endPacked = slot.endPacked;
            int durations = slot.durations;
            timerSets.put(startPacked);
            timerSets.put(endPacked);
            timerSets.put(durations);
            timerClose.put(slot.enabled ? 1 : 0);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timer_set", timerSets);
            jsonObject.put("timer_close", timerClose);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        intent.putExtra("data", jsonObject.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    // Returns false if another enabled slot shares a weekday and overlaps in time
    public final boolean isSlotFree(int currentSlot, int startPacked, int endPacked, int durations) {
        // For each other slot that is enabled and not all-zero, the weekday bits of the two start
        // values are ANDed, and if any day is shared the time ranges are compared. Ranges that
        // only touch, with one ending where the other starts, do not conflict because the tests
        // use >= and <=. For example, a Monday 08:00-09:00 candidate against an enabled Monday
        // 08:30-10:00 slot returns false.
        boolean enable = true;
        TimeRange timeRange = new TimeRange(startPacked, endPacked, durations);
        List<TimerSlot> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Skipping currentSlot lets a slot be saved again without colliding with its own old
            // times.
            if (i == currentSlot) {
                continue;
            }
            TimerSlot slot = data.get(i);
            startPacked = slot.startPacked;
            endPacked = slot.endPacked;
            if (!slot.enabled) {
                continue;
            }
            // A slot whose start and end are both 0 is treated as unset and never conflicts.
            if (startPacked == 0 && endPacked == 0) {
                continue;
            }
            int overlap = timeRange.first & startPacked;
            boolean[] overlapDays = new boolean[7];
            for (int j = 0; j < overlapDays.length; j++) {
                overlapDays[j] = ((overlap >> j) & 0x1) == 1;
            }
            // The time test does not depend on which day is shared, so the first shared day
            // decides: a conflict breaks out, and otherwise each later shared day repeats the same
            // passing test.
            for (boolean b : overlapDays) {
                if (b) {
                    TimeRange timeRangeTem = new TimeRange(startPacked, endPacked, slot.durations);
                    if (timeRangeTem.getStartMinuteOfDay() >= timeRange.getEndMinuteOfDay() || timeRangeTem.getEndMinuteOfDay() <= timeRange.getStartMinuteOfDay()) {
                        continue;
                    }
                    enable = false;
                    break;
                }
            }
        }
        // Once a conflict sets enable to false, it stays false through the remaining slots.
        return enable;
    }

    public final void setupTimePicker(TimePicker timePicker, int hour, int minute) {
        // 24-hour mode keeps the hour in 0-23, which fits the 5-bit hour field.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        timePicker.setOnTimeChangedListener((view, hourOfDay, minuteOfHour) -> {
            if (Settings2.isSoundEnabled()) {
                helper.play();
            }
        });
    }

    public final void setupNumberPicker(NumberPicker numberPicker, int value) {
        // The range 1-60 counts 5-second steps, shown by stepFormatter as 5 to 300 seconds; a
        // stored 0 starts at 1.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(60);
        numberPicker.setValue(value < 1 ? 1 : value);
        numberPicker.setFormatter(stepFormatter);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.stylePicker(numberPicker);
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (Settings2.isSoundEnabled()) {
                helper.play();
            }
        });
    }

    /**
     * Binds each TimerSlot to a row that shows its time range, its work and pause seconds, its
     * weekdays and an enabled switch.
     */
    public class TimerAdapter extends BaseQuickAdapter<TimerSlot, BaseViewHolder> {

        /**
         * Indexed by weekday bit, so weekLabels[0] is the label for bit 0.
         */
        public String[] weekLabels = new String[]{
                getString(R.string.label_monday),
                getString(R.string.label_tuesday),
                getString(R.string.label_wednesday),
                getString(R.string.label_thursday),
                getString(R.string.label_friday),
                getString(R.string.label_saturday),
                getString(R.string.label_sunday)
        };

        public TimerAdapter() {
            // Starts with no data; onCreate supplies the list through setNewData.
            super(R.layout.view_recycler_item_k1c4_set_timer, null);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, TimerSlot timerSlot) {
            int startPacked = timerSlot.startPacked;
            int endPacked = timerSlot.endPacked;
            int durations = timerSlot.durations;
            TextView textViewTime = baseViewHolder.getView(R.id.textTime);
            textViewTime.setText(String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d",
                    (startPacked >> 13) & 0x1F,
                    (startPacked >> 7) & 0x3F,
                    (endPacked >> 13) & 0x1F,
                    (endPacked >> 7) & 0x3F
            ));
            // The selected state of each text follows the slot's enabled flag.
            textViewTime.setSelected(timerSlot.enabled);

            TextView textViewRunAndPauseTime = baseViewHolder.getView(R.id.textRunAndPauseTime);
            // Counts are converted to seconds before the plural form is chosen, so a work count of
            // 12 shows as 60 seconds.
            String runTime = getResources().getQuantityString(R.plurals.text_second, (durations & 0xFF) * 5, (durations & 0xFF) * 5);
            String pauseTime = getResources().getQuantityString(R.plurals.text_second, ((durations >> 8) & 0xFF) * 5, ((durations >> 8) & 0xFF) * 5);
            textViewRunAndPauseTime.setText(String.format(Locale.getDefault(), "%s:%s  %s:%s",
                    getString(R.string.work),
                    runTime,
                    getString(R.string.text_pause),
                    pauseTime));
            textViewRunAndPauseTime.setSelected(timerSlot.enabled);

            // pos is captured when the row is bound and used by the switch listener;
            // notifyItemChanged rebinds the row and refreshes it.
            int pos = baseViewHolder.getAdapterPosition();
            SwitchCompat switchCompat = baseViewHolder.getView(R.id.switchCompat);
            // Clearing the listener first stops setChecked on a recycled row from firing the
            // listener left by an earlier bind.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(timerSlot.enabled);
            switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The overlap check runs on every toggle, on or off, using the slot's stored
                // times; when it reports a conflict, enabled is left as it was.
                if (checkConflict(ActivityDeviceAromatherapyK1C4SetTimer.this, pos, timerSlot.startPacked, timerSlot.endPacked, timerSlot.durations)) {
                    getData().get(pos).enabled = isChecked;
                } else {
                    q.a(ActivityDeviceAromatherapyK1C4SetTimer.this.asAppCompatActivity(), getString(R.string.text_time_conflict));
                }
                // Rebinding in both branches resets the switch to the stored enabled flag, so a
                // refused toggle snaps back.
                notifyItemChanged(pos);
            });

            boolean[] days = new boolean[7];
            for (int i = 0; i < days.length; i++) {
                days[i] = ((startPacked >> i) & 0x1) == 1;
            }

            TextView textViewWeek = baseViewHolder.getView(R.id.textWeeks);
            StringBuilder stringBuilder = new StringBuilder();
            boolean allDay = true;
            // allDay stays true only when all seven bits are set; with no bits set, the none label
            // replaces the empty string.
            for (int i = 0; i < days.length; i++) {
                if (days[i]) {
                    stringBuilder.append(weekLabels[i]).append(" ");
                } else {
                    allDay = false;
                }
            }
            String weeks = stringBuilder.toString().trim();
            if (TextUtils.isEmpty(weeks)) {
                weeks = getString(R.string.label_status_none);
            }
            textViewWeek.setText(allDay ? getString(R.string.label_timer_every_day) : weeks);
            textViewWeek.setSelected(timerSlot.enabled);
        }
    }

    /**
     * Returns true when the slot has no conflict, by delegating to isSlotFree on the given
     * activity.
     */
    public static boolean checkConflict(ActivityDeviceAromatherapyK1C4SetTimer activity, int currentSlot, int startPacked, int endPacked, int durations) {
        return activity.isSlotFree(currentSlot, startPacked, endPacked, durations);
    }

    /**
     * Holds one slot's packed values as read from and written to the JSON; as an inner class, each
     * instance is tied to the activity.
     */
    public class TimerSlot {
        // bits 0-6: weekdays, bits 7-12: minute, bits 13-17: hour
        public int startPacked;
        /**
         * Uses the same bit layout as startPacked, and saving writes the same weekday bits into
         * both values.
         */
        public int endPacked;
        // low byte: work time, next byte: pause time, both in 5-second steps
        public int durations;
        /**
         * Read from and written to timer_close, with 1 for true and 0 for false.
         */
        public boolean enabled;
    }
}
