/*
 * Lists switch timers in a vertical RecyclerView with a divider between rows. onCreate seeds the
 * timers list with one fixed entry: 11:40, status 开 (on), day 星期一 (Monday). It then hands that
 * same list to TimerAdapter, which writes each TimerItem's three strings into a row of three
 * TextViews. The radio buttons, add button and radio group are assigned by the view binding during
 * ButterKnife.bind.
 */
package com.fenmedex.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;

import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import java.util.ArrayList;

public class ActivityDeviceSmartSwitchKP4C3TimerSetting extends BaseActivity {
    public RadioButton radioButtonSwitchOne;

    public RadioButton radioButtonSwitchTwo;

    public RadioButton radioButtonSwitchThree;

    public ImageButton addTimerButton;
    public RadioGroup radioGroup;

    public RecyclerView recyclerView;

    /**
     * Holds display text only. As an inner class, each instance keeps a reference to the enclosing
     * activity.
     */
    public class TimerItem {
        public String time;
        public String day;
        public String status;
    }

    /**
     * Uses the raw adapter type, so each row is cast back to TimerViewHolder when it is bound.
     */
    public class TimerAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public ArrayList<TimerItem> items;

        public TimerAdapter(Context context, ArrayList<TimerItem> items) {
            this.inflater = LayoutInflater.from(context);
            // Keeps the caller's list itself, so getItemCount sees later changes to timers; the
            // view refreshes only after a notify call on this adapter.
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only TimerViewHolder rows.
            TimerViewHolder viewHolder = (TimerViewHolder) holder;
            viewHolder.timeView.setText(items.get(position).time);
            viewHolder.statusView.setText(items.get(position).status);
            viewHolder.dayView.setText(items.get(position).day);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false lets the row layout's own params apply, while
            // RecyclerView does the attaching itself.
            View convertView = inflater.inflate(R.layout.smart_switch_kp4c3_recycler_item, parent, false);
            TimerViewHolder holder = new TimerViewHolder(convertView);
            return holder;
        }

        public class TimerViewHolder extends RecyclerView.ViewHolder {
            public TextView timeView;
            public TextView statusView;
            public TextView dayView;

            /**
             * The three TextViews are looked up once per row here rather than on every bind.
             */
            public TimerViewHolder(View itemView) {
                super(itemView);
                timeView = (TextView) itemView.findViewById(R.id.textViewTime);
                statusView = (TextView) itemView.findViewById(R.id.textViewStatus);
                dayView = (TextView) itemView.findViewById(R.id.textViewDay);
            }
        }
    }

    /**
     * Shared with the adapter by reference, not copied.
     */
    public ArrayList<TimerItem> timers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_smart_switch_kp4_c3_timer_setting);
        // bind has to run after setContentView, or recyclerView would still be null on the lines
        // below.
        ButterKnife.bind(this);

        TimerItem item = new TimerItem();
        item.time = "11:40";
        item.status = "开";
        item.day = "星期一";
        timers.add(item);

        TimerAdapter timerAdapter = new TimerAdapter(this, timers);
        // RecyclerView lays out no rows until a layout manager is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(timerAdapter);
    }
}
