/*
 * Shows and edits the ordered list of actions in one scene, both device actions and delay-timer
 * entries, and sends that list back as the scene's actions. onCreate reads the scene id, the name
 * and two parallel JSON arrays (device ids and action objects) from the launching intent, fills
 * device details from FragmentAppDeviceCenter.devicesById, and hands the list to
 * DeviceActionAdapter. Entries are added through the device-selection screen (request 162) or the
 * delay dialog, changed through the action-config screen (request 164) or the dialog, reordered by
 * dragging a handle in edit mode, and deleted through each row's delete icon. Each change updates
 * the count text and calls updateEmptyState, which keeps the empty layout, the edit button and
 * edit mode in step with the list size. onButtonOkClicked sends the adapter's current order and,
 * on success, finishes with RESULT_OK.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.tiancheng.R;

import app.device.core.DelayActionParams;
import app.device.DeviceActionDelegate;
import app.base.ui.BaseActivity;
import app.base.ui.DeviceAction;
import app.alarm.DeviceType;
import app.alarm.DeviceType2;
import app.alarm.TimerData;

import app.api.GroupRequests;
import app.util.StringUtils;
import common.widget.helper.AccessibilityHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySceneDetails extends BaseActivity {

    @Override
    public void applyStatusBarColor() {
        // Makes the status bar translucent with alpha 0 and passes no view to offset, so content
        // is drawn under the status bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    public LinearLayout mLayoutNoAction;
    public RecyclerView mRecyclerView;
    public Button mButtonEdit;
    public TextView mTextTitle;
    public TextView sceneDetailsDeviceNumber;
    public ImageView imageScene;

    /**
     * Assigned in onCreate after the adapter's drag listener is set; that listener reads this
     * field only when a drag starts, so the order works.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Stays -1 when the intent carries no scene id; then nothing is parsed and the edit button is
     * hidden.
     */
    public int sceneId;
    /**
     * Filled only by onCreate's parsing and then passed to the adapter with setNewData; every
     * later change goes through adapter.getData().
     */
    public ArrayList<DeviceAction> sceneActions;
    public DeviceActionAdapter adapter;
    /**
     * Activity-side copy of the edit flag; the adapter keeps its own editMode, and
     * onButtonEditClicked and updateEmptyState set both.
     */
    public boolean editMode = false;

    /**
     * The plural lookup is keyed by the picker value, so the label for 1 can use a different form
     * than the label for 5; the value is also the format argument.
     */
    public NumberPicker.Formatter secondFormatter = value -> getResources().getQuantityString(R.plurals.text_second, value, Integer.valueOf(value));
    public NumberPicker.Formatter minuteFormatter = value -> getResources().getQuantityString(R.plurals.text_minute, value, Integer.valueOf(value));

    /**
     * Opens a bottom-sheet dialog for choosing a delay in minutes and seconds. A layoutPosition of
     * -1 adds a new delay entry at the end; any other value preloads and then replaces the entry
     * at that adapter position.
     */
    public final void showDelayTimerDialog(int layoutPosition) {
        View dialogView;
        Button buttonCancel;
        Button buttonSave;
        NumberPicker numberMinute;
        NumberPicker numberSecond;
        int delay;
        int value_minute = 0;
        int value_second = 0;
        if (layoutPosition != -1) {
            DeviceAction item = adapter.getData().get(layoutPosition);
            try {
                // The stored delay is in seconds, so 125 splits into 2 minutes and 5 seconds; if
                // the JSON can't be parsed, the pickers start at 0:00.
                delay = new JSONObject(item.actionJson).optInt("delay");
                value_minute = delay / 60;
                value_second = delay % 60;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dialogView = View.inflate(this, R.layout.view_dialog_scene_set_delay_timer, null);
        buttonCancel = dialogView.findViewById(R.id.buttonCancel);
        buttonSave = dialogView.findViewById(R.id.buttonSave);
        numberMinute = dialogView.findViewById(R.id.numberMinute);
        numberSecond = dialogView.findViewById(R.id.numberSecond);
        BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
        bottomDialog.setContentView(dialogView);
        bottomDialog.show();
        //秒
        NumberPicker.Formatter formatter = secondFormatter;
        numberSecond.setMinValue(0);
        numberSecond.setMaxValue(59);
        numberSecond.setValue(value_second);
        numberSecond.setFormatter(formatter);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // value changes by scrolling the wheel.
        numberSecond.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.configure(numberSecond);
        //分钟
        NumberPicker.Formatter formatter1 = minuteFormatter;
        // Both pickers run from 0 to 59, so the largest delay the dialog can produce is 59 * 60 +
        // 59 = 3599 seconds.
        numberMinute.setMinValue(0);
        numberMinute.setMaxValue(59);
        numberMinute.setValue(value_minute);
        numberMinute.setFormatter(formatter1);
        numberMinute.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        AccessibilityHelper.configure(numberMinute);
        buttonCancel.setOnClickListener(v -> bottomDialog.dismiss());
        buttonSave.setOnClickListener(v -> {
            bottomDialog.dismiss();
            // Converts back to seconds: 2 minutes and 5 seconds give 125.
            int interval = numberMinute.getValue() * 60 + numberSecond.getValue();
            JSONObject jsonObject = new JSONObject(new DelayActionParams(this, interval));
            DeviceAction deviceAction = new DeviceAction();
            // This fixed id is what convert, the item click listener and onCreate test to tell a
            // delay entry from a device; type and state are set to fixed values here rather than
            // looked up.
            deviceAction.deviceId = "000100000000";
            deviceAction.type = 0;
            deviceAction.state = 1;
            deviceAction.actionJson = jsonObject.toString();
            // Editing replaces the entry in place, so it keeps its position in the order; a new
            // delay goes to the end.
            if (layoutPosition != -1) {
                adapter.setData(layoutPosition, deviceAction);
            } else {
                adapter.addData(deviceAction);
            }
            sceneDetailsDeviceNumber.setText(String.valueOf(adapter.getData().size()));
            updateEmptyState();
        });
    }

    /**
     * Renders each DeviceAction as either a delay-timer row or a device row; DeviceActionDelegate
     * decides which of the two registered layouts a row uses. In edit mode each row also shows a
     * delete icon and a drag handle.
     */
    public class DeviceActionAdapter extends BaseQuickAdapter<DeviceAction, BaseViewHolder> {

        public DragStartListener dragStartListener;
        public boolean editMode = false;

        /**
         * super(null) starts the adapter with no data until onCreate calls setNewData.
         */
        public DeviceActionAdapter(DelayActionParams obj) {
            super(null);
            setMultiTypeDelegate(new DeviceActionDelegate(this));
            // Item type 0 uses the action row layout and type 1 the delay-timer row layout.
            getMultiTypeDelegate().registerItemType(0, R.layout.view_scene_add_scene_action_item).registerItemType(1, R.layout.view_scene_action_delay_timer_item);
        }

        /**
         * notifyDataSetChanged rebinds every row, so convert redraws the delete icons and handles
         * for the new mode.
         */
        public static void setEditMode(DeviceActionAdapter adapter, boolean mode) {
            adapter.editMode = mode;
            adapter.notifyDataSetChanged();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void convert(final BaseViewHolder baseViewHolder, DeviceAction item) {
            // Registers imageDelete as a child click target, which routes its taps to the
            // activity's setOnItemChildClickListener.
            baseViewHolder.addOnClickListener(R.id.imageDelete);
            ImageView imageDelete = baseViewHolder.getView(R.id.imageDelete);
            ImageView imageRight = baseViewHolder.getView(R.id.imageRight);
            if (editMode) {
                imageDelete.setVisibility(View.VISIBLE);
                imageRight.setImageResource(R.drawable.scene_icon_move);
            } else {
                imageDelete.setVisibility(View.GONE);
                imageRight.setImageResource(R.drawable.scene_icon_select_device_arrow_right);
            }
            if (editMode) {
                // Pressing the handle starts a drag at once, and returning false leaves the touch
                // unconsumed. Because isLongPressDragEnabled returns false, this handle is the
                // only way a drag begins.
                imageRight.setOnTouchListener((view, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dragStartListener.onStartDrag(baseViewHolder);
                    }
                    return false;
                });
            } else {
                // Rows are recycled, so the touch listener has to be cleared when edit mode is
                // off, or a reused row's handle would still start drags.
                imageRight.setOnTouchListener(null);
                baseViewHolder.addOnClickListener(R.id.imageDelete);
            }
            //如果是延时计时器的话
            if ("000100000000".equals(item.deviceId)) {
                try {
                    int delay = new JSONObject(item.actionJson).optInt("delay");
                    int minute = delay / 60;
                    int second = delay % 60;
                    // The minute count picks between two plural strings, and the seconds pick the
                    // plural form within that string. A delay of 75 gives minute 1 and second 15
                    // and uses text_scene_delay_timer_1; a delay of 125 gives 2 and 5 and uses
                    // text_scene_delay_timer_2.
                    if (minute <= 1) {
                        baseViewHolder.setText(R.id.textTimer, getResources().getQuantityString(R.plurals.text_scene_delay_timer_1, second, minute, second));
                    } else {
                        baseViewHolder.setText(R.id.textTimer, getResources().getQuantityString(R.plurals.text_scene_delay_timer_2, second, minute, second));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // 如果是非延时计时器，即设备的话
                try {
                    JSONObject jsonObject = new JSONObject(item.actionJson);
                    ImageView imageName = baseViewHolder.getView(R.id.imageName);
                    // A zonetype key marks a sub-device action. Its own name is shown, or the
                    // DeviceType2 name for that code when the name is empty, with a fixed
                    // sub-device icon. Other actions use the name and type filled in by onCreate's
                    // device lookup.
                    if (jsonObject.has("zonetype")) {
                        String zone_name = jsonObject.optString("name");
                        baseViewHolder.setText(R.id.textName, TextUtils.isEmpty(zone_name) ? DeviceType2.fromCode(jsonObject.optInt("zonetype")).getName() : zone_name);
                        imageName.setImageResource(R.drawable.device_center_icon_sub_device);
                    } else {
                        baseViewHolder.setText(R.id.textName, item.name);
                        imageName.setImageResource(DeviceType.fromCode(item.type).getIconRes());
                        imageName.setImageLevel(1);
                    }
                    baseViewHolder.setText(R.id.textAction, item.actionText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lets the adapter ask the activity to start a drag without holding the ItemTouchHelper
     * itself.
     */
    public interface DragStartListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Allows vertical dragging only; with no swipe flags, onSwiped has nothing to handle.
     */
    public ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Swapping the same two positions in the backing list keeps adapter.getData() in the
            // displayed order, which is the order onButtonOkClicked sends. Each onMove moves one
            // step, so dragging from 0 to 2 swaps 0 with 1, then 1 with 2.
            adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());

            Collections.swap(adapter.getData(), source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder baseViewHolder, int direction) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_scene_details);
        ButterKnife.bind(this);

        sceneActions = new ArrayList<>();

        adapter = new DeviceActionAdapter(null);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        StringUtils.a(mRecyclerView);
        adapter.bindToRecyclerView(mRecyclerView);
        // The lambda reads itemTouchHelper only when a drag starts, so assigning the field on the
        // next line is early enough.
        adapter.dragStartListener = viewHolder -> itemTouchHelper.startDrag(viewHolder);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        Intent extra = getIntent();
        sceneId = extra.getIntExtra("sceneId", -1);
        if (sceneId != -1) {
            String devices = extra.getStringExtra("devices");
            String action = extra.getStringExtra("action");
            String sceneName = extra.getStringExtra("sceneName");
            mTextTitle.setText(sceneName);
            // Scene ids 1 to 4 pick a built-in image; any other id keeps the layout's image.
            switch (sceneId) {
                case 1:
                    imageScene.setImageResource(R.drawable.go_home);
                    break;
                case 2:
                    imageScene.setImageResource(R.drawable.leave_home);
                    break;
                case 3:
                    imageScene.setImageResource(R.drawable.sleep);
                    break;
                case 4:
                    imageScene.setImageResource(R.drawable.get_up);
                    break;
                default:
                    break;
            }
            // The label lets a JSON parse failure leave just this block with an empty list, so the
            // click listeners below are still set.
            parseActions:
            if (!TextUtils.isEmpty(devices) && !TextUtils.isEmpty(action)) {
                JSONArray devices_json;
                JSONArray action_json;
                try {
                    devices_json = new JSONArray(devices);
                    action_json = new JSONArray(action);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break parseActions;
                }
                // The count comes from the device-id array, and each index i pairs devices_json[i]
                // with action_json[i].
                sceneDetailsDeviceNumber.setText(String.valueOf(devices_json.length()).trim());
                ArrayList<String> use_devices = new ArrayList<>();
                for (int i = 0; i < devices_json.length(); i++) {
                    DeviceAction deviceAction = new DeviceAction();
                    JSONObject object = action_json.optJSONObject(i);
                    // showstr becomes the row's action text; onButtonOkClicked removes it again
                    // before sending.
                    deviceAction.actionText = object.optString("showstr");
                    deviceAction.actionJson = object.toString();
                    String id = devices_json.optString(i);
                    deviceAction.deviceId = id;
                    // Delay entries carry the fixed marker id and are not counted as devices.
                    if (!"000100000000".equals(id)) {
                        use_devices.add(id);
                    }
                    sceneActions.add(deviceAction);
                }
                // When every entry is a delay timer, there is no device to look up, so the parsed
                // actions are handed to the adapter as they are.
                if (use_devices.size() < 1) {
                    adapter.setNewData(sceneActions);
                    updateEmptyState();
                } else {
                    for (int i = 0; i < sceneActions.size(); i++) {
                        DeviceAction deviceAction = sceneActions.get(i);
                        // Ids not present in devicesById get no type, state or name from the
                        // lookup.
                        if (FragmentAppDeviceCenter.devicesById.containsKey(deviceAction.deviceId)) {
                            TimerData device = FragmentAppDeviceCenter.devicesById.get(deviceAction.deviceId);
                            if (device != null) {
                                deviceAction.type = device.type.code;
                                deviceAction.state = device.enabled ? 1 : 0;
                                deviceAction.name = device.subtitle;
                            }
                        }
                    }
                    adapter.setNewData(sceneActions);
                    updateEmptyState();
                }
            }
        } else {
            mButtonEdit.setVisibility(View.GONE);
        }
        // Taps open an editor only outside edit mode. A delay entry reopens the delay dialog at
        // its position; a device entry opens ActivitySceneDeviceConfigAction, whose result
        // (request 164) replaces the entry at the position passed along.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!editMode) {
                DeviceAction data = ActivitySceneDetails.this.adapter.getData().get(position);
                if ("000100000000".equals(data.deviceId)) {
                    showDelayTimerDialog(position);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ActivitySceneDeviceConfigAction.class);
                    intent.putExtra("sceneInfo", data);
                    intent.putExtra("position", position);
                    intent.putExtra("scene_id", sceneId);
                    startActivityForResult(intent, 164);
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imageDelete) {
                // Removing by position also drops the entry from adapter.getData(), so the count
                // set below already reflects the deletion.
                adapter.remove(position);
                sceneDetailsDeviceNumber.setText(String.valueOf(ActivitySceneDetails.this.adapter.getData().size()));
                updateEmptyState();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int result_code, Intent data) {
        super.onActivityResult(requestCode, result_code, data);
        // A cancelled result or a missing Intent leaves the list unchanged.
        if (data != null && result_code == RESULT_OK) {
            if (requestCode == 162) {
                // Request 162 comes from onButtonAddClicked and appends the chosen action at the
                // end.
                DeviceAction deviceAction = data.getParcelableExtra("sceneInfo");
                adapter.addData(deviceAction);
                sceneDetailsDeviceNumber.setText(String.valueOf(adapter.getData().size()));
                updateEmptyState();
            } else if (requestCode == 164) {
                DeviceAction actionItem = data.getParcelableExtra("sceneInfo");
                // Request 164 comes from the item click listener, which sent the position out and
                // gets it back here, so the edited action replaces the same row.
                int position = data.getIntExtra("position", -1);
                adapter.getData().set(position, actionItem);
                adapter.notifyItemChanged(position);
                updateEmptyState();
            }
        }
    }

    /**
     * When the list becomes empty, edit mode is forced off and the button label reset before the
     * button is hidden, so the next added item does not appear with delete icons and handles.
     */
    public final void updateEmptyState() {
        if (adapter.getData().size() == 0) {
            editMode = false;
            mButtonEdit.setText(getString(R.string.text_edit));
            adapter.editMode = editMode;
            adapter.notifyDataSetChanged();

            mLayoutNoAction.setVisibility(View.VISIBLE);
            mButtonEdit.setVisibility(View.GONE);
        } else {
            mLayoutNoAction.setVisibility(View.GONE);
            mButtonEdit.setVisibility(View.VISIBLE);
        }
    }

    public void onButtonAddClicked() {
        Intent intent = new Intent();
        intent.setClass(this, ActivitySceneAddSceneSelectDevice.class);
        intent.putExtra("scene_id", sceneId);
        startActivityForResult(intent, 162);
    }

    /**
     * Toggles edit mode for both the activity and the adapter. The label names what the next tap
     * will do: complete while editing, edit otherwise.
     */
    public void onButtonEditClicked() {
        editMode = !editMode;
        DeviceActionAdapter.setEditMode(adapter, editMode);
        mButtonEdit.setText(editMode ? getString(R.string.text_complete) : getString(R.string.text_edit));
        updateEmptyState();
    }

    public void onButtonAddTimerClicked() {
        showDelayTimerDialog(-1);
    }

    /**
     * Sends the list in its displayed order as two parallel arrays: devices[i] is the id and
     * jsonArray[i] the action object of entry i, with showstr removed. On success the screen
     * finishes with RESULT_OK, and a request error's message is passed to q.a. If any actionJson
     * fails to parse, the catch ends the loop and no request is sent.
     */
    public void onButtonOkClicked() {
        int id = sceneId;
        JSONArray jsonArray = new JSONArray();
        List<DeviceAction> data = adapter.getData();
        String[] devices = new String[data.size()];
        try {
            for (int i = 0; i < data.size(); i++) {
                JSONObject object;
                devices[i] = data.get(i).deviceId;
                object = new JSONObject(data.get(i).actionJson);
                if (object.has("showstr")) {
                    object.remove("showstr");
                }
                jsonArray.put(i, object);
            }
            GroupRequests.setSceneActions(jsonArray, devices, id).as(bindLifecycle())
            .subscribe(object -> {
                setResult(RESULT_OK, new Intent());
                finish();
            }, throwable -> q.a(ActivitySceneDetails.this, throwable.getLocalizedMessage()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
