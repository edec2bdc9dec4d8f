/*
 * Shows one day's list of timer entries, lets the user edit each one, and returns the edited list
 * to the caller. The list arrives in the day_play extra as a JSON array string of packed integers
 * and is held by the adapter. Tapping an entry opens the detail screen with the entry's value and
 * position under request code 177. When that screen returns, onActivityResult writes the new value
 * into the same slot. The complete button then serialises the adapter's list into a JSON array
 * string under data and finishes with RESULT_OK.
 */
package com.fenmedex.app.device.thermostatSocket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.util.ActivityUtils;
import com.fenmedex.tiancheng.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityDeviceThermostatSocketK5C5DayPlay extends BaseActivity {

    public RecyclerView mRecyclerView;

    /**
     * Owns the entry list once onCreate has run; the result handler and the complete handler both
     * read and write through it.
     */
    public DayPlayAdapter adapter;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled detail screen, or one that returns no intent, leaves the list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 177: {
                int v = data.getIntExtra("value", -1);
                int position = data.getIntExtra("position", -1);
                // -1 marks a missing extra. The detail screen returns only non-negative packed
                // values and positions, so real results pass this check.
                if (v == -1 || position == -1) {
                    return;
                }
                // Replaces the entry in place and redraws only that row, so the list keeps its
                // order and length.
                adapter.setData(position, v);
                adapter.notifyItemChanged(position);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_socket_k5c5_day_play);
        ButterKnife.bind(this);

        String dayPlayStr = getIntent().getStringExtra("day_play");
        List<Integer> dataList = new ArrayList<>();
        try {
            // If the extra is not a valid JSON array, the exception is only printed and the screen
            // starts with an empty list. Entries that aren't numbers become 0 through optInt.
            JSONArray arr = new JSONArray(dayPlayStr);
            for (int i = 0; i < arr.length(); i++) {
                dataList.add(arr.optInt(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DayPlayAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setNewData(dataList);
        // The lambda's own adapter parameter shadows the field, which is why the tapped entry is
        // read through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(asAppCompatActivity(), ActivityDeviceThermostatSocketK5C5DayPlayDetail.class);
            intent.putExtra("value", this.adapter.getData().get(position));
            intent.putExtra("position", position);
            startActivityForResult(intent, 177);
        });

        getToolbar().setNavigationIcon(R.drawable.timer_icon_cancel_white);
    }

    /**
     * Entries are written back in adapter order, so the positions that came back from the detail
     * screen line up with the caller's original array.
     */
    public void onImageCompleteClicked() {
        List<Integer> data = this.adapter.getData();

        JSONArray arr = new JSONArray();
        for (int i : data) {
            arr.put(i);
        }
        Intent intent = new Intent();
        intent.putExtra("data", arr.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public class DayPlayAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        private DayPlayAdapter() {
            super(R.layout.view_recycler_item2, null);
        }

        @Override
        public void convert(BaseViewHolder holder, Integer v) {

            // Each entry packs hour (bits 0-7), minute (bits 8-15) and temperature (bits 16-23)
            int hour = v & 0xff;
            int minute = (v >> 8) & 0xff;
            int temp = (v >> 16) & 0xff;

            // Rows are labelled by their 1-based position; the third row, for example, shows the
            // timer label followed by 3.
            holder.setText(R.id.text1, String.format(Locale.getDefault(), "%s %d", getString(R.string.menu_timer), holder.getAdapterPosition() + 1));
            // For v = 0x141E07 this shows 07:30 20℃: hour 0x07, minute 0x1E = 30, temperature 0x14
            // = 20.
            holder.setText(R.id.text2, String.format(Locale.getDefault(), "%02d:%02d %d℃", hour, minute, temp));
        }
    }
}
