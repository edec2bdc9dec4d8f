/*
 * Lets the user view, add, edit, enable and delete timed schedule groups for one work mode, either
 * for a single device (groupId -1) or for a device group, and adding stops at six groups. Choosing
 * a mode button sets workMode and calls reloadSmartConfigs, which fetches the groups, parses each
 * into a SmartConfigItem and hands the shared configItems list to SmartConfigAdapter for display.
 * Adding or tapping a row opens ActivityDeviceThermostatSmartConfig3SetTimeV2 with REQUEST_CODE,
 * and a RESULT_OK return refetches the list. Toggling or deleting a row edits the local items and
 * then sends every group's header flags back through GroupRequests.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.jaeger.library.StatusBarUtil;
import com.uber.autodispose.CompletableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import shared.device.app.SmartOnSwitchListener;
import app.base.ui.DeviceEventActivity;
import app.alarm.DeviceType;
import app.device2.TimerBits;
import app.device2.WeekLabels;

public class ActivityDeviceThermostatNewSmartConfig extends DeviceEventActivity {

    /**
     * Same value as the platform's Activity.RESULT_OK; onActivityResult compares the returned code
     * with it.
     */
    private final static int RESULT_OK = -1;

    /**
     * Tags both launches of the time-setting screen, so onActivityResult reloads only for their
     * results.
     */
    private final static int REQUEST_CODE = 161;


    public ImageView addconfig;
    public RadioButton mRadioAcHeat;
    public RadioButton mRadioAcCool;
    public RadioButton mRadioAcAeration;
    public RadioButton mRadioFloorHeat;
    public RadioButton mRadioAllHeat;
    public RadioGroup mRadioGroup;
    public ListView mListView;
    public SlipButton mSlipButton;
    public LinearLayout mLayoutSmartOn;

    /**
     * Selected mode, 0 to 4 in the order mRadioAcHeat, mRadioAcCool, mRadioAcAeration,
     * mRadioFloorHeat, mRadioAllHeat; it is sent with every fetch and save and passed on as the
     * "mode" extra.
     */
    public int workMode;

    /**
     * Labels from R.array.smart_config_time; parseSchedule indexes it with the start and end bytes
     * of each entry, so those bytes must be below its length.
     */
    public String[] timeNames;

    /**
     * The same list object the adapter holds; reloads clear and refill it and deletes remove from
     * it.
     */
    public ArrayList<SmartConfigItem> configItems;
    public SmartConfigAdapter configAdapter;
    /**
     * -1 means a single device addressed by device.title; any other value makes every fetch and
     * save use the group calls of GroupRequests.
     */
    public int groupId;

    /**
     * Subscription of the latest fetch; a new fetch disposes it so an older response cannot add
     * its groups to the freshly cleared list.
     */
    private Disposable reloadDisposable;

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(ActivityDeviceThermostatNewSmartConfig.this, 0, getToolbar());

    }


    /**
     * The new group's index is the current row count, so with three rows shown the editor opens
     * with group_id 3; at six rows the limit message is passed on instead and nothing opens.
     */
    public void OnClick(View view) {
        if (view.getId() == R.id.addConfig) {
            int nextGroupId = configAdapter.items.size();
            if (nextGroupId < 6) {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceThermostatSmartConfig3SetTimeV2.class);
                intent.putExtra("device", device);
                intent.putExtra("mode", workMode);
                intent.putExtra("group_id", nextGroupId);
                intent.putExtra("title", getString(R.string.text_config_detail));
                intent.putExtra("deviceGroupId", groupId);
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                q.a(ActivityDeviceThermostatNewSmartConfig.this,
                        getString(R.string.msg_smart_set_group_limit_6));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_device_thermostat_new_smart_config);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // workMode falls back to 0 and groupId to -1 when the extras are absent.
        workMode = intent.getIntExtra("work_mode", 0);
        groupId = intent.getIntExtra("groupId", -1);

        // Every change of the checked button refetches the groups for the new mode; an id outside
        // the five buttons keeps workMode but still reloads.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radioAcHeat:
                    workMode = 0;
                    break;
                case R.id.radioAcCool:
                    workMode = 1;
                    break;
                case R.id.radioAcAeration:
                    workMode = 2;
                    break;
                case R.id.radioFloorHeat:
                    workMode = 3;
                    break;
                case R.id.radioAllHeat:
                    workMode = 4;
                    break;
                default:
                    break;
            }
            reloadSmartConfigs();
        });
        // Editing a row sends its header flags as "value", its row position as group_id and its
        // formatted weekdays as the title, so the editor works on that group's index.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent i = new Intent();
            i.setClass(ActivityDeviceThermostatNewSmartConfig.this,
                    ActivityDeviceThermostatSmartConfig3SetTimeV2.class);
            i.putExtra("device", device);
            i.putExtra("mode", workMode);
            i.putExtra("value", configAdapter.items.get(position).flags);
            i.putExtra("group_id", position);
            i.putExtra("title", WeekLabels.formatDays(configAdapter.items.get(position).weekDays));
            i.putExtra("deviceGroupId", groupId);
            startActivityForResult(i, REQUEST_CODE);
        });

        mSlipButton.setListener(new SmartOnSwitchListener(this));

        // Which mode buttons and the smart switch are shown depends on the device type
        int type = intent.getIntExtra("type", -1);
        // Each block only changes visibility, and buttons it does not touch keep their layout
        // setting. The smart-on row appears for KP1C3 only when editing a single device and always
        // for KP1C4, with its switch set from "is_smart_on", false when absent.
        if (type == DeviceType.SmartSwitchKP4C2.value) {
            mRadioAcAeration.setVisibility(View.GONE);
            mRadioAllHeat.setVisibility(View.GONE);
            mRadioFloorHeat.setVisibility(View.GONE);
        }
        if (type == DeviceType.ThermostatKP1C3.value) {
            mRadioAcAeration.setVisibility(View.VISIBLE);
            mRadioAllHeat.setVisibility(View.VISIBLE);
            mRadioFloorHeat.setVisibility(View.VISIBLE);
            if (groupId == -1) {
                mLayoutSmartOn.setVisibility(View.VISIBLE);
                mSlipButton.setCheck(intent.getBooleanExtra("is_smart_on", false));
            }
        }
        if (type == DeviceType.ThermostatKP1C4.value) {
            mRadioAcHeat.setVisibility(View.VISIBLE);
            mRadioAllHeat.setVisibility(View.GONE);
            mRadioAcAeration.setVisibility(View.VISIBLE);
            mRadioAllHeat.setVisibility(View.GONE);
            mRadioAcCool.setVisibility(View.VISIBLE);
            mLayoutSmartOn.setVisibility(View.VISIBLE);
            mSlipButton.setCheck(intent.getBooleanExtra("is_smart_on", false));
        }
        if (type == DeviceType.ThermostatKP1C5.value) {
            mRadioAcCool.setVisibility(View.GONE);
            mRadioAcHeat.setVisibility(View.GONE);
            mRadioAcAeration.setVisibility(View.GONE);
            mRadioFloorHeat.setVisibility(View.VISIBLE);
            mRadioAllHeat.setVisibility(View.GONE);
        }

        // Created before the buttons are checked below, because checking one can fire the group
        // listener and so call reloadSmartConfigs, which uses configItems and configAdapter.
        configItems = new ArrayList<>();
        configAdapter = new SmartConfigAdapter(this, configItems);
        mListView.setAdapter(configAdapter);

        mRadioAcHeat.setChecked(workMode == 0);
        mRadioAcCool.setChecked(workMode == 1);
        mRadioAcAeration.setChecked(workMode == 2);
        mRadioFloorHeat.setChecked(workMode == 3);
        mRadioAllHeat.setChecked(workMode == 4);

        // Loaded after a reload may have started; results come through the main-thread scheduler
        // only after onCreate has returned, so parseSchedule finds the array set.
        timeNames = getResources().getStringArray(R.array.smart_config_time);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return from the editor, whether it added or edited, refetches the whole
        // list rather than patching one row.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            reloadSmartConfigs();
        }
    }


    /**
     * Builds the array sent on every save: one header per row in list order, so rows with flags a
     * and b give {a, b}; the time entries after each header are not included, and no rows give an
     * empty array.
     */
    private int[] collectGroupFlags() {
        ArrayList<SmartConfigItem> items = configAdapter.items;
        int[] cfg = new int[items.size()];
        for (int i = 0; i < cfg.length; i++) {
            cfg[i] = items.get(i).flags;
        }
        return cfg;
    }

    /**
     * Clears the list as soon as the request is subscribed, then refills it from the response.
     * Single devices read the top-level "smart_cfg_all" array, groups read it inside the "info"
     * object, and a missing "info" gives an empty list. Each inner array is one group whose
     * element 0 is its header.
     */
    public final void reloadSmartConfigs() {
        if (groupId == -1) {
            // Errors here are shown as a toast and then swallowed by onErrorComplete, so subscribe
            // needs no error consumer.
            GroupRequests.getSmartConfig(device.title, workMode).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        if (reloadDisposable != null) reloadDisposable.dispose();
                        reloadDisposable = disposable;
                        configItems.clear();
                        configAdapter.setItems(configItems);
                    })
                    .doOnSuccess(jsonResult -> {
                        final JSONArray groups;
                        if (groupId == -1) {
                            groups = jsonResult.optJSONArray("smart_cfg_all");
                        } else {

                            JSONObject info = jsonResult.optJSONObject("info");
                            if (info != null) {
                                groups = info.optJSONArray("smart_cfg_all");
                            } else {
                                groups = new JSONArray();
                            }
                        }

                        if (groups != null) {
                            for (int i = 0; i < groups.length(); i++) {
                                JSONArray group = groups.optJSONArray(i);
                                // Empty groups are dropped, so row positions count only the
                                // non-empty groups.
                                if (group.length() > 0) {
                                    SmartConfigItem item = new SmartConfigItem();
                                    item.rawGroup = group;
                                    item.parseSchedule();
                                    configItems.add(item);
                                }
                            }
                        }
                        configAdapter.setItems(configItems);
                    })
                    .doOnError(error -> Toast.makeText(ActivityDeviceThermostatNewSmartConfig.this,
                            error.getLocalizedMessage(), Toast.LENGTH_SHORT).show())
                    .ignoreElement().onErrorComplete()
                    .as(bindUntilDestroy())
                    .subscribe();
        } else {
            // Group branch: same clearing and parsing, but errors reach the error consumer given
            // to subscribe.
            GroupRequests.getGroupSmartConfig(groupId, workMode).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        if (reloadDisposable != null) reloadDisposable.dispose();
                        reloadDisposable = disposable;
                        configItems.clear();
                        configAdapter.setItems(configItems);
                    })
                    .as(bindLifecycle())
                    .subscribe(jsonResult -> {
                        final JSONArray groups;
                        if (groupId == -1) {
                            groups = jsonResult.optJSONArray("smart_cfg_all");
                        } else {
                            JSONObject info = jsonResult.optJSONObject("info");
                            if (info != null) {
                                groups = info.optJSONArray("smart_cfg_all");
                            } else {
                                groups = new JSONArray();
                            }
                        }

                        if (groups != null) {
                            for (int i = 0; i < groups.length(); i++) {
                                JSONArray group = groups.optJSONArray(i);
                                if (group.length() > 0) {
                                    SmartConfigItem item = new SmartConfigItem();
                                    item.rawGroup = group;
                                    item.parseSchedule();
                                    configItems.add(item);
                                }
                            }
                        }

                        configAdapter.setItems(configItems);

                    }, error -> q.a(ActivityDeviceThermostatNewSmartConfig.this, error.getLocalizedMessage()));
        }

    }

    /**
     * Swipe-enabled adapter; each row is a swipe layout holding a delete button, an enable switch,
     * the weekday label and a read-only list of the group's time entries.
     */
    public class SmartConfigAdapter extends BaseSwipeAdapter {

        public LayoutInflater inflater;
        public ArrayList<SmartConfigItem> items;

        public SmartConfigAdapter(Context context, ArrayList<SmartConfigItem> items) {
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
            return position;
        }

        /**
         * Replaces the held list and redraws; every caller here passes configItems, so the
         * reference stays the same and only its contents have changed.
         */
        public final void setItems(ArrayList<SmartConfigItem> items) {
            this.items = items;
            configAdapter.notifyDataSetChanged();
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            return inflater.inflate(R.layout.view_smart_config_3_new_item, parent, false);
        }


        @Override
        public int getSwipeLayoutResourceId(int position) {
            // BaseSwipeAdapter uses this id to find the swipe layout inside each row view.
            return R.id.swipeLayout;
        }

        /**
         * Also runs for recycled views, so every listener is set again for the current position.
         */
        @Override
        public void fillValues(int position, View view) {

            SwitchCompat switchCompat = view.findViewById(R.id.switchCompat);
            TextView week = view.findViewById(R.id.textWeek);
            ListView listView = view.findViewById(R.id.listView);
            Button buttonDelete = view.findViewById(R.id.buttonDelete);


            week.setText(WeekLabels.formatDays(items.get(position).weekDays));

            // The old listener is removed before setChecked so that showing a recycled row does
            // not fire a save for the row it showed before.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(items.get(position).enabled);
            switchCompat.setOnCheckedChangeListener((compoundButton, checked) -> {

                SmartConfigItem item = items.get(position);
                item.enabled = checked;

                // Bit 0x80 of the header marks the group as enabled
                if (checked) {
                    item.flags |= 0x80;
                } else {
                    item.flags &= ~0x80;
                }

                // Sends the headers of all rows, not only this one; the single-device call also
                // needs device.code.
                int[] cfg = collectGroupFlags();
                if (groupId == -1) {
                    ((CompletableSubscribeProxy) GroupRequests.setSmartConfig(device.title, device.code, cfg, workMode).observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(jsonResult -> {

                            }).doOnError(error -> {
                                Toast.makeText(ActivityDeviceThermostatNewSmartConfig.this, error.getLocalizedMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }).ignoreElement().onErrorComplete().as(bindUntilDestroy())).subscribe();
                } else {
                    GroupRequests.setGroupSmartConfig(groupId, cfg, workMode).observeOn(AndroidSchedulers.mainThread())
                            .as(bindLifecycle())
                            .subscribe(jsonResult -> {
                            }, error -> {
                                q.a(ActivityDeviceThermostatNewSmartConfig.this, error.getLocalizedMessage());
                            });
                }
            });


            // Each row's nested list shows one name/value pair per time entry, as built by
            // parseSchedule.
            listView.setAdapter(new SimpleAdapter(ActivityDeviceThermostatNewSmartConfig.this,
                    items.get(position).timeRows,
                    R.layout.item_info_list5,
                    new String[]{
                            "name",
                            "value"
                    },
                    new int[]{
                            R.id.text1,
                            R.id.text2
                    }

            ));
            // The nested list is display only and takes no touches or focus.
            listView.setEnabled(false);
            listView.setFocusable(false);
            listView.setClickable(false);

            // Removes the row locally before the request, so the list changes even if the save
            // fails; the remaining headers are then sent, and the single-device call also passes
            // the removed position.
            buttonDelete.setOnClickListener(button -> {
                configItems.remove(position);
                configAdapter.setItems(configItems);

                int[] cfg = collectGroupFlags();
                if (groupId == -1) {
                    ((CompletableSubscribeProxy) GroupRequests.removeSmartConfig(device.title, device.code, cfg, workMode, position).observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(jsonResult -> {

                            }).doOnError(error -> {
                                Toast.makeText(ActivityDeviceThermostatNewSmartConfig.this, error.getLocalizedMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }).ignoreElement().onErrorComplete().as(bindUntilDestroy())).subscribe();
                } else {
                    GroupRequests.setGroupSmartConfig(groupId, cfg, workMode).observeOn(AndroidSchedulers.mainThread())
                            .as(bindLifecycle())
                            .subscribe(jsonResult -> {
                            }, error -> {
                                q.a(ActivityDeviceThermostatNewSmartConfig.this, error.getLocalizedMessage());
                            });
                }
                // Closes any swiped-open rows once the delete has been handled.
                configAdapter.closeAllItems();
            });
        }
    }

    /**
     * One schedule group parsed from a server array: element 0 is the header and every later
     * element is one time entry.
     */
    public class SmartConfigItem {

        /**
         * Header of the group; fillValues toggles its 0x80 bit, and TimerBits derives weekDays and
         * enabled from it.
         */
        public int flags;
        public JSONArray rawGroup;
        public boolean[] weekDays = new boolean[7];
        public boolean enabled;
        public ArrayList<HashMap<String, String>> timeRows = new ArrayList<>();

        /**
         * Requires rawGroup to be set first, and appends to timeRows without clearing, so each
         * item is parsed once. Example: entry 0x0A0316 gives start index 3, end index 10 and
         * action 22, so the row reads timeNames[3] to timeNames[10] with temperature 22; actions 1
         * and 2 select the open-power and close-power strings instead.
         */
        public void parseSchedule() {
            flags = rawGroup.optInt(0);
            TimerBits bits = new TimerBits(flags);
            weekDays = bits.getWeekdays();
            enabled = bits.isOn();
            // Each entry holds the action in the low byte and the start and end time indices in the next two bytes
            for (int i = 1; i < rawGroup.length(); i++) {
                String name;
                String value;
                int entry = rawGroup.optInt(i);
                int s_minute = (entry >> 8) & 0xFF;
                int e_minute = (entry >> 16) & 0xFF;
                int temp = entry & 0xFF;
                name = getString(R.string.text_transform_string_wave_string, timeNames[s_minute], timeNames[e_minute]);
                if (temp == 1) {
                    value = getString(R.string.text_open_power);
                } else if (temp == 2) {
                    value = getString(R.string.text_close_power);
                } else {
                    value = getString(R.string.text_transform_int_temperature, temp);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("name", name);
                map.put("value", value);
                timeRows.add(map);
            }
        }
    }

}
