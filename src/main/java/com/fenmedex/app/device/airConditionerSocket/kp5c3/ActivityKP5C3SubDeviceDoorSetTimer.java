/*
 * Shows and edits a list of up to 16 door timers for one sub-device, each held as one packed int
 * in timerValues. onCreate sends a request built from the device title and the index in the
 * launching intent. It keeps the positive entries of the reply and shows them through
 * TimerListAdapter, with an add button in the list footer. The add popup, a tap on a row, the row
 * switch and the row delete button all change the shared timerValues list, which the adapter reads
 * directly. Tapping complete returns the list as an int array under "ds" together with the
 * original index, while cancel only finishes.
 */
package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import app.base.ui.BaseActivity;
import app.device.acsocket.params.SubDoorTimerParams;
import app.alarm.TimerData;
import b.g.e.q;
import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.fenmedex.tiancheng.R;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityKP5C3SubDeviceDoorSetTimer extends BaseActivity {

    public ListView mListTimer;

    public View footerView;
    public ImageButton addButton;
    public TimerListAdapter adapter;
    // Each entry packs one timer: bits 0-3 index, 4-9/10-14 open minute/hour,
    // 15-20/21-25 close minute/hour, bit 29 enabled, bit 30 open (1) or close (0)
    public ArrayList<Integer> timerValues = new ArrayList<>();

    @Override
    public boolean shouldShowHomeButton() {
        return false;
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kp5c3_sub_device_door_set_timer);
        // Fills mListTimer through the generated binding, so it must run before the footer and
        // adapter are attached below.
        ButterKnife.bind(this);

        footerView = View.inflate(this, R.layout.view_kp5c3_sub_device_timer_add, null);
        addButton = footerView.findViewById(R.id.imageButtonAdd);

        adapter = new TimerListAdapter(this, timerValues);
        // The footer is added before setAdapter, as older ListView versions require.
        mListTimer.addFooterView(footerView);
        mListTimer.setAdapter(adapter);

        Intent intent = getIntent();
        TimerData timerData = intent.getParcelableExtra("device");
        // The index is -1 when the extra is absent; it goes into the request and is echoed back in
        // the result.
        int index = intent.getIntExtra("index", -1);

        SubDoorTimerParams jsonTimerPullRequest = new SubDoorTimerParams(this, index);

        q.a(timerData.title, new JSONObject(jsonTimerPullRequest))
                .observeOn(AndroidSchedulers.mainThread()).as(bindUntilDestroy())
                .subscribe(
                        response -> {

                            JSONArray owValues = response.optJSONArray("ds");

                            for (int i = 0; i < owValues.length(); i++) {
                                int owv = owValues.getInt(i);
                                // Zero and negative entries count as empty slots and are dropped,
                                // so only filled timers are listed; the adapter is notified after
                                // each kept entry.
                                if (owv > 0) {
                                    timerValues.add(owv);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        },
                        throwable -> {
                            q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                        }
                );

        addButton.setOnClickListener(addTimerClickListener);

        getToolbar().setNavigationIcon(null);
    }

    /**
     * Opens a bottom popup to create a timer. The new entry's index is the current list size, so
     * the cap of 16 keeps that index within the four index bits (0 to 15).
     */
    public View.OnClickListener addTimerClickListener = v -> {

        if (timerValues.size() < 16) {
            View setWindow = View.inflate(this, R.layout.view_popupwindow_set_timer_detail, null);

            ImageButton cancel = setWindow.findViewById(R.id.imageButtonCancel);
            ImageButton complete = setWindow.findViewById(R.id.imageButtonComplete);
            NumberPicker numberPicker = setWindow.findViewById(R.id.numberPicker);
            TimePicker timePicker = setWindow.findViewById(R.id.timePicker);

            // Value 0 means close and 1 means open, labelled by formatter; a new timer starts as
            // close.
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(1);
            numberPicker.setValue(0);
            numberPicker.setFormatter(this.formatter);

            AccessibilityHelper.initNumberPicker(numberPicker);
            // Keeps focus off the picker's inner text field, so the value can only be changed by
            // scrolling.
            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            timePicker.setIs24HourView(true);

            PopupWindow setTimerPopupWindow = new PopupWindow(setWindow,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // A background drawable lets this focusable popup close on an outside touch or back
            // press on older platforms.
            setTimerPopupWindow.setBackgroundDrawable(new ColorDrawable());
            setTimerPopupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
            // Dims the screen while the popup shows; the dismiss listener restores full alpha
            // whether it closes by cancel, complete or an outside touch.
            setTimerPopupWindow.setOnDismissListener(() -> {
                AccessibilityHelper.setBackgroundAlpha(asAppCompatActivity(), 1.0f);
            });
            setTimerPopupWindow.showAtLocation(mListTimer, Gravity.BOTTOM, 0, 0);
            AccessibilityHelper.setBackgroundAlpha(asAppCompatActivity(), 0.5f);

            cancel.setOnClickListener(v1 -> {
                setTimerPopupWindow.dismiss();
            });

            complete.setOnClickListener(v1 -> {

                // Built from zero, so every bit is set here, and the chosen time goes into both
                // the open and close halves. Example: open at 07:30 as the third entry gives 1<<30
                // | 1<<29 | 7<<21 | 30<<15 | 7<<10 | 30<<4 | 2 = 1626283490.
                int ix = 0;
                ix = ix & 0b10111111_11111111_11111111_11111111
                        | ((numberPicker.getValue() != 1 ? 0 : 1) << 30);

                int h24 = timePicker.getCurrentHour();
                int m = timePicker.getCurrentMinute();

                // Each step evaluates as (ix & mask) | field, because & binds tighter than |, so a
                // field's old bits are cleared before it is set; hours 0 to 23 fit five bits and
                // minutes 0 to 59 fit six.
                ix = ix & 0b11111111_11111111_10000011_11111111
                        | (h24 << 10);
                ix = ix & 0b11111100_00011111_11111111_11111111
                        | (h24 << 21);
                ix = ix & 0b11111111_11111111_11111100_00001111
                        | (m << 4);
                ix = ix & 0b11111111_11100000_01111111_11111111
                        | (m << 15);

                ix = ix & 0b11011111_11111111_11111111_11111111
                        | (0b00000000_00000000_00000000_00000001 << 29); //强制开启定时
                // The size before the add equals the position the new entry takes in the list.
                ix = ix & 0b11111111_11111111_11111111_11110000
                        | timerValues.size();

                timerValues.add(ix);
                adapter.notifyDataSetChanged();
                setTimerPopupWindow.dismiss();
            });
        } else {
            q.a(asAppCompatActivity(), getString(R.string.text_count_up_to_limit));
        }
    };

    /**
     * Opens the same popup preset from the entry at index. When the stored action is 1 the time
     * comes from the open half, otherwise from the close half.
     */
    public final void editTimer(int index) {

        View setWindow = View.inflate(this, R.layout.view_popupwindow_set_timer_detail, null);
        ImageButton cancel = setWindow.findViewById(R.id.imageButtonCancel);
        ImageButton complete = setWindow.findViewById(R.id.imageButtonComplete);
        NumberPicker numberPicker = setWindow.findViewById(R.id.numberPicker);
        TimePicker timePicker = setWindow.findViewById(R.id.timePicker);

        int value = timerValues.get(index);

        int s0 = (value >> 4) & 0b00000000_00000000_00000000_00111111;
        int s1 = (value >> 15) & 0b00000000_00000000_00000000_00111111;
        int action = (value >> 30) & 0b00000000_00000000_00000000_00000001;

        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(1);
        numberPicker.setValue(action);
        numberPicker.setFormatter(formatter);

        AccessibilityHelper.initNumberPicker(numberPicker);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        int hour;
        if (action == 1) {
            hour = (value >> 10) & 0b00000000_00000000_00000000_00011111;
        } else {
            hour = (value >> 21) & 0b00000000_00000000_00000000_00011111;
        }
        timePicker.setCurrentHour(hour);
        // The minute is taken from the same half as the hour chosen above.
        timePicker.setCurrentMinute(action != 1 ? s1 : s0);
        timePicker.setIs24HourView(true);

        PopupWindow setTimerPopupWindow = new PopupWindow(setWindow,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        setTimerPopupWindow.setBackgroundDrawable(new ColorDrawable());
        setTimerPopupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        setTimerPopupWindow.setOnDismissListener(() -> {
            AccessibilityHelper.setBackgroundAlpha(asAppCompatActivity(), 1.0f);
        });
        setTimerPopupWindow.showAtLocation(mListTimer, Gravity.BOTTOM, 0, 0);
        AccessibilityHelper.setBackgroundAlpha(asAppCompatActivity(), 0.5f);

        cancel.setOnClickListener(v1 -> {
            setTimerPopupWindow.dismiss();
        });

        complete.setOnClickListener(v1 -> {

            // Starts from the stored value, so the enabled bit 29 and any other untouched bits
            // keep their values; unlike add, it does not force the timer on.
            int ix = value;
            ix = ix & 0b10111111_11111111_11111111_11111111
                    | ((numberPicker.getValue() != 1 ? 0 : 1) << 30);

            int h24 = timePicker.getCurrentHour();
            int m = timePicker.getCurrentMinute();

            ix = ix & 0b11111111_11111111_10000011_11111111
                    | (h24 << 10);
            ix = ix & 0b11111100_00011111_11111111_11111111
                    | (h24 << 21);
            ix = ix & 0b11111111_11111111_11111100_00001111
                    | (m << 4);
            ix = ix & 0b11111111_11100000_01111111_11111111
                    | (m << 15);

            // Restores the list position as the index, matching the renumbering done on delete.
            ix = ix & 0b11111111_11111111_11111111_11110000
                    | index;

            timerValues.set(index, ix);
            adapter.notifyDataSetChanged();

            setTimerPopupWindow.dismiss();
        });
    }

    /**
     * Labels picker value 1 as open door and any other value as close door.
     */
    public NumberPicker.Formatter formatter = new NumberPicker.Formatter() {

        @Override
        public String format(int value) {
            return getString(value == 1 ? R.string.text_open_door : R.string.text_close_door);
        }
    };

    /**
     * Holds the same list object as timerValues, so changes made by the activity appear after
     * notifyDataSetChanged.
     */
    public class TimerListAdapter extends BaseSwipeAdapter {

        /**
         * Counts swipe releases with nonzero velocity; a row tap uses it to choose between closing
         * open rows and editing, and it is reset to 0 when rows are closed or deleted.
         */
        public int openSwipeCount = 0;
        public LayoutInflater inflater;

        /**
         * A single shared instance lets fillValues remove it before adding it again.
         */
        private final SimpleSwipeListener swipeCountListener = new SimpleSwipeListener() {
            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                if (xvel != 0 || yvel != 0) {
                    openSwipeCount++;
                }
            }
        };
        public ArrayList<Integer> timers;

        public TimerListAdapter(Context context, ArrayList<Integer> timerValues) {
            timers = timerValues;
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
            return position;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.listView_swipe;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            return inflater.inflate(R.layout.view_list_item_kp5c3_sub_device_set_timer, parent, false);
        }


        @Override
        public void fillValues(int position, View convertView) {

            SwitchCompat switchBtn = convertView.findViewById(R.id.switchType);
            TextView timerNumber = convertView.findViewById(R.id.textTimerNumber);

            // Unpacks the entry using the bit layout documented on timerValues.
            int value = ((int) timers.get(position));

            int s0 = (value >> 4) & 0b00000000_00000000_00000000_00111111;
            int h0 = (value >> 10) & 0b00000000_00000000_00000000_00011111;
            int s1 = (value >> 15) & 0b00000000_00000000_00000000_00111111;
            int h1 = (value >> 21) & 0b00000000_00000000_00000000_00011111;
            boolean onOff = ((value >> 29) & 0b00000000_00000000_00000000_00000001) == 1;
            int tpye = (value >> 30) & 0b00000000_00000000_00000000_00000001;

            // Type 1 shows the open time, otherwise the close time.
            if (tpye == 1) {
                timerNumber.setText(getString(R.string.text_transform_int_time, h0, s0));
            } else {
                timerNumber.setText(getString(R.string.text_transform_int_time, h1, s1));
            }

            // Clears the old listener first, so setChecked on a reused view does not fire the
            // previous row's listener and rewrite that entry.
            switchBtn.setOnCheckedChangeListener(null);
            switchBtn.setChecked(onOff);

            switchBtn.setText(getString(tpye == 1 ? R.string.text_open_door_time : R.string.text_close_door_time));

            // Sets bit 29 from the switch and restores the index from position, starting from the
            // value read when this row was filled; all other fields stay as they were.
            switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                int newValue = value & 0b11011111_11111111_11111111_11111111
                        | ((isChecked ? 1 : 0) << 29);
                newValue = newValue & 0b11111111_11111111_11111111_11110000
                        | position;
                timers.set(position, newValue);
                adapter.notifyDataSetChanged();
            });

            final SwipeLayout itemSwipe = convertView.findViewById(R.id.listView_swipe);
            itemSwipe.getSurfaceView().setOnClickListener(v -> {

                q.a(v, 300L);
                // If any swipe was released, the first tap only closes the open rows; otherwise it
                // opens the editor for this position.
                if (openSwipeCount > 0) {
                    closeAllItems();
                    openSwipeCount = 0;
                } else {
                    editTimer(position);
                }
            });

            // fillValues runs again for reused views; removing first keeps a single registration,
            // so a release is not counted twice.
            itemSwipe.removeSwipeListener(swipeCountListener);
            itemSwipe.addSwipeListener(swipeCountListener);

            convertView.findViewById(R.id.buttonDelete).setOnClickListener(v -> {

                // After the removal, each remaining entry gets its new position stored in the low
                // four bits. For example, deleting entry 1 of 3 turns the old index 2 into 1.
                timers.remove(position);
                for (int i = 0; i < timers.size(); i++) {
                    timers.set(i, timers.get(i) & 0b11111111_11111111_11111111_11110000 | i);
                }
                openSwipeCount = 0;
                adapter.notifyDataSetChanged();
                itemSwipe.close();
            });
        }
    }

    /**
     * Cancel finishes without setting a result. Complete copies the list into an int array and
     * returns it with the launching index, which is -1 if that extra was absent.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textCancel: {
                finish();
            }
            break;

            case R.id.textComplete: {

                int[] ds = new int[timerValues.size()];
                for (int i = 0; i < timerValues.size(); i++) {
                    ds[i] = timerValues.get(i);
                }

                Intent intent = new Intent();
                intent.putExtra("ds", ds);
                intent.putExtra("index", getIntent().getIntExtra("index", -1));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            break;
        }
    }
}
