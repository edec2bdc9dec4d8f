/*
 * Shows the sub-devices attached to one device as a two-column grid and lets the user switch,
 * rename, delete, inspect or add them. applyStatus rebuilds the shared subDevices list from a
 * status response's "subdev_status" array, attaches per-sub-device message counts and refreshes
 * the adapter. onBindViewHolder then fills icon, default name and labels by zone type, and
 * describeStatus turns status bits into text. Taps open a socket popup (zone type 23), a
 * three-switch panel (zone type 22) or an alarm-history list; long taps open a rename/delete menu.
 * Control, rename and delete requests are JSON payloads passed to queueSetting, and an open socket
 * or switch popup is only redrawn by applyStatus while selectedPosition still points at its
 * sub-device.
 */
package com.fenmedex.app;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.adapter.ChooseTypeRecycleAdapter;
import com.fenmedex.tiancheng.R;

import app.device.SlipListener;
import app.alarm.AlarmMsgAdapter;
import app.alarm.DeviceType2;
import app.base.ui.BaseDeviceActivity;
import app.base.ui.TimeDisplay;
import com.orhanobut.logger.Logger;
import app.util.StringUtils;
import b.g.e.q;
import b.v.i0;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.api.GroupRequests;
import common.widget.helper.AccessibilityHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for one device whose sub-devices are listed, controlled and renamed from popups layered
 * over the grid.
 */
public class ActivityDeviceThermostKp11c4 extends BaseDeviceActivity {

    @BindView(R.id.textSearch)
    public TextView mTextSearch;
    @BindView(R.id.slipButton)
    public SlipButton mSlipButton;
    @BindView(R.id.devices)
    public RecyclerView recyclerViewProtector;

    /**
     * Adapter built in onCreate over the same subDevices list, so rows always reflect the latest
     * applyStatus.
     */
    public SubDeviceAdapter adapter;
    /**
     * Badge flags shared by all rows: bindDevice clears them, describeStatus may set them, and
     * bindDevice reads them straight after to show or hide that row's badges.
     */
    public boolean newsNotifyVisible = false, lowPowerVisible = false;
    /**
     * Sub-devices in the order the status response lists them; the list index is the
     * "subdev_index" sent in every request.
     */
    public ArrayList<SubDevice> subDevices = new ArrayList<>();
    /**
     * listPopup holds the alarm-history list, switchPopup the three-switch panel and socketPopup
     * the socket control; each is replaced when a new one of its kind is opened.
     */
    public PopupWindow listPopup, switchPopup, socketPopup;
    /**
     * Adapter position of the sub-device whose socket or switch popup is open, or -1 when none is;
     * both popups reset it to -1 on dismiss.
     */
    public int selectedPosition = -1;
    /**
     * Address of the sub-device whose alarm list was last opened; confirmDeleteAlarm deletes
     * messages for this address.
     */
    public String currentIeee;
    /**
     * Views inside the latest socket or switch popup, kept so applyStatus can re-select them when
     * a new status arrives while the popup is open.
     */
    public ImageView socketImage;
    public Button powerButton;
    public RelativeLayout switchLayout1, switchLayout2, switchLayout3;
    /**
     * Views of the latest alarm-history popup, reassigned each time a non-socket row is tapped.
     */
    public RecyclerView alarmList;
    public TextView cleanButton, closeButton, nameText, ieeeText;
    public SwitchCompat alarmSwitch;

    /**
     * Shared entry point for the long-click listeners of both row types.
     */
    public static void invokeSubDeviceMenu(@NonNull ActivityDeviceThermostKp11c4 activity, int position) {
        activity.showSubDeviceMenu(position);
    }

