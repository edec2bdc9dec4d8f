/*
 * Edits a thermostat's smart-config groups, each an int whose low seven bits are treated as days
 * and whose bit 7 switches the group on. onCreate loads the stored values into the static groups
 * list. Adding or tapping a row opens the set-time screen with request code 17, and
 * onActivityResult writes the returned value back and recomputes allWeeks, the OR of all groups.
 * The switch and delete button in each swipe row change groups in place and send the whole list,
 * built by getGroupValues, to the server.
 */
package com.fenmedex.app.device.thermostat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.device2.TimerBits;
import app.device2.WeekLabels;
import com.fenmedex.tiancheng.R;
import app.util.ActivityUtils;

import b.g.e.q;
import app.api.GroupRequests;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

public class ActivityDeviceThermostatKP1C6SmartConfig extends BaseActivity {

    public ListView mListView;
    public TextView mTextMsg;

    /**
     * Static and replaced by each onCreate. The adapter's getCount and getItem read this field
     * directly, while fillValues reads the adapter's own reference, which setGroups keeps pointing
     * at this same list.
     */
    public static ArrayList<Integer> groups;
    public SmartConfigAdapter adapter;

    public TimerData device;
    /**
     * From the "tempLimit" extra, -1 when absent, and passed unchanged to the set-time screen.
     */
    public int tempLimit;
    /**
     * OR of every group value, bit 7 included; onButtonAddClicked masks it down to the seven day
     * bits.
     */
    public int allWeeks = 0;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, getToolbar());
    }

    /**
     * Copies the list into the int[] form that the setSmartConfig and removeSmartConfig requests
     * take.
     */
    public final int[] getGroupValues() {
        int[] g = new int[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            g[i] = groups.get(i);
        }
        return g;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == RESULT_OK) {
            int groupId = data.getIntExtra("group_id", -1);
            int value = data.getIntExtra("value", -1);
            // Example: with three groups, group_id 3 appends the value, group_id 1 replaces the
            // second entry, and -1 in either extra leaves the list unchanged.
            if (groupId == groups.size()) {
                groups.add(value);
                adapter.setGroups(groups);
                adapter.notifyDataSetChanged();
            } else if (groupId != -1 && value != -1) {
                groups.set(groupId, value);
                adapter.setGroups(groups);
                adapter.notifyDataSetChanged();
            }
            // Rebuilt from scratch rather than ORed onto the old value, so a day dropped from an
            // edited group becomes free again. Example: groups 0b10000011 and 0b00001100 give
            // allWeeks 0b10001111.
            this.allWeeks = 0;
            for (int i = 0; i < groups.size(); i++) {
                this.allWeeks |= groups.get(i);
            }
        }
    }

    public void onButtonAddClicked() {
        // At most seven groups are allowed.
        if (groups.size() >= 7) {
            q.a(this, getString(R.string.text_count_up_to_limit));
            return;
        }
        // On a KP1C6, all seven day bits set means every day is already taken, so no new group is
        // opened; other device types skip this check.
        if ((allWeeks & 0b1111111) == 0b1111111 && device.type == DeviceType.ThermostatKP1C6) {
            q.a(this, getString(R.string.text_no_day_config));
            return;
        }


        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKP1C6SmartConfigSetTime.class);
        intent.putExtra("tempLimit", tempLimit);
        // A group_id equal to the current size tells onActivityResult to append.
        intent.putExtra("group_id", groups.size());
        intent.putExtra("device", device);
        intent.putExtra("all_weeks", allWeeks);

        startActivityForResult(intent, 17);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c6_smart_config);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        tempLimit = intent.getIntExtra("tempLimit", -1);
        int defValue;
        // The default shown in the hint is 26 for KP1C7 and 5 for every other type.
        if (device.type == DeviceType.ThermostatKP1C7) {
            defValue = 26;
        } else {
            defValue = 5;
        }
        String tips = getString(R.string.text_not_config_default, defValue);
        mTextMsg.setText(tips);

        // Created before the request and passed to the adapter below, so both hold the same list.
        groups = new ArrayList<>();
        // The callback clears and refills groups, reading smart_cfg until the first value that is
        // zero or negative and ignoring the rest. Example: [131, 12, 0, 5] yields groups 131 and
        // 12 and allWeeks 143.
        GroupRequests.getSmartConfig(device.title, 0)
                .as(bindUntilDestroy())
                .subscribe(
                        jsonObject -> {
                            groups.clear();
                            this.allWeeks = 0;
                            JSONArray array = jsonObject.optJSONArray("smart_cfg");
                            // An empty array returns after groups has been cleared, without
                            // notifying the adapter.
                            if (array.length() <= 0) return;
                            for (int i = 0; i < array.length(); i++) {
                                int value = array.optInt(i);
                                if (value <= 0) break;
                                groups.add(value);
                                this.allWeeks |= value;
                            }
                            adapter.setGroups(groups);
                            adapter.notifyDataSetChanged();
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                        }
                );


        adapter = new SmartConfigAdapter(this, groups);
        mListView.setAdapter(adapter);
    }

    /**
     * Opens the set-time screen for an existing row, passing its current value and position so
     * onActivityResult replaces it in place.
     */
    public final void editGroup(int position) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceThermostatKP1C6SmartConfigSetTime.class);
        intent.putExtra("value", groups.get(position));
        intent.putExtra("group_id", position);
        intent.putExtra("device", device);
        intent.putExtra("tempLimit", tempLimit);
        intent.putExtra("all_weeks", allWeeks);
        startActivityForResult(intent, 17);
    }

    public class SmartConfigAdapter extends BaseSwipeAdapter {

        public ArrayList<Integer> groups;
        public LayoutInflater inflater;
        /**
         * Counts rows opened by swiping. While it is above zero, tapping a row closes the open rows
         * instead of editing.
         */
        public int swipeOpenCount;

        public SmartConfigAdapter(Context context, ArrayList<Integer> groups) {
            this.swipeOpenCount = 0;
            this.groups = groups;
            inflater = LayoutInflater.from(context);
        }

        public void setGroups(ArrayList<Integer> groups) {
            this.groups = groups;
        }

        @Override
        public int getCount() {
            // Reads the activity's static list rather than this.groups.
            return ActivityDeviceThermostatKP1C6SmartConfig.groups.size();

        }

        @Override
        public Object getItem(int position) {
            return ActivityDeviceThermostatKP1C6SmartConfig.groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids shift when a row is deleted.
            return position;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipeLayout_group;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            return inflater.inflate(R.layout.item_info_list_date, parent, false);
        }

        @Override
        public void fillValues(int position, View app) {
            TextView groupNameTxt = (TextView) app.findViewById(R.id.textView_groupName);
            TextView dateTxt = (TextView) app.findViewById(R.id.textView_week);

            // Rows are numbered from one and zero padded: position 0 shows the group label
            // followed by 01.
            groupNameTxt.setText(
                    String.format(Locale.getDefault(), "%s %02d", getString(R.string.text_Configuration_settings_group), position + 1)
            );

            TimerBits bits = new TimerBits(groups.get(position));
            boolean[] weeks = bits.getWeekdays();
            boolean isOpen = bits.isOn();

            dateTxt.setText(WeekLabels.formatShortDays(weeks));

            SwipeLayout swipeLayout = (SwipeLayout) app.findViewById(R.id.swipeLayout_group);
            // Tapping the row's surface while any row is swiped open only closes them; otherwise
            // it opens that group for editing.
            swipeLayout.getSurfaceView().setOnClickListener(surfaceView -> {
                if (swipeOpenCount > 0) {
                    closeAllItems();
                    swipeOpenCount = 0;
                } else editGroup(position);
            });
            // The tag marks a recycled SwipeLayout that already has the counting listener, so
            // rebinding does not add a second one and count each swipe twice.
            if (swipeLayout.getTag(R.id.switchCompat) == null) {
                swipeLayout.setTag(R.id.switchCompat, Boolean.TRUE);
                swipeLayout.addSwipeListener(
                        new SimpleSwipeListener() {
                            @Override
                            public void onOpen(SwipeLayout layout) {
                                swipeOpenCount++;
                            }

                            @Override
                            public void onClose(SwipeLayout layout) {
                                if (swipeOpenCount > 0) swipeOpenCount--;
                            }
                        }
                );
            }
            SwitchCompat compat = app.findViewById(R.id.switchCompat);
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not run the handler and send a request.
            compat.setOnCheckedChangeListener(null);
            compat.setChecked(isOpen);
            compat.setOnCheckedChangeListener((button, isChecked) -> {
                // bit 7 holds the on/off state of the group
                int value = groups.get(position);
                // Example: 5 (0b00000101) switched on becomes 133 (0b10000101); switched off it
                // returns to 5, with the day bits untouched.
                value = value & ~0b10000000;
                if (isChecked) value = value | 0b10000000;
                else value = value & ~0b10000000;
                groups.set(position, value);
                notifyDataSetChanged();
                int[] g = getGroupValues();
                // The full list is sent, not just the changed value; a failed request does not
                // revert the local change.
                GroupRequests.setSmartConfig(device.title, device.code, g, 0)
                        .as(bindLifecycle())
                        .subscribe(
                                result -> {
                                },
                                throwable -> {
                                    throwable.printStackTrace();
                                    q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                                }
                        );
            });
            app.findViewById(R.id.buttonDelete)
                    .setOnClickListener(deleteButton -> {
                        // position is the one captured when this row was bound;
                        // notifyDataSetChanged below rebinds rows so their listeners get current
                        // positions.
                        ActivityDeviceThermostatKP1C6SmartConfig.groups.remove(position);
                        allWeeks = 0;
                        // Recomputed so days held only by the deleted group can be given to a new
                        // one.
                        for (int v : ActivityDeviceThermostatKP1C6SmartConfig.groups) allWeeks |= v;
                        swipeOpenCount = 0;
                        closeAllItems();
                        adapter.setGroups(ActivityDeviceThermostatKP1C6SmartConfig.groups);
                        adapter.notifyDataSetChanged();
                        int[] g = getGroupValues();
                        // Both the remaining values and the removed position are sent; the local
                        // list has already changed whatever the server replies.
                        GroupRequests.removeSmartConfig(device.title, device.code, g, 0, position)
                                .as(bindLifecycle())
                                .subscribe(
                                        result -> {
                                        },
                                        throwable -> {
                                            throwable.printStackTrace();
                                            q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                                        }
                                );
                        swipeLayout.close();
                    });
        }
    }
}
