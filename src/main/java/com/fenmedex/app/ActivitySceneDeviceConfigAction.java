/*
 * Edits an action that already exists in a scene and hands it back as a DeviceAction result.
 * onCreate parses the stored actionJson into actionValues, then builds the rows from the object
 * emitted to the subscriber of i0.b. If actionValues holds IEEE_addr, the rows come from the act
 * list of the sub-device in att.subdev_info with that address; otherwise they come from
 * att.dev_info.act. In both cases stored codes are turned back into labels so each row shows its
 * current choice. Picking a value and saving build actionValues, actionJson and actionText in the
 * same way as when adding.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;
import b.v.i0;
import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.tiancheng.R;

import app.alarm.DeviceType2;
import app.base.ui.BaseActivity;
import app.base.ui.DeviceAction;

import app.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.ActivityUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySceneDeviceConfigAction extends BaseActivity {

    /**
     * Read from "sceneInfo". Its actionJson seeds actionValues, and the same object is returned
     * with new actionJson and actionText.
     */
    public DeviceAction deviceAction;
    /**
     * Keys are action name_keys mapped to chosen codes, plus identity keys carried over from
     * actionJson.
     */
    public JSONObject actionValues = new JSONObject();
    public int position;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, null);
    }

    public static class MyRecyclerAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public MyRecyclerAdapter() {
            super(R.layout.item_info_list_two_line, null   );
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            helper.setText(R.id.text1, item.optString("name"));
            if (item.has("default_value")) {
                helper.setText(R.id.text2, String.valueOf(item.opt("default_value")));
            } else {
                helper.setText(R.id.text2, "");
            }

        }
    }

    public RecyclerView mRecycler;


    public MyRecyclerAdapter adapter;

    public Button mButtonSave;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scene_device_config_action);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        deviceAction = intent.getParcelableExtra("sceneInfo");
        position = intent.getIntExtra("position", -1);
        int scene_id = intent.getIntExtra("scene_id", -1);

        // A null actionJson and a malformed one both give an empty map, so loading continues
        // either way.
        String json_action_values = deviceAction.actionJson;
        if (json_action_values == null) {
            actionValues = new JSONObject();
        } else {
            try {
                actionValues = new JSONObject(json_action_values);
            } catch (JSONException e) {
                actionValues = new JSONObject();
                e.printStackTrace();
            }
        }

        // With stored values, Save is enabled at once, so the action can be saved again without
        // changes.
        mButtonSave.setEnabled(actionValues.length() > 0);

        mRecycler.setHasFixedSize(true);
        StringUtils.initRecyclerView(mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyRecyclerAdapter();
        adapter.bindToRecyclerView(mRecycler);

        adapter.setOnItemClickListener((adapter1, view, position1) -> {

            JSONObject object = (JSONObject) adapter.getData().get(position1);

            View contentView = View.inflate(this, R.layout.view_pop_scene_set_action, null);

            TextView textCancel = (TextView) contentView.findViewById(R.id.textCancel);
            TextView textSave = (TextView) contentView.findViewById(R.id.textSave);
            TextView textTitle = (TextView) contentView.findViewById(R.id.textTitle);
            NumberPicker numberPicker = (NumberPicker) contentView.findViewById(R.id.numberPicker);

            final BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
            bottomDialog.setContentView(contentView);
            bottomDialog.show();


            // Labels and codes are parallel arrays; index i of one pairs with index i of the
            // other.
            JSONArray array = object.optJSONArray("value");
            JSONArray valueKey = object.optJSONArray("value_key");
            String nameKey = object.optString("name_key");


            textTitle.setText(object.optString("name"));

            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            AccessibilityHelper.configure(numberPicker);

            numberPicker.setMinValue(0);
            // The picker selects an index into the labels; 3 labels give the range 0..2.
            numberPicker.setMaxValue(array.length() - 1);
            numberPicker.setValue(0);

            // Preselect the option that matches the current value
            if (object.has("default_value")) {
                // The match is done on strings. If no label matches, the picker stays on the first
                // option.
                String default_value = String.valueOf(object.opt("default_value"));

                for (int i = 0; i < array.length(); i++) {
                    if (default_value.equals(String.valueOf(array.opt(i)))) {
                        numberPicker.setValue(i);
                        break;
                    }
                }
            }

            // Shows the label instead of the raw index.
            numberPicker.setFormatter(i -> String.valueOf(array.opt(i)));

            textCancel.setOnClickListener(v -> bottomDialog.dismiss());
            textSave.setOnClickListener(v -> {
                // Example: index 2 with value_key [0,1,2] stores 2 under name_key and puts label 2
                // into the row.
                int value = numberPicker.getValue();
                try {
                    this.actionValues.put(nameKey, valueKey.opt(value));
                    object.put("default_value", array.opt(value));
                    adapter.setData(position1, object);
                    adapter.notifyItemChanged(position1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when the put above threw.
                mButtonSave.setEnabled(true);
                bottomDialog.dismiss();
            });
        });

        // The success callback picks the sub-device path or the device path; the error callback
        // logs the exception and passes its message to q.a.
        i0.b(deviceAction.deviceId, scene_id, -1)
                .as(bindUntilDestroy())
                .subscribe(data -> {
                    Logger.d(StringUtils.concat("aaaaaaaaaaaaaaaaaaa 1:", data));

                    ArrayList<JSONObject> list = new ArrayList<>();

                    JSONObject att = data.optJSONObject("att");
                    // Sub-devices are identified by their IEEE address
                    if (this.actionValues.has("IEEE_addr")) {

                        // The title prefers the stored name. Otherwise it uses the display name
                        // for the zone type of the matched sub-device.
                        String name = this.actionValues.optString("name");
                        // Read from the top level of data, not from the sub-device. When the
                        // stored name is empty, the title is set again below from the matching
                        // sub-device's own zonetype.
                        int zonetype = data.optInt("zonetype");
                        if (TextUtils.isEmpty(name)) {
                            name = DeviceType2.fromZoneType(zonetype).getDisplayName();
                        }
                        getToolbar().setTitle(name);

                        // The has check above means the address was stored, and equals needs an
                        // exact string match.
                        String addr = this.actionValues.optString("IEEE_addr");
                        JSONArray subdev = att.optJSONArray("subdev_info");
                        // Only the first sub-device with a matching address supplies rows. If none
                        // matches, the list stays empty.
                        for (int i = 0; i < subdev.length(); i++) {
                            JSONObject subdevInfo = subdev.optJSONObject(i);
                            if (addr.equals(subdevInfo.optString("IEEE_addr"))) {
                                if (TextUtils.isEmpty(this.actionValues.optString("name"))) {
                                    getToolbar().setTitle(DeviceType2.fromZoneType(subdevInfo.optInt("zonetype")).getDisplayName());
                                }
                                JSONObject scene = subdevInfo.optJSONObject("att");
                                JSONArray acts = scene.optJSONArray("act");
                                for (int j = 0; j < acts.length(); j++) {
                                    JSONObject object = acts.optJSONObject(j);
                                    String name_key = object.optString("name_key");
                                    if (this.actionValues.has(name_key)) {
                                        Object value = this.actionValues.opt(name_key);
                                        JSONArray values = object.optJSONArray("value");
                                        JSONArray valueKeys = object.optJSONArray("value_key");
                                        // Reverse lookup: for example, a stored code 1 with
                                        // value_key [0,1] and value ["Off","On"] gives
                                        // default_value "On".
                                        for (int k = 0; k < valueKeys.length(); k++) {
                                            if (String.valueOf(value).equals(String.valueOf(valueKeys.opt(k)))) {
                                                object.put("default_value", values.opt(k));
                                                break;
                                            }
                                        }
                                    }
                                    list.add(object);
                                }
                                break;
                            }
                        }

                    } else {
                        getToolbar().setTitle(deviceAction.name);
                        JSONArray acts = att.optJSONObject("dev_info").optJSONArray("act");
                        for (int i = 0; i < acts.length(); i++) {
                            JSONObject object = acts.optJSONObject(i);
                            String name_key = object.optString("name_key");
                            if (this.actionValues.has(name_key)) {
                                Object value = this.actionValues.opt(name_key);
                                JSONArray values = object.optJSONArray("value");
                                JSONArray valueKeys = object.optJSONArray("value_key");
                                for (int j = 0; j < valueKeys.length(); j++) {
                                    if (String.valueOf(value).equals(String.valueOf(valueKeys.opt(j)))) {
                                        object.put("default_value", values.opt(j));
                                        break;
                                    }
                                }
                            }
                            list.add(object);
                        }
                        // Only on the device path; values loaded from actionJson are replaced by
                        // the current deviceAction type and subtype.
                        this.actionValues.put("type", deviceAction.type);
                        this.actionValues.put("subtype", deviceAction.subtype);

                    }
                    // Shared by both paths, so the rows are replaced whether or not any were
                    // found.
                    adapter.setNewData(list);

                }, e -> {
                    e.printStackTrace();
                    q.a(this.asAppCompatActivity(), e.getLocalizedMessage());
                });


    }


    /**
     * Called through the binding's click listener. It joins every row's non-empty default_value
     * with commas; for example, "Low", none and "On" give "Low,On".
     */
    public void onButtonSaveClicked() {

        StringBuilder value = new StringBuilder();

        List<JSONObject> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {

            JSONObject object = data.get(i);
            String string = object.optString("default_value");
            if (!TextUtils.isEmpty(string)) {
                value.append(",");
                value.append(string);
            }
        }

        String s = value.toString();
        // Each label is appended after a comma, so only the leading comma needs removing.
        if (s.startsWith(",")) {
            value.delete(0, 1);
        }

        // The edited map, including any identity keys it was loaded with, replaces the stored
        // JSON.
        deviceAction.actionJson = actionValues.toString();
        deviceAction.actionText = value.toString().trim();

        Intent intent = new Intent();
        intent.putExtra("sceneInfo", deviceAction);
        intent.putExtra("position", position);
        // Returns the edited action with the row position the caller passed in.
        setResult(RESULT_OK, intent);
        finish();
    }
}