    /**
     * Opens a bottom sheet with rename, delete and cancel for the sub-device at position, dimming
     * the screen until it closes. The position is captured now and used later when a button is
     * clicked.
     */
    public final void showSubDeviceMenu(int position) {

        View layout = View.inflate(this, R.layout.view_pop_kp11c4_subdev_long_click_menu, null);
        Button buttonRename = layout.findViewById(R.id.buttonRename);
        Button buttonDeleteDev = layout.findViewById(R.id.buttonDeleteDev);
        Button buttonCancel = layout.findViewById(R.id.buttonCancel);

        // Focusable popup; the empty ColorDrawable background lets touches outside it dismiss it.
        PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setAnimationStyle(R.style.BottomSheetAnimation);
        popup.showAtLocation(recyclerViewProtector, Gravity.BOTTOM, 0, 0);
        // Whatever closes the popup (cancel, outside touch, or a button) the dismiss listener
        // restores full background alpha.
        popup.setOnDismissListener(() -> AccessibilityHelper.setBackgroundAlpha(this, 1f));
        AccessibilityHelper.setBackgroundAlpha(this, 0.5f);

        buttonCancel.setOnClickListener(v -> popup.dismiss());

        // Rename closes the menu first, then asks for a new name in a dialog prefilled with the
        // current name.
        buttonRename.setOnClickListener(v -> {

            popup.dismiss();

            SubDevice subDevice = adapter.getItem(position);

            LinearLayout layoutNameEdit = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_app_device_name_modify, null);
            EditText editTextName = layoutNameEdit.findViewById(R.id.name);
            TextView buttonCancel1 = layoutNameEdit.findViewById(R.id.cancel);
            TextView buttonConfirm = layoutNameEdit.findViewById(R.id.confirm);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(layoutNameEdit);
            editTextName.setText(subDevice.name);
            AlertDialog dialog = builder.show();
            buttonCancel1.setOnClickListener(v1 -> dialog.dismiss());
            // The entered text is sent as typed, empty included, together with the sub-device
            // index; a JSONException aborts without sending.
            buttonConfirm.setOnClickListener(v1 -> {
                dialog.dismiss();
                String name = editTextName.getText().toString();
                JSONObject payload = new JSONObject();
                try {
                    payload.put("subdev_index", position);
                    payload.put("subdev_name", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                queueSetting(payload);
            });
        });

        // Delete sends the parent device's code under "p_w" with the sub-device index, with no
        // confirmation step.
        buttonDeleteDev.setOnClickListener(v -> {
            popup.dismiss();
            JSONObject payload = new JSONObject();
            try {
                payload.put("p_w", device.code);
                payload.put("subdev_index", position);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queueSetting(payload);
        });
    }

    /**
     * Binds the views, sets a two-column grid over subDevices and titles the screen with the
     * device subtitle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermost_kp11c4);
        ButterKnife.bind(this);
        ActivityDeviceThermostKp11c4 activity = this;
        // The slip button gets a SlipListener built from this activity.
        mSlipButton.setListener(new SlipListener(this));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerViewProtector.setLayoutManager(layoutManager);
        recyclerViewProtector.setHasFixedSize(true);
        recyclerViewProtector.setItemAnimator(new DefaultItemAnimator());
        adapter = new SubDeviceAdapter(activity, subDevices, null);
        recyclerViewProtector.setAdapter(adapter);
        setTitle(device.subtitle);
    }

    /**
     * Handles a status response: rebuilds the sub-device list, attaches message summaries,
     * refreshes the grid and any open socket or switch popup.
     */
    @Override
    public void applyStatus(@NonNull JSONObject rsp) {

        Logger.d("kp11c4 rsp:" + rsp.toString());
        // Each array entry becomes a new SubDevice, so fields set by earlier binds (msgCount,
        // iconRes, labels) start empty again.
        JSONArray statusArray = rsp.optJSONArray("subdev_status");
        subDevices.clear();
        for (int i = 0; i < statusArray.length(); i++) {
            SubDevice subDevice = new SubDevice();
            JSONObject jsonObject = statusArray.optJSONObject(i);
            subDevice.ieeeAddr = jsonObject.optString("IEEE_addr");
            subDevice.name = jsonObject.optString("name");
            subDevice.zoneType = jsonObject.optInt("zonetype");
            subDevice.status = jsonObject.optInt("status");
            subDevice.conf = jsonObject.optInt("conf");
            subDevices.add(subDevice);
        }

        // Per sub-device, "msgNum" and "timestamp" are read from the message summary keyed by
        // device title and address; a zero in either leaves hasStatus false and msgCount null.
        // Example: msgNum 3 with timestamp 1500 sets msgCount "3" and hasStatus true.
        for (SubDevice subDev : subDevices) {
            ContentValues cv = GroupRequests.getMessageSummary(device.title, subDev.ieeeAddr, getBaseContext());
            int num = cv.getAsInteger("msgNum");
            long timestamp = cv.getAsLong("timestamp");
            if (num == 0 || timestamp == 0) {
                subDev.hasStatus = false;
            } else {
                subDev.msgCount = String.valueOf(num);
                subDev.hasStatus = true;
                subDev.timestamp = timestamp;
            }
        }

        // The search prompt shows only when no sub-device was reported.
        if (subDevices.size() < 1) {
            mTextSearch.setVisibility(View.VISIBLE);
        } else {
            mTextSearch.setVisibility(View.GONE);
        }
        // Reassigns the same list the adapter was built with, then redraws every row.
        adapter.items = subDevices;
        adapter.notifyDataSetChanged();

        // The result arrives on the main thread and is bound to the activity's lifetime; its
        // "info" array is passed on with the device title, and errors hand their localized message
        // to q.a.
        q.d(device.title).observeOn(AndroidSchedulers.mainThread()).as(bindUntilDestroy()).subscribe(ret -> {
            Logger.d("kp11c4 msg save:" + ret.toString());
            JSONArray infoArray = ret.optJSONArray("info");
            i0.a(getBaseContext(), device.title, infoArray);
        }, error -> q.a(this, error.getLocalizedMessage()));

        // Redraws whichever socket or switch popup is still open with the new status, since their
        // click handlers only send commands and never flip their own selection.
        if (selectedPosition != -1) {
            if (socketPopup != null && socketPopup.isShowing()) {
                SubDevice subDevice = adapter.getItem(selectedPosition);
                // For a socket, status 1 means on; any other value shows off.
                powerButton.setSelected(subDevice.status == 1);
                socketImage.setSelected(subDevice.status == 1);
            }
            if (switchPopup != null && switchPopup.isShowing()) {
                SubDevice subDevice = adapter.getItem(selectedPosition);
                int groupStatus = subDevice.status;
                // For the switch panel, bits 0, 1 and 2 of status drive switches 1, 2 and 3;
                // status 5 (binary 101) lights switches 1 and 3.
                boolean isOpen1 = isBitSet(groupStatus, 0);
                boolean isOpen2 = isBitSet(groupStatus, 1);
                boolean isOpen3 = isBitSet(groupStatus, 2);
                setGroupSelected(switchLayout1, isOpen1);
                setGroupSelected(switchLayout2, isOpen2);
                setGroupSelected(switchLayout3, isOpen3);
            }
        }

    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Tapping the empty-list prompt opens the same type picker as the search menu item.
     */
    @OnClick(R.id.textSearch)
    public void onViewClicked() {
        showSubDeviceTypePicker();
    }

    /**
     * Dismiss listener of the alarm-history popup, undoing the window dimming set when it opened.
     */
    public void restoreWindowAlpha() {
        AccessibilityHelper.setWindowAlpha(1f, this);
    }

    /**
     * Click target of the alarm popup's close button; listPopup is set before that button can
     * exist.
     */
    public void dismissListPopup(View view) {
        listPopup.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_thermostat_kp11c4, menu);
        return true;
    }

    /**
     * Search opens the sub-device type picker; warnPhone opens ActivityAlarmPhone with this device
     * as the "device" extra.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.searchDevice:
                showSubDeviceTypePicker();
                break;
            case R.id.warnPhone:
                Intent intent = new Intent();
                intent.setClass(this, ActivityAlarmPhone.class);
                intent.putExtra("device", device);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Handled items still fall through to the superclass, so its handling also runs for them.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the alarm-history popup so its window does not outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listPopup != null) {
            listPopup.dismiss();
        }
    }

    /**
     * Tests one bit of num; isBitSet(5, 2) gives 5 & 4 = 4, true, and isBitSet(5, 1) gives 5 & 2 =
     * 0, false.
     */
    public final boolean isBitSet(int num, int bitPosition) {
        return (num & (1 << bitPosition)) != 0;
    }

    /**
     * Marks the layout and its direct children selected or not, so selector drawables on the
     * children follow the group; deeper descendants are left as they are.
     */
    public final void setGroupSelected(ViewGroup layout, boolean isOpen1) {

        layout.setSelected(isOpen1);

        int index = 0;
        while (index < layout.getChildCount()) {
            layout.getChildAt(index).setSelected(isOpen1);
            index++;
        }

    }

    /**
     * Opens the socket control sheet for the sub-device at position, with power button and image
     * reflecting status 1 as on.
     */
    public final void showSocketPopup(int position) {

        View layout = View.inflate(this, R.layout.view_pop_kp11c4_socket_control, null);
        powerButton = layout.findViewById(R.id.buttonPower);
        TextView closePop = layout.findViewById(R.id.closePop);
        TextView protectorNameTv = layout.findViewById(R.id.protectorName);
        TextView protectorIEEEAddrTv = layout.findViewById(R.id.protectorIEEEAddr);
        socketImage = layout.findViewById(R.id.imageSocket);

        // Nothing is shown if the window manager is unavailable, and socketPopup keeps its
        // previous value.
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (windowManager != null) {

            SubDevice subDevice = adapter.getItem(position);
            int status = subDevice.status;
            powerButton.setSelected(status == 1);
            socketImage.setSelected(status == 1);

            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Popup height is 80% of the screen height; 2000 pixels gives 1600.
            double height = metrics.heightPixels * 0.8;
            socketPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, (int) height, true);
            StringUtils.trackPopup(socketPopup);
            socketPopup.setAnimationStyle(R.style.BottomSheetAnimation);
            socketPopup.showAtLocation(recyclerViewProtector, Gravity.BOTTOM, 0, 0);
            // Dismissal clears selectedPosition, which stops applyStatus from refreshing a closed
            // popup.
            socketPopup.setOnDismissListener(() -> {
                AccessibilityHelper.setBackgroundAlpha(this, 1f);
                selectedPosition = -1;
            });
            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);

            closePop.setOnClickListener(v -> socketPopup.dismiss());

            protectorNameTv.setText(subDevice.name);
            protectorIEEEAddrTv.setText(subDevice.ieeeAddr);
            // Sends the opposite of the button's current state (1 for on, 0 for off); the button
            // changes only when applyStatus reports the new status.
            powerButton.setOnClickListener(v -> {
                boolean turnOn = !powerButton.isSelected();
                sendSubDevConf(position, turnOn ? 1 : 0);
            });
        }
    }

