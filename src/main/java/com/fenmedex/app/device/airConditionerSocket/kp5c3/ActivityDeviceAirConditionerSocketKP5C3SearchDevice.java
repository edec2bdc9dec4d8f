/*
 * Lists the sub-devices of a device and drives a pairing scan. onCreate parses the device's extra
 * JSON into status and builds "already added" entries from subdev_status, remembering their IEEE
 * addresses. onStatusUpdated rebuilds the list on each update, putting any unknown address first
 * under a "new" heading and then the saved entries. The scan depends on the status version: above
 * 1, the scan button toggles the enrolling flag; otherwise it sends a search request and runs a
 * local 100-second countdown. The scanning and timerStarted flags tie button clicks to incoming
 * enrolling updates, so the animation starts once and stops once per scan.
 */
package com.fenmedex.app.device.airConditionerSocket.kp5c3;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import app.alarm.DeviceType2;
import app.base.ui.BaseDeviceActivity2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class ActivityDeviceAirConditionerSocketKP5C3SearchDevice extends BaseDeviceActivity2 {


    public RecyclerView deviceFindList;
    public ImageView scanDeviceImageView;
    public GifImageView mGifImageView;
    public TextView mTextTime;

    // 已经绑定过的设备 IEEE_ADDR
    public ArrayList<String> knownIeeeAddrs = new ArrayList<>();
    public DeviceAdapter adapter;

    /**
     * Defaults to 13 when the intent has no "zonetype" extra. It is sent as search_zonetype in
     * version 1 scans.
     */
    public int zoneType;

    /**
     * Set to true when a scan request is sent or enrolling is switched on. It is cleared only when
     * an update reports enrolling false.
     */
    public boolean scanning = false;

    public CountdownTimer countDownTimer;

    /**
     * These are the already-added entries, appended after the new ones on every update.
     */
    public ArrayList<DeviceItem> savedDevices;

    /**
     * The countdown is started through this handler, and onDestroy removes any callback still
     * pending on it.
     */
    public final Handler handler2 = new Handler();

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_kp5c3_search_device);

        ButterKnife.bind(this);



        deviceFindList.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        StringUtils.a(deviceFindList);

        deviceFindList.setHasFixedSize(true);

        adapter = new DeviceAdapter(getBaseContext(), new ArrayList<>());

        deviceFindList.setAdapter(adapter);


        zoneType = getIntent().getIntExtra("zonetype", 13);

        try {
            status = new JSONObject(device7.extraJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // subdev_status is held as a JSON array string. If it is missing or malformed, the
        // JSONArray constructor throws and the list-building block below is skipped.
        String subDevStatus = status.optString("subdev_status");

        try {
            JSONArray array = new JSONArray(subDevStatus);
            savedDevices = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {

                JSONObject dev = array.optJSONObject(i);

                String ieeeAddr = dev.optString("IEEE_addr");

                // These addresses are remembered so onStatusUpdated can tell new devices from
                // known ones.
                knownIeeeAddrs.add(ieeeAddr);

                DeviceItem item = new DeviceItem();

                item.title = getString(R.string.text_devices_that_have_been_added);
                item.ieeeAddr = ieeeAddr;
                item.zoneType = dev.optInt("zonetype");
                String name = dev.optString("name");
                // When no name is stored, the generic name of the device type is used.
                if (TextUtils.isEmpty(name)) {
                    name = DeviceType2.of(item.zoneType).getName();
                }

                item.name = name;

                item.iconRes = DeviceType2.of(item.zoneType).getIconRes();

                // Adding at index size() appends, which keeps the order of the JSON array.
                savedDevices.add(savedDevices.size(), item);

            }
            adapter.items = savedDevices;
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        // Pending countdown posts and a running countdown are stopped so neither touches views
        // after destruction.
        handler2.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // For version above 1, leaving the screen switches enrolling off if status shows it on.
        // Version 1 scans are left to run out.
        int version = status.optInt("version");
        boolean enrolling = status.optBoolean("enrolling");

        if (version > 1 && enrolling) {
            setEnrolling(false);
        }

        finish();
    }

    public boolean timerStarted = false;

    @Override
    public void onStatusUpdated(JSONObject status) {

        String text = "kp5c3 rsp2:" + status.toString();

        Logger.d(text);


        // This parameter shadows the status field, so everything below reads only the incoming
        // update.
        boolean enrolling = status.optBoolean("enrolling", false);

        // 首先，判断是否有设备添加成功
        JSONArray subStatus;

        try {

            subStatus = status.getJSONArray("subdev_status");

            ArrayList<DeviceItem> tempDevices = new ArrayList<>();

            for (int i = 0; i < subStatus.length(); i++) {

                JSONObject dev = subStatus.optJSONObject(i);

                // 首先判断是否存在列表中。
                String ieeeAddr = dev.optString("IEEE_addr");

                boolean exist = false;

                // Linear match against the known addresses. For example, known [A, B] and an
                // update [A, C] make only C a new entry.
                for (int j = 0; j < knownIeeeAddrs.size(); j++) {
                    if (ieeeAddr.equals(knownIeeeAddrs.get(j))) {
                        exist = true;
                        break;
                    }
                }


                if (!exist) {

                    DeviceItem item = new DeviceItem();

                    item.title = getString(R.string.text_new_add_device);
                    item.ieeeAddr = ieeeAddr;
                    item.zoneType = dev.optInt("zonetype");
                    item.iconRes = DeviceType2.of(item.zoneType).getIconRes();
                    item.name = DeviceType2.of(item.zoneType).getName();

                    // Inserting at 0 reverses the order of discovery. For example, new devices C
                    // then D are listed as D, C.
                    tempDevices.add(0, item);

                }
            }

            // 获取版本号
            int version = status.optInt("version");

            if (enrolling) {
                // timerStarted makes only the first enrolling update after a click switch the view
                // to the animation, so later updates don't restart the countdown.
                if (scanning && !timerStarted) {

                    timerStarted = true;
                    scanDeviceImageView.setVisibility(View.GONE);
                    mGifImageView.setVisibility(View.VISIBLE);
                    if (version > 1) {
                        // In version above 1 the button shows the stop label, because clicking it
                        // again turns enrolling off.
                        mTextTime.setText(R.string.text_stop);
                    } else {
                        // Handler() binds to the thread that built the activity. The countdown is
                        // created there, and while the post is pending onDestroy can drop it.
                        handler2.post(() -> {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // The countdown runs 100000 ms with 1000 ms ticks. onTick shows whole
                            // seconds by integer division, for example 45500 ms left is shown as
                            // "45s".
                            countDownTimer = new CountdownTimer(100000, 1000);
                            countDownTimer.start();
                        });

                    }

                }

            } else {

                // An update without enrolling ends a scan only if one was in progress. It restores
                // the static image and the search label.
                if (scanning) {

                    scanDeviceImageView.setVisibility(View.VISIBLE);
                    mGifImageView.setVisibility(View.GONE);
                    scanning = false;
                    timerStarted = false;
                    if (version < 2 && countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    mTextTime.setText(R.string.text_search);

                    // An empty tempDevices means this scan found no unknown address, so a rescan
                    // hint is shown.
                    if (tempDevices.size() <= 0) {
                        Toast.makeText(this, R.string.text_no_find_device_rescan, Toast.LENGTH_SHORT).show();
                    }

                }

            }

            // Saved entries follow the new ones so that equal titles stay adjacent. The header
            // logic in onBindViewHolder depends on that.
            tempDevices.addAll(savedDevices);


            adapter.items = tempDevices;
            adapter.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles clicks on the textTime label. For version above 1 it toggles enrolling. For version
     * 1 it ignores the click while enrolling; otherwise it sends a search with both IEEE halves
     * set to -1 and the zone type, then sets scanning so the next enrolling update starts the
     * animation and countdown.
     */
    public void onScanClicked() {

        q.a(mTextTime, 300L);

        boolean enrolling = status.optBoolean("enrolling");

        int version = status.optInt("version");

        if (version > 1) {

            setEnrolling(!enrolling);
        } else {

            if (enrolling) {
                return;
            }
            JSONObject object = new JSONObject();

            try {
                // 从-1开始排查设备。
                object.put("search_IEEE_H", -1);
                object.put("search_IEEE_L", -1);

                object.put("search_zonetype", zoneType);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            sendStatus(object);

            scanning = true;
        }


    }

    /**
     * Sends {"enrolling": flag} through sendStatus. Only turning enrolling on sets scanning.
     * Turning it off leaves scanning as it is until an update reports enrolling false and resets
     * the view.
     */
    public final void setEnrolling(boolean enrolling) {
        JSONObject object = new JSONObject();

        try {

            object.put("enrolling", enrolling);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }


        sendStatus(object);

        if (enrolling) {
            scanning = true;
        }

    }

    /**
     * title doubles as the group header, so every item in a group carries the same text.
     */
    public class DeviceItem {

        public String title;

        public String ieeeAddr;

        // 枚举
        public int zoneType;

        public int iconRes;

        public String name;
    }

    /**
     * Each tick shows the seconds left on the scan label, and finishing restores the search label.
     */
    public class CountdownTimer extends CountDownTimer {

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTextTime.setText(R.string.text_search);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTextTime.setText(String.format("%ss", millisUntilFinished / 1000));

        }
    }

    /**
     * The item list is replaced wholesale and followed by notifyDataSetChanged; it is never edited
     * in place.
     */
    public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<DeviceItem> items;

        public Context context;

        public DeviceAdapter(Context context, ArrayList objects) {
            this.items = objects;
            this.context = context;
        }

        public DeviceItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.search_device_near_item, parent, false);
            return new DeviceViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;

            DeviceItem item = items.get(position);

            deviceViewHolder.icon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getBaseContext(), item.iconRes));
            // For a level-list drawable, level 1 selects the matching item.
            deviceViewHolder.icon.setImageLevel(1);

            deviceViewHolder.name.setText(item.name);
            deviceViewHolder.sn.setText(item.ieeeAddr);

            // 绑定分组数据
            final DeviceItem dev = getItem(position);

            // A header is shown only where the title changes. For example, titles [new, new,
            // added] show headers at positions 0 and 2.
            String header = null;
            if (position == 0) {
                header = dev.title;
            } else {
                final DeviceItem prevDev = getItem(position - 1);
                if (!TextUtils.equals(dev.title, prevDev.title)) {
                    header = dev.title;
                }
            }

            if (TextUtils.isEmpty(header)) {
                deviceViewHolder.groupName.setVisibility(View.GONE);
            } else {
                deviceViewHolder.groupName.setVisibility(View.VISIBLE);
                deviceViewHolder.groupName.setText(header);
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView groupName;
        public ImageView icon;
        public TextView name;
        public TextView sn;

        public DeviceViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.deviceIcon);
            name = v.findViewById(R.id.name);
            sn = v.findViewById(R.id.sn);
            groupName = v.findViewById(R.id.textGroupName);


        }
    }

}
