/*
 * Lets the user pick a value for each attribute of a device condition and returns the result to
 * the caller. The attribute list comes either from a "sub_actions" JSON extra, for a sub-device,
 * or from the result of i0.b for the device. Each attribute object carries name, name_key, and
 * parallel arrays value (display labels) and value_key (stored keys), plus an optional
 * default_value label. Tapping a row opens a picker; saving it stores value_key[i] in actionJson
 * under name_key and value[i] as the row's label. Save then returns the device, the action JSON, a
 * comma-joined summary and the device name.
 */
package com.fenmedex.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;
import b.v.i0;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import common.widget.helper.AccessibilityHelper;

import app.alarm.DeviceType2;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneConditionSelectDeviceActionActivity extends BaseActivity {

    /**
     * Read from the intent and returned unchanged in the result.
     */
    public TimerData device;

    /**
     * Condition being built: name_key to chosen value key, plus identity fields (IEEE_addr,
     * zonetype and name for a sub-device; type and subtype otherwise).
     */
    public JSONObject actionJson;

    /**
     * Shown as the toolbar title and returned as "conditionDeviceName".
     */
    public String deviceName = "";

    @BindView(R.id.buttonSave)
    public Button mButtonSave;

    @BindView(R.id.recycler)
    public RecyclerView mRecycler;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    public MyRecyclerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_condition_select_device_action);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        device = intent.getParcelableExtra("device");
        int sceneCdtId = intent.getIntExtra("scene_cdt_id", -1);
        boolean subDevice = intent.getBooleanExtra("sub_device", false);

        actionJson = new JSONObject();
        // actionJson is still empty here, so Save starts disabled and is only enabled after the
        // first value is picked in the dialog.
        mButtonSave.setEnabled(actionJson.length() > 0);

        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new SceneConditionSelectDeviceActionActivity.MyRecyclerAdapter();
        adapter.bindToRecyclerView(mRecycler);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            JSONObject jsonObject = (JSONObject) adapter.getData().get(position);

            @SuppressLint("InflateParams")
            View contentView = View.inflate(this, R.layout.view_pop_scene_set_action, null);
            TextView textCancel = contentView.findViewById(R.id.textCancel);
            TextView textSave = contentView.findViewById(R.id.textSave);

            TextView textTitle = contentView.findViewById(R.id.textTitle);

            NumberPicker numberPicker = contentView.findViewById(R.id.numberPicker);
            BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(contentView);
            dialog.show();

            JSONArray values = jsonObject.optJSONArray("value");
            JSONArray valueKeys = jsonObject.optJSONArray("value_key");
            String nameKey = jsonObject.optString("name_key");

            textTitle.setText(jsonObject.optString("name"));

            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            AccessibilityHelper.configure(numberPicker);
            numberPicker.setMinValue(0);
            // Picker indexes match positions in the value array, so index i shows value[i] and
            // saves value_key[i].
            numberPicker.setMaxValue(values.length() - 1);
            numberPicker.setValue(0);

            // The current label is matched against the labels as strings, so a numeric 30 matches
            // the label "30"; if nothing matches, the picker stays at index 0.
            if (jsonObject.has("default_value")) {
                String key = String.valueOf(jsonObject.opt("default_value"));
                for (int i = 0; i < values.length(); i++) {
                    if (key.equals(String.valueOf(values.opt(i)))) {
                        numberPicker.setValue(i);
                        break;
                    }
                }
            }

            numberPicker.setFormatter(value -> String.valueOf(values.opt(value)));

            textCancel.setOnClickListener(v -> dialog.dismiss());

            // For example, picking index 2 stores value_key[2] under name_key and sets
            // default_value to value[2], so the row redraws with the new label.
            textSave.setOnClickListener(v -> {
                int value = numberPicker.getValue();

                try {
                    actionJson.put(nameKey, valueKeys.opt(value));
                    jsonObject.put("default_value", values.opt(value));
                    adapter.setData(position, jsonObject);
                    adapter.notifyItemChanged(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mButtonSave.setEnabled(true);

                dialog.dismiss();
            });

        });
        adapter.setEmptyView(R.layout.scene_action_view_empty);

        // For a sub-device the rows come from att.cdt inside the "sub_actions" JSON, and no
        // request is made.
        if (subDevice) {
            String subActions = intent.getStringExtra("sub_actions");
            try {
                JSONObject subActionJson = new JSONObject(subActions);
                JSONArray cdt = subActionJson.optJSONObject("att").optJSONArray("cdt");
                List<JSONObject> data = new ArrayList<>();
                for (int i = 0; i < cdt.length(); i++) {
                    JSONObject jsonObject = cdt.optJSONObject(i);
                    String nameKey = jsonObject.optString("name_key");
                    // If actionJson already holds a key for this attribute, its matching label is
                    // written as default_value so the row and the picker show it.
                    if (actionJson.has(nameKey)) {
                        Object key = actionJson.opt(nameKey);
                        JSONArray values = jsonObject.optJSONArray("value");
                        JSONArray valueKeys = jsonObject.optJSONArray("value_key");
                        for (int j = 0; j < valueKeys.length(); j++) {
                            if (String.valueOf(key).equals(String.valueOf(valueKeys.opt(j)))) {
                                jsonObject.put("default_value", values.opt(j));
                                break;
                            }
                        }
                    }
                    data.add(jsonObject);
                }
                adapter.setNewData(data);
                // Identity fields are added after the rows are built; a missing name falls back to
                // the DeviceType2 name for the zone type.
                actionJson.put("IEEE_addr", subActionJson.optString("IEEE_addr"));
                int zoneType = subActionJson.optInt("zonetype");
                actionJson.put("zonetype", zoneType);
                String name = subActionJson.optString("name");
                if (TextUtils.isEmpty(name)) {
                    DeviceType2 deviceType = DeviceType2.fromZoneType(zoneType);
                    name = deviceType.getName();
                }
                actionJson.put("name", name);

                deviceName = name;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            deviceName = device.subtitle;
            // Rows come from att.dev_info.cdt in the result, and each row is matched against
            // actionJson in the same way as in the sub-device branch; an error is printed and its
            // message is passed to q.a.
            i0.b(device.title, -1, sceneCdtId)
                    .as(bindUntilDestroy())
                    .subscribe(
                            result -> {
                                List<JSONObject> data = new ArrayList<>();
                                JSONObject att = result.optJSONObject("att");
                                JSONObject dev_info = att.optJSONObject("dev_info");
                                JSONArray cdt = dev_info.optJSONArray("cdt");
                                for (int i = 0; i < cdt.length(); i++) {
                                    JSONObject jsonObject = cdt.optJSONObject(i);
                                    String nameKey = jsonObject.optString("name_key");
                                    if (actionJson.has(nameKey)) {
                                        Object key = actionJson.opt(nameKey);
                                        JSONArray values = jsonObject.optJSONArray("value");
                                        JSONArray valueKeys = jsonObject.optJSONArray("value_key");
                                        for (int j = 0; j < valueKeys.length(); j++) {
                                            if (String.valueOf(key).equals(String.valueOf(valueKeys.opt(j)))) {
                                                jsonObject.put("default_value", values.opt(j));
                                                break;
                                            }
                                        }
                                    }

                                    data.add(jsonObject);
                                }

                                adapter.setNewData(data);
                            },
                            error -> {
                                error.printStackTrace();
                                q.a(this, error.getLocalizedMessage());
                            }
                    );
            try {
                // The device's type code and index identify the device in the action JSON.
                actionJson.put("type", device.type.code);
                actionJson.put("subtype", device.index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        getToolbar().setTitle(deviceName);
    }

    /**
     * Joins every row's default_value with commas: labels "On" and "30" give "On 30 ", which is
     * trimmed to "On,30". Spaces inside a label also become commas, and rows without a value add
     * empty strings.
     */
    @OnClick(R.id.buttonSave)
    public void onButtonSaveClicked() {

        String actionStr;

        StringBuilder sb = new StringBuilder();
        for (JSONObject datum : adapter.getData()) {
            sb.append(datum.optString("default_value"));
            sb.append(" ");
        }
        actionStr = sb.toString();
        actionStr = actionStr.trim().replace(" ", ",");

        Intent intent = new Intent();
        intent.putExtra("device", device);
        intent.putExtra("action", actionJson.toString());
        intent.putExtra("actionStr", actionStr);
        intent.putExtra("conditionDeviceName", deviceName);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Two-line rows: the attribute name, and the current default_value label or an empty string
     * when none is set.
     */
    public static class MyRecyclerAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public MyRecyclerAdapter() {
            super(R.layout.item_info_list_two_line, null);
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject data) {
            helper.setText(R.id.text1, data.optString("name"));
            if (data.has("default_value")) {
                helper.setText(R.id.text2, String.valueOf(data.opt("default_value")));
            } else {
                helper.setText(R.id.text2, "");
            }
        }
    }
}