    /**
     * Opens the three-switch control sheet for the sub-device at position, each switch layout
     * reflecting one status bit.
     */
    public final void showSwitchPanel(int position) {

        View layout = View.inflate(this, R.layout.view_pop_kp11c4_switch_panel_control, null);
        switchLayout1 = layout.findViewById(R.id.layout1);
        switchLayout2 = layout.findViewById(R.id.layout2);
        switchLayout3 = layout.findViewById(R.id.layout3);
        TextView closePop = layout.findViewById(R.id.closePop);
        TextView protectorNameTv = layout.findViewById(R.id.protectorName);
        TextView protectorIEEEAddrTv = layout.findViewById(R.id.protectorIEEEAddr);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (windowManager != null) {

            SubDevice subDevice = adapter.getItem(position);
            int groupStatus = subDevice.status;
            // Bits 0 to 2 of status map to switch layouts 1 to 3, matching the refresh in
            // applyStatus.
            boolean isOpen1 = isBitSet(groupStatus, 0);
            boolean isOpen2 = isBitSet(groupStatus, 1);
            boolean isOpen3 = isBitSet(groupStatus, 2);

            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            double height = metrics.heightPixels * 0.8;
            // Same 80%-of-screen bottom sheet as the socket popup, with selectedPosition cleared
            // on dismiss.
            switchPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, (int) height, true);
            StringUtils.trackPopup(switchPopup);
            switchPopup.setAnimationStyle(R.style.BottomSheetAnimation);
            switchPopup.showAtLocation(recyclerViewProtector, Gravity.BOTTOM, 0, 0);
            switchPopup.setOnDismissListener(() -> {
                AccessibilityHelper.setBackgroundAlpha(this, 1f);
                selectedPosition = -1;
            });

            AccessibilityHelper.setBackgroundAlpha(this, 0.5f);
            closePop.setOnClickListener(v -> switchPopup.dismiss());
            protectorNameTv.setText(subDevice.name);
            protectorIEEEAddrTv.setText(subDevice.ieeeAddr);

            setGroupSelected(switchLayout1, isOpen1);
            setGroupSelected(switchLayout2, isOpen2);
            setGroupSelected(switchLayout3, isOpen3);

            // Switch 1 sends just 1 (on) or 0 (off); the layout is re-selected only when a new
            // status arrives.
            switchLayout1.setOnClickListener(v -> {
                boolean turnOn = !switchLayout1.isSelected();
                int cmd = turnOn ? 1 : 0;
                sendSubDevConf(position, cmd);
            });

            // Switch 2 adds 0x10 to the on/off value: turning it on sends 0x11 (17), off sends
            // 0x10 (16).
            switchLayout2.setOnClickListener(v -> {
                boolean turnOn = !switchLayout2.isSelected();
                int cmd = turnOn ? 1 : 0;
                cmd |= 0x10;
                sendSubDevConf(position, cmd);
            });

            // Switch 3 adds 0x20: turning it on sends 0x21 (33), off sends 0x20 (32).
            switchLayout3.setOnClickListener(v -> {
                boolean turnOn = !switchLayout3.isSelected();
                int cmd = turnOn ? 1 : 0;
                cmd |= 0x20;
                sendSubDevConf(position, cmd);
            });
        }
    }

    /**
     * Asks before deleting the stored alarm messages of the sub-device whose alarm list is open.
     */
    public void confirmDeleteAlarm(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_yes_or_no_delete_alarm_msg));
        builder.setTitle(getString(R.string.dialog_text_reminder));
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // Only a non-empty recorded address leads to a deletion; cancelling does nothing.
            if (!currentIeee.equals("")) {
                i0.a(device.title, currentIeee, getBaseContext());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Sends one configuration value for the sub-device at subDevIdx; a JSONException aborts
     * without queueing.
     */
    public final void sendSubDevConf(int subDevIdx, int conf) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("subdev_index", subDevIdx);
            payload.put("subdev_conf", conf);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueSetting(payload);
    }

    /**
     * Builds a row's status text from zone type and status bits, setting the activity's badge
     * flags as a side effect, so callers must clear those flags first.
     */
    public static String describeStatus(ActivityDeviceThermostKp11c4 activity, int zoneType, int status) {

        String newsNotifyText = "";
        String emergencyText = "";
        String lowPowerText = "";
        String checkPoliceText = "";
        String triggerText = "";

        // Zone types 23 and 24 only report on or off: status 1 is on, anything else off.
        if (zoneType == 23) {
            return status == 1 ? activity.getString(R.string.text_on) : activity.getString(R.string.text_off);
        }

        if (zoneType == 24) {
            return status == 1 ? activity.getString(R.string.text_on) : activity.getString(R.string.text_off);
        }

        // For other zone types a zero status reads as closed, and no badge flag is set.
        if (status == 0) {
            return activity.getString(R.string.text_close);
        }

        // Only the first of offline, tamper and alarm is shown
        if (activity.isBitSet(status, 6)) {
            newsNotifyText = activity.getString(R.string.offline_or_lost);
        } else if (activity.isBitSet(status, 1)) {
            emergencyText = activity.getString(R.string.tamper);
        } else if (activity.isBitSet(status, 7)) {
            lowPowerText = activity.getString(R.string.call_the_police);
            activity.newsNotifyVisible = true;
        }

        // Bit 2 adds no text but turns on the low-power badge.
        if (activity.isBitSet(status, 2)) {
            checkPoliceText = "";
            activity.lowPowerVisible = true;
        }

        // Bit 0 adds the trigger text next to any text chosen above.
        if (activity.isBitSet(status, 0)) {
            triggerText = activity.getString(R.string.trigger);
        }

        // The five pieces fill the resource's format arguments in this order; unused pieces stay
        // empty strings.
        return activity.getResources().getString(R.string.text_transform_string_string_string_string_string_null, lowPowerText, newsNotifyText, checkPoliceText, emergencyText, triggerText);
    }

    /**
     * Shows a dialog listing sub-device types in a three-column grid; choosing one opens the
     * nearby search screen for that type.
     */
    public final void showSubDeviceTypePicker() {

        View layout = View.inflate(this, R.layout.kp11c4_sub_device_type_choose, null);
        RecyclerView chooseTypeList = layout.findViewById(R.id.chooseTypeList);
        ImageView closePop = layout.findViewById(R.id.closePop);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        chooseTypeList.setLayoutManager(layoutManager);
        chooseTypeList.setItemAnimator(new DefaultItemAnimator());
        chooseTypeList.setHasFixedSize(true);
        ChooseTypeRecycleAdapter chooseTypeRecycleAdapter = new ChooseTypeRecycleAdapter();
        chooseTypeRecycleAdapter.bindToRecyclerView(chooseTypeList);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        AlertDialog dialog = builder.show();

        closePop.setOnClickListener(v -> dialog.dismiss());

        // The dialog is closed before the search screen starts.
        chooseTypeRecycleAdapter.setOnItemClickListener((adapter, view, position) -> {
            dialog.dismiss();
            Pair pair = (Pair) chooseTypeRecycleAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.setClass(this, ActivityKP11C4SearchDeviceNearby.class);
            // Each entry is a Pair whose first element is a DeviceType2; its type is sent as
            // "zonetype" with the parent device as "device".
            int deviceType = ((DeviceType2) pair.first).type;
            intent.putExtra("zonetype", deviceType);
            intent.putExtra("device", device);
            startActivity(intent);
        });
    }

    /**
     * Data for one sub-device: zoneType, status, conf and ieeeAddr come from the status response;
     * name may come from it or be defaulted at bind time; iconRes, statusText and labelText are
     * filled by onBindViewHolder.
     */
    public static class SubDevice {
        public int zoneType, iconRes, status, conf;
        public String ieeeAddr, name, msgCount, statusText, labelText;
        public long timestamp;

        /**
         * Static accessor used by the switch row when formatting the latest message time.
         */
        public static long timestampOf(SubDevice subDevice) {
            return subDevice.timestamp;
        }

        /**
         * True when a message count and non-zero timestamp exist, so the row can show them;
         * recomputed on every bind.
         */
        public boolean hasStatus = false;
    }

    /**
     * Inner adapter using the activity's strings, popups and isBitSet, with two row layouts chosen
     * by zone type.
     */
    public class SubDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Replaced by the constructor with the activity's subDevices list.
         */
        public List<SubDevice> items = new ArrayList<>();

        public final Context context;

        @Override
        public int getItemCount() {
            return items.size();
        }

        public SubDevice getItem(int position) {
            return items.get(position);
        }

        /**
         * Zone type 22 uses the switch-panel row (type 1); every other zone type uses the
         * protector row (type 0).
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).zoneType == 22 ? 1 : 0;
        }

        public SubDeviceAdapter(Context context, ArrayList<SubDevice> items, SlipListener listener) {
            this.items = items;
            this.context = context;
        }

        /**
         * Inflates with the application base context rather than the parent's context.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == 1) {
                View item = LayoutInflater.from(getBaseContext()).inflate(R.layout.view_recycle_item_kp11c4_subdev, parent, false);
                holder = new SwitchViewHolder(item, null);
            } else {
                View item = LayoutInflater.from(getBaseContext()).inflate(R.layout.protector_recycle_item, parent, false);
                holder = new ProtectorViewHolder(item, null);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Display fields are rewritten on every bind, so the SubDevice always carries labels
            // for its current zone type.
            int viewType = getItemViewType(position);

            SubDevice subDevice = items.get(position);
            int zoneType = subDevice.zoneType;
            subDevice.statusText = getString(R.string.protection_status);
            subDevice.labelText = getString(R.string.induction_number);
            // Defaults to showing message info only when applyStatus attached both a count and a
            // timestamp; the switch, socket and lock cases below force it off.
            subDevice.hasStatus = subDevice.msgCount != null && subDevice.timestamp != 0;

            // Each known zone type picks an icon and, only if the name is empty, a default name;
            // some also swap the status label.
            switch (zoneType) {
                case 0x0d:
                    subDevice.iconRes = R.drawable.smart_infrared_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.infrared_sensor);
                    }
                    break;
                case 0x28:
                    subDevice.iconRes = R.drawable.smart_smoke_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.smoke_sensor);
                    }
                    break;
                case 0x010F:
                    subDevice.iconRes = R.drawable.smart_telecontroller_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.remote_control_total_control_1);
                    }
                    subDevice.statusText = getString(R.string.current_state);
                    break;
                case 0x0115:
                    subDevice.iconRes = R.drawable.smart_telecontroller_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.remote_control_total_control_2);
                    }
                    subDevice.statusText = getString(R.string.current_state);
                    break;
                case 0x021D:
                    subDevice.iconRes = R.drawable.smart_telecontroller_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.remote_control_total_control_3);
                    }
                    subDevice.statusText = getString(R.string.current_state);
                    break;
                case 0x8AAA:
                    subDevice.iconRes = R.drawable.smart_door_ring_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.the_doorbell);
                    }
                    break;
                case 0x8BBB:
                    subDevice.iconRes = R.drawable.smart_pgm_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.pgm_relay);
                    }
                    break;
                case 0x2A:
                    subDevice.iconRes = R.drawable.smart_drawn_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.flooding_sensor);
                    }
                    subDevice.statusText = getString(R.string.current_state);
                    break;
                case 0x2B:
                    subDevice.iconRes = R.drawable.smart_ch4_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.gas_sensor);
                    }
                    break;
                case 0x2C:
                    subDevice.iconRes = R.drawable.smart_sos_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.distress_sensor);
                    }
                    break;
                case 0x2D:
                    subDevice.iconRes = R.drawable.smart_shock_for_police_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.vibration_alarm);
                    }
                    break;
                case 0x0225:
                    subDevice.iconRes = R.drawable.smart_police_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.the_alarm);
                    }
                    break;
                case 21:
                    subDevice.iconRes = R.drawable.smart_door_detector;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.smart_gate);
                    }
                    break;
                case 0x16:
                    subDevice.iconRes = R.drawable.smart_switch_icon_white;
                    subDevice.hasStatus = false;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.text_switch_panel);
                    }
                    break;
                case 0x17:
                    subDevice.iconRes = R.drawable.smart_socket_icon_white;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.intelligent_socket);
                    }
                    subDevice.hasStatus = false;
                    subDevice.statusText = getString(R.string.text_power_status_1);
                    break;
                case 0x18:
                    subDevice.iconRes = R.drawable.smart_lock_icon_white;
                    if (TextUtils.isEmpty(subDevice.name)) {
                        subDevice.name = getString(R.string.text_smart_lock);
                    }
                    subDevice.hasStatus = false;
                    subDevice.statusText = getString(R.string.text_power_status_1);
                    break;
                // Unknown zone types get the unknown icon and always have their name overwritten
                // with the unsupported text.
                default:
                    subDevice.iconRes = R.drawable.smart_unknown;
                    subDevice.name = getString(R.string.text_no_support);
                    subDevice.statusText = getString(R.string.text_no_support);
                    break;
            }

            // Protector rows bind through bindDevice; switch rows are filled here directly.
            if (viewType == 0) {
                ((ProtectorViewHolder) holder).bindDevice(subDevice);
            } else {
                SwitchViewHolder holder1 = (SwitchViewHolder) holder;
                holder1.deviceImage.setImageLevel(subDevice.zoneType);
                holder1.nameText.setText(subDevice.name);
                int status = subDevice.status;
                // The three switch images follow status bits 0, 1 and 2, matching the switch panel
                // popup.
                holder1.switch1.setSelected(isBitSet(status, 0));
                holder1.switch2.setSelected(isBitSet(status, 1));
                holder1.switch3.setSelected(isBitSet(status, 2));
                String dateString, timeString, messageTime;
                long timestamp = SubDevice.timestampOf(subDevice);
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
                SimpleDateFormat tiemFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                // The no-break space keeps month/day and time together on one line.
                SimpleDateFormat messageTimeFormat = new SimpleDateFormat("MM/dd\u00a0HH:mm", Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                // Timestamps are in seconds, so they are multiplied by 1000 for Calendar; 90
                // becomes 90000 ms.
                calendar.setTimeInMillis(timestamp * 1000);
                Date msgDate = calendar.getTime();
                dateString = dateFormat.format(msgDate);
                timeString = tiemFormat.format(msgDate);
                messageTime = messageTimeFormat.format(msgDate);
                int today = calendar.get(Calendar.DAY_OF_WEEK);//周日 1
                holder1.recentStatusText.setText(messageTime);
            }
        }

        /**
         * Row for the three-switch panel, showing name, switch states and latest message time.
         */
        public class SwitchViewHolder extends RecyclerView.ViewHolder {

            public ImageView deviceImage, switch1, switch2, switch3;
            public TextView nameText, recentStatusText;
            public LinearLayout itemLayout;

            public SwitchViewHolder(View itemView, SlipListener listener) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.layoutItem);
                deviceImage = itemView.findViewById(R.id.imageDev);
                nameText = itemView.findViewById(R.id.textName);
                switch1 = itemView.findViewById(R.id.imageSwitch1);
                switch2 = itemView.findViewById(R.id.imageSwitch2);
                switch3 = itemView.findViewById(R.id.imageSwitch3);
                recentStatusText = itemView.findViewById(R.id.textRecentStatus);

                // A tap records the row position before opening the panel, so applyStatus can
                // refresh the panel while it stays open.
                itemLayout.setOnClickListener(v -> {
                    selectedPosition = getAdapterPosition();
                    showSwitchPanel(selectedPosition);
                });

                // A long tap opens the rename/delete menu; returning true stops a click from also
                // firing.
                itemLayout.setOnLongClickListener(v -> {
                    invokeSubDeviceMenu(ActivityDeviceThermostKp11c4.this, getAdapterPosition());
                    return true;
                });
            }
        }

        /**
         * Row for every zone type other than 22, showing icon, name, status text, badges and
         * optional message info.
         */
        public class ProtectorViewHolder extends RecyclerView.ViewHolder {

            public ImageView devImage;
            public ImageView newsNotify;
            public ImageView lowPowerNotify;
            public TextView devName, statusLabelOne, statusLabelTwo, statusValueOne, statusValueTwo, recentStatus;
            public LinearLayout statusTwoLayout, itemLayout;

            public ProtectorViewHolder(View itemView, SlipListener listener) {
                super(itemView);
                devImage = itemView.findViewById(R.id.devImage);
                devName = itemView.findViewById(R.id.devName);
                newsNotify = itemView.findViewById(R.id.news_notify);
                lowPowerNotify = itemView.findViewById(R.id.lowPowerNotify);
                statusLabelOne = itemView.findViewById(R.id.textStatusOne);
                statusLabelTwo = itemView.findViewById(R.id.textStatusTwo);
                statusValueOne = itemView.findViewById(R.id.statusOne);
                statusValueTwo = itemView.findViewById(R.id.statusTwo);
                recentStatus = itemView.findViewById(R.id.statusRecent);
                statusTwoLayout = itemView.findViewById(R.id.status2Layout);
                LinearLayout layoutClick = itemView.findViewById(R.id.layoutClick);
                itemLayout = itemView.findViewById(R.id.itemLayout);

                // A tap on a socket (zone type 23) opens the socket popup; any other type opens
                // the alarm-history list.
                itemLayout.setOnClickListener(v -> {

                    int position = getAdapterPosition();
                    SubDevice subDevice = adapter.getItem(position);
                    int zoneType = subDevice.zoneType;
                    // selectedPosition is set after showing the popup, which is still before any
                    // status refresh can run on the main thread.
                    if (zoneType == 23) {
                        showSocketPopup(position);
                        selectedPosition = position;
                        return;
                    }

                    // Stored so the alarm list's clean button deletes messages for this
                    // sub-device.
                    currentIeee = subDevice.ieeeAddr;
                    int conf = subDevice.conf;
                    ActivityDeviceThermostKp11c4 activity = ActivityDeviceThermostKp11c4.this;

                    ArrayList<TimeDisplay> timeDisplayArrayList = new ArrayList<>();
                    ArrayList<ContentValues> messages = i0.b(device.title, currentIeee, getBaseContext());
                    // Stored messages are walked from last to first, so the list shows them in
                    // reverse of the returned order.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        TimeDisplay timeDisplay = new TimeDisplay();
                        ContentValues cv = messages.get(i);
                        timeDisplay.timestamp = cv.getAsLong("timestamp");
                        timeDisplay.name = cv.getAsString("msg");
                        timeDisplay.dateText = cv.getAsString("");
                        timeDisplayArrayList.add(timeDisplay);
                    }
                    AlarmMsgAdapter alarmMsgAdapter;
                    View layout = View.inflate(activity, R.layout.kp11c4_alarm_pop_window, null);
                    activity.alarmList = layout.findViewById(R.id.alarmRecycle);
                    activity.cleanButton = layout.findViewById(R.id.clean);
                    activity.closeButton = layout.findViewById(R.id.closePop);
                    activity.nameText = layout.findViewById(R.id.protectorName);
                    activity.ieeeText = layout.findViewById(R.id.protectorIEEEAddr);
                    activity.alarmSwitch = layout.findViewById(R.id.switchKp11c4);

                    activity.alarmList.setLayoutManager(new LinearLayoutManager(activity.getBaseContext()));
                    activity.alarmList.setHasFixedSize(true);
                    activity.alarmList.setItemAnimator(new DefaultItemAnimator());
                    alarmMsgAdapter = new AlarmMsgAdapter(activity.getBaseContext(), timeDisplayArrayList);
                    activity.alarmList.setAdapter(alarmMsgAdapter);

                    // The switch in the popup is checked only when conf is exactly 1.
                    if (conf == 1) {
                        activity.alarmSwitch.setChecked(true);
                    } else {
                        activity.alarmSwitch.setChecked(false);
                    }

                    activity.nameText.setText(subDevice.name);
                    activity.ieeeText.setText(subDevice.ieeeAddr);
                    activity.closeButton.setOnClickListener(activity::dismissListPopup);
                    activity.cleanButton.setOnClickListener(activity::confirmDeleteAlarm);

                    WindowManager windowManager = (WindowManager) activity.getSystemService(WINDOW_SERVICE);
                    if (windowManager != null) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        double height = metrics.heightPixels * 0.8;
                        // Any earlier alarm list is closed first, so at most one is tracked in
                        // listPopup.
                        if (activity.listPopup != null) {
                            activity.listPopup.dismiss();
                        }
                        // Full screen width and 80% of the screen height, not focusable.
                        activity.listPopup = new PopupWindow(layout, metrics.widthPixels, (int) height);
                        PopupWindow listPopup = activity.listPopup;
                        // Dims the window while the list is open; restoreWindowAlpha undoes it on
                        // dismiss.
                        AccessibilityHelper.setWindowAlpha(0.5f, activity);
                        // 0xffffff has a zero alpha byte, so this background is fully transparent.
                        listPopup.setBackgroundDrawable(new ColorDrawable(0xffffff));
                        listPopup.setOnDismissListener(activity::restoreWindowAlpha);
                        listPopup.setOutsideTouchable(false);
                        listPopup.setAnimationStyle(R.style.BottomSheetAnimation);
                        listPopup.showAtLocation(activity.<View>findViewById(R.id.main_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }

                });

                // Same long-tap menu as the switch row, with true consuming the event.
                itemLayout.setOnLongClickListener(v -> {
                    invokeSubDeviceMenu(ActivityDeviceThermostKp11c4.this, getAdapterPosition());
                    return true;
                });

            }

            /**
             * Fills a protector row from a SubDevice already prepared by onBindViewHolder.
             */
            public final void bindDevice(@NonNull SubDevice subDevice) {

                String devName = subDevice.name;
                boolean hasStatus = subDevice.hasStatus;
                this.devImage.setImageLevel(subDevice.zoneType);
                this.devName.setText(devName);

                // With message info, the second status line shows the count and recentStatus the
                // last message time; without it, that line is hidden and a placeholder shown.
                if (hasStatus) {
                    statusTwoLayout.setVisibility(View.VISIBLE);
                    String msgCount = subDevice.msgCount;
                    String labelText = subDevice.labelText;
                    statusLabelTwo.setText(labelText);
                    statusValueTwo.setText(msgCount);
                    long ts = subDevice.timestamp;
                    String dateString, timeString, messageTime;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
                    SimpleDateFormat tiemFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    SimpleDateFormat messageTimeFormat = new SimpleDateFormat("MM/dd\u00a0HH:mm", Locale.getDefault());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getDefault());
                    calendar.setTimeInMillis(ts * 1000);
                    Date msgDate = calendar.getTime();
                    dateString = dateFormat.format(msgDate);
                    timeString = tiemFormat.format(msgDate);
                    messageTime = messageTimeFormat.format(msgDate);
                    int today = calendar.get(Calendar.DAY_OF_WEEK);//周日 1

                    recentStatus.setText(messageTime);
                    Logger.d("+++++++++++++++++++++++" + messageTime);
                } else {
                    statusTwoLayout.setVisibility(View.GONE);
                    recentStatus.setText(getString(R.string.text_placeholder));
                }

                // The icon comes from iconRes, which onBindViewHolder set for this zone type just
                // before this call.
                devImage.setImageDrawable(ContextCompat.getDrawable(context, subDevice.iconRes));
                statusLabelOne.setText(subDevice.statusText);
                int status = subDevice.status;
                int zoneType = subDevice.zoneType;
                // The shared badge flags are cleared before describeStatus so a previous row's
                // flags cannot show on this row.
                newsNotifyVisible = false;
                lowPowerVisible = false;
                String statusString = describeStatus(ActivityDeviceThermostKp11c4.this, zoneType, status);
                statusValueOne.setText(statusString);
                // The badges follow the flags that describeStatus set for this sub-device.
                if (newsNotifyVisible) {
                    newsNotify.setVisibility(View.VISIBLE);
                } else {
                    newsNotify.setVisibility(View.GONE);
                }
                if (lowPowerVisible) {
                    lowPowerNotify.setVisibility(View.VISIBLE);
                } else {
                    lowPowerNotify.setVisibility(View.GONE);
                }
            }
        }
    }
}
