/*
 * Lets the user name a room and choose which devices belong to it, either creating a new group or
 * editing the group passed in as the "room" extra. onCreate loads every device into two parallel
 * lists whose indices match ListView rows. For an existing room it also fetches the current
 * members and pre-checks their rows. selectedDevices holds the display names of the checked
 * devices, kept in step by onItemClick. On OK, onViewClicked sends those names over JsonRpcClient
 * or i0.a and then posts a ResultEvent on EventBus before finishing.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.util.StringUtils;
import app.user.AuthStore;
import app.base.ui.BaseActivity;
import e.k.a.event.ResultEvent;
import app.alarm.GroupType;
import app.alarm.SelectableOption;
import app.alarm.TimerData;
import app.jsonrpc.JsonRpcClient;
import app.net.params.GroupCreateParams;
import app.util.ActivityUtils;

import com.orhanobut.logger.Logger;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddRoomDetails extends BaseActivity implements AdapterView.OnItemClickListener {


    public Toolbar tb;
    public TextView cancel;


    public ListView listView;
    public EditText editSceneName;
    public Button buttonOk;
    public TextView textDevices;
    public TextView mTextTitle;

    /**
     * Non-null means an existing group is being edited; null means a new one will be created.
     * Every branch of onCreate and onViewClicked switches on this.
     */
    public SelectableOption room;


    /**
     * Grows in step with deviceMaps, so devices.get(j) is the device shown in list row j.
     */
    public ArrayList<TimerData> devices = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> deviceMaps = new ArrayList<>();

    /**
     * Display names, using the remark when it is non-empty and the title otherwise. These same
     * strings are sent as the device entries in every save request.
     */
    public ArrayList<String> selectedDevices = new ArrayList<>();
    /**
     * Can still be null when the device callback runs if the result arrives before the adapter is
     * created further down, hence the null check there.
     */
    public SimpleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room_details);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Reads the "room" Parcelable extra, which can be absent.
        room = intent.getParcelableExtra("room");


        String roomName;
        // When editing, the name comes from the room's label. Otherwise it comes from the
        // "roomName" extra set by ActivityAddRoom, which is absent for its last room type.
        if (room == null) {
            roomName = intent.getStringExtra("roomName");
        } else {
            roomName = room.label;
        }


        // A preset name locks the field. For an existing room, the field is unlocked again once
        // the device list has loaded.
        if (!TextUtils.isEmpty(roomName)) {
            mTextTitle.setText(roomName);
            editSceneName.setText(roomName);
            editSceneName.setEnabled(false);
        }

        // Each device goes into both lists at the same time, which keeps row positions aligned. A
        // load error shows a message and is then swallowed by onErrorComplete, so the subscription
        // finishes quietly.
        q.e().doOnSuccess(result -> {

            for (TimerData device : result.getItemList()) {
                devices.add(device);
                HashMap<String, Object> deviceMap = new HashMap<>();
                deviceMap.put("deviceName", device.subtitle);
                deviceMap.put("image", R.drawable.app_icon_checkboxes);
                deviceMaps.add(deviceMap);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Existing room: fetch its current members so their rows can start checked.
            if (room != null) {
                editSceneName.setEnabled(true);
                i0.a(this, AuthStore.instance.getUserId(), room.id)
                        .as(bindUntilDestroy())
                        .subscribe(result1 -> {
                            for (TimerData t : result1) {
                                String name;
                                // Same display-name rule as onItemClick, so the names collected
                                // here match the ones it adds and removes.
                                if (TextUtils.isEmpty(t.remark)) {
                                    name = t.title;
                                } else {
                                    name = t.remark;
                                }
                                selectedDevices.add(name);
                            }

                            // Checks every row whose title or remark equals a selected name.
                            // Example: if a selected name is "Lamp" and devices.get(2).remark is
                            // "Lamp", row 2 is checked.
                            for (int i = 0; i < selectedDevices.size(); i++) {
                                for (int j = 0; j < devices.size(); j++) {

                                    if (selectedDevices.get(i).equals(devices.get(j).title) || selectedDevices.get(i).equals(devices.get(j).remark)) {
                                        listView.setItemChecked(j, true);
                                    }
                                }
                            }


                            textDevices.setText(getResources().getString(R.string.text_choose_devices, selectedDevices.size()));

                        }, throwable -> {
                            Logger.e(throwable.toString());
                            q.a(this, throwable.getLocalizedMessage());
                            // If the current members cannot be loaded, the OK button is disabled
                            // so nothing can be saved.
                            buttonOk.setEnabled(false);
                        });
            }
        }).doOnError(throwable -> {
            q.a(this, throwable.getLocalizedMessage());
        }).ignoreElement().onErrorComplete().as(bindUntilDestroy()).subscribe();


        setSupportActionBar(tb);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }


        // Backed by deviceMaps itself, so entries added in the callback appear after
        // notifyDataSetChanged.
        adapter = new SimpleAdapter(ActivityAddRoomDetails.this,
                deviceMaps,
                R.layout.activity_add_room_listview_item,
                new String[]{"deviceName", "image"},
                new int[]{R.id.addRoomItemText, R.id.addRoomItemImg});

        listView.setAdapter(adapter);


        listView.setOnItemClickListener(this);
        // Shows the starting count, which is 0 unless the member fetch has already filled the
        // list.
        textDevices.setText(getResources().getString(R.string.text_choose_devices, selectedDevices.size()));

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


        // ListView updates the row's checked state before calling this listener, so the value read
        // here is the state after the tap.
        boolean isChecked = listView.getCheckedItemPositions().get(i);
        // Row i maps straight to devices because both lists are filled together.
        TimerData device = devices.get(i);
        if (isChecked) {
            String name;
            if (TextUtils.isEmpty(device.remark)) {
                name = device.title;
            } else {
                name = device.remark;
            }
            selectedDevices.add(name);
        } else {
            String name;
            if (TextUtils.isEmpty(device.remark)) {
                name = device.title;
            } else {
                name = device.remark;
            }
            // remove(Object) drops only the first equal name, and does nothing if the name is
            // absent.
            selectedDevices.remove(name);
        }


        textDevices.setText(getResources().getString(R.string.text_choose_devices, selectedDevices.size()));
    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarColor(this, 0, null);
    }

    /**
     * Called through the debouncing click listeners on cancel and buttonOk.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.cancel:
                finish();
                break;

            case R.id.buttonOk:
                // Both a non-empty name and at least one selected device are required before any
                // request is sent.
                if (editSceneName.getText().toString().equals("")) {
                    q.a(this, getResources().getString(R.string.text_input_room_name));
                    return;
                }
                if (selectedDevices.size() == 0) {
                    q.a(this, getResources().getString(R.string.text_select_device));
                    return;
                }

                if (room == null) {
                    String roomName = StringUtils.getText(editSceneName);

                    JSONObject params = new JSONObject(new GroupCreateParams(0, 1, roomName));

                    // Two chained calls: group_add creates the group and returns its id, then
                    // group_add_device adds the selected names to that id. The button stays
                    // disabled from subscription until doFinally, whether the chain succeeds or
                    // fails.
                    JsonRpcClient.instance.call("group_conf", "group_add", params)
                        .doOnSubscribe(disposable -> {
                            buttonOk.setEnabled(false);
                        })
                        .flatMap(resp -> {
                            // optInt yields 0 if "group_id" is missing. The new room is posted
                            // right after the group is created, so listeners receive it even if
                            // adding devices then fails.
                            int groupId = resp.optInt("group_id");
                            String roomName1 = editSceneName.getText().toString();
                            EventBus.getDefault().post(new ResultEvent(1, new SelectableOption(groupId, roomName1, GroupType.Room, 1)));
                            JSONObject addParams = new JSONObject();
                            JSONArray deviceArray = new JSONArray();
                            for (String deviceId : selectedDevices) {
                                deviceArray.put(deviceId);
                            }
                            try {
                                addParams.put("devices", deviceArray);
                                addParams.put("group_id", groupId);
                                addParams.put("user_id", AuthStore.instance.getUserId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Turns the JSON failure into a chain error, so the subscriber
                                // shows the message instead of sending a partial request.
                                return Single.error(e);
                            }
                            return JsonRpcClient.instance.call("group_conf", "group_add_device", addParams);
                        })
                        .doFinally(() -> {
                            buttonOk.setEnabled(true);
                        })
                        .as(bindLifecycle())
                        .subscribe(resp -> {
                            if (room != null) {
                                EventBus.getDefault().post(new ResultEvent(3, room));
                            }
                            finish();
                        }, e -> {
                            q.a(this, e.getLocalizedMessage());
                        });

                    break;
                } else {
                    String roomName = StringUtils.getText(editSceneName);
                    // If the name is unchanged, only membership is sent. Otherwise the rename
                    // request runs first, and membership is sent only after it succeeds.
                    boolean isChange = !room.label.equals(roomName);
                    if (!isChange) {
                        // Copies the names into the array form that i0.a takes.
                        String[] ids = new String[selectedDevices.size()];
                        for (int i = 0; i < selectedDevices.size(); i++) {
                            ids[i] = selectedDevices.get(i);
                        }
                        i0.a(ids, room.id)
                                .as(bindLifecycle())
                                .subscribe(resp -> {
                                    if (room != null) {
                                        EventBus.getDefault().post(new ResultEvent(3, room));
                                    }
                                    finish();
                                }, throwable -> {
                                    q.a(this, throwable.getLocalizedMessage());
                                    buttonOk.setEnabled(true);
                                });
                    } else {

                        // The label is changed on the local object before the request is sent. It
                        // keeps the new name even if the rename fails.
                        room.label = roomName;
                        Integer groupId = room.id;
                        JSONObject param = new JSONObject();
                        Single<JSONObject> request;

                        try {
                            param.put("group_id", groupId);
                            param.put("new_name", roomName);
                            param.put("user_id", AuthStore.instance.getUserId());
                            request = JsonRpcClient.instance.call("db_agent4", "device_group_name_change", param);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any JSON failure becomes an error Single, so it reaches the
                            // subscriber's error branch.
                            request = Single.error(e);
                        }


                        // A failure at either step shows a message, and the screen stays open.
                        request
                            .flatMap(resp -> {
                                String[] ids = new String[selectedDevices.size()];
                                for (int i = 0; i < selectedDevices.size(); i++) {
                                    ids[i] = selectedDevices.get(i);
                                }
                                return i0.a(ids, room.id);
                            })
                            .as(bindLifecycle())
                            .subscribe(resp -> {
                                // Event code 3 carries the edited room to listeners before the
                                // screen closes.
                                if (room != null) {
                                    EventBus.getDefault().post(new ResultEvent(3, room));
                                }
                                finish();
                            }, throwable -> {
                                q.a(this, throwable.getLocalizedMessage());
                            });
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Runs after every edit through the binding's TextWatcher. The trimmed text is limited to 30
     * bytes in the platform default charset, so multi-byte characters count several times.
     * Example: 11 characters of 3 bytes each make 33 bytes, which is over 30, so the field is
     * replaced with the shortened text from q.b.
     */
    public void afterTextChanged(Editable s) {

        String editable = s.toString().trim();


        if (editable.getBytes().length > 30) {
            String newStr = q.b(editable, 30);

            // This setText re-enters this method through the same watcher.
            editSceneName.setText(newStr);
            // setText moves the cursor back to the start, so it is placed at the end again.
            editSceneName.setSelection(newStr.length());
        }
    }

}
