/*
 * Lets the user switch twelve timer slots of a water heater on or off. onCreate unpacks the
 * timer_set integer from the intent into twelve two-bit values and hands them to the adapter. Each
 * row shows a switch that is checked only when its slot holds 3. Toggling a switch rewrites that
 * slot as 3 or 0, repacks all slots into one integer and sends it as timer_set for the device
 * taken from the intent.
 */
package com.fenmedex.app.device.waterHeater;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.net.json.JsonSink;
import com.fenmedex.tiancheng.R;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceWaterHeaterK4C2SetTimer extends BaseActivity {
    public RecyclerView mRecyclerView;

    /**
     * The device parcel from the launching intent; its title and code address each timer update.
     */
    public TimerData device;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_water_heater_k4c2_set_timer);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        int timerSet = intent.getIntExtra("timer_set", 0);
        device = intent.getParcelableExtra("device");

        ArrayList<Integer> value = new ArrayList<>();

        // each of the 12 slots occupies two bits of timer_set
        for (int i = 0; i < 12; i++) {
            // Slot i takes bits 2i and 2i+1, e.g. a timerSet of 12 (binary 1100) gives slot 1 = 3
            // and every other slot 0.
            Integer bit = (timerSet >> (i * 2)) & 0x03;
            value.add(bit);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        TimerAdapter adapter = new TimerAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setNewData(value);
    }

    public class TimerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        TimerAdapter() {
            super(R.layout.recycler_item_k4c2_set_timer, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Integer time) {
            // The position is captured when the row is bound, and the switch listener later uses
            // it to pick the slot to update; row 0 formats with 1, 0 and 2, and row 5 with 6, 10
            // and 12.
            final int index = helper.getAdapterPosition();
            String text = String.format(Locale.getDefault(),
                    getString(R.string.text_time_on_and_time_off),
                    index + 1, index * 2, (index + 1) * 2);
            helper.setText(R.id.textMsg, text);

            SwitchCompat switchTimer = helper.getView(R.id.switchCompat);
            // The listener is removed before setChecked, so restoring a recycled row's state does
            // not send a setting.
            switchTimer.setOnCheckedChangeListener(null);
            // Only 3 counts as on, so a slot holding 1 or 2 shows unchecked and becomes 3 or 0
            // once toggled.
            switchTimer.setChecked(time == 3 ? true : false);
            switchTimer.setOnCheckedChangeListener((buttonView, isChecked) -> {

                List<Integer> values = getData();
                values.set(index, isChecked ? 3 : 0);

                // Each slot is ORed back into its two bits, e.g. slots 0 and 2 on give 3 | 48 =
                // 51.
                int tmp = 0;
                for (int i = 0, maxCount = values.size(); i < maxCount; i++) {
                    tmp |= values.get(i) << i * 2;
                }

                JSONObject status = new JSONObject();
                try {
                    status.put("timer_set", tmp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The request is bound to the activity's lifecycle; errors are printed, and their
                // localized message is passed to q.a along with the activity.
                q.a(device.title, device.code, status)
                        .as(bindLifecycle())
                        .subscribe(JsonSink.instance, e -> {
                            e.printStackTrace();
                            q.a(asAppCompatActivity(), e.getLocalizedMessage());
                        });
            });
        }
    }
}
