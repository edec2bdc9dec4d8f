/*
 * Binds rows of the device list adapter by calling onCreateViewHolder and onBindViewHolder
 * directly, with no RecyclerView, and reads the text each row shows. Status JSON is stored per sn
 * with putDeviceStatus, and each row's status line is formatted from it by device type. In one
 * section, the second row's section name is hidden.
 */
package com.fenmedex.app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenmedex.tiancheng.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.alarm.DeviceType;
import app.alarm.TimerData;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RecyclerAdapter adapter = new RecyclerAdapter(context);

    /**
     * Each call creates a fresh holder with the view type of that position, so each bind returns
     * its own row view.
     */
    private View bind(int position) {
        RecyclerAdapter.MyBaseViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void socketAndThermostatRowsShowTheirStatus() throws Exception {
        adapter.setNewData(Arrays.asList(
                new RecyclerAdapter.DeviceSectionItem(new TimerData("SN1", "Plug", DeviceType.Socket, 0, "p"), "Home"),
                new RecyclerAdapter.DeviceSectionItem(new TimerData("SN2", "Heat", DeviceType.ThermostatKP1C6, 0, "p"), "Home"),
                new RecyclerAdapter.DeviceSectionItem(new TimerData("SN3", "Lamp", DeviceType.Socket, 0, "p"), "Home")));
        // The 150 in key_I shows as 1.50A, so current arrives in hundredths of an amp; voltage and
        // power appear as sent.
        adapter.putDeviceStatus("SN1", new JSONObject("{\"online\":true,\"key_V\":220,\"key_I\":150,\"key_P\":33}"));
        // The sw value 21.5 shows as the indoor reading, temp_status 23 as the set point, and mode
        // 2 reads as Holiday.
        adapter.putDeviceStatus("SN2", new JSONObject("{\"online\":true,\"sw\":21.5,\"temp_status\":23,\"mode\":2}"));

        View socket = bind(0);
        assertEquals("Plug", text(socket, R.id.devName));
        assertEquals("Voltage 220V Current 1.50A Power 33W", text(socket, R.id.devStatus));
        assertEquals("Home", text(socket, R.id.textViewSectionName));

        View thermostat = bind(1);
        assertEquals("Indoor 21.5℃ Set 23℃ Holiday", text(thermostat, R.id.devStatus));
        assertEquals(View.GONE, thermostat.findViewById(R.id.textViewSectionName).getVisibility());

        // No status reported: the row reads offline.
        assertEquals("Offline", text(bind(2), R.id.devStatus));
    }
}
