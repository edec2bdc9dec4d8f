/*
 * Shows the alarm messages of one thermostat, kept in the local alarm_msg_kp1c6 table and topped
 * up from the server each time the screen opens. onCreate reads the device from the intent and
 * sends a kd5p1_get_msg request for this user and device. Every returned entry is inserted as an
 * unread row, then all rows for this device and user are reloaded, sorted and handed to
 * AlarmMsgAdapter. Tapping a row marks it read in memory and in the table, then opens the detail
 * screen with request code 177. When that screen returns RESULT_OK, this one passes the result on
 * and finishes.
 */
package com.fenmedex.app.device.thermostat;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.db.AlarmMessage;
import app.db.AlarmMessageDbHelper;
import app.jsonrpc.JsonRpcClient;
import app.user.AuthStore;
import com.fenmedex.tiancheng.R;
import app.util.ActivityUtils;

import b.g.e.q;
import app.api.GroupRequests;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceThermostatKP1C6Msg extends BaseActivity {

    public RecyclerView mRecyclerView;

    /**
     * Comes from the "device" intent extra; its title is used as the device serial number, both as
     * the sn request parameter and as the sn column that scopes stored rows.
     */
    public TimerData device;
    public AlarmMsgAdapter adapter;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, getToolbar());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled; backing out of the detail screen leaves this list
        // open.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // 177 is the code used when opening the detail screen, which returns RESULT_OK after
            // deleting this device's stored messages, so the list closes too and forwards the same
            // data to its own caller.
            case 177:
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_kp1c6_msg);
        ButterKnife.bind(this);

        // Must be present, because device.title is read without a check below and in the response
        // callback.
        device = getIntent().getParcelableExtra("device");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AlarmMsgAdapter();
        // The adapter starts with no data and is filled only when the request completes.
        adapter.bindToRecyclerView(mRecyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            AlarmMessage alarmMessage = (AlarmMessage) adapter.getData().get(position);
            // Both the in-memory flag and the row are updated, so the indicator changes at once
            // and stays cleared the next time rows are reloaded.
            alarmMessage.unread = false;
            adapter.notifyItemChanged(position);
            SQLiteDatabase database = AlarmMessageDbHelper.getInstance(asAppCompatActivity()).getReadableDatabase();
            ContentValues readValues = new ContentValues();
            readValues.put("unread", 0);
            // Rows are matched on the id column, which the reload step copies into
            // AlarmMessage.index.
            database.update("alarm_msg_kp1c6", readValues, "id=?", new String[]{String.valueOf(alarmMessage.index)});
            database.close();
            Intent intent = new Intent();
            intent.setClass(asAppCompatActivity(), ActivityDeviceThermostatKP1C6MsgDetail.class);
            intent.putExtra("title", alarmMessage.title);
            intent.putExtra("content", alarmMessage.content);
            intent.putExtra("t", alarmMessage.timestamp);
            intent.putExtra("device", device);
            // Title, content and the timestamp in seconds (extra "t") travel as extras, so the
            // detail screen needs no database read.
            startActivityForResult(intent, 177);
        });


        JSONObject params = new JSONObject();
        try {
            params.put("user_id", AuthStore.instance.getUserId());
            params.put("sn", device.title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply's "info" array is expected to hold objects with title, content and t in
        // seconds.
        JsonRpcClient.instance
                .call("message_mgr", "kd5p1_get_msg", params)
                .as(bindLifecycle())
                .subscribe(
                        jsonObject -> {
                            JSONArray info = jsonObject.optJSONArray("info");
                            String sn = device.title;
                            SQLiteDatabase writableDatabase =
                                    AlarmMessageDbHelper.getInstance(asAppCompatActivity()).getWritableDatabase();
                            // A missing or empty info array inserts nothing, but the list below is
                            // still rebuilt from what the table already holds.
                            if (info != null && info.length() != 0) {
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject item = info.optJSONObject(i);
                                    String title = item.optString("title");
                                    String content = item.optString("content");
                                    long timestamp = item.optLong("t");
                                    ContentValues values = new ContentValues();
                                    values.put("title", title);
                                    values.put("content", content);
                                    values.put("timestamp", timestamp);
                                    values.put("sn", sn);
                                    values.put("userId", AuthStore.instance.getUserId());
                                    // Every fetched entry starts unread; only a tap on its row
                                    // clears the flag.
                                    values.put("unread", 1);
                                    writableDatabase.insert("alarm_msg_kp1c6", null, values);
                                }
                            }
                            writableDatabase.close();

                            SQLiteOpenHelper helper = AlarmMessageDbHelper.getInstance(asAppCompatActivity());
                            ArrayList<AlarmMessage> messages = new ArrayList<>();
                            // Only rows for this device and the current user are read; the query's
                            // timestamp order is then replaced by the two sorts below.
                            Cursor cursor = helper.getReadableDatabase()
                                    .query("alarm_msg_kp1c6", null, "sn=? and userId=?",
                                            new String[]{device.title, AuthStore.instance.getUserId()},
                                            null, null, "timestamp");
                            while (cursor.moveToNext()) {
                                long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                                String title = cursor.getString(cursor.getColumnIndex("title"));
                                String content = cursor.getString(cursor.getColumnIndex("content"));
                                // The unread column holds 1 or 0, so any other value reads as
                                // read.
                                boolean unread = cursor.getInt(cursor.getColumnIndex("unread")) == 1;
                                int index = cursor.getInt(cursor.getColumnIndex("id"));
                                AlarmMessage message = new AlarmMessage();
                                message.timestamp = timestamp;
                                message.title = title;
                                message.content = content;
                                message.unread = unread;
                                message.index = index;
                                messages.add(message);
                            }
                            // both sorts are stable, so the second one decides the final order
                            Collections.sort(messages, GroupRequests::compareMessagesSecondary);
                            Collections.sort(messages, GroupRequests::compareMessagesPrimary);
                            cursor.close();
                            // setNewData replaces the whole list, so every visible row is rebound
                            // and its date header recomputed.
                            adapter.setNewData(messages);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                        }
                );

    }

    public class AlarmMsgAdapter extends BaseQuickAdapter<AlarmMessage, BaseViewHolder> {

        /**
         * Localized day names indexed from Sunday at 0, matching Calendar.DAY_OF_WEEK minus one.
         */
        public final String[] weekNames;

        public AlarmMsgAdapter() {
            super(R.layout.view_recycler_item_kp1c6_alarm_msg, null);
            weekNames = new String[]{
                    getString(R.string.label_sunday),
                    getString(R.string.label_monday),
                    getString(R.string.label_tuesday),
                    getString(R.string.label_wednesday),
                    getString(R.string.label_thursday),
                    getString(R.string.label_friday),
                    getString(R.string.label_saturday),
            };
        }

        @Override
        public void convert(BaseViewHolder helper, AlarmMessage item) {
            LinearLayout layoutDate = helper.getView(R.id.layoutDate);
            Calendar calendar = Calendar.getInstance();
            // Timestamps are in seconds; multiplying by 1000 gives the milliseconds Calendar
            // expects, e.g. 1700000000 becomes 1700000000000.
            calendar.setTimeInMillis(item.timestamp * 1000);
            int adapterPosition = helper.getAdapterPosition();
            boolean showDate = false;
            // A date header opens each day: the first row always gets one, and a later row gets
            // one when its local year or day of year differs from the row above it. Example: rows
            // at 23:50 and at 00:10 the next day fall on different days of year, so the second
            // shows a header, while two rows on the same day share one header.
            if (adapterPosition == 0) {
                showDate = true;
            } else {
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.setTimeInMillis(item.timestamp * 1000);
                int newDate = newCalendar.get(Calendar.DAY_OF_YEAR);
                int newYear = newCalendar.get(Calendar.YEAR);
                int oldPosition = adapterPosition - 1;
                AlarmMessage oldItem = getData().get(oldPosition);
                Calendar oldCalendar = Calendar.getInstance();
                oldCalendar.setTimeInMillis(oldItem.timestamp * 1000);
                int oldDate = oldCalendar.get(Calendar.DAY_OF_YEAR);
                int oldYear = oldCalendar.get(Calendar.YEAR);
                // Checking the year as well separates rows that share a day-of-year number in
                // different years.
                if (newYear != oldYear || newDate != oldDate) {
                    showDate = true;
                }
            }
            if (showDate) {
                layoutDate.setVisibility(View.VISIBLE);
                int weekInt = calendar.get(Calendar.DAY_OF_WEEK);
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting
                // one gives indexes 0 to 6 into weekNames.
                int index = weekInt - 1;
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
                String dateStr = sdf.format(calendar.getTime());
                helper.setText(R.id.textDate, dateStr);
                helper.setText(R.id.textWeek, weekNames[index]);
            } else {
                layoutDate.setVisibility(View.GONE);
            }
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            helper.setText(R.id.textTitle, item.title);
            // Hour and minute are zero padded, so 9:05 prints as "09:05 " followed by the content.
            helper.setText(R.id.textContent,
                    String.format(Locale.getDefault(), "%02d:%02d %s", hour, minute, item.content));
            ImageView imageView = helper.getView(R.id.imageRead);
            // The read indicator's selected state follows the unread flag, and the layout's
            // selector decides how an unread row looks.
            imageView.setSelected(item.unread);
        }
    }
}
