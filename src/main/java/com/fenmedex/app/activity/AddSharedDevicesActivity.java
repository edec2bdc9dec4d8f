/*
 * Lists the devices shared under a code and lets the user accept them. The code's detail comes
 * from device_auth_mgr get_auth_code_detail. Devices whose sn is already a key of
 * FragmentAppDeviceCenter.devicesById go into an "already added" group, using their local subtitle
 * as name, and come first; the rest form a "new" group after them. DeviceAdapter draws a group
 * header wherever the group changes. onOkClicked sends add_auth_device with the code and the user
 * id, then posts LogoutEvent and closes.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import e.k.a.event.LogoutEvent;
import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.jsonrpc.JsonRpcClient;
import app.net.params.AuthCodeBindRequest;
import app.net.params.AuthCodeRequest;
import app.user.AuthStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddSharedDevicesActivity extends BaseActivity {

    public RecyclerView mRecyclerView;

    public String shareCode;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shared_device);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            shareCode = intent.getStringExtra("code");
        } else {
            shareCode = getIntent().getStringExtra("code");
        }


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DeviceAdapter adapter = new DeviceAdapter();
        // Binding attaches the adapter to the RecyclerView; its data stays empty until the request
        // succeeds.
        adapter.bindToRecyclerView(mRecyclerView);

        // Loading shows on subscribe and hides in doFinally, which runs on success, error or
        // dispose alike.
        JsonRpcClient.instance
                .call("device_auth_mgr", "get_auth_code_detail", new JSONObject(new AuthCodeRequest(shareCode)))
                .map(i0::c)
                .doOnSubscribe(res -> showLoading2())
                .doFinally(this::hideLoading2)
                .as(bindUntilDestroy())
                .subscribe(deviceList -> {
                    List<Map<String, Object>> devices = deviceList.entries;
                    List<Map<String, Object>> newData = new ArrayList<>();
                    List<Map<String, Object>> addedData = new ArrayList<>();
                    for (int i = 0; i < devices.size(); i++) {
                        Map<String, Object> value = devices.get(i);
                        String sn = (String) value.get("sn");
                        // A device already known locally gets the "added" group label and, when
                        // its entry is non-null, the local subtitle as its shown name.
                        if (FragmentAppDeviceCenter.devicesById.containsKey(sn)) {
                            value.put("group", getString(R.string.text_devices_that_have_been_added));
                            TimerData timerData = FragmentAppDeviceCenter.devicesById.get(sn);
                            if (timerData != null) {
                                value.put("name", timerData.subtitle);
                            }
                            addedData.add(value);
                        } else {
                            value.put("group", getString(R.string.new_device));
                            newData.add(value);
                        }
                    }

                    // Added devices come first and new ones second, so each group is one
                    // contiguous run with a single header.
                    List<Map<String, Object>> data = new ArrayList<>();
                    data.addAll(addedData);
                    data.addAll(newData);

                    adapter.setNewData(data);
                    String fromTourist;
                    // An empty or null message gives the tourist title; otherwise the message is
                    // formatted into the sharing title.
                    if (TextUtils.isEmpty(deviceList.message)) {
                        fromTourist = getString(R.string.sharing_from_tourists);
                    } else {
                        fromTourist = String.format(getString(R.string.sharing_from_s), deviceList.message);
                    }
                    setTitle(fromTourist);
                }, e -> q.a(AddSharedDevicesActivity.this, e.getLocalizedMessage()));

    }

    public void onOkClicked() {
        JsonRpcClient.instance
                .call("device_auth_mgr", "add_auth_device", new JSONObject(new AuthCodeBindRequest(shareCode, AuthStore.SingletonHolder.instance.getUserId())))
                .doOnSubscribe(res -> showLoading2())
                .doFinally(this::hideLoading2)
                .as(bindUntilDestroy())
                .subscribe(loginResult -> {
                    // The success result is unused; a LogoutEvent is posted before this screen
                    // finishes.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
                    finish();
                }, e -> q.a(AddSharedDevicesActivity.this, e.getLocalizedMessage()));
    }

    public class DeviceAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

        public DeviceAdapter() {
            // Starts with no data; the list is supplied later by setNewData.
            super(R.layout.activity_share_device_scan_result, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Map<String, Object> item) {

            String deviceSN = (String) item.get("sn");
            String deviceName = (String) item.get("name");
            // The map must hold an Integer under "type": a missing value fails on unboxing and
            // another type fails the cast.
            int deviceType = (int) item.get("type");
            helper.setText(R.id.devName, deviceName);
            helper.setText(R.id.devSn, deviceSN);

            TextView textGroupName = helper.getView(R.id.textGroupName);

            String groupName;
            // A header is shown at position 0 and wherever the group differs from the previous
            // item. Example: groups [added, added, new] show headers at 0 and 2 and hide the one
            // at 1.
            int position = helper.getAdapterPosition();
            Map<String, Object> data = getItem(position);
            if (position == 0) {
                groupName = (String) data.get("group");
            } else {
                String group = (String) getItem(position - 1).get("group");
                String temp_group = (String) data.get("group");
                if (TextUtils.equals(group, temp_group)) {
                    groupName = null;
                } else {
                    groupName = (String) data.get("group");
                }
            }
            // A null or empty group name hides the header view, so rows without a header don't
            // reserve its space.
            if (TextUtils.isEmpty(groupName)) {
                textGroupName.setVisibility(View.GONE);
            } else {
                textGroupName.setVisibility(View.VISIBLE);
                textGroupName.setText(groupName);
            }

            ImageView devImage = helper.getView(R.id.devImage);
            devImage.setImageResource(DeviceType.fromType(deviceType).getImageResource());
            devImage.setImageLevel(1);
        }
    }
}
