/*
 * Lets the user view and edit a device's list of timers, each held as one packed int, and then
 * send the whole list back to the device. onCreate requests the current timers for device.title
 * and, when the reply arrives, appends its "timer_set" values to timers; the swipe-list adapter
 * shares that same list object. Rows can be toggled, deleted by swiping, or tapped to open
 * showTimerDialog, and the footer add button opens the same dialog for a new entry. All of these
 * edit only the local list: nothing reaches the device until onTextCompleteClick sends it with a
 * "set" call, and onTextCancelClick leaves without sending.
 */
package com.fenmedex.app;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import b.g.e.q;

import butterknife.ButterKnife;
import butterknife.ViewCollections;

import com.daimajia.swipe.SwipeLayout;
import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;
import app.base.ui.DeviceEventActivity;
import app.net.params.TimerSetPwRequest;
import app.jsonrpc.JsonRpcClient;
import app.device2.TimerBits;
import app.device2.WeekLabels;
import app.device2.UtcScheduleTime;
import app.device2.ScheduleTime;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceTimer extends DeviceEventActivity {
    public TimerAdapter adapter;
    public View footerView;
    /**
     * Packed timer values in display order. The activity and TimerAdapter hold the same ArrayList,
     * so a change through either reference changes both.
     */
    public ArrayList<Integer> timers = new ArrayList<>();
    public ImageButton addButton;
    public ListView mListTimer;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, (View) null);
    }

    @Override
    public boolean shouldShowHomeButton() {
        return false;
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_timer);
        // bind must run before mListTimer is used below, because the binding is what fills that
        // field.
        ButterKnife.bind(this);
        this.footerView = View.inflate(this, R.layout.view_device_timer_add, null);
        this.addButton = footerView.findViewById(R.id.imageButtonAdd);
        this.adapter = new TimerAdapter(this, timers);
        // The reply handler runs on the main thread and appends to timers, so the list starts
        // empty and rows appear only after notifyDataSetChanged. On error, the message is handed
        // to q.a.
        q.b(device.title).observeOn(AndroidSchedulers.mainThread()).as(bindUntilDestroy()).subscribe((Consumer<? super JSONObject>) rep -> {
            Logger.d("onSuccess rep=" + rep);
            JSONArray timer_set = rep.optJSONArray("timer_set");
            for (int i = 0; i < timer_set.length(); i++) {
                timers.add(timer_set.optInt(i));
            }
            adapter.notifyDataSetChanged();
        }, e -> q.a(asAppCompatActivity(), e.getLocalizedMessage()));
        // The footer is added before setAdapter so that the add button sits after the last timer
        // row.
        this.mListTimer.addFooterView(this.footerView);
        this.mListTimer.setAdapter(adapter);
        this.addButton.setOnClickListener(this.addClickListener);
        // Removes the toolbar's navigation icon, in line with the home button being turned off
        // above.
        getToolbar().setNavigationIcon(null);
    }

    /**
     * Swipe-to-delete adapter over the shared timer list. swipeCount counts swipes released away
     * from rest, so that a tap can close open rows instead of opening the editor.
     */
    public class TimerAdapter extends BaseSwipeAdapter {
        public LayoutInflater inflater;
        public int swipeCount = 0;
        /**
         * Inside the adapter, timers names this field, which shadows the activity's field but
         * holds the same list passed to the constructor.
         */
        public ArrayList<Integer> timers;

        @Override
        public int getSwipeLayoutResourceId(int i) {
            return R.id.listView_swipe;
        }

        public TimerAdapter(Context context, ArrayList arrayList) {
            timers = arrayList;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return timers.size();
        }

        @Override
        public Object getItem(int position) {
            return timers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when a row is deleted.
            return position;
        }

        @Override
        public View generateView(final int i, ViewGroup viewGroup) {
            return inflater.inflate(R.layout.view_list_timer, viewGroup, false);
        }

        /**
         * Runs on every bind, including when a view is reused for another position. Every listener
         * set here is therefore replaced on each bind and captures the current position i.
         */
        @Override
        public void fillValues(final int i, View view) {
            CompoundButton compoundButton = view.findViewById(R.id.switchType);
            TextView textView = view.findViewById(R.id.textTimerNumber);
            TextView textWeek = view.findViewById(R.id.textWeek);


            int timer = timers.get(i);
            TimerBits timerBits = new TimerBits(timer);
            int timerHour = timerBits.getHour();
            int timerMinute = timerBits.getMinute();
            int weekDays = timerBits.getMode();
            boolean enable = timerBits.isActive();
            boolean isOffTimer = timerBits.isPowerOff();
            // ScheduleTime turns the stored hour and minute into the values shown in the row; the
            // dialog uses the same conversion for its initial time.
            ScheduleTime scheduleTime = new ScheduleTime(timerHour, timerMinute);
            int scheduleHour = scheduleTime.getHour();
            int scheduleMinute = scheduleTime.getMinute();
            boolean[] weekdays = scheduleTime.toWeekdays(weekDays);
            // The old listener is removed before setChecked because setChecked fires the listener.
            // Otherwise a reused view's previous listener would rewrite the earlier row's timer.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(enable);
            compoundButton.setText(isOffTimer ? BaseApplication.getAppContext().getString(R.string.text_auto_power_off) : BaseApplication.getAppContext().getString(R.string.text_auto_power_on));
            textView.setText(getString(R.string.text_transform_int_time, new Object[]{Integer.valueOf(scheduleHour), Integer.valueOf(scheduleMinute)}));
            textWeek.setText(WeekLabels.formatShortDays(weekdays));
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.listView_swipe);
            swipeLayout.getSurfaceView().setOnClickListener(v -> {
                q.a(v, 300L);
                // If any row has been swiped open, a tap closes all rows and resets the count
                // instead of opening the editor. Otherwise the editor opens for the row's current
                // value at index i.
                if (swipeCount > 0) {
                    closeAllItems();
                    swipeCount = 0;
                } else {
                    showTimerDialog(i, timers.get(i));
                }
            });
            // The tag marks a layout that already has its swipe listener. Without it, a reused
            // view would gain a second listener and count each swipe twice.
            if (swipeLayout.getTag() == null) {
                swipeLayout.setTag(Boolean.TRUE);
                swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onHandRelease(SwipeLayout layout, float leftOffset, float topOffset) {
                        // Only a release with a nonzero offset counts; a release back at 0,0
                        // leaves swipeCount unchanged.
                        if (leftOffset != 0.0f || topOffset != 0.0f) {
                            swipeCount++;
                        }
                    }
                });
            }
            ((SwitchCompat) view.findViewById(R.id.switchType)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Checking sets bit 15 (32768) and unchecking clears it, since -32769 equals
                // ~32768. For example, 5 becomes 32773 when checked and returns to 5 when
                // unchecked. Only the local list changes.
                int newTimer = timers.get(i);
                if (isChecked) {
                    newTimer |= 32768;
                }
                if (!isChecked) {
                    newTimer &= -32769;
                }
                timers.set(i, newTimer);
                adapter.timers = timers;
                adapter.notifyDataSetChanged();
            });
            view.findViewById(R.id.buttonDelete).setOnClickListener(v -> {
                // remove(int) removes by position, so later rows shift up one place. The count is
                // reset because the open row is gone, and all rows are closed so no reused row
                // still shows as open.
                timers.remove(i);
                swipeCount = 0;
                adapter.timers = timers;
                adapter.notifyDataSetChanged();
                swipeLayout.close();
                closeAllItems();
            });
        }
    }

    /**
     * The add button opens the editor with index -1, meaning append, and a starting value of 0.
     */
    public View.OnClickListener addClickListener = v -> showTimerDialog(-1, 0);

    /**
     * Opens a bottom-sheet editor for one timer. An index of -1 appends the result, and any other
     * index replaces that entry; timer supplies the starting bits. All edits go into tb, which is
     * local to this call, so cancelling discards them.
     */
    public final void showTimerDialog(final int index, int timer) {
        final View view = View.inflate(this, R.layout.view_dialog_set_timer_detail, null);
        ImageButton cancelImageButton = (ImageButton) view.findViewById(R.id.imageButtonCancel);
        ImageButton confirmImageButton = (ImageButton) view.findViewById(R.id.imageButtonComplete);
        NumberPicker switchNumberPicker = (NumberPicker) view.findViewById(R.id.numberPicker);
        TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        CheckBox checkBoxMonday = (CheckBox) view.findViewById(R.id.checkBoxMonday);
        CheckBox checkBoxTuesday = (CheckBox) view.findViewById(R.id.checkBoxTuesday);
        CheckBox checkBoxWednesday = (CheckBox) view.findViewById(R.id.checkBoxWednesday);
        CheckBox checkBoxThursday = (CheckBox) view.findViewById(R.id.checkBoxThursday);
        CheckBox checkBoxFriday = (CheckBox) view.findViewById(R.id.checkBoxFriday);
        CheckBox checkBoxSaturday = (CheckBox) view.findViewById(R.id.checkBoxSaturday);
        CheckBox checkBoxSunday = (CheckBox) view.findViewById(R.id.checkBoxSunday);
        // The boxes are listed Sunday first, and that list position is the index used with
        // getWeekdayBits and setWeekdayBit below.
        List<CheckBox> list = new ArrayList<>();
        list.add(checkBoxSunday);
        list.add(checkBoxMonday);
        list.add(checkBoxTuesday);
        list.add(checkBoxWednesday);
        list.add(checkBoxThursday);
        list.add(checkBoxFriday);
        list.add(checkBoxSaturday);

        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(view);
        dialog.show();
        TimerBits tb = new TimerBits(timer);
        // Every timer saved from this dialog is active, whatever its previous state.
        tb.setActive(true);

        switchNumberPicker.setMinValue(0);
        switchNumberPicker.setMaxValue(1);
        // Picker value 1 selects a power-off timer and 0 a power-on timer; the formatter shows the
        // matching text for each.
        switchNumberPicker.setValue(tb.isPowerOff() ? 1 : 0);
        switchNumberPicker.setFormatter(value -> getString(value == 0 ? R.string.text_open_power : R.string.text_close_power));
        // 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, which stops the picker's text field from
        // taking focus and raising the keyboard.
        switchNumberPicker.setDescendantFocusability(393216);
        b.g.k.AppHelper.styleNumberPicker(switchNumberPicker);

        timePicker.setIs24HourView(true);
        ScheduleTime time = new ScheduleTime(tb.getHour(), tb.getMinute());
        int hour = time.getHour();
        int minute = time.getMinute();
        // setHour and setMinute exist only from API 23; older releases use the setCurrent
        // variants.
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.setHour(hour);
            timePicker.setMinute(minute);
        } else {
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }

        int[] mWeek = tb.getWeekdayBits();

        // Initial check states are set before the listeners are attached, so loading them does not
        // write back into tb.
        ViewCollections.run(list, (value, index1) -> value.setChecked(mWeek[index1] == 1));

        ViewCollections.run(list, (value, index2) -> value.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            tb.setWeekdayBit(index2, isChecked ? 1 : 0);
        }));

        cancelImageButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        confirmImageButton.setOnClickListener(v -> {
            int scheduleHour = timePicker.getCurrentHour();
            int scheduleMinute = timePicker.getCurrentMinute();
            // The picked hour and minute go through UtcScheduleTime, and its getMinuteOfDay result
            // is stored with setHour.
            tb.setHour(new UtcScheduleTime(scheduleHour, scheduleMinute).getMinuteOfDay());
            int i = switchNumberPicker.getValue();
            // Bit 0 is cleared, then set only for picker value 1, so choosing power-on removes an
            // earlier power-off flag. For example, bits 7 with value 0 become 6.
            tb.bits &= ~1;
            if (i == 1) {
                tb.bits |= 1;
            }
            int timerNumber = tb.bits;
            // adapter.timers is reassigned to the same list before notifying. The change stays
            // local until onTextCompleteClick.
            if (index == -1) {
                timers.add(timerNumber);
                adapter.timers = timers;
                adapter.notifyDataSetChanged();
            } else {
                timers.set(index, timerNumber);
                adapter.timers = timers;
                adapter.notifyDataSetChanged();
            }
            dialog.dismiss();
        });
    }

    /**
     * Leaves without sending, so any local edits are dropped.
     */
    public void onTextCancelClick(View view) {
        finish();
    }

    /**
     * Unboxes the list into an int array in display order and sends it with device.code as a "set"
     * call to device.title. The screen closes only after a successful reply; on failure it stays
     * open and the message is passed to q.a.
     */
    public void onTextCompleteClick(View view) {
        int[] tms = new int[timers.size()];
        for (int i = 0; i < timers.size(); i++) {
            tms[i] = timers.get(i);
        }
        JSONObject parameter = new JSONObject(new TimerSetPwRequest(tms, device.code));
        JsonRpcClient.instance.call(device.title, "set", parameter).observeOn(AndroidSchedulers.mainThread()).as(bindUntilDestroy()).subscribe((Consumer<? super JSONObject>) rep -> {
            this.finish();
        }, e -> q.a(this, e.getLocalizedMessage()));
    }

}
