/*
 * Lists an air conditioner's smart schedule groups for one work mode (1 when cool is selected, 4
 * when heat is selected) and lets the user toggle, delete, add or edit groups. reloadGroups
 * fetches the groups for the current mode, decodes each packed group into weekdays, an on flag and
 * readable detail rows, and hands the list to SmartConfigAdapter. The activity's groups list and
 * the adapter's items are the same list object, and getGroupIds reads it to build the id array
 * sent with each toggle or delete request. Adding or editing opens
 * ActivityDeviceThermostatSmartConfig3SetTimeV2 with request code 177, and a successful result
 * triggers a fresh reload.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import b.g.e.q;
import app.api.GroupRequests;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.device.SlipListener;
import app.device2.TimerBits;
import app.device2.WeekLabels;
import app.base.ui.DeviceEventActivity;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.jaeger.library.StatusBarUtil;
import com.uber.autodispose.CompletableSubscribeProxy;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerNewSmartConfig extends DeviceEventActivity {

    public SmartConfigAdapter adapter;

    public ArrayList<SmartConfigGroup> groups;

    public int workMode;   // 工作模式

    /**
     * Labels for the time-slot indexes packed into each detail value; loaded from
     * R.array.smart_config_time at the end of onCreate.
     */
    public String[] timeOptions;

    public ListView mListView;

    public RadioGroup mRadioGroup;

    public RadioButton mRadioAcCool;

    public RadioButton mRadioAcHeat;

    public SlipButton mSlipButton;

    /**
     * Incremented by every reload; a reply whose generation no longer matches is ignored, so a
     * slow answer for a previous mode cannot overwrite the newer list.
     */
    private int loadGeneration;

    /**
     * Passed as the success step of the toggle request in fillValues.
     */
    public static void handleResponse(JSONObject response) throws Exception {

    }

    public final void reloadGroups() {
        // Captured per call so the success step can tell whether a newer reload has started since
        // this one.
        final int generation = ++loadGeneration;
        // Results are observed on the main thread. An error is shown as a toast and then turned
        // into completion, so the subscription never ends in an unhandled error. The subscription
        // is tied to the scope returned by bindUntilDestroy.
        var call = GroupRequests.getSmartConfig(device.title, workMode).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(e -> {
                    // Runs at subscribe time, so the old mode's rows vanish as soon as a reload
                    // starts.
                    groups.clear();
                    adapter.updateItems(groups);
                })
                .doOnSuccess(resp -> {
                    if (generation != loadGeneration) {
                        return;
                    }
                    // The reply is an array of groups, each itself an array. Without the key, the
                    // list stays empty.
                    JSONArray gs = resp.optJSONArray("smart_cfg_all");
                    if (gs == null) {
                        adapter.updateItems(groups);
                        return;
                    }
                    for (int i = 0; i < gs.length(); i += 1) {

                        JSONArray g = gs.optJSONArray(i);
                        // Empty inner arrays have no group word and are skipped.
                        if (g.length() <= 0) {
                            continue;
                        }

                        var group = new SmartConfigGroup();
                        group.rawData = g;
                        // Element 0 is the group word. TimerBits decodes weekdays and the on state
                        // from it, and the toggle handler in fillValues sets or clears bit 7 of
                        // this same word.
                        group.groupId = group.rawData.optInt(0);

                        var timer = new TimerBits(group.groupId);
                        group.days = timer.getWeekdays();
                        group.enabled = timer.isOn();

                        // Each later element packs one time slot. The low byte is a temperature or
                        // command, the next byte is the begin index and the third byte is the end
                        // index. For example, 0x0A0619 gives temperature 25, begin 6 and end 10,
                        // so the row shows timeOptions[6] and timeOptions[10] with 25 formatted as
                        // a temperature.
                        for (int n = 1; n < group.rawData.length(); n += 1) {
                            int value = group.rawData.optInt(n);

                            int temperature = 0xFF & value;
                            int beginTime = 0xFF & (value >> 8);
                            int endTime = 0xFF & (value >> 16);

                            // Begin and end must be valid indexes into timeOptions. An
                            // out-of-range byte throws inside doOnSuccess, which reaches doOnError
                            // and shows a toast.
                            var date = getString(R.string.text_transform_string_wave_string, timeOptions[beginTime], timeOptions[endTime]);

                            String temp;
                            // A low byte of 1 or 2 shows the power on or power off string instead
                            // of degrees. Any other value, including 0, is formatted as a
                            // temperature.
                            if (temperature == 1) {
                                temp = getString(R.string.text_open_power);
                            } else if (temperature == 2) {
                                temp = getString(R.string.text_close_power);
                            } else {
                                temp = getString(R.string.text_transform_int_temperature, temperature);
                            }
                            // The keys "name" and "value" must match the from-array of the
                            // SimpleAdapter in fillValues.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("name", date);
                            map.put("value", temp);
                            group.details.add(map);

                        }

                        groups.add(group);

                    }
                    adapter.updateItems(groups);
                })
                .doOnError(e -> Toast.makeText(ActivityDeviceAirConditionerNewSmartConfig.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show())
                .ignoreElement().onErrorComplete();

        ((CompletableSubscribeProxy) call.as(bindUntilDestroy())).subscribe();
    }


    public void OnClick(View view) {
        // The current row count becomes the new group's index, so at most six groups can exist
        // (indexes 0 to 5). At six, the limit message is passed to q.a instead.
        if (view.getId() == R.id.addConfig) {
            final int pos = adapter.getCount();
            if (pos < 6) {
                var i = new Intent();
                i.setClass(ActivityDeviceAirConditionerNewSmartConfig.this, ActivityDeviceThermostatSmartConfig3SetTimeV2.class);
                i.putExtra("device", device);
                i.putExtra("mode", workMode);
                i.putExtra("group_id", pos);
                i.putExtra("title", getString(R.string.text_config_detail));
                // Request code 177 is the one onActivityResult answers with a reload.
                startActivityForResult(i, 177);
            } else {
                q.a(ActivityDeviceAirConditionerNewSmartConfig.this, getString(R.string.msg_smart_set_group_limit_6));
            }
        }
    }

    /**
     * One schedule group: the raw reply array, its packed group word, the decoded weekdays and on
     * flag, and the display rows built from its time slots.
     */
    public static class SmartConfigGroup {
        public JSONArray rawData;               // 原始数据

        public int groupId;             // 组 id
        // 显示内容
        public boolean[] days = new boolean[7];             // 需要显示的日期
        public ArrayList<HashMap<String, String>> details = new ArrayList<>();        // 显示的具体内容
        public boolean enabled;
    }

    public static int getGroupId(SmartConfigGroup g) {
        return g.groupId;
    }

    /**
     * Swipe-to-reveal list adapter whose items normally are the activity's groups list itself, not
     * a copy.
     */
    public class SmartConfigAdapter extends BaseSwipeAdapter {
        public LayoutInflater inflater;
        public ArrayList<SmartConfigGroup> items;

        /**
         * Stores the given list reference and redraws. Because reloadGroups always passes groups,
         * the adapter and activity keep sharing one list.
         */
        public void updateItems(ArrayList<SmartConfigGroup> items) {
            this.items = items;
            outer().adapter.notifyDataSetChanged();
        }

        public SmartConfigAdapter(Context context, ArrayList<SmartConfigGroup> items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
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
        public long getItemId(int position) {
            // Uses the row position as the id, so ids shift when a row is deleted.
            return position;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            return inflater.inflate(R.layout.view_smart_config_3_new_item, parent, false);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipeLayout;
        }

        /**
         * Binds one row: its weekday label, on switch, detail rows and delete button. The handlers
         * capture position at bind time.
         */
        @Override
        public void fillValues(int position, View convertView) {
            SwitchCompat mSwitch = convertView.findViewById(R.id.switchCompat);
            TextView mDay = convertView.findViewById(R.id.textWeek);
            ListView mDetail = convertView.findViewById(R.id.listView);
            Button mButtonDelete = convertView.findViewById(R.id.buttonDelete);


            mDay.setText(WeekLabels.formatDays(items.get(position).days));
            // Removes the old listener before setChecked, so showing a recycled row's state does
            // not fire a toggle request.
            mSwitch.setOnCheckedChangeListener(null);
            mSwitch.setChecked(items.get(position).enabled);

            // Sets the enabled flag and bit 7 of the group word, redraws, then sends every group's
            // word for this mode. For example, word 0x05 becomes 0x85 when checked and 0x85
            // becomes 0x05 when unchecked.
            mSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {

                SmartConfigGroup group = items.get(position);
                group.enabled = isChecked;
                group.groupId &= ~(1 << 7);
                if (isChecked) {
                    group.groupId |= 1 << 7;
                } else {
                    group.groupId &= ~(1 << 7);
                }

                ActivityDeviceAirConditionerNewSmartConfig.this.adapter.notifyDataSetChanged();

                // Ids are collected after the change, so the request carries the new bit.
                final int[] groupIds = getGroupIds(ActivityDeviceAirConditionerNewSmartConfig.this);

                var call = GroupRequests.setSmartConfig(device.title, device.code, groupIds, workMode).observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(ActivityDeviceAirConditionerNewSmartConfig::handleResponse)
                        .doOnError(ActivityDeviceAirConditionerNewSmartConfig.this::showError)
                        .ignoreElement().onErrorComplete();
                ((CompletableSubscribeProxy) call.as(bindUntilDestroy())).subscribe();

            });

            SimpleAdapter adapter = new SimpleAdapter(
                    ActivityDeviceAirConditionerNewSmartConfig.this, // Context
                    items.get(position).details,  // 数据来源
                    R.layout.item_info_list5,  // ListItem 的 XML 实现
                    new String[]{"name", "value"},     // 动态数组与 ListItem 对应的子项
                    new int[]{R.id.text1, R.id.text2}    // ListItem 的 XML 文件里面的两个 TextView ID
            );
            mDetail.setAdapter(adapter);
            // The nested detail list takes no taps or focus itself; it only displays rows.
            mDetail.setEnabled(false);
            mDetail.setFocusable(false);
            mDetail.setClickable(false);


            // Closes open swipe rows, clears the group's on bit and removes it from the shared
            // list. It then redraws and sends the remaining group words along with the removed
            // position.
            mButtonDelete.setOnClickListener(v -> {
                this.closeAllItems();
                SmartConfigGroup group = items.get(position);
                group.enabled = false;
                group.groupId &= ~(1 << 7);
                group.groupId &= ~(1 << 7);
                groups.remove(position);
                // Re-points the adapter at groups, so getGroupIds below reads the list without the
                // deleted row.
                ActivityDeviceAirConditionerNewSmartConfig.this.adapter.items = groups;
                outer().adapter.notifyDataSetChanged();

                ActivityDeviceAirConditionerNewSmartConfig.this.adapter.notifyDataSetChanged();

                final int[] groupIds = getGroupIds(ActivityDeviceAirConditionerNewSmartConfig.this);
                var call = GroupRequests.removeSmartConfig(ActivityDeviceAirConditionerNewSmartConfig.this.device.title, ActivityDeviceAirConditionerNewSmartConfig.this.device.code, groupIds, workMode, position).observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(resp -> {


                        })
                        .doOnError(e -> Toast.makeText(ActivityDeviceAirConditionerNewSmartConfig.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show())
                        .ignoreElement().onErrorComplete();

                ((CompletableSubscribeProxy) call.as(bindUntilDestroy())).subscribe();
            });

        }

        private ActivityDeviceAirConditionerNewSmartConfig outer() {
            return ActivityDeviceAirConditionerNewSmartConfig.this;
        }

    }

    /**
     * Reads the adapter's items, which after updateItems or a delete is the same list as groups.
     * Ids come out in display order.
     */
    public static int[] getGroupIds(ActivityDeviceAirConditionerNewSmartConfig acty) {
        List<SmartConfigGroup> all = acty.adapter.items;
        final int[] groupIds = new int[all.size()];
        for (int i = 0; i < all.size(); i += 1) {
            groupIds[i] = getGroupId(all.get(i));
        }
        return groupIds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_new_smart_config);
        ButterKnife.bind(this);

        // The cool radio selects mode 1 and heat selects mode 4. Other ids leave the mode as is,
        // but every change still reloads.
        mRadioGroup.setOnCheckedChangeListener((group, id) -> {

            switch (id) {
                case R.id.radioAcCool: {
                    workMode = 1;
                } break;
                case R.id.radioAcHeat: {
                    workMode = 4;
                } break;
                default:
                    break;
            }
            reloadGroups(); // 重新加载组
        });

        mSlipButton.setListener(new SlipListener(this));

        // Opens the editor for a tapped row, passing its group word as "value", its index as
        // "group_id" and its weekday labels as the title.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            var i = new Intent();
            i.setClass(ActivityDeviceAirConditionerNewSmartConfig.this, ActivityDeviceThermostatSmartConfig3SetTimeV2.class);
            i.putExtra("device", device);
            i.putExtra("mode", workMode);
            i.putExtra("value", adapter.items.get(position).groupId);
            i.putExtra("group_id", position);
            i.putExtra("title", WeekLabels.formatDays(adapter.items.get(position).days));
            startActivityForResult(i, 177);
        });

        Intent i = getIntent();
        // Defaults to 0 when the caller passes no mode; the radio choice below then decides it.
        workMode = i.getIntExtra("work_mode", 0);

        boolean smartOn = i.getBooleanExtra("smart_on", false);

        mSlipButton.setCheck(smartOn);
        // groups and adapter must exist before a radio is checked, because checking may fire the
        // listener above, and reloadGroups uses both.
        groups = new ArrayList<>();

        adapter = new SmartConfigAdapter(this, groups);
        mListView.setAdapter(adapter);
        // Mode 4 and any unknown mode check heat; mode 1 checks cool.
        if (workMode == 4) {
            mRadioAcHeat.setChecked(true);
        } else if (workMode == 1) {
            mRadioAcCool.setChecked(true);
        } else {
            mRadioAcHeat.setChecked(true);
        }
        // Loaded last. The success step that reads timeOptions runs later on the main thread
        // through observeOn, after onCreate has returned.
        timeOptions = getResources().getStringArray(R.array.smart_config_time);
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 177 comes from both the add button and a row tap; any other code or a cancel leaves
        // the list as is.
        if (requestCode == 177 && resultCode == RESULT_OK) {
            reloadGroups();
        }
    }

    /**
     * Error step of the toggle request; shows the error's localized message as a short toast.
     */
    public void showError(Throwable throwable) throws Exception {
        Toast.makeText(ActivityDeviceAirConditionerNewSmartConfig.this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }
}
