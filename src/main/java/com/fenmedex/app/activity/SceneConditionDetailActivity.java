/*
 * Shows and edits one scene condition: a linked scene, a condition on a device, a daily time
 * window and a set of weekdays, then saves it over JSON-RPC. onCreate fills the fields and labels
 * from intent extras when an existing condition id is passed; the time dialog and the two
 * selection screens then overwrite those same fields. onButtonOkClicked checks the fields in a
 * fixed order, turns the time window into second timestamps, either one pair or one pair per
 * checked weekday, and sends everything in one request. A new condition is first created to get an
 * id, and then saved like an existing one.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import b.g.e.q;

import butterknife.ButterKnife;
import butterknife.ViewCollections;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import common.widget.helper.AccessibilityHelper;

import app.alarm.DeviceType2;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.jsonrpc.JsonRpcClient;
import app.net.params.UserIdOnlyParams;
import app.user.AuthStore;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneConditionDetailActivity extends BaseActivity {

    /**
     * Id of the condition being edited, taken from the "id" extra; -1 means a new condition, which
     * makes onButtonOkClicked create one before saving it.
     */
    public int sceneCdtId;

    /**
     * Linked scene id; -1 means no scene has been chosen yet, and saving is refused until
     * onActivityResult sets it.
     */
    public int sceneId = -1;

    public String sceneName;

    /**
     * Device the condition belongs to; its title is sent as "sn", and saving is refused while it
     * is null.
     */
    public TimerData device;

    /**
     * Condition as a JSON object string; an empty string or "{}" counts as not configured, and a
     * non-empty value is parsed again when the condition is saved.
     */
    public String condition;

    /**
     * The four time fields use -1 for "not set"; once set through the pickers, hours are 0..23 and
     * minutes are 0..59.
     */
    public int startHour = -1;

    public int startMinute = -1;

    public int endHour = -1;

    public int endMinute = -1;

    public TextView mTextTitle;

    public TextView mTextTime;

    public TextView mTextConditionDevice;

    public TextView mTextCondition;

    public TextView mTextSceneName;

    /**
     * Seven weekday boxes bound in Sunday to Saturday order, so index i stands for Calendar day i
     * + 1.
     */
    public List<CheckBox> checkBoxes;

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_condition_detail_activity);

        ButterKnife.bind(this);
        Intent intent = getIntent();
        sceneCdtId = intent.getIntExtra("id", -1);

        // With no condition id every field stays unset, so a new condition starts blank and must
        // be filled in through the dialogs.
        if (sceneCdtId != -1) {
            boolean[] weeks = intent.getBooleanArrayExtra("weeks");

            // Each box takes the flag at its own index, so the "weeks" array must hold at least
            // seven entries in Sunday-first order.
            ViewCollections.run(checkBoxes, (view, index) -> view.setChecked(weeks[index]));

            ViewCollections.run(checkBoxes, (view, index) -> view.setOnCheckedChangeListener((buttonView, isChecked) -> weeks[index] = isChecked));

            sceneId = intent.getIntExtra("sceneId", -1);
            sceneName = intent.getStringExtra("sceneName");
            mTextSceneName.setText(TextUtils.isEmpty(sceneName) ? "--" : sceneName);

            String deviceSn = intent.getStringExtra("deviceSn");
            // The device is looked up by serial in the static map
            // FragmentAppDeviceCenter.devicesById; device labels later in this method check it for
            // null first.
            device = FragmentAppDeviceCenter.devicesById.get(deviceSn);

            int startTime = intent.getIntExtra("startTime", -1);
            int endTime = intent.getIntExtra("endTime", -1);
            // Times are minutes since midnight, e.g. 510 and 1080 give 8:30 and 18:00, shown as
            // "08:30~18:00".
            if (startTime != -1 || endTime != -1) {
                startHour = startTime / 60;
                startMinute = startTime % 60;

                endHour = endTime / 60;
                endMinute = endTime % 60;

                String miTime = String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d", startHour, startMinute, endHour, endMinute);

                mTextTitle.setText(miTime);
                mTextTime.setText(miTime);
            } else {
                mTextTime.setText("--");
            }

            condition = intent.getStringExtra("condition");

            try {
                // A condition with "zonetype" belongs to a sub-device and shows its own name, or
                // the DeviceType2 name for that zone type when the name is empty; any other
                // condition shows the device subtitle.
                JSONObject condition = new JSONObject(this.condition);
                if (condition.has("zonetype")) {
                    String name = condition.optString("name");
                    if (!TextUtils.isEmpty(name)) {
                        mTextConditionDevice.setText(name);
                    } else {
                        DeviceType2 deviceType = DeviceType2.fromZoneType(condition.optInt("zonetype"));
                        mTextConditionDevice.setText(deviceType.getName());
                    }
                } else {
                    if (device != null) {
                        mTextConditionDevice.setText(device.subtitle);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String actionStr = intent.getStringExtra("actionStr");
            mTextCondition.setText(TextUtils.isEmpty(actionStr) ? "--" : actionStr);
        }
    }

    /**
     * Opens a bottom sheet with four pickers filled from the current time fields; only Save writes
     * the picked values back, while Cancel leaves the fields and labels unchanged.
     */
    public void onTextTimeClicked() {
        View contentView = View.inflate(this, R.layout.activity_scene_condition_detail_view_popupwindow_chose_time, null);
        TextView textCancel = contentView.findViewById(R.id.textCancel);
        TextView textSave = contentView.findViewById(R.id.textSave);

        NumberPicker pickerStartHour = contentView.findViewById(R.id.pickerStartHour);
        NumberPicker pickerStartMinute = contentView.findViewById(R.id.pickerStartMinute);

        NumberPicker pickerEndHour = contentView.findViewById(R.id.pickerEndHour);
        NumberPicker pickerEndMinute = contentView.findViewById(R.id.pickerEndMinute);

        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(contentView);
        dialog.show();

        // Unset fields are -1, so each picker starts at 0 for them, e.g. a new condition opens at
        // 00:00~00:00.
        setupPicker(pickerStartHour, 23, startHour);
        setupPicker(pickerEndHour, 23, endHour);

        setupPicker(pickerStartMinute, 59, startMinute);
        setupPicker(pickerEndMinute, 59, endMinute);

        textCancel.setOnClickListener(v -> dialog.dismiss());

        textSave.setOnClickListener(v -> {
            int startHour = pickerStartHour.getValue();
            int startMinute = pickerStartMinute.getValue();

            int endHour = pickerEndHour.getValue();
            int endMinute = pickerEndMinute.getValue();

            this.startHour = startHour;
            this.startMinute = startMinute;

            this.endHour = endHour;
            this.endMinute = endMinute;

            String miTime = String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d", startHour, startMinute, endHour, endMinute);

            mTextTime.setText(miTime);
            mTextTitle.setText(miTime);

            dialog.dismiss();
        });
    }

    /**
     * Sets the range 0..maxValue and clamps any negative value, that is the -1 "unset" marker, to
     * 0 before showing it.
     */
    public final void setupPicker(NumberPicker picker, int maxValue, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        if (value < 0) {
            picker.setValue(0);
        } else {
            picker.setValue(value);
        }

        AccessibilityHelper.configure(picker);
    }

    /**
     * Request code 257 brings back the device, condition JSON and labels that onActivityResult
     * stores.
     */
    public void onLayoutConditionClicked() {
        Intent intent = new Intent(this, SceneConditionSelectDeviceActivity.class);
        intent.putExtra("scene_cdt_id", sceneCdtId);
        startActivityForResult(intent, 257);
    }

    /**
     * Request code 256 brings back the scene name and id.
     */
    public void onLayoutSceneClicked() {
        Intent intent = new Intent(this, SceneConditionSelectSceneActivity.class);
        startActivityForResult(intent, 256);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        // 256: scene selection, 257: condition device selection
        if (requestCode == 256) {
            sceneName = data.getStringExtra("name");
            // The id arrives as a string, so Integer.parseInt throws NumberFormatException if the
            // text is not a number.
            sceneId = Integer.parseInt(data.getStringExtra("id"));
            mTextSceneName.setText(sceneName);
        } else if (requestCode == 257) {
            condition = data.getStringExtra("action");
            device = data.getParcelableExtra("device");

            String actionStr = data.getStringExtra("actionStr");
            // Despite its local name, this holds the display name of the condition device and
            // shadows the condition field.
            String condition = data.getStringExtra("conditionDeviceName");

            mTextConditionDevice.setText(condition);
            mTextCondition.setText(actionStr);

        }
    }

    /**
     * The checks run in order: scene, then device and condition, then all four time fields, then
     * the window order; the first one that fails shows its message and stops the save.
     */
    public void onButtonOkClicked() {
        if (sceneId == -1) {
            q.a(this, getString(R.string.scene_msg_correlation_scene_unconfigured));
            return;
        }

        if (device == null || TextUtils.isEmpty(condition) || condition.equals(new JSONObject().toString())) {
            q.a(this, getString(R.string.scene_msg_condition_unconfigured));
            return;
        }

        if (startHour == -1 || startMinute == -1 || endHour == -1 || endMinute == -1) {
            q.a(this, getString(R.string.scene_msg_time_unconfigured));
            return;
        }

        int startTime = startHour * 60 + startMinute;
        int endTime = endHour * 60 + endMinute;
        // The window must stay inside one day: 22:00~06:00 gives 1320 > 360 and is refused, while
        // equal start and end times pass.
        if (startTime > endTime) {
            q.a(this, getString(R.string.scene_msg_can_not_cross_day_settings));
            return;
        }

        JSONObject params = new JSONObject();

        JSONArray weeks = new JSONArray();
        // Both calendars start from the current date and time; seconds are set to 0 and 59 so the
        // end covers its whole minute, and dividing by 1000 later drops the leftover milliseconds.
        Calendar startC = Calendar.getInstance(Locale.getDefault());
        startC.set(Calendar.HOUR_OF_DAY, startHour);
        startC.set(Calendar.MINUTE, startMinute);
        startC.set(Calendar.SECOND, 0);

        Calendar endC = Calendar.getInstance(Locale.getDefault());
        endC.set(Calendar.HOUR_OF_DAY, endHour);
        endC.set(Calendar.MINUTE, endMinute);
        endC.set(Calendar.SECOND, 59);

        // Each checked day adds a start and an end timestamp in seconds
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                // Index 0 (Sunday) maps to Calendar.SUNDAY = 1 through index 6 (Saturday) = 7, so
                // checking Monday and Wednesday puts four numbers into t_wday: start and end for
                // each day.
                startC.set(Calendar.DAY_OF_WEEK, i + 1);
                weeks.put(startC.getTimeInMillis() / 1000);

                endC.set(Calendar.DAY_OF_WEEK, i + 1);
                weeks.put(endC.getTimeInMillis() / 1000);
            }
        }
        try {
            if (weeks.length() > 0) {
                params.put("t_wday", weeks);
            } else {
                // No box is checked here, so neither calendar was moved to another weekday, and
                // the single pair is based on today's date.
                long endTime1 = endC.getTimeInMillis() / 1000;
                long startTime1 = startC.getTimeInMillis() / 1000;
                params.put("end_time", endTime1);
                params.put("start_time", startTime1);
            }

            params.put("sn", device.title);
            params.put("scene_cdt_id", sceneCdtId);
            params.put("enable", true);
            params.put("user_id", AuthStore.instance.getUserId());
            params.put("scene_id", sceneId);
            params.put("scene_name", sceneName);
            // The condition string is parsed again so it is sent as a nested object; if parsing
            // fails, the JSONException is caught below and its message is shown.
            params.put("condition", new JSONObject(condition));

            if (sceneCdtId == -1) {
                String id = AuthStore.instance.getUserId();
                JSONObject pp = new JSONObject(new UserIdOnlyParams(id));

                // The first call sends only the user id and returns the new scene_cdt_id; that id
                // replaces the -1 already in params before the same set-info call an existing
                // condition uses.
                JsonRpcClient.instance.call("scene_mgr", "user_add_scene_cdt", pp)
                        .flatMap(
                                result -> {
                                    params.put("scene_cdt_id", result.optInt("scene_cdt_id"));
                                    return JsonRpcClient.instance.call("scene_mgr", "user_set_scene_cdt_info", params);
                                }
                        )
                        .as(bindUntilDestroy())
                        .subscribe(
                                result -> finish(),
                                error -> q.a(this, error.getLocalizedMessage())
                        );
            } else {
                JsonRpcClient.instance.call("scene_mgr", "user_set_scene_cdt_info", params)
                        .as(bindUntilDestroy())
                        .subscribe(
                                result -> finish(),
                                error -> q.a(this, error.getLocalizedMessage())
                        );
            }
        } catch (JSONException e) {
            e.printStackTrace();
            q.a(this, e.getLocalizedMessage());
        }
    }
}
