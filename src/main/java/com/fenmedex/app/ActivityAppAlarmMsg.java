/*
 * Shows a device's alarm messages, newest first, and keeps a local history of them. onCreate
 * requests the device's error messages over JSON-RPC for the serial number in the "sn" extra.
 * showMessages turns each reply entry into a time-stamped line, adds the lines stored earlier in
 * the "alarmMsg"+sn preferences, writes the merged list back, then sorts and shows it. The delete
 * button asks for confirmation: yes empties that store, and either answer returns RESULT_OK with
 * "h_s" set to 0.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import app.base.ui.BaseActivity;
import app.jsonrpc.JsonRpcClient;
import app.net.params.DeviceSnRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityAppAlarmMsg extends BaseActivity {
    public TextView mTextNoNews;
    public ListView mListMsg;
    /**
     * Filled by showMessages and shared with the list adapter, so it holds both fetched and stored
     * lines.
     */
    public List<String> messages = new ArrayList<>();
    public SharedPreferences preferences;

    public void onClick() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.text_warm_prompt)
                .setMessage(R.string.text_yes_or_no_delete_alarm_msg)
                .setPositiveButton(R.string.text_yes, (di, idx) -> {
                    // clear plus apply empties this device's stored history; apply writes it in
                    // the background.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.apply();
                    //返回
                    Intent intent = new Intent();
                    intent.putExtra("h_s", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                })
                .setNegativeButton(R.string.text_no, (di, idx) -> {
                    //返回
                    Intent intent = new Intent();
                    intent.putExtra("h_s", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                })
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_alarm_msg);
        ButterKnife.bind(this);

        final String sn = getIntent().getStringExtra("sn");

        // The loading indicator shows on subscribe and hides when the call ends either way. The
        // stream is bound with bindLifecycle, and an error's localized message is passed to q.a.
        JsonRpcClient.instance.call("message_mgr", "get_err_msg", new JSONObject(new DeviceSnRequest(sn)))
                .doOnSubscribe(b -> showLoading2())
                .doFinally(this::hideLoading2)
                .as(bindLifecycle())
                .subscribe(this::showMessages, err -> {
                    q.a(this, err.getLocalizedMessage());
                });

        // One preferences file per serial number, so each device keeps its own history.
        preferences = getSharedPreferences("alarmMsg" + sn, MODE_PRIVATE);
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void showMessages(JSONObject ret) {
        String getErrorMsg = "onSuccess getErrorMsg" + ret.toString();
        Logger.d((Object) getErrorMsg);

        JSONArray info = ret.optJSONArray("info");
        for (int i = 0; i < info.length(); i++) {
            JSONObject object = info.optJSONObject(i);
            // "t" is in seconds; for example, t = 90 gives 90000 ms for Date.
            long data = object.optLong("t") * 1000L;
            Date date = new Date(data);
            String timeString = "data = " + date;
            Logger.d((Object) timeString);
            // Calendar.getInstance uses the device's default time zone, so the shown time is
            // local.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;//月份从0开始,所以month需要+1
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Zero padding keeps month, day, hour and minute two digits wide, so every time text
            // has the same width.
            String time = String.format(Locale.getDefault(), "%d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
            messages.add(getString(R.string.text_transform_string_comma_string_null, time, object.optString("m")));
        }

        //首先读取先存储的告警记录信息
        for (Object m : preferences.getAll().values()) {
            if (m instanceof String) {
                String msg = (String) m;
                if (msg.length() == 0) {
                    continue;
                }
                messages.add(msg);
            }
        }
        //存储新的告警记录信息
        SharedPreferences.Editor editor = preferences.edit();
        // The store is rewritten, not merged: keys "0" to n-1 replace all old ones, so the next
        // visit reads back this full list.
        editor.clear();
        for (int i = 0; i < messages.size(); i++) {
            editor.putString("" + i, messages.get(i));
        }
        editor.apply();
        //排序
        Collections.sort(messages);
        // Plain string order, reversed; when each entry begins with the fixed-width time text,
        // this puts the latest first.
        Collections.reverse(messages);
        //显示信息
        mListMsg.setAdapter(new MessageAdapter(this, messages));

        // An empty list after merging shows the no-news text instead.
        if (messages.size() == 0) {
            mTextNoNews.setVisibility(View.VISIBLE);
        } else {
            mTextNoNews.setVisibility(View.GONE);
        }
    }

    public class MessageAdapter extends BaseAdapter {
        public List<String> messages;
        public Context context;

        public MessageAdapter(Context context, List<String> messages) {
            this.messages = messages;
            this.context = context;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is offered; the text view is looked up
            // on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_alarm_list_text, parent, false);
            }

            ((TextView) convertView.findViewById(R.id.textMsg)).setText(messages.get(position));

            return convertView;
        }
    }
}
