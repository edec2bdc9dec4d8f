/*
 * Shows the device's timers as a list and collects edits to them. onCreate builds one TimerEntry
 * per timer string found in the intent, in pairs for up to four groups, and hands the list to
 * TimerAdapter, whose switches keep a per-position enabled state in checkedStates. Tapping a row
 * opens the timer dialog with that row's array; the dialog's result replaces the entry's array and
 * is stored in timerJson under the entry's key. The footer OK button syncs switch states into the
 * arrays, writes every entry into timerJson and returns it as the "data" extra. A row's position
 * is the same index in the list, in timerEntries and in checkedStates.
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

import app.base.ui.BaseActivity;
import com.fenmedex.tiancheng.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySinglePlantsDeviceSetTimer extends BaseActivity {

    public ListView mListView;

    /**
     * Output object keyed by each entry's timerKey, filled from dialog results and again for all
     * entries on OK.
     */
    public JSONObject timerJson;
    public TimerAdapter timerAdapter;
    /**
     * Holds the same list object as the adapter, because syncEntries returns the adapter's own
     * list and it is assigned back here.
     */
    public ArrayList<TimerEntry> timerEntries;

    /**
     * One timer row. title is the group label, summary the displayed time range, enabled the flag
     * last read from slot 4, and timerKey the intent extra the row came from and is written back
     * under.
     */
    public class TimerEntry {
        public boolean enabled;
        public String title;
        public String summary;
        // [start minute, start hour, end minute, end hour, enabled flag]
        public JSONArray times;
        public String timerKey;

        /**
         * Zero-pads each slot below 10 and formats start and end as hour then minute through a
         * string resource. For [5,8,30,17,1] the arguments are "08","05","17","30", and enabled
         * becomes true because slot 4 is 1. summary and enabled are assigned only here, so this
         * must run again after times changes.
         */
        public void refreshSummary() {
            String[] strings = new String[times.length()];
            for (int i = 0; i < times.length(); i++) {
                if (times.optInt(i) < 10) {
                    strings[i] = new StringBuilder("0").append(times.optInt(i)).toString();
                } else {
                    strings[i] = new StringBuilder("").append(times.opt(i)).toString();
                }
            }
            summary = getString(R.string.text_transform_string_colon_string_wave_string_colon_string, strings[1], strings[0], strings[3], strings[2]);
            enabled = times.optInt(4) == 1;
        }
    }

    /**
     * checkedStates mirrors each row's switch by position so recycled views can restore it, and
     * syncEntries pushes those states into slot 4 of every array.
     */
    public class TimerAdapter extends BaseAdapter {

        public ArrayList<TimerEntry> entries;
        public LayoutInflater inflater;
        /**
         * Seeded from each entry's enabled flag in the constructor and in setEntries, and updated
         * by the switch listener.
         */
        public SparseBooleanArray checkedStates = new SparseBooleanArray();

        private TimerAdapter(Context context, ArrayList<TimerEntry> entries) {
            this.entries = entries;
            inflater = LayoutInflater.from(context);
            for (int i = 0; i < entries.size(); i++) {
                checkedStates.put(i, entries.get(i).enabled);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A row is inflated only when no recycled view is offered; the holder stored as the
            // tag avoids repeating the lookups on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.view_air_cleaner_k1c3_timer_list_view_item, parent, false);

                holder.nameText = convertView.findViewById(R.id.textName);
                holder.timerText = convertView.findViewById(R.id.textTimer);
                holder.enabledSwitch = convertView.findViewById(R.id.switchCompat);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameText.setText(entries.get(position).title);
            holder.timerText.setText(entries.get(position).summary);
            // syncEntries writes slot 4 but not the enabled field, so the selected look follows
            // the flag as of the entry's last refreshSummary.
            if (timerAdapter.syncEntries().get(position).enabled) {
                holder.nameText.setSelected(true);
                holder.timerText.setSelected(true);
            } else {
                holder.nameText.setSelected(false);
                holder.timerText.setSelected(false);
            }

            // The listener is replaced before setChecked below, so restoring a recycled switch
            // reports to this position, not to the row the view showed before. If the restored
            // state differs from the view's current state, this listener runs with the stored
            // value.
            holder.enabledSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                checkedStates.put(position, isChecked);
                try {
                    // Syncs every switch into the arrays and recomputes this row's enabled flag
                    // and summary. setEntries then reseeds checkedStates and redraws the list.
                    timerEntries = timerAdapter.syncEntries();
                    timerEntries.get(position).times.put(4, isChecked ? 1 : 0);
                    timerEntries.get(position).refreshSummary();
                    setEntries(timerEntries);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });

            holder.enabledSwitch.setChecked(checkedStates.get(position));

            return convertView;
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        public class ViewHolder {
            public TextView nameText;
            public TextView timerText;
            public SwitchCompat enabledSwitch;
        }

        // Writes the switch states back into each entry's enabled flag.
        public final ArrayList<TimerEntry> syncEntries() {
            // Slot 4 becomes 1 or 0 from the switch state; a position missing from checkedStates
            // reads as false.
            for (int i = 0; i < entries.size(); i++) {
                try {
                    entries.get(i).times.put(4, checkedStates.get(i) ? 1 : 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returns the adapter's own list rather than a copy, so callers that modify it change
            // the rows shown.
            return entries;
        }

        /**
         * Resets checkedStates from each entry's enabled flag, so refreshSummary must already have
         * run on changed entries or their switches revert.
         */
        public final void setEntries(ArrayList<TimerEntry> entries) {
            this.entries = entries;
            for (int i = 0; i < entries.size(); i++) {
                checkedStates.put(i, this.entries.get(i).enabled);
            }
            notifyDataSetChanged();
        }

        public TimerEntry getEntry(int position) {
            return entries.get(position);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_plants_device_set_timer);
        ButterKnife.bind(this);

        timerJson = new JSONObject();
        timerEntries = new ArrayList<>();

        Intent intent = this.getIntent();
        String lz_t1 = intent.getStringExtra("LZ_timer1");
        String lz_t2 = intent.getStringExtra("LZ_timer2");

        String jh_t1 = intent.getStringExtra("JH_timer1");
        String jh_t2 = intent.getStringExtra("JH_timer2");

        String timer1 = intent.getStringExtra("timer1");
        String timer2 = intent.getStringExtra("timer2");
        String mentimer1 = intent.getStringExtra("men_timer1");
        String mentimer2 = intent.getStringExtra("men_timer2");

        // Each pair is added only when both of its extras are present, in the fixed order of these
        // four checks; the extra names become the timerKeys used in the result.
        if (timer1 != null && timer2 != null) {
            timerEntries.add(createEntry(timer1, "timer1", getString(R.string.text_water)));
            timerEntries.add(createEntry(timer2, "timer2", getString(R.string.text_water)));
        }
        if (jh_t1 != null && jh_t2 != null) {
            timerEntries.add(createEntry(jh_t1, "JH_timer1", getString(R.string.text_purify)));
            timerEntries.add(createEntry(jh_t2, "JH_timer2", getString(R.string.text_purify)));
        }
        if (lz_t1 != null && lz_t2 != null) {
            timerEntries.add(createEntry(lz_t1, "LZ_timer1", getString(R.string.green_plants)));
            timerEntries.add(createEntry(lz_t2, "LZ_timer2", getString(R.string.green_plants)));
        }
        if (mentimer1 != null && mentimer2 != null) {
            timerEntries.add(createEntry(mentimer1, "men_timer1", getString(R.string.text_door)));
            timerEntries.add(createEntry(mentimer2, "men_timer2", getString(R.string.text_door)));
        }

        View topView = View.inflate(this, R.layout.view_plants_set_timer_button_ok, null);
        ((Button) topView.findViewById(R.id.buttonOk)).setOnClickListener(okClickListener);

        // The OK button sits in a footer added before setAdapter, which older platform versions
        // require for ListView footers.
        mListView.addFooterView(topView);
        this.timerAdapter = new TimerAdapter(this, timerEntries);

        mListView.setAdapter(timerAdapter);
        mListView.setOnItemClickListener(itemClickListener);
    }

    public View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Switch states are written into the arrays first, so the returned timers carry each
            // row's current enabled flag.
            timerEntries = timerAdapter.syncEntries();

            for (int i = 0; i < timerEntries.size(); i++) {
                try {
                    //写入
                    timerJson.put(timerEntries.get(i).timerKey, timerEntries.get(i).times);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Intent data = new Intent();
            data.putExtra("data", timerJson.toString());
            setResult(RESULT_OK, data);
            finish();
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            // Passes the row's position and its synced array; the dialog echoes the position back
            // so the result lands on the same row.
            Intent startIntent = new Intent();
            startIntent.setClass(ActivitySinglePlantsDeviceSetTimer.this, ActivitySinglePlantsDeviceSetTimerDialog.class);
            startIntent.putExtra("number", position);
            startIntent.putExtra("timer", timerAdapter.syncEntries().get(position).times.toString());
            // The request code 0x35 is the one matched in onActivityResult.
            startActivityForResult(startIntent, 0x35);
        }
    };

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with request code 0x35 and non-null data are handled; a cancelled
        // dialog leaves the entry unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x35:
                    if (data != null) {
                        int index = data.getIntExtra("number", -1);
                        String timerArray = data.getStringExtra("timer");
                        try {
                            timerEntries = timerAdapter.syncEntries();
                            // The dialog returns the array it received with only the time slots
                            // rewritten, so refreshSummary takes the enabled flag from slot 4 as
                            // the row had it when the dialog opened.
                            timerEntries.get(index).times = new JSONArray(timerArray);
                            timerEntries.get(index).refreshSummary();
                            timerAdapter.setEntries(timerEntries);

                            // Stored right away, so the edit is in timerJson even before OK
                            // rewrites every key.
                            timerJson.put(timerAdapter.getEntry(index).timerKey, timerAdapter.getEntry(index).times);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Parses the array and fills in the summary. If the string does not parse, the entry is still
     * returned with only timerKey set, its other fields left null or false.
     */
    public final TimerEntry createEntry(String timer, String timerKey, String title) {
        TimerEntry timerEntry = new TimerEntry();
        try {
            timerEntry.timerKey = timerKey;
            timerEntry.times = new JSONArray(timer);
            timerEntry.title = title;
            timerEntry.refreshSummary();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timerEntry;
    }

}
