/*
 * Edits the device's two curtain timers and returns them as one JSON result. onCreate turns the
 * CL_timer1 and CL_timer2 extras into TimerItem rows shown by TimerAdapter, whose switches write
 * the on flag into element 4 of each schedule array. Tapping a row opens the timer dialog with
 * request 53; its returned schedule replaces that row and is recorded in resultJson. The OK footer
 * writes every schedule into resultJson and returns it as the data extra. The activity's timers
 * list and the adapter's are the same ArrayList, so changes through either are shared.
 */
package com.fenmedex.app.device.plants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySinglePlantsDeviceK11C1SetTimer extends BaseActivity {

    public ListView mListView;

    /**
     * Holds the schedules to return, keyed by CL_timer1 and CL_timer2; filled when a dialog
     * returns and again, for every row, on OK.
     */
    public JSONObject resultJson;

    public TimerAdapter adapter;

    /**
     * Same list object as adapter.timers once the adapter exists; reassigned from syncTimers,
     * which returns that list.
     */
    public ArrayList<TimerItem> timers;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * Request 53 returns the row index as number and the new schedule as a JSON array string. The
     * switch states are first written into the schedules, then the row's schedule is replaced and
     * its summary and enabled flag recomputed, and setTimers reloads the switch states from
     * enabled. number must be a valid row index, since only JSONException is caught.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 53:
                    int number = data.getIntExtra("number", -1);
                    String timer = data.getStringExtra("timer");

                    try {
                        timers = adapter.syncTimers();
                        timers.get(number).schedule = new JSONArray(timer);
                        timers.get(number).refreshSummary();
                        adapter.setTimers(timers);
                        resultJson.put(adapter.getItem(number).key, adapter.getItem(number).schedule);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    break;
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_plants_device_k11c1_set_timer);
        ButterKnife.bind(this);

        resultJson = new JSONObject();

        timers = new ArrayList<>();

        Intent intent = getIntent();
        String key1 = "CL_timer1";
        String key2 = "CL_timer2";

        String candleLightSchedule = intent.getStringExtra(key1);

        String candleLightWaveSchedule = intent.getStringExtra(key2);

        // Both extras are needed; if either is missing, the list stays empty and OK returns an
        // empty object. Both rows get the same curtain title.
        if (candleLightSchedule != null && candleLightWaveSchedule != null) {
            timers.add(createTimer(candleLightSchedule, key1, getString(R.string.curtain)));
            timers.add(createTimer(candleLightWaveSchedule, key2, getString(R.string.curtain)));
        }

        // The OK button lives in a footer added before setAdapter, the order older ListView
        // versions require.
        View footer = View.inflate(this, R.layout.view_plants_set_timer_button_ok, null);
        Button buttonOk = footer.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(okClickListener);
        mListView.addFooterView(footer);

        adapter = new TimerAdapter(this, timers);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Copies the current switch states into the schedules, stores every schedule under its key,
     * and returns the object as the data extra with RESULT_OK, so the caller receives one object
     * holding both CL_timer1 and CL_timer2.
     */
    public View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            timers = adapter.syncTimers();
            for (int i = 0; i < timers.size(); i++) {
                try {
                    resultJson.put(timers.get(i).key, timers.get(i).schedule);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent();
            intent.putExtra("data", resultJson.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * Opens the dialog for the tapped row with its index and its schedule, synced with the switch
     * first, so the dialog sees the current on flag.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            Intent intent = new Intent();
            intent.setClass(ActivitySinglePlantsDeviceK11C1SetTimer.this, ActivitySinglePlantsDeviceK11C1SetTimerDialog.class);
            intent.putExtra("number", position);
            intent.putExtra("timer", adapter.syncTimers().get(position).schedule.toString());
            startActivityForResult(intent, 53);
        }
    };

    /**
     * A malformed json string is only logged, leaving schedule and title unset and the item
     * without a summary.
     */
    public final TimerItem createTimer(String json, String key, String name) {
        TimerItem timer = new TimerItem();
        try {
            timer.key = key;
            timer.schedule = new JSONArray(json);
            timer.title = name;
            timer.refreshSummary();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timer;
    }

    /**
     * checkedStates mirrors each row's switch by position, and syncTimers writes it back into
     * element 4 of the schedules.
     */
    public class TimerAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public ArrayList<TimerItem> timers;
        public SparseBooleanArray checkedStates;

        private TimerAdapter(Context context, ArrayList<TimerItem> timers) {
            super();

            checkedStates = new SparseBooleanArray();
            this.timers = timers;
            this.inflater = LayoutInflater.from(context);

            // 初始化
            for (int i = 0; i < timers.size(); i++) {
                checkedStates.put(i, timers.get(i).enabled);
            }
        }

        @Override
        public int getCount() {
            return timers.size();
        }

        @Override
        public TimerItem getItem(int i) {
            return this.timers.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /** Writes each switch state into element 4 of its schedule and returns the list. */
        private ArrayList<TimerItem> syncTimers() {

            // enabled is not updated here; it only changes in refreshSummary.
            for (int i = 0; i < timers.size(); i++) {
                try {
                    timers.get(i).schedule.put(4, checkedStates.get(i) ? 1 : 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return timers;
        }

        /**
         * Replaces the list, reloads every switch state from the items' enabled flags, then
         * redraws; callers run refreshSummary first so that enabled matches element 4.
         */
        public final void setTimers(ArrayList<TimerItem> timer) {

            timers = timer;

            for (int i = 0; i < timer.size(); i++) {
                checkedStates.put(i, timer.get(i).enabled);
            }
            this.notifyDataSetChanged();
        }

        public class ViewHolder {
            public TextView nameView;
            public TextView timerView;
            public SwitchCompat switchView;
        }

        /**
         * Rows reuse a ViewHolder through the view tag. Each row is highlighted from enabled after
         * syncing, and its switch shows checkedStates for that position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_air_cleaner_k1c3_timer_list_view_item, parent, false);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.textName);
                holder.timerView = convertView.findViewById(R.id.textTimer);
                holder.switchView = convertView.findViewById(R.id.switchCompat);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(timers.get(position).title);
            holder.timerView.setText(timers.get(position).description);

            if (adapter.syncTimers().get(position).enabled == true) {
                holder.nameView.setSelected(true);
                holder.timerView.setSelected(true);
            } else {
                holder.nameView.setSelected(false);
                holder.timerView.setSelected(false);
            }

            // The listener is attached before setChecked, so on a recycled row whose switch
            // differs, setChecked fires it with this position's stored state. A toggle stores the
            // state, writes 1 or 0 into element 4, recomputes the summary, and setTimers redraws
            // the list.
            holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                checkedStates.put(position, isChecked);
                try {
                    ActivitySinglePlantsDeviceK11C1SetTimer.this.timers = adapter.syncTimers();
                    ActivitySinglePlantsDeviceK11C1SetTimer.this.timers.get(position).schedule.put(4, isChecked ? 1 : 0);
                    ActivitySinglePlantsDeviceK11C1SetTimer.this.timers.get(position).refreshSummary();
                    setTimers(ActivitySinglePlantsDeviceK11C1SetTimer.this.timers);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            holder.switchView.setChecked(checkedStates.get(position));
            return convertView;
        }

    }

    /**
     * One timer row: key names its status field, schedule holds the raw array, and enabled and
     * description are derived from it by refreshSummary.
     */
    public class TimerItem {
        public String key;
        public String title;
        public boolean enabled;
        public JSONArray schedule;
        public String description;

        private TimerItem() {

        }

        /**
         * Pads each element under 10 with a leading zero, so 7 becomes 07 and 30 stays 30, then
         * formats elements 1, 0, 3 and 2 in that order into the description and reads element 4 as
         * the on flag. The schedule needs at least four elements, or weeks[3] is out of range.
         */
        public void refreshSummary() {
            String[] weeks = new String[schedule.length()];

            for (int i = 0; i < schedule.length(); i++) {
                if (schedule.optInt(i) < 10)
                    weeks[i] = "0" + schedule.optInt(i);
                else
                    weeks[i] = "" + schedule.opt(i);
            }

            description = getString(R.string.text_transform_string_colon_string_wave_string_colon_string, weeks[1], weeks[0], weeks[3], weeks[2]);
            enabled = schedule.optInt(4) == 1;
        }

    }
}
