/*
 * Lists the current user's scene conditions in a pull-to-refresh list and lets the user switch,
 * delete, open or add them. loadConditions calls user_get_scene_cdt_info and turns each JSON entry
 * into a SceneCondition with ready-made time and weekday text. It sorts the entries by id and
 * replaces the adapter data; it runs when the view is created, on every resume and on every pull.
 * Switching and deleting each send their own request and change the local row only after the call
 * succeeds. Tapping a row opens SceneConditionDetailActivity with its fields as extras; the menu's
 * add item opens it with none.
 */
package com.fenmedex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.DeviceType2;
import app.alarm.TimerData;
import app.base.ui.BaseFragment;
import app.device2.WeekLabels;
import app.jsonrpc.JsonRpcClient;
import app.net.params.SceneCdtRequest;
import app.net.params.SceneEnableRequest;
import app.net.params.UserInfoParams;
import app.user.AuthStore;
import app.util.StringUtils;

import b.g.e.q;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.activity.SceneConditionDetailActivity;
import com.fenmedex.tiancheng.R;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSceneCondition extends BaseFragment {

    public RecyclerView mRecycler;

    public SmartRefreshLayout mSmartRefresh;

    public Unbinder unbinder;


    public ConditionAdapter adapter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_scene_condition, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        // A pull reloads the whole list; loadConditions ends the refresh animation in doFinally,
        // on success and on error alike.
        mSmartRefresh.setOnRefreshListener(refreshLayout -> loadConditions());

        mRecycler.setHasFixedSize(true);
        StringUtils.setupRecycler(mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));


        // The list starts empty, and rows appear once loadConditions replaces the data.
        adapter = new ConditionAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(mRecycler);

        // Only the switch is registered as a child click view in convert, so this handler in
        // practice reacts to the switch alone.
        adapter.setOnItemChildClickListener((baseAdapter, v, index) -> {
            SceneCondition item = adapter.getData().get(index);
            int id = v.getId();
            if (id == R.id.switchCompat) {
                String userId = AuthStore.instance.getUserId();
                // The request carries the negated state: a row with enabled=true asks the server
                // for false.
                JSONObject params = new JSONObject(new SceneEnableRequest(userId, item.id, !item.enabled));
                JsonRpcClient.instance.call("scene_mgr", "user_enable_scene_cdt", params)
                        .as(bindToDestroy())
                        .subscribe(v1 -> {
                            // The flag is flipped only on success and the row is rebound from it;
                            // on error a message is shown and item.enabled keeps its old value.
                            item.enabled = !item.enabled;
                            adapter.notifyItemChanged(index);
                        }, e -> q.a(requireActivity(), e.getLocalizedMessage()));
            }
        });

        // A long press opens a bottom sheet with delete and cancel; delete closes the sheet and
        // asks for confirmation in an alert before any server call. Returning true reports the
        // long press as handled.
        adapter.setOnItemLongClickListener((baseAdapter, itemView, position) -> {
            View popupView = View.inflate(requireContext(), R.layout.activity_device_air_conditioner_socket_channel_list_view_popupwindow, null);
            TextView mTextDelete = (TextView) popupView.findViewById(R.id.textDelete);
            TextView mTextCancel = (TextView) popupView.findViewById(R.id.textCancel);
            BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), 0);
            dialog.setContentView(popupView);
            dialog.show();

            mTextDelete.setOnClickListener(v -> {
                dialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setMessage(getString(R.string.msg_warning_delete));
                builder.setPositiveButton(getString(R.string.button_ok), (dialog1, which) -> {

                    String userId = AuthStore.instance.getUserId();
                    // The row is looked up by the position captured at long-press time, and only
                    // when OK is tapped.
                    SceneCondition item1 = adapter.getData().get(position);
                    JSONObject params = new JSONObject(new SceneCdtRequest(userId, item1.id));
                    JsonRpcClient.instance.call("scene_mgr", "user_del_scene_cdt", params)
                            .as(bindToDestroy())
                            .subscribe(j -> {
                                // The row leaves the adapter only after the server reports the
                                // delete as done.
                                adapter.remove(position);

                            }, e -> q.a(requireActivity(), e.getLocalizedMessage()));
                });
                builder.setNegativeButton(getString(R.string.button_cancel), null);

                AlertDialog dialog1 = builder.create();
                dialog1.show();
            });
            mTextCancel.setOnClickListener(view2 -> {
                dialog.dismiss();
            });
            return true;
        });

        adapter.setOnItemClickListener((baseQuickAdapter, itemView, i) -> {
            // The detail screen gets all stored fields: startTime and endTime are minutes of the
            // day or -1, and weeks is the seven-flag array that starts at Sunday.
            SceneCondition condition = adapter.getData().get(i);
            Intent intent = new Intent(requireActivity(), SceneConditionDetailActivity.class);
            intent.putExtra("id", condition.id);
            intent.putExtra("sceneId", condition.sceneId);
            intent.putExtra("sceneName", condition.sceneName);
            intent.putExtra("deviceSn", condition.deviceSn);
            intent.putExtra("weeks", condition.weekdays);
            intent.putExtra("startTime", condition.startMinute);
            intent.putExtra("endTime", condition.endMinute);
            intent.putExtra("condition", condition.condition);
            intent.putExtra("actionStr", condition.actionStr);
            startActivity(intent, null);
        });

        loadConditions();
    }

    /**
     * Each call builds a fresh list and replaces the adapter data rather than merging into it.
     */
    public final void loadConditions() {
        String userId = AuthStore.instance.getUserId();
        JSONObject params = new JSONObject(new UserInfoParams(userId));
        JsonRpcClient.instance
                .call("scene_mgr", "user_get_scene_cdt_info", params)
                .doFinally(() -> mSmartRefresh.finishRefresh())
                .as(bindToDestroy())
                .subscribe(response -> {
                    String format = StringUtils.format("scene condition :", (Object) response);
                    Logger.d((Object) format);
                    ArrayList<SceneCondition> conditions = new ArrayList<>();
                    JSONArray sceneConditionArray = response.optJSONArray("scene_cdt");
                    for (int i = 0; i < sceneConditionArray.length(); i++) {
                        JSONObject sceneConditionJSONObject = sceneConditionArray.optJSONObject(i);
                        SceneCondition condition = new SceneCondition();
                        condition.id = sceneConditionJSONObject.optInt("scene_cdt_id");
                        condition.enabled = sceneConditionJSONObject.optBoolean("enable", false);
                        condition.deviceSn = sceneConditionJSONObject.optString("sn", "");
                        condition.sceneName = sceneConditionJSONObject.optString("scene_name", "");
                        condition.sceneId = sceneConditionJSONObject.optInt("scene_id", -1);
                        // With t_wday, entries 0 and 1 give the start and end seconds, and the
                        // same array also sets the weekday flags. Without it, start_time and
                        // end_time are used and no weekday is set.
                        if (sceneConditionJSONObject.has("t_wday")) {
                            JSONArray tWeekArrays = sceneConditionJSONObject.optJSONArray("t_wday");
                            // A missing entry becomes -1 through optLong, and toMinuteOfDay passes
                            // -1 through as the no-time marker.
                            condition.startMinute = toMinuteOfDay(tWeekArrays.optLong(0, -1)); //秒
                            condition.endMinute = toMinuteOfDay(tWeekArrays.optLong(1, -1));   //秒
                            condition.weekdays = parseWeekDays(tWeekArrays);
                        } else {
                            condition.endMinute = toMinuteOfDay(sceneConditionJSONObject.optLong("end_time", -1)); //秒
                            condition.startMinute = toMinuteOfDay(sceneConditionJSONObject.optLong("start_time", -1)); //秒
                            condition.weekdays = parseWeekDays(new JSONArray());
                        }
                        String timeStr = "--";
                        // Both ends must be known: a start of 510 and an end of 1080 minutes give
                        // "08:30~18:00"; otherwise the text stays "--".
                        if (condition.startMinute != -1 && condition.endMinute != -1) {
                            long startMinute = condition.startMinute;
                            long endMinute = condition.endMinute;
                            timeStr = String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d", startMinute / 60, startMinute % 60, endMinute / 60, endMinute % 60);
                        }
                        condition.timeText = timeStr;
                        String weeksStr = "--";
                        // The weekday text uses the same both-ends test, so a condition without a
                        // time range shows "--" even when days were parsed.
                        if (condition.endMinute != -1 && condition.startMinute != -1) {
                            weeksStr = WeekLabels.formatDays(condition.weekdays);
                        }
                        condition.weekText = weeksStr;

                        JSONObject cdtJsonObject = sceneConditionJSONObject.optJSONObject("condition");
                        if (cdtJsonObject == null) {
                            // A missing condition object is stored as "{}", so convert always has
                            // a JSON string to parse.
                            condition.condition = new JSONObject().toString();
                        } else {
                            condition.condition = cdtJsonObject.toString();
                        }
                        String actionstr = sceneConditionJSONObject.optString("showstr");
                        if (TextUtils.isEmpty(actionstr)) {
                            actionstr = "--";
                        }
                        condition.actionStr = actionstr;

                        conditions.add(condition);
                        // The list is sorted by ascending id after each add, so the finished list
                        // is ordered by id.
                        Collections.sort(conditions, (o1, o2) -> o1.id - o2.id);

                    }
                    adapter.setNewData(conditions);
                }, throwable -> q.a(requireActivity(), throwable.getLocalizedMessage()));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConditions();
    }

    /**
     * Turns epoch seconds into a minute of the day in the device's default time zone: a timestamp
     * at 08:30 local time gives 8*60+30 = 510, and -1 is returned unchanged.
     */
    public final int toMinuteOfDay(long timestampSecond) {
        if (timestampSecond == -1) {
            return -1;
        }
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTime(new Date(timestampSecond * 1000));
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /**
     * Reads the array as pairs and takes the first entry of each pair, converts it to local time
     * and sets the flag for its day of the week. Index 0 is Sunday and 6 is Saturday, from
     * Calendar.DAY_OF_WEEK minus 1. A null or empty array gives seven false flags.
     */
    public final boolean[] parseWeekDays(JSONArray periodList) {
        boolean[] days = new boolean[7];
        Arrays.fill(days, false);
        if (periodList == null || periodList.length() == 0) {
            return days;
        }

        Calendar localCalendar = Calendar.getInstance(Locale.getDefault());
        // The loop runs length/2 times, reading indexes 0, 2, 4 and so on; with length 4 it reads
        // entries 0 and 2, and a trailing odd entry is never read.
        for (int i = 0; i < periodList.length() / 2; i++) {
            long timestampSecond = periodList.optLong(i * 2);
            localCalendar.setTime(new Date(timestampSecond * 1000));
            //local
            int weekday = localCalendar.get(Calendar.DAY_OF_WEEK) - 1;

            days[weekday] = true;
        }
        return days;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only this fragment's scene menu is
        // shown.
        menu.clear();
        inflater.inflate(R.menu.menu_app_scene_center, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.scene_select_add_op) {
            // No extras are passed, so the detail screen opens without an id or scene fields.
            startActivity(new Intent(requireContext(), SceneConditionDetailActivity.class), null);
            return true;
        }
        return false;
    }

    /**
     * Binds one SceneCondition to a row. The device label comes from the condition JSON: its name,
     * or the display name for its zonetype when the name is empty. Without a zonetype, the label
     * is the subtitle that FragmentAppDeviceCenter.devicesById holds for the row's serial, or "--"
     * when that lookup finds nothing.
     */
    public class ConditionAdapter extends BaseQuickAdapter<SceneCondition, BaseViewHolder> {

        public ConditionAdapter(List<SceneCondition> data) {
            super(R.layout.fragment_scene_condition_view_recycler_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, SceneCondition item) {
            String deviceName = "--";
            TimerData data = FragmentAppDeviceCenter.devicesById.get(item.deviceSn);
            try {
                JSONObject jsonObject = new JSONObject(item.condition);
                if (jsonObject.has("zonetype")) {
                    String deviceNameTemp = jsonObject.optString("name", "");
                    helper.setText(R.id.textConditionDevice, TextUtils.isEmpty(deviceNameTemp)
                            ? DeviceType2.fromZoneType(jsonObject.optInt("zonetype")).getDisplayName()
                            : deviceNameTemp);
                } else {
                    helper.setText(R.id.textConditionDevice, data == null ? "--" : data.subtitle);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty scene name shows as "--".
            helper.setText(R.id.textScene, !TextUtils.isEmpty(item.sceneName) ? item.sceneName : deviceName);
            helper.setText(R.id.textTime, item.timeText);
            helper.setText(R.id.textWeek, item.weekText);
            helper.setChecked(R.id.switchCompat, item.enabled);
            helper.setText(R.id.textCondition, item.actionStr);

            // Registering the switch is what routes its taps to the child click listener set in
            // onViewCreated.
            helper.addOnClickListener(R.id.switchCompat);
        }
    }


    /**
     * The row model built in loadConditions. startMinute and endMinute are minutes of the day, or
     * -1 when unknown. weekdays holds seven flags starting at Sunday. condition is the condition
     * object as JSON text, and timeText and weekText are display strings.
     */
    public class SceneCondition {
        public int id;
        public boolean enabled;
        public String deviceSn;
        public String sceneName;
        public int sceneId;
        public boolean[] weekdays;
        public String condition;
        public String actionStr;
        public String weekText;
        public String timeText;
        public int startMinute;
        public int endMinute;
    }
}
