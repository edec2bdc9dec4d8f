/*
 * Shows the stored messages of one sub-device, filtered by a radio group into all, normal or
 * alarm. loadMessages picks one of three i0 calls by type, then converts each ContentValues row
 * into a TimeDisplay in reverse order. The list is rebuilt on every radio change. The clean button
 * asks for confirmation, then passes the device title and address to i0.a and empties the list on
 * screen.
 */
package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import b.v.i0;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import java.util.ArrayList;

import app.alarm.AlarmMsgAdapter;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.base.ui.TimeDisplay;

public class ActivityDeviceAirConditionerSocketKP5C3SubDevMessage extends BaseActivity {

    public RadioGroup mRadioGroup;

    public RecyclerView mAlarmRecycle;

    public String ieeeAddr;

    public TimerData device;

    public AlarmMsgAdapter adapter;

    public final ArrayList<TimeDisplay> loadMessages(String ieee, int type) {

        ArrayList<ContentValues> values;

        ArrayList<TimeDisplay> arrayList = new ArrayList<>();

        // Types 0 and 1 differ only in the boolean passed, and any other type, such as -1, uses
        // i0.b.
        if (type == 0) {

            values = i0.a(device.title, ieee, false, this);

        } else if (type == 1) {

            values = i0.a(device.title, ieee, true, this);

        } else {

            values = i0.b(device.title, ieee, getBaseContext());

        }

        // Rows are walked from last to first, so rows r0, r1, r2 are listed as r2, r1, r0.
        for (int i = values.size() - 1; i >= 0; i--) {

            TimeDisplay alarm1 = new TimeDisplay();

            ContentValues values1 = values.get(i);

            // The "timestamp", "msg" and "type" columns fill the display fields.
            alarm1.timestamp = values1.getAsLong("timestamp");
            alarm1.name = values1.getAsString("msg");
            alarm1.dateText = values1.getAsString("");
            alarm1.unit = values1.getAsInteger("type");

            arrayList.add(alarm1);

        }

        return arrayList;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_kp5c3_sub_dev_message);

        ButterKnife.bind(this);

        Intent intent = getIntent();

        // The device's title is passed to every i0 call on this screen.
        device = intent.getParcelableExtra("device");

        ieeeAddr = intent.getStringExtra("iEEEAddr");


        // -1 takes the i0.b branch, which matches the "all" button checked below.
        ArrayList<TimeDisplay> arrayList = loadMessages(ieeeAddr, -1);


        mAlarmRecycle.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mAlarmRecycle.setHasFixedSize(true);

        // 在添加删除的时候使用动画
        mAlarmRecycle.setItemAnimator(new DefaultItemAnimator());

        adapter = new AlarmMsgAdapter(getBaseContext(), arrayList);

        mAlarmRecycle.setAdapter(adapter);

        // The check is made before the listener is set, so it doesn't trigger a second load.
        mRadioGroup.check(R.id.radioButtonAll);

        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            // Any id other than the normal and alarm buttons keeps -1.
            int type = -1;
            switch (checkedId) {
                case R.id.radioButtonNormal:
                    type = 0;
                    break;
                case R.id.radioButtonAlarm:
                    type = 1;
                    break;

            }
            adapter.items = loadMessages(ieeeAddr, type);
            adapter.notifyDataSetChanged();
        });

    }

    public void onButtonCleanClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.text_clear_data);
        builder.setTitle(R.string.dialog_text_reminder);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // With no address the i0.a call is skipped, but the list on screen is still emptied.
            if (!TextUtils.isEmpty(ieeeAddr)) {


                i0.a(device.title, ieeeAddr, getBaseContext());

            }
            adapter.items = new ArrayList<>();
            adapter.notifyDataSetChanged();

        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();

    }
}
