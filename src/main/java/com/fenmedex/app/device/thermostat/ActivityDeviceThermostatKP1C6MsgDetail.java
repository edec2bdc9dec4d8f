/*
 * Shows one alarm message and lets the user relieve the alarm. onCreate fills the title, content
 * and date from the extras written by the list screen. onButtonRelieveClicked, wired by the
 * generated binding, passes an h_s value of 0 with the device's title and code to q.a. On success
 * it deletes every stored message for that device and user and finishes with RESULT_OK, so the
 * list screen closes as well.
 */
package com.fenmedex.app.device.thermostat;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.db.AlarmMessageDbHelper;
import app.user.AuthStore;
import com.fenmedex.tiancheng.R;
import app.util.ActivityUtils;

import b.g.e.q;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP1C6MsgDetail extends BaseActivity {

    public TextView mTextDate;
    public TextView mTextContent;

    public TimerData device;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c6_msg_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // Seconds since the epoch; a missing extra gives 0, which formats as the epoch start in
        // the local time zone.
        long t = intent.getLongExtra("t", 0);
        device = intent.getParcelableExtra("device");
        setTitle(title);
        mTextContent.setText(content);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Multiplying by 1000 turns seconds into the milliseconds Date expects.
        String date = format.format(new Date(t * 1000));
        mTextDate.setText(date);
    }

    public void onButtonRelieveClicked() {
        JSONObject alarmOff = new JSONObject();
        try {
            alarmOff.put("h_s", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // device.title and device.code come from the "device" extra, which must be present.
        q.a(device.title, device.code, alarmOff)
                .as(bindLifecycle())
                .subscribe(
                        jsonObject -> {
                            String sn = device.title;
                            String[] whereArgs = {sn, AuthStore.instance.getUserId()};
                            SQLiteDatabase writableDatabase =
                                    AlarmMessageDbHelper.getInstance(asAppCompatActivity()).getWritableDatabase();
                            // All messages for this serial number and user are removed, not only
                            // the one shown.
                            writableDatabase.delete("alarm_msg_kp1c6", "sn = ? and userId=?", whereArgs);
                            writableDatabase.close();
                            setResult(Activity.RESULT_OK);
                            finish();
                        },
                        throwable -> {
                            // On failure nothing is deleted and the screen stays open.
                            throwable.printStackTrace();
                            q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                        }
                );
    }
    
}
