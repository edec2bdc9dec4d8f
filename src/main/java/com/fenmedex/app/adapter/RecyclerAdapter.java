/*
 * Renders a sectioned list of group rows and device rows. Consecutive rows with equal header
 * strings share one visible header. convert picks a binder for each row: groups get GroupBinder or
 * EmptyGroupBinder, and devices get a DeviceBinder subclass chosen by the ordinal of the device
 * type. Device binders look up per-device status and upgrade JSON in the adapter's shared
 * deviceStatus and deviceUpgrade objects, keyed by device title, at bind time. The put and set
 * methods change those objects or item fields, then re-set one item or notify the whole list, so
 * rows are bound again with the new data.
 */
package com.fenmedex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.fenmedex.app.device.plants.ActivityDeviceClothesHangerK7C2;
import com.fenmedex.app.device.plants.ActivityDeviceDoorAndWindowScreenK11C2;
import com.fenmedex.app.device.plants.ActivityDeviceSinglePlantsK10C1;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatK5C2;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatK5C6;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C11;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C12;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C3;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C4;
import com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C7;
import com.fenmedex.tiancheng.R;

import app.alarm.DeviceType;
import app.alarm.RecyclerTypeDelegate;
import app.alarm.SelectableOption;
import app.alarm.TimerData;
import app.base.app.BaseApplication;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View type 0 is the device card layout and type 1 the group card layout, as registered in the
 * constructor. RecyclerTypeDelegate decides which type number each item gets.
 */
public class RecyclerAdapter extends BaseQuickAdapter<RecyclerAdapter.SectionItem, RecyclerAdapter.MyBaseViewHolder> {

    /**
     * Every binder uses this to resolve strings, plurals and colors. Binders are inner classes, so
     * they reach it through the enclosing adapter.
     */
    public final Context context;
    /**
     * Maps a device title to that device's latest status object. DeviceBinder reads it when it is
     * constructed, so a change here reaches the screen only after the row is bound again. A
     * missing entry is treated as an empty object.
     */
    public JSONObject deviceStatus = new JSONObject();
    /**
     * Maps a device title to its upgrade information. Of each entry only upgrade_status is read,
     * and a value of 1 lights the red marker on the card. It starts empty, so no marker comes from
     * it until upgrades are supplied.
     */
    public JSONObject deviceUpgrade = new JSONObject();

    /**
     * The list starts empty and rows arrive through the library's data methods. The two layout
     * registrations must match the type numbers RecyclerTypeDelegate returns for each item.
     */
    public RecyclerAdapter(Context context) {
        // Passing null lets BaseQuickAdapter create its own empty backing list, so getData is
        // never null afterwards.
        super(null);
        this.context = context;
        // The delegate must be installed before getMultiTypeDelegate is called on the next line,
        // otherwise there is nothing to register the layouts on.
        setMultiTypeDelegate(new RecyclerTypeDelegate(this));
        getMultiTypeDelegate()
            .registerItemType(0, R.layout.view_app_list_main_device_section_card)
            .registerItemType(1, R.layout.view_app_list_main_group_section_card);
    }


    /**
     * The library calls this for each visible row. Both branches first set the section header and
     * the spacer, then hand the rest of the row to a binder created fresh for this call. No binder
     * state survives between binds.
     */
    @Override
    public void convert(MyBaseViewHolder holder, SectionItem item) {

        if (item instanceof GroupSectionItem) {
            GroupSectionItem groupSectionItem = (GroupSectionItem) item;
            // This is non-null only for the first row of a run of equal headers; see
            // getSectionHeader.
            String head = getSectionHeader(groupSectionItem);
            // setGone takes a visibility flag, so the header view shows only when head has text.
            // It is gone for the second and later rows of a section.
            holder
                .setGone(R.id.textViewSectionName, !TextUtils.isEmpty(head))
                .setText(R.id.textViewSectionName, head);
            // The label is written here and written again to the same view by GroupBinder.
            holder.setText(R.id.groupName, groupSectionItem.t.label);

            // The spacer separates rows inside a section. It is hidden on the last row of a
            // section, so no gap appears before the next header or at the end of the list.
            holder.getView(R.id.space).setVisibility(isLastInSection(groupSectionItem) ? View.GONE : View.VISIBLE);
            // Category ordinal 2 selects EmptyGroupBinder and every other ordinal selects
            // GroupBinder. Both set the same name and icon views. Reordering the category enum
            // changes which branch runs.
            if (groupSectionItem.t.category.ordinal() != 2) {
                new GroupBinder(holder, groupSectionItem).bind();
            } else {
                new EmptyGroupBinder(holder, groupSectionItem).bind();
            }


        } else if (item instanceof DeviceSectionItem) {
            DeviceSectionItem deviceSectionItem = (DeviceSectionItem) item;
            String head = getSectionHeader(deviceSectionItem);

            holder
                .setGone(R.id.textViewSectionName, !TextUtils.isEmpty(head))
                .setText(R.id.textViewSectionName, head);
            holder.getView(R.id.space).setVisibility(isLastInSection(deviceSectionItem) ? View.GONE : View.VISIBLE);
            // Registers the switch as a child view, so its clicks reach the adapter's item-child
            // click listener rather than the row click.
            holder.addOnClickListener(R.id.switchCompat);

            // binder chosen by the ordinal of the device type
            switch (deviceSectionItem.t.type.ordinal()) {
                // The cases are ordinal numbers, so inserting or reordering DeviceType constants
                // silently moves devices to other binders. The order of the cases here has no
                // effect.
                case 6:
                    new TempDisplayBinder(holder, deviceSectionItem).bind();
                    break;
                case 1:
                    new SocketBinder(holder, deviceSectionItem).bind();
                    break;
                case 3:
                    new SocketOnlyBinder(holder, deviceSectionItem).bind();
                    break;
                case 2:
                    new VoltageCurrentBinder(holder, deviceSectionItem).bind();
                    break;
                case 8:
                    new PmPowerBinder(holder, deviceSectionItem).bind();
                    break;
                case 26:
                    new VoltageCurrentSocketBinder(holder, deviceSectionItem).bind();
                    break;
                case 30:
                    new WorkModeAcBinder(holder, deviceSectionItem).bind();
                    break;
                case 31:
                    new WorkModeBinder(holder, deviceSectionItem).bind();
                    break;
                case 17:
                    new CoolHeatBinder(holder, deviceSectionItem).bind();
                    break;
                case 18:
                    new KP1C3Binder(holder, deviceSectionItem).bind();
                    break;
                case 19:
                    new KP1C4Binder(holder, deviceSectionItem).bind();
                    break;
                case 20:
                    new HotBinder(holder, deviceSectionItem).bind();
                    break;
                case 36:
                    new AirQualityBinder(holder, deviceSectionItem).bind();
                    break;
                case 33:
                    new WaterHeaterBinder(holder, deviceSectionItem).bind();
                    break;
                case 5:
                    new FloorHeatingBinder(holder, deviceSectionItem).bind();
                    break;
                case 10:
                    new ThermostatBinder(holder, deviceSectionItem).bind();
                    break;
                case 4:
                    new CurrentAndSetTempBinder(holder, deviceSectionItem).bind();
                    break;
                case 34:
                    // The three-argument binders all receive null here. Their constructors pass
                    // only holder and item on to DeviceBinder.
                    new AcModeBinder(holder, deviceSectionItem, null).bind();
                    break;
                case 32:
                    new LiquidLevelBinder(holder, deviceSectionItem).bind();
                    break;
                case 12:
                    new TempHumidityBinder(holder, deviceSectionItem).bind();
                    break;
                case 14:
                    new CurtainBinder(holder, deviceSectionItem).bind();
                    break;
                case 15:
                    new DoorScreenBinder(holder, deviceSectionItem).bind();
                    break;
                case 16:
                    new ClothesHangerBinder(holder, deviceSectionItem).bind();
                    break;
                case 11:
                    new PlantBinder(holder, deviceSectionItem).bind();
                    break;
                case 27:
                    new IrRemoteBinder(holder, deviceSectionItem, null).bind();
                    break;
                case 28:
                    new TextOnlyBinder(holder, deviceSectionItem, null).bind();
                    break;
                case 23:
                    new PmBinder2(holder, deviceSectionItem).bind();
                    break;
                case 21:
                    new WaterHeaterBinder2(holder, deviceSectionItem).bind();
                    break;
                case 22:
                    new NoOpBinder(holder, deviceSectionItem).bind();
                    break;
                case 13:
                    new ThermostatCombinedBinder(holder, deviceSectionItem, null).bind();
                    break;
                case 29:
                    new SubDeviceBinder(holder, deviceSectionItem, null).bind();
                    break;
                // Ordinals without a case, such as 0, 7, 9, 24, 25 and 35, get the plain
                // DeviceBinder. It shows only the name, icon, markers and the on, off or offline
                // label.
                default:
                    new DeviceBinder(holder, deviceSectionItem).bind();
                    break;
            }

        }
    }


    /**
     * Finds the row by title and changes only the subtitle, which is the text the card shows as
     * the device name. Unknown titles are ignored. setData puts the item back at the same index
     * and redraws just that row.
     */
    public void setDeviceName(String title, String subtitle) {
        int index = indexOfDevice(title);
        if (index < 0) {
            return;
        }

        DeviceSectionItem item = (DeviceSectionItem) getItem(index);
        if (item == null) {
            return;
        }

        item.t.subtitle = subtitle;
        super.setData(index, item);
    }

    /**
     * Removes the first row whose device title or group id string equals title. Nothing happens
     * when nothing matches.
     */
    public void removeDevice(String title) {
        int index = indexOfDevice(title);
        if (index < 0) {
            return;
        }

        super.remove(index);
    }

    /**
     * Counts group rows in the current data by their runtime type; device rows are skipped.
     */
    public int getGroupCount() {
        int count = 0;
        List<SectionItem> items = super.getData();
        for (int i = 0; i < items.size(); i++) {
            SectionItem item = items.get(i);
            if (item instanceof GroupSectionItem) {
                count++;
            }
        }
        return count;
    }

    /**
     * With onlyOnline false, every device row counts. With true, only rows whose TimerData enabled
     * flag is set count. Example: three devices with one enabled give 3 and 1.
     */
    public int getDeviceCount(boolean onlyOnline) {
        int count = 0;
        List<SectionItem> list = super.getData();
        for (SectionItem o : list) {
            if (o instanceof DeviceSectionItem) {
                if (!onlyOnline || ((DeviceSectionItem) o).t.enabled) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * A linear search that returns the first row whose group id string or device title equals key,
     * or -1 when none does. Groups and devices share one key space here. key must be non-null
     * because key.equals is called on it. Every per-device update method relies on this lookup.
     */
    public int indexOfDevice(String key) {
        List<SectionItem> list = super.getData();
        for (int i = 0; i < list.size(); i++) {
            SectionItem o = list.get(i);

            if (o instanceof GroupSectionItem && key.equals(((GroupSectionItem) o).t.id.toString())) {
                return i;
            }
            if (o instanceof DeviceSectionItem && ((DeviceSectionItem) o).t.title.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores code on the matching device and redraws that row. No binder in this adapter reads
     * code, so the card shows no visible change.
     */
    public void setDeviceDetail(String macAddress, String code) {
        int index = indexOfDevice(macAddress);
        if (index < 0) {
            return;
        }

        DeviceSectionItem item = (DeviceSectionItem) getItem(index);
        if (item == null) {
            return;
        }

        item.t.code = code;
        super.setData(index, item);
    }

    /**
     * Keeps the caller's object itself rather than a copy, so later putDeviceUpgrade calls write
     * into that same object. The whole list is redrawn because any row's marker may have changed.
     */
    public void setDeviceUpgrades(JSONObject upgrades) {
        this.deviceUpgrade = upgrades;
        notifyDataSetChanged();
    }

    /**
     * The entry is stored before the lookup, so it is kept even when the device is not in the list
     * yet, and it shows once such a row is bound. Re-setting the unchanged item makes the library
     * rebind that row, and the fresh DeviceBinder then reads the new entry.
     */
    public void putDeviceUpgrade(String deviceId, JSONObject upgrade) throws JSONException {
        deviceUpgrade.put(deviceId, upgrade);

        int index = indexOfDevice(deviceId);
        if (index < 0) {
            return;
        }

        DeviceSectionItem item = (DeviceSectionItem) getItem(index);
        if (item == null) {
            return;
        }

        super.setData(index, item);
    }

    /**
     * Never returns null. A missing or non-object entry yields a new empty JSONObject, which is
     * not stored, so writing to it leaves the map unchanged.
     */
    public JSONObject getDeviceUpgrade(String deviceId) {
        JSONObject o = deviceUpgrade.optJSONObject(deviceId);
        if (o == null) {
            o = new JSONObject();
        }
        return o;
    }

    /**
     * Rebuilds the map by serializing and parsing the argument, which gives the adapter its own
     * copy that later changes to statuses cannot reach. Every row is redrawn afterwards.
     */
    public void setDeviceStatuses(JSONObject statuses) throws JSONException {
        deviceStatus = new JSONObject(statuses.toString());
        notifyDataSetChanged();
    }

    /**
     * Uses the same order as putDeviceUpgrade: store first, then rebind the row if it exists. The
     * redraw makes DeviceBinder read this status and compute state again.
     */
    public void putDeviceStatus(String deviceId, JSONObject deviceStatus) throws JSONException {
        this.deviceStatus.put(deviceId, deviceStatus);

        int index = indexOfDevice(deviceId);
        if (index < 0) {
            return;
        }

        DeviceSectionItem item = (DeviceSectionItem) getItem(index);
        if (item == null) {
            return;
        }

        super.setData(index, item);
    }

    /**
     * Uses the same fallback as getDeviceUpgrade: a fresh empty object when the title has no
     * object entry.
     */
    public JSONObject getDeviceStatus(String deviceId) {
        JSONObject o = deviceStatus.optJSONObject(deviceId);
        if (o == null) {
            o = new JSONObject();
        }
        return o;
    }

    /**
     * A row ends its section when it is the final row or the next row has a different header.
     * TextUtils.equals treats two null headers as equal. Example: headers A, A, B give false,
     * true, true. indexOf matches the item through equals and scans the list on every call.
     */
    public final boolean isLastInSection(SectionItem item) {
        int i = getData().indexOf(item);
        if (i == getData().size() - 1) {
            return true;
        } else {
            SectionItem next = getData().get(i + 1);
            return !TextUtils.equals(item.header, next.header);
        }
    }

    /**
     * Returns the header only when it differs from the previous row's header, so a run of equal
     * headers shows it once. Example: headers A, A, B give A, null, B. The first row always gets
     * its own header, even a null one.
     */
    public final String getSectionHeader(SectionItem item) {
        int i = getData().indexOf(item);
        if (i == 0) {
            return item.header;
        } else {
            SectionItem last = getData().get(i - 1);
            if (TextUtils.equals(item.header, last.header)) {
                return null;
            } else {
                return item.header;
            }
        }
    }


    /**
     * Inherits everything from DeviceBinder and passes its result through unchanged.
     */
    public class NoOpBinder extends DeviceBinder {

        public NoOpBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            return super.bind();
        }
    }

    /**
     * Shows voltage, current and power, each only when its key exists.
     */
    public class VoltageCurrentBinder extends DeviceBinder {
        public VoltageCurrentBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            // Placeholder text for state 1. It is replaced below whenever any of the three parts
            // produced text.
            if (state == 1) {
                statusView.setText(context.getString(R.string.label_status_socket_on));
            }
            final String voltage, current, power;
            if (status.has("key_V")) {
                int key_V = status.optInt("key_V");
                voltage = context.getString(R.string.text_transform_string_int_voltage, context.getString(R.string.lable_status_voltage), key_V);
            } else {
                voltage = "";
            }

            if (status.has("key_I")) {
                // key_I is in hundredths: 125 becomes 1.25 before it is formatted with two
                // decimals. It is read as an int, so a fractional JSON value is cut before
                // scaling.
                float key_I = status.optInt("key_I") / 100F;
                current = context.getString(R.string.text_transform_string_float_two_current, context.getString(R.string.Electric), key_I);
            } else {
                current = "";
            }

            if (status.has("key_P")) {
                // The -1 fallback applies only when key_P exists but is not a number.
                int key_P = status.optInt("key_P", -1);
                power = context.getString(R.string.text_transform_string_int_power, context.getString(R.string.label_status_power), key_P);
            } else {
                power = "";
            }

            String text = "";
            if (state == 1) {
                // A missing part is an empty string, so trim removes whitespace left at the ends.
                // An all-empty result keeps the earlier label.
                text = context.getString(R.string.text_transform_string_string_string_null, voltage, current, power).trim();

            } else if (state == 2) {
                text = context.getString(R.string.text_transform_string_string_string_null,  voltage, power, context.getString(R.string.label_status_off)).trim();
            }

            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }
    }

    /**
     * Shows the PM2.5 reading, its target and power. The logic matches PmPowerBinder, reached from
     * a different type ordinal.
     */
    public class PmBinder2 extends DeviceBinder {
        public PmBinder2(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            final String status2;
            if (status.has("var_cur")) {
                int var_cur = status.optInt("var_cur");
                if (var_cur != 0) {
                    // Only the low 16 bits of var_cur are shown, so 0x10023 displays 35. A raw
                    // value of exactly 0 drops the PM2.5 part. A value whose low 16 bits alone are
                    // zero still displays 0.
                    status2 = context.getString(R.string.text_transform_string_int_string_null, "PM2.5", var_cur & 0xFFFF,
                        context.getString(R.string.text_unit_cubic_ug));
                } else {
                    status2 = "";
                }
            } else {
                status2 = "";
            }

            final String status3;
            if (status.has("var_set")) {
                int var_set = status.optInt("var_set");
                // The target uses only the low byte: var_set 0x132 (306) displays 50.
                status3 = context.getString(R.string.text_transform_string_int_string_null, context.getString(R.string.text_target), var_set & 0xFF,
                    context.getString(R.string.text_unit_cubic_ug));
            } else {
                status3 = "";
            }

            final String power;
            if (status.has("key_P")) {
                int key_P = status.optInt("key_P");
                power = context.getString(R.string.text_transform_string_int_power, context.getString(R.string.label_status_power), key_P);
            } else {
                power = "";
            }

            String text = context.getString(R.string.text_transform_string_string_string_null, status2, status3, power);
            text = text.trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }
    }

    /**
     * Ignores the result of DeviceBinder.bind. It always replaces the status text with the device
     * title in the off color, even when the device is offline.
     */
    public class TextOnlyBinder extends DeviceBinder {
        public TextOnlyBinder(MyBaseViewHolder holder, DeviceSectionItem item, RecyclerTypeDelegate delegate) {
            super(holder, item);

        }

        @Override
        public boolean bind() {
            super.bind();

            statusView.setText(device.title);
            statusView.setTextColor(ContextCompat.getColor(context, R.color.theme_color_device_center_off));

            return false;
        }
    }

    /**
     * Shows the current temperature, the target and a mode label, with model-specific overrides
     * for the mode.
     */
    public class FloorHeatingBinder extends DeviceBinder {
        public FloorHeatingBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }


        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            final String tempCurrent, tempSet, mode;
            if (status.has("temp_cur")) {
                // optDouble keeps decimals here, unlike the int reads elsewhere, because the
                // format resource takes a value printed with one decimal.
                Double temp_cur = status.optDouble("temp_cur", 0);
                tempCurrent =
                    context.getString(R.string.text_transform_string_float_one_temperature, context.getString(R.string.label_status_indoor_temperature), temp_cur);
            } else {
                tempCurrent = "";
            }

            if (status.has("temp_set")) {
                int target_temp = status.optInt("temp_set");
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.text_target), target_temp);
            } else {
                tempSet = "";
            }

            if (status.has("mode")) {
                int status4 = status.optInt("mode");
                // Two overrides follow. A device.index equal to the K5C7 ordinal always shows the
                // floor heating label. The K5C8 ordinal shows the hot label only for mode 1. Other
                // models keep the ThermostatMode label for the code.
                String mStatus = (ActivityDeviceThermostatK5C6.ThermostatMode.fromCode(status4)).label;
                if (device.index == ActivityDeviceThermostatK5C6.DeviceModel.K5C7.ordinal()) {
                    mStatus = context.getString(R.string.text_floor_heating);
                }
                if (device.index == ActivityDeviceThermostatK5C6.DeviceModel.K5C8.ordinal()) {
                    if (status4 == 1) {
                        mStatus = context.getString(R.string.text_hot);
                    }
                }
                mode = mStatus;
            } else {
                mode = "";
            }

            String text = "";
            if (state == 1) {
                text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, mode).trim();
            } else if (state == 2) {
                text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, context.getString(R.string.label_status_off)).trim();
            }

            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }
    }

    /**
     * Ignores the result of DeviceBinder.bind and runs for every state except 0. The mode part is
     * always the hot label, so the text is never empty and always replaces the label set by the
     * base class, including the off label.
     */
    public class HotBinder extends DeviceBinder {
        public HotBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }


        @Override
        public boolean bind() {
            super.bind();

            if (state == 0) {
                return true;
            }

            final String tempCurrent, tempSet, mode;
            if (status.has("sw")) {
                Double temp_cur = status.optDouble("sw", 0);
                // String.format without a Locale follows the default locale, so the decimal
                // separator may be a comma. Example: sw 21.46 shows 21.5.
                tempCurrent =
                    String.format("%s %.1f℃", context.getString(R.string.label_status_indoor_temperature), temp_cur);
            } else {
                tempCurrent = "";
            }

            if (status.has("temp_status")) {
                int target_temp = status.optInt("temp_status");
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_set_temperature), target_temp);
            } else {
                tempSet = "";
            }

            mode = context.getString(R.string.text_hot);

            String text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, mode).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }
    }


    /**
     * Card for the gateway-style type. Besides the temperature line it fills the sub-device
     * counter and colors that counter by state.
     */
    public class SubDeviceBinder extends DeviceBinder {

        public SubDeviceBinder(MyBaseViewHolder holder, DeviceSectionItem item, RecyclerTypeDelegate recyclerTypeDelegate) {
            super(holder, item);

        }

        @Override
        public boolean bind() {
            // DeviceBinder.bind has already set the layoutSubDev visibility by device type. The
            // branches below override it for this binder.
            super.bind();
            final LinearLayout layoutSubDev = holder.getView(R.id.layoutSubDev);
            final TextView subDevStatus = holder.getView(R.id.subDevStatus);
            // State 0 hides the counter and stops, leaving the offline label from DeviceBinder.
            if (state == 0) {
                layoutSubDev.setVisibility(View.GONE);
                return true;
            } else {
                // The counter shows only when subdev_num1 is present. subdev_online reads as 0
                // when absent.
                if (status.has("subdev_num1")) {
                    layoutSubDev.setVisibility(View.VISIBLE);
                    int total = status.optInt("subdev_num1");
                    int online = status.optInt("subdev_online");
                    // total selects the plural form and is also the first format argument; online
                    // is the second.
                    String str = context.getResources()
                        .getQuantityString(R.plurals.text_total_and_online_device, total, total, online);
                    subDevStatus.setText(str);
                } else {
                    layoutSubDev.setVisibility(View.GONE);
                }
            }

            final String tempCurrent, tempSet, mode, powerMode;
            if (status.has("temp")) {
                int temp = status.optInt("temp");
                tempCurrent = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_indoor_temperature), temp);
            } else {
                tempCurrent = "";
            }
            if (status.has("mode")) {
                // low 4 bits: target temperature above 16, bits 4-6: operating mode
                final int target_temp = (status.optInt("mode") & 0xF) + 16;
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.text_target), target_temp);

                // Codes 0 to 4 pick the automatic, refrigeration, dehumidification, air supply and
                // hot labels, and codes 5 to 7 leave the mode empty. Example: mode 0x25 (37) gives
                // target 5 + 16 = 21 and code 2, the dehumidification label.
                int status4 = (status.optInt("mode") >> 4) & 0x7;
                String status5;
                if (status4 == 0) {
                    status5 = context.getString(R.string.text_power_level_automatic);
                } else if (status4 == 1) {
                    status5 = context.getString(R.string.text_refrigeration);
                } else if (status4 == 2) {
                    status5 = context.getString(R.string.text_dehumidification);
                } else if (status4 == 3) {
                    status5 = context.getString(R.string.text_air_supply);
                } else if (status4 == 4) {
                    status5 = context.getString(R.string.text_hot);
                } else {
                    status5 = "";
                }
                mode = status5;
            } else {
                tempSet = "";
                mode = "";
            }

            // powerMode puts the mode label where the power label normally goes, so state 1 shows
            // mode and power together. Without a mode key that label part is empty.
            if (status.has("key_P")) {
                int p = status.optInt("key_P");
                powerMode = context.getString(R.string.text_transform_string_int_power, mode, p);
            } else {
                powerMode = "";
            }
            // power uses the generic power label and is used only in the state 2 text.
            final String power;
            if (status.has("key_P")) {
                int p = status.optInt("key_P");
                power = context.getString(R.string.text_transform_string_int_power, context.getString(R.string.label_status_power), p);
            } else {
                power = "";
            }
            String text = "";
            if (state == 1) {
                text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, powerMode).trim();
                // The counter color follows the on or off color. Other non-zero states keep
                // whatever color the recycled view already had.
                subDevStatus.setTextColor(ContextCompat.getColor(context, R.color.theme_color_device_center_on));
            } else if (state == 2) {
                text = context.getString(R.string.text_transform_string_string_null, tempCurrent, power).trim();
                subDevStatus.setTextColor(ContextCompat.getColor(context, R.color.theme_color_device_center_off));
            }

            if (!text.isEmpty()) {
                statusView.setText(text);
            }
            return false;
        }
    }

    /**
     * Uses the same mode decoding and text layout as SubDeviceBinder, without the sub-device
     * counter. It runs for every non-zero state.
     */
    public class ThermostatCombinedBinder extends DeviceBinder {

        public ThermostatCombinedBinder(MyBaseViewHolder holder, DeviceSectionItem item, RecyclerTypeDelegate recyclerTypeDelegate) {
            super(holder, item);

        }

        @Override
        public boolean bind() {
            super.bind();

            if (state == 0) {
                return true;
            }

            final String tempCurrent, tempSet, mode, powerMode;
            if (status.has("temp")) {
                int temp = status.optInt("temp");
                tempCurrent = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_indoor_temperature), temp);
            } else {
                tempCurrent = "";
            }
            if (status.has("mode")) {
                // The low nibble is the offset from 16, so targets range from 16 to 31.
                final int target_temp = (status.optInt("mode") & 0xF) + 16;
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.text_target), target_temp);

                int status4 = (status.optInt("mode") >> 4) & 0x7;
                String status5;
                if (status4 == 0) {
                    status5 = context.getString(R.string.text_power_level_automatic);
                } else if (status4 == 1) {
                    status5 = context.getString(R.string.text_refrigeration);
                } else if (status4 == 2) {
                    status5 = context.getString(R.string.text_dehumidification);
                } else if (status4 == 3) {
                    status5 = context.getString(R.string.text_air_supply);
                } else if (status4 == 4) {
                    status5 = context.getString(R.string.text_hot);
                } else {
                    status5 = "";
                }
                mode = status5;
            } else {
                tempSet = "";
                mode = "";
            }

            if (status.has("key_P")) {
                int p = status.optInt("key_P");
                powerMode = context.getString(R.string.text_transform_string_int_power, mode, p);
            } else {
                powerMode = "";
            }
            final String power;
            if (status.has("key_P")) {
                int p = status.optInt("key_P");
                power = context.getString(R.string.text_transform_string_int_power, context.getString(R.string.label_status_power), p);
            } else {
                power = "";
            }
            String text = "";
            if (state == 1) {
                text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, powerMode).trim();
            } else if (state == 2) {
                text = context.getString(R.string.text_transform_string_string_null, tempCurrent, power).trim();
            }

            if (!text.isEmpty()) {
                statusView.setText(text);
            }
            return false;
        }
    }

    /**
     * Shows only the target and the mode decoded from the packed mode value. It runs for every
     * non-zero state.
     */
    public class AcModeBinder extends DeviceBinder {
        public AcModeBinder(MyBaseViewHolder holder, DeviceSectionItem item, RecyclerTypeDelegate recyclerTypeDelegate) {
            super(holder, item);

        }


        @Override
        public boolean bind() {
            super.bind();

            if (state == 0) {
                return true;
            }

            final String tempSet, mode;
            if (status.has("mode")) {
                final int target_temp = (status.optInt("mode") & 0xF) + 16;
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.text_target), target_temp);

                int status4 = (status.optInt("mode") >> 4) & 0x7;
                String status5;
                if (status4 == 0) {
                    status5 = context.getString(R.string.text_power_level_automatic);
                } else if (status4 == 1) {
                    status5 = context.getString(R.string.text_refrigeration);
                } else if (status4 == 2) {
                    status5 = context.getString(R.string.text_dehumidification);
                } else if (status4 == 3) {
                    status5 = context.getString(R.string.text_air_supply);
                } else if (status4 == 4) {
                    status5 = context.getString(R.string.text_hot);
                } else {
                    status5 = "";
                }
                mode = status5;
            } else {
                tempSet = "";
                mode = "";
            }

            String text = context.getString(R.string.text_transform_string_string_null, tempSet, mode).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }
    }

    /**
     * Behaves exactly like DeviceBinder for its type ordinal.
     */
    public class WaterHeaterBinder2 extends DeviceBinder {

        public WaterHeaterBinder2(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            return super.bind();
        }
    }

    /**
     * Shows the water temperature and set temperature from the temper_water keys.
     */
    public class WaterHeaterBinder extends DeviceBinder {
        public WaterHeaterBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            // Placeholder for state 1, kept when neither temperature key exists.
            if (state == 1) {
                statusView.setText(context.getString(R.string.label_status_socket_on));
            }
            final String tempCurrent, tempSet;
            if (status.has("temper_water_cur")) {
                int k_t_c = status.optInt("temper_water_cur", -1);
                tempCurrent = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_water_temperature), k_t_c);
            } else {
                tempCurrent = "";
            }

            if (status.has("temper_water_set")) {
                int temp_status = status.optInt("temper_water_set");
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_set_temperature), temp_status);
            } else {
                tempSet = "";
            }
            // Absent keys become empty strings, and trim removes the whitespace they leave at the
            // ends.
            String text = context.getString(R.string.text_transform_string_string_null, tempCurrent, tempSet).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }
    }

    /**
     * Shows liquid level, strength and fan. Each part is built with String.format in the default
     * locale.
     */
    public class LiquidLevelBinder extends DeviceBinder {
        public LiquidLevelBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            final String status2;
            if (status.has("liquid_measure")) {
                int val = status.optInt("liquid_measure");
                String val2;
                // Any value below 2, including 0 and negatives, counts as low. Exactly 2 is high,
                // and anything above 2 is unknown.
                if (val < 2) {
                    val2 = context.getString(R.string.low);
                } else if (val == 2) {
                    val2 = context.getString(R.string.high);
                } else {
                    val2 = context.getString(R.string.common_unknown);
                }
                status2 = String.format("%s %s", context.getString(R.string.text_liquid_level), val2);
            } else {
                status2 = "";
            }

            final String status3;
            if (status.has("power")) {
                int val = status.optInt("power");
                String val2;
                // Power codes 1, 2 and 3 map to low, medium and high. Any other value, including
                // 0, shows unknown.
                if (val == 1) {
                    val2 = context.getString(R.string.low);
                } else if (val == 2) {
                    val2 = context.getString(R.string.text_medium);
                } else if (val == 3) {
                    val2 = context.getString(R.string.high);
                } else {
                    val2 = context.getString(R.string.common_unknown);
                }
                status3 = String.format("%s %s", context.getString(R.string.text_density), val2);
            } else {
                status3 = "";
            }

            final String status4;
            // The fan part needs a difussion key and air_fan equal to 2. A missing air_fan reads
            // as 0 and hides the part.
            if (status.has("difussion") && status.optInt("air_fan") == 2) {
                boolean difussion = status.optBoolean("difussion");
                status4 = String.format("%s %s", context.getString(R.string.text_fan), difussion ? context.getString(R.string.text_on) : context.getString(R.string.text_off));
            } else {
                status4 = "";
            }


            // Empty parts leave runs of spaces inside the string; only the ends are trimmed.
            String text = String.format("%s %s %s", status2, status3, status4).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }
    }

    /**
     * Shows the temperature, set temperature and a work-mode label from the KP1C12 activity's
     * WorkMode table.
     */
    public class WorkModeBinder extends DeviceBinder {

        public WorkModeBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            final String tempCurrent, tempSet, mode;
            if (status.has("sw")) {
                int temp = status.optInt("sw", 0);
                // Two readings are shown as fixed suffixes instead of a number: 100 gives 1N and
                // -20 gives 1F. Any other integer prints with ℃.
                if (temp == 100) {
                    tempCurrent = String.format("%s 1N", context.getString(R.string.label_status_indoor_temperature));
                } else if (temp == -20) {
                    tempCurrent = String.format("%s 1F", context.getString(R.string.label_status_indoor_temperature));
                } else {
                    tempCurrent = String.format("%s %d℃", context.getString(R.string.label_status_indoor_temperature), temp);
                }
            } else {
                tempCurrent = "";
            }

            if (status.has("temp_status")) {
                int temp_setting = status.optInt("temp_status");
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_set_temperature), temp_setting);
            } else {
                tempSet = "";
            }

            if (status.has("work_mode")) {
                int work_mode = status.optInt("work_mode");
                ActivityDeviceThermostatKP1C12.WorkMode workMode = ActivityDeviceThermostatKP1C12.WorkMode.fromCode(work_mode);
                mode = workMode.label;
            } else {
                mode = "";
            }

            String text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, mode).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }
    }

    /**
     * Works like WorkModeBinder but uses the KP1C11 WorkMode table and hides the set temperature
     * in one mode.
     */
    public class WorkModeAcBinder extends DeviceBinder {

        public WorkModeAcBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            final String tempCurrent, tempSet, mode;
            if (status.has("sw")) {
                int temp = status.optInt("sw", 0);
                if (temp == 100) {
                    tempCurrent = String.format("%s 1N", context.getString(R.string.label_status_indoor_temperature));
                } else if (temp == -20) {
                    tempCurrent = String.format("%s 1F", context.getString(R.string.label_status_indoor_temperature));
                } else {
                    tempCurrent = String.format("%s %d℃", context.getString(R.string.label_status_indoor_temperature), temp);
                }
            } else {
                tempCurrent = "";
            }

            final String tempSetStr;
            if (status.has("temp_status")) {
                int temp_setting = status.optInt("temp_status");
                int work_mode = status.optInt("work_mode", 0);
                // In AC_AERATION mode no set temperature is shown. work_mode is read with default
                // 0 here, so a missing key compares 0 with that code.
                if (work_mode == ActivityDeviceThermostatKP1C11.WorkMode.AC_AERATION.code) {
                    tempSetStr = "";
                } else {
                    tempSetStr = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_set_temperature), temp_setting);
                }
            } else {
                tempSetStr = "";
            }
            tempSet = tempSetStr;

            if (status.has("work_mode")) {
                int work_mode = status.optInt("work_mode");
                ActivityDeviceThermostatKP1C11.WorkMode workMode = ActivityDeviceThermostatKP1C11.WorkMode.fromCode(work_mode);
                mode = workMode.label;
            } else {
                mode = "";
            }

            String text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, mode).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }
    }

    /**
     * Runs for every non-zero state. The current temperature keeps one decimal, and the mode label
     * comes from KP1C3 WorkMode.fromCode.
     */
    public class KP1C3Binder extends DeviceBinder {

        public KP1C3Binder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            super.bind();

            if (state == 0) {
                return true;
            }

            final String tempCurrent, tempSet, mode;
            if (status.has("sw")) {
                Double temp = status.optDouble("sw", 0);
                tempCurrent = String.format("%s %.1f℃", context.getString(R.string.label_status_indoor_temperature), temp);
            } else {
                tempCurrent = "";
            }

            if (status.has("temp_status")) {
                int temp_setting = status.optInt("temp_status");
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_set_temperature), temp_setting);
            } else {
                tempSet = "";
            }

            if (status.has("work_mode")) {
                int work_mode = status.optInt("work_mode");
                ActivityDeviceThermostatKP1C3.WorkMode workMode = ActivityDeviceThermostatKP1C3.WorkMode.fromCode(work_mode);
                mode = workMode.label;
            } else {
                mode = "";
            }

            String text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, mode).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }

    }

    /**
     * Same as KP1C3Binder, except that the mode label comes from KP1C4 WorkMode.fromValue.
     */
    public class KP1C4Binder extends DeviceBinder {

        public KP1C4Binder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            super.bind();
            if (state == 0) {
                return true;
            }

            final String tempCurrent, tempSet, mode;
            if (status.has("sw")) {
                Double temp = status.optDouble("sw", 0);
                tempCurrent = String.format("%s %.1f℃", context.getString(R.string.label_status_indoor_temperature), temp);
            } else {
                tempCurrent = "";
            }

            if (status.has("temp_status")) {
                int temp_setting = status.optInt("temp_status");
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_set_temperature), temp_setting);
            } else {
                tempSet = "";
            }

            if (status.has("work_mode")) {
                int work_mode = status.optInt("work_mode");
                ActivityDeviceThermostatKP1C4.WorkMode workMode = ActivityDeviceThermostatKP1C4.WorkMode.fromValue(work_mode);
                mode = workMode.label;
            } else {
                mode = "";
            }

            String text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, mode).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }

    }

    /**
     * Shows the current temperature, set temperature and one of three mode labels. It runs for
     * every non-zero state.
     */
    public class TempDisplayBinder extends DeviceBinder {

        public TempDisplayBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }


        @Override
        public boolean bind() {
            super.bind();

            if (state == 0) {
                return true;
            }

            final String tempCurrent, tempSet, mode;
            if (status.has("sw")) {
                Double tempDouble = status.optDouble("sw", 0);
                // 126 and 127 in the low byte are sensor codes rather than temperatures
                int temps = status.optInt("sw") & 0xFF;
                // Example: sw 382 has low byte 126 and shows the real-time label followed by F.
                // Only the low byte is tested, while the normal branch prints the whole value as a
                // decimal.
                if (temps == 126) {
                    tempCurrent = String.format("%s %s", context.getString(R.string.text_real_time_temp), "F");
                } else if (temps == 127) {
                    tempCurrent = String.format("%s %s", context.getString(R.string.text_real_time_temp), "N");
                } else {
                    tempCurrent = String.format("%s %.1f℃", context.getString(R.string.label_status_indoor_temperature), tempDouble);
                }
            } else {
                tempCurrent = "";
            }

            if (status.has("temp_status")) {
                int temp_setting = status.optInt("temp_status");
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_set_temperature), temp_setting);
            } else {
                tempSet = "";
            }

            if (status.has("mode")) {
                String mStatus;
                int modeValue = status.optInt("mode");
                // Mode 0, 1 and 2 map to the constant temperature, smart and holiday labels. Other
                // codes leave the mode empty.
                if (modeValue == 0) {
                    mStatus = context.getString(R.string.text_constant_temp);
                } else if (modeValue == 1) {
                    mStatus = context.getString(R.string.mode_smart);
                } else if (modeValue == 2) {
                    mStatus = context.getString(R.string.text_holiday);
                } else {
                    mStatus = "";
                }
                mode = mStatus;
            } else {
                mode = "";
            }

            String text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, mode).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }

    }

    /**
     * Shows the current temperature plus a set temperature whose source key depends on the mode.
     */
    public class ThermostatBinder extends DeviceBinder {

        public ThermostatBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }
            final String tempCurrent;
            final String tempSet;
            // show_temp is printed as an integer with ℃, using the default locale.
            if (status.has("show_temp")) {
                int temp = status.optInt("show_temp");
                tempCurrent = String.format("%s %d℃", context.getString(R.string.label_status_indoor_temperature), temp);
            } else {
                tempCurrent = "";
            }
            // Defaults to set_temp. Mode 0 reads the same key again, mode 2 takes the high byte of
            // timer_off_setting, mode 3 reads d_p_set_temp, and any other mode keeps set_temp. A
            // missing key reads as 0.
            int status4 = status.optInt("set_temp");
            int status5 = status.optInt("mode");
            if (status5 == 0) {
                status4 = status.optInt("set_temp");
            } else if (status5 == 2) {
                // Example: timer_off_setting 0x1A05 (6661) shifted right by 8 and masked gives
                // 0x1A, shown as 26℃.
                status4 = (status.optInt("timer_off_setting") >> 8) & 0xFF;

            } else if (status5 == 3) {
                status4 = status.optInt("d_p_set_temp");
            }
            // The set-temperature part always has text, so the result is never empty and always
            // replaces the status line.
            tempSet = String.format("%s %s", tempCurrent,
                String.format("%s %d℃", context.getString(R.string.label_status_set_temperature), status4)).trim();


            if (!tempSet.isEmpty()) {
                statusView.setText(tempSet);
            }
            return false;
        }
    }

    /**
     * Same logic as VoltageCurrentBinder, reached from a different device type ordinal.
     */
    public class VoltageCurrentSocketBinder extends DeviceBinder {
        public VoltageCurrentSocketBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            if (state == 1) {
                statusView.setText(context.getString(R.string.label_status_socket_on));
            }
            final String voltage, current, power;
            if (status.has("key_V")) {
                int key_V = status.optInt("key_V");
                voltage = context.getString(R.string.text_transform_string_int_voltage, context.getString(R.string.lable_status_voltage), key_V);
            } else {
                voltage = "";
            }

            if (status.has("key_I")) {
                float key_I = status.optInt("key_I") / 100F;
                current = context.getString(R.string.text_transform_string_float_two_current, context.getString(R.string.Electric), key_I);
            } else {
                current = "";
            }

            if (status.has("key_P")) {
                int key_P = status.optInt("key_P", -1);
                power = context.getString(R.string.text_transform_string_int_power, context.getString(R.string.label_status_power), key_P);
            } else {
                power = "";
            }

            String text = "";
            if (state == 1) {
                text = context.getString(R.string.text_transform_string_string_string_null, voltage, current, power).trim();
            } else if (state == 2) {
                text = context.getString(R.string.text_transform_string_string_string_null,  voltage, power, context.getString(R.string.label_status_off)).trim();
            }

            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;

        }
    }

    /**
     * Shows PM2.5, CO2, temperature and humidity readings. It runs for every non-zero state.
     */
    public class AirQualityBinder extends DeviceBinder {
        public AirQualityBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            super.bind();

            if (state == 0) {
                return true;
            }

            final String pm25, co2, temp, hum;
            if (status.has("pm25")) {
                int pm25_value = status.optInt("pm25");
                // Units are fixed in the format strings rather than taken from resources.
                // Locale.getDefault decides the digit style.
                pm25 = String.format(Locale.getDefault(), "PM2.5 %dug/m³", pm25_value);
            } else {
                pm25 = "";
            }

            if (status.has("co2")) {
                int co2_value = status.optInt("co2");
                co2 = String.format(Locale.getDefault(), "Co2 %dppm", co2_value);
            } else {
                co2 = "";
            }

            if (status.has("temp")) {
                // temp is taken as the raw string, so whatever the device sent, decimals included,
                // is printed unchanged.
                String temp_value = status.optString("temp");
                temp = String.format(Locale.getDefault(), "%s %s℃", context.getString(R.string.label_status_temperature), temp_value);
            } else {
                temp = "";
            }

            if (status.has("hum")) {
                int hum_value = status.optInt("hum");
                hum = String.format(Locale.getDefault(), "%s %d%%", context.getString(R.string.label_status_humidity), hum_value);
            } else {
                hum = "";
            }


            String text = String.format("%s %s %s %s", pm25, co2, temp, hum).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
                // Forces the on color whenever any reading exists, even in state 2, where
                // DeviceBinder set the off color.
                statusView.setTextColor(ContextCompat.getColor(context, R.color.theme_color_device_center_on));
            }
            return false;
        }


    }

    /**
     * Shows PM2.5, target and power, with the same 16-bit and 8-bit masks as PmBinder2.
     */
    public class PmPowerBinder extends DeviceBinder {
        public PmPowerBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            final String status2;
            if (status.has("var_cur")) {
                int var_cur = status.optInt("var_cur");
                if (var_cur != 0) {
                    status2 = context.getString(R.string.text_transform_string_int_string_null, "PM2.5", var_cur & 0xFFFF,
                        context.getString(R.string.text_unit_cubic_ug));
                } else {
                    status2 = "";
                }
            } else {
                status2 = "";
            }

            final String status3;
            if (status.has("var_set")) {
                int var_set = status.optInt("var_set");
                status3 = context.getString(R.string.text_transform_string_int_string_null, context.getString(R.string.text_target), var_set & 0xFF,
                    context.getString(R.string.text_unit_cubic_ug));
            } else {
                status3 = "";
            }

            final String power;
            if (status.has("key_P")) {
                int key_P = status.optInt("key_P");
                power = context.getString(R.string.text_transform_string_int_power, context.getString(R.string.label_status_power), key_P);
            } else {
                power = "";
            }

            final String text = context.getString(R.string.text_transform_string_string_string_null, status2, status3, power).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;

        }
    }

    /**
     * Shows water temperature, set temperature and a power level from the k_ keys.
     */
    public class SocketBinder extends DeviceBinder {
        public SocketBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            if (state == 1) {
                statusView.setText(context.getString(R.string.label_status_socket_on));
            }
            final String ktc, kts, status3;
            if (status.has("k_t_c")) {
                // The -1 fallback applies only when k_t_c exists but is not numeric.
                int k_t_c = status.optInt("k_t_c", -1);
                ktc = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_water_temperature), k_t_c);
            } else {
                ktc = "";
            }

            if (status.has("k_t_s")) {
                int temp_status = status.optInt("k_t_s");
                kts = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_set_temperature), temp_status);
            } else {
                kts = "";
            }

            // k_power 1, 2 and 3 map to the low, middle and high labels. Other values give no
            // level text.
            if (status.has("k_power")) {
                int status4 = status.optInt("k_power");
                if (status4 == 1) {
                    status3 = context.getString(R.string.label_status_low);
                } else if (status4 == 2) {
                    status3 = context.getString(R.string.label_status_middle);
                } else if (status4 == 3) {
                    status3 = context.getString(R.string.lable_status_high);
                } else {
                    status3 = "";
                }
            } else {
                status3 = "";
            }

            String text = context.getString(R.string.text_transform_string_string_string_null, ktc, kts, status3).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;

        }
    }

    /**
     * Only replaces the on label with the socket-on label; it shows no readings.
     */
    public class SocketOnlyBinder extends DeviceBinder {
        public SocketOnlyBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            if (state == 1) {
                statusView.setText(context.getString(R.string.label_status_socket_on));
            }

            return false;

        }
    }

    /**
     * Shows temperature, set temperature, the KP1C7 mode label and a heat-or-cool label. It runs
     * for every non-zero state.
     */
    public class CoolHeatBinder extends DeviceBinder {
        public CoolHeatBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }


        @Override
        public boolean bind() {
            super.bind();
            if (state == 0) {
                return true;
            }
            final String tempCurrent, tempSet, mode, state2;
            if (status.has("sw")) {
                double sw = status.optDouble("sw", 0);
                tempCurrent = String.format("%s %.1f℃", context.getString(R.string.label_status_indoor_temperature), sw);
            } else {
                tempCurrent = "";
            }

            if (status.has("temp_status")) {
                int target_temp = status.optInt("temp_status");
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.label_status_set_temperature), target_temp);
            } else {
                tempSet = "";
            }

            if (status.has("mode")) {
                mode = (ActivityDeviceThermostatKP1C7.ThermostatMode.fromValue(status.optInt("mode"))).label;
            } else {
                mode = "";
            }

            // cool_heat 0 gives the hot label. Every other value, not only 1, gives the
            // refrigeration label.
            if (status.has("cool_heat")) {
                if (status.optInt("cool_heat") == 0) {
                    state2 = context.getString(R.string.text_hot);
                } else {
                    state2 = context.getString(R.string.text_refrigeration);
                }
            } else {
                state2 = "";
            }


            final String text = String.format("%s %s %s %s", tempCurrent, tempSet, mode, state2).trim();
            if (!text.isEmpty()) {
                statusView.setText(text);
            }

            return false;
        }
    }

    /**
     * Same layout as FloorHeatingBinder, with the mode label from the K5C2 ThermostatMode table
     * and no model overrides.
     */
    public class CurrentAndSetTempBinder extends DeviceBinder {
        public CurrentAndSetTempBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            final String tempCurrent, tempSet, mode;
            if (status.has("temp_cur")) {
                Double temp_cur = status.optDouble("temp_cur", 0);
                tempCurrent =
                    context.getString(R.string.text_transform_string_float_one_temperature, context.getString(R.string.label_status_indoor_temperature), temp_cur);
            } else {
                tempCurrent = "";
            }

            if (status.has("temp_set")) {
                int target_temp = status.optInt("temp_set");
                tempSet =
                    context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.text_target), target_temp);
            } else {
                tempSet = "";
            }

            if (status.has("mode")) {
                mode = ActivityDeviceThermostatK5C2.ThermostatMode.fromValue(status.optInt("mode")).label;
            } else {
                mode = "";
            }

            String text = "";
            if (state == 1) {
                text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, mode).trim();
            } else if (state == 2) {
                text = context.getString(R.string.text_transform_string_string_string_null, tempCurrent, tempSet, context.getString(R.string.label_status_off)).trim();
            }

            if (!text.isEmpty()) {
                statusView.setText(text);
            }
            return false;

        }
    }

    /**
     * Shows temperature and relative humidity, both read as integers.
     */
    public class TempHumidityBinder extends DeviceBinder {
        public TempHumidityBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }


        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }
            final String temperature, humidity;
            if (status.has("temp_status")) {
                int temperature2 = status.optInt("temp_status");
                temperature = context.getString(R.string.text_transform_string_int_temperature,
                    context.getString(R.string.label_status_temperature), temperature2);
            } else {
                temperature = "";
            }

            if (status.has("hum")) {
                int humidity2 = status.optInt("hum");
                humidity = context.getString(R.string.text_transform_string_int_humidity_rh, context.getString(R.string.label_status_humidity), humidity2);
            } else {
                humidity = "";
            }

            String strings = context.getString(R.string.text_transform_string_string_null, temperature, humidity).trim();
            if (!strings.isEmpty()) {
                statusView.setText(strings);
            }

            return false;
        }
    }

    /**
     * Shows temperature, humidity and a plant mode label matched from SinglePlantsMode by
     * modeCode.
     */
    public class PlantBinder extends DeviceBinder {
        public PlantBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }
            final String temperature, humidity, state2;
            if (status.has("temp_status")) {
                int temperature2 = status.optInt("temp_status");
                temperature = context.getString(R.string.text_transform_string_int_temperature,
                    context.getString(R.string.label_status_temperature), temperature2);
            } else {
                temperature = "";
            }

            if (status.has("hum")) {
                int humidity2 = status.optInt("hum");
                humidity = context.getString(R.string.text_transform_string_int_humidity_rh, context.getString(R.string.label_status_humidity), humidity2);
            } else {
                humidity = "";
            }

            if (status.has("mode")) {
                int mode = status.optInt("mode");
                String status4 = "";
                boolean found = false;
                ActivityDeviceSinglePlantsK10C1.SinglePlantsMode[] modes = ActivityDeviceSinglePlantsK10C1.SinglePlantsMode.values();
                // A linear search over the enum constants; the first one with a matching modeCode
                // wins.
                for (ActivityDeviceSinglePlantsK10C1.SinglePlantsMode valueMode : modes) {
                    if (valueMode.modeCode == mode) {
                        status4 = valueMode.label;
                        found = true;
                        break;
                    }
                }
                // A mode code not found in SinglePlantsMode leaves the mode text blank.
                if (!found) {
                    status4 = "";
                }
                state2 = status4;
            } else {
                state2 = "";
            }

            String strings = context.getString(R.string.text_transform_string_string_string_null, temperature, humidity, state2).trim();
            if (!strings.isEmpty()) {
                statusView.setText(strings);
            }

            return false;
        }
    }

    /**
     * Shows the door level and screen state labels from the K11C2 activity's enums, each after a
     * fixed literal prefix.
     */
    public class DoorScreenBinder extends DeviceBinder {
        public DoorScreenBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            final String text1, text2;
            if (status.has("men_level")) {
                int menStatus = status.optInt("men_level");
                String label = ActivityDeviceDoorAndWindowScreenK11C2.DoorState.fromCode(menStatus).label;
                text1 = context.getString(R.string.text_transform_string_string_null, "门", label);
            } else {
                text1 = "";
            }

            if (status.has("FWM_status")) {
                boolean fan_status = status.optBoolean("FWM_status");
                int windowStatus;
                // The boolean becomes state code 4 when true and 0 when false, because
                // WindowScreenState is looked up by code.
                windowStatus = fan_status ? 4 : 0;
                String label = ActivityDeviceDoorAndWindowScreenK11C2.WindowScreenState.fromCode(windowStatus).label;
                text2 = context.getString(R.string.text_transform_string_string_null, "防蚊门", label);
            } else {
                text2 = "";
            }

            final String strings = context.getString(R.string.text_transform_string_string_null, text1, text2).trim();
            if (!strings.isEmpty()) {
                statusView.setText(strings);
            }

            return false;
        }
    }

    /**
     * Shows the motor state and work state from the K7C2 activity's enums, each after its resource
     * label.
     */
    public class ClothesHangerBinder extends DeviceBinder {
        public ClothesHangerBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            final String text1, text2;
            if (status.has("dianji")) {
                int dianji = status.optInt("dianji");
                String label = ActivityDeviceClothesHangerK7C2.MotorState.fromCode(dianji).label;
                text1 = context.getString(R.string.text_transform_string_string_null, context.getString(R.string.text_motor_status), label);
            } else {
                text1 = "";
            }

            if (status.has("work")) {
                int work = status.optInt("work");
                String label = ActivityDeviceClothesHangerK7C2.WorkState.fromCode(work).label;
                text2 = context.getString(R.string.text_transform_string_string_null, context.getString(R.string.text_work_status), label);
            } else {
                text2 = "";
            }

            final String strings = context.getString(R.string.text_transform_string_string_null, text1, text2).trim();
            if (!strings.isEmpty()) {
                statusView.setText(strings);
            }

            return false;
        }
    }

    /**
     * Shows the curtain position from CL_level.
     */
    public class CurtainBinder extends DeviceBinder {
        public CurtainBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            if (super.bind()) {
                return true;
            }

            final String curtainStage,rtcStage;
            if (status.has("CL_level")) {
                int level = status.optInt("CL_level");
                // Four cases: exactly 100; 1 to 99, shown through the percent resource; 255; and
                // every other value, including 0, negatives and 101 to 254. Each case has its own
                // fixed literal after the curtain prefix. Example: level 40 shows 40 through the
                // percent resource.
                if (level == 100) {
                    curtainStage = context.getString(R.string.text_transform_string_colon_string_null, "窗帘", "全开");
                } else if (level > 0 && level < 100) {
                    curtainStage = context.getString(R.string.text_transform_string_colon_string_null, "窗帘", context.getString(R.string.text_transform_int_percent, level));
                } else if (level == 255) {
                    curtainStage = context.getString(R.string.text_transform_string_colon_string_null, "窗帘", "未找到行程");
                } else {
                    curtainStage = context.getString(R.string.text_transform_string_colon_string_null, "窗帘", "关闭");
                }
                rtcStage = curtainStage;
            } else {
                rtcStage = "";
            }

            // The curtain part always has text when CL_level exists, so the status line is
            // replaced in that case.
            final String strings = context.getString(R.string.text_transform_string_null, rtcStage).trim();
            if (!strings.isEmpty()) {
                statusView.setText(strings);
            }

            return false;
        }
    }

    /**
     * Decodes the packed mode like AcModeBinder, but shows it only when both IR library fields are
     * present. It runs for every non-zero state.
     */
    public class IrRemoteBinder extends DeviceBinder {
        public IrRemoteBinder(MyBaseViewHolder holder, DeviceSectionItem item, RecyclerTypeDelegate recyclerTypeDelegate) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            super.bind();
            if (state == 0) {
                return true;
            }

            final String tempSet, mode;
            if (status.has("mode")) {
                final int target_temp = (status.optInt("mode") & 0xF) + 16;
                tempSet = context.getString(R.string.text_transform_string_int_temperature, context.getString(R.string.text_target), target_temp);

                int status4 = (status.optInt("mode") >> 4) & 0x7;
                String status5;
                if (status4 == 0) {
                    status5 = context.getString(R.string.text_power_level_automatic);
                } else if (status4 == 1) {
                    status5 = context.getString(R.string.text_refrigeration);
                } else if (status4 == 2) {
                    status5 = context.getString(R.string.text_dehumidification);
                } else if (status4 == 3) {
                    status5 = context.getString(R.string.text_air_supply);
                } else if (status4 == 4) {
                    status5 = context.getString(R.string.text_hot);
                } else {
                    status5 = "";
                }
                mode = status5;
            } else {
                tempSet = "";
                mode = "";
            }

            // optString yields an empty string for a missing key, so the check below treats
            // absence and an empty value alike.
            String irpp = status.optString("ir_lib_pp");
            String irxh = status.optString("ir_lib_xh");

            String text = "";
            // without a configured IR library only the power state is shown
            if (TextUtils.isEmpty(irpp) || TextUtils.isEmpty(irxh)) {
                if (state == 1) {
                    text = context.getString(R.string.label_status_on).trim();
                } else if (state == 2) {
                    text = context.getString(R.string.text_close_power).trim();
                }
            } else {
                if (state == 1) {
                    text = context.getString(R.string.text_transform_string_string_null, tempSet, mode).trim();
                } else if (state == 2) {
                    text = context.getString(R.string.text_transform_string_string_null, tempSet, context.getString(R.string.text_close_power)).trim();
                }
            }

            if (!text.isEmpty()) {
                statusView.setText(text);
            }
            return false;
        }
    }

    /**
     * The constructor takes status, upgrade and state from the adapter maps once for this row.
     * Each bind therefore sees the maps as they were when the binder was created.
     */
    public class DeviceBinder extends BaseDeviceBinder {

        /**
         * Never null; it is an empty object when the device has no status.
         */
        public final JSONObject status;
        public final JSONObject upgrade;
        /**
         * Computed once from status. bind treats 0 as offline, 1 as on, 2 as off and any other
         * value as no status text.
         */
        public final int state;
        public final TextView statusView;

        public DeviceBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            super(holder, item);

            // Keyed by title, the same key that indexOfDevice and the put methods use.
            JSONObject status2 = deviceStatus.optJSONObject(device.title);
            if (status2 == null) {
                status2 = new JSONObject();
            }
            status = status2;

            state = b.v.i0.a(status);

            JSONObject upgrade2 = deviceUpgrade.optJSONObject(device.title);
            if (upgrade2 == null) {
                upgrade2 = new JSONObject();
            }
            upgrade = upgrade2;

            // The status text view that every subclass writes its summary into.
            statusView = holder.getView(R.id.devStatus);

            LinearLayout addButtonLayout = holder.getView(R.id.addButtonLayout);

        }

        /**
         * Fills in the common device views; returns true when no further status text should be shown.
         */
        public boolean bind() {
            // The card shows the subtitle as its name; the title serves only as the lookup key.
            holder.setText(R.id.devName, device.subtitle);
            holder.setImageResource(R.id.devImage, device.type.getIconRes());
            // The icon's drawable level follows state, so the drawable can vary its image with the
            // device state.
            holder.setImageLevel2(R.id.devImage, state);
            // The red marker shows when h_s is non-zero or upgrade_status is 1. Offline rows hide
            // it again below.
            int hs = status.optInt("h_s", 0);
            // optInt gives 0 when upgrade_status is absent, so devices without upgrade data never
            // show the marker through this value.
            int upgradeStatus = upgrade.optInt("upgrade_status");
            holder.getView(R.id.imageRed).setVisibility((hs != 0 || upgradeStatus == 1) ? View.VISIBLE : View.GONE);
            // The add button shows only for devices whose enabled flag is false.
            holder.getView(R.id.addButtonLayout).setVisibility(device.enabled ? View.GONE : View.VISIBLE);
            // The gateway config button and the sub-device layout appear only for
            // AirConditionerSocketKP5C3. Their click listeners are registered on every row.
            holder.getView(R.id.gateway_conf).setVisibility(device.type == DeviceType.AirConditionerSocketKP5C3 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.layoutSubDev).setVisibility(device.type == DeviceType.AirConditionerSocketKP5C3 ? View.VISIBLE : View.GONE);
            holder.addOnClickListener(R.id.gateway_conf);
            holder.addOnClickListener(R.id.layoutSubDev);
            // Returns false only in state 1. Subclasses that return as soon as this is true
            // therefore add detail text only while on; the others test state themselves.
            if (state == 0) {
                statusView.setText(R.string.label_status_offline);
                statusView.setTextColor(ContextCompat.getColor(context, R.color.theme_color_device_center_offline));
                holder.getView(R.id.imageUpgrade).setVisibility(View.GONE);
                // Offline rows hide the red marker even when h_s or upgrade_status requested it
                // above, and they hide the upgrade icon.
                holder.getView(R.id.imageRed).setVisibility(View.GONE);
                return true;
            } else if (state == 1) {
                statusView.setText(R.string.label_status_on);
                statusView.setTextColor(ContextCompat.getColor(context, R.color.theme_color_device_center_on));
                return false;
            } else if (state == 2) {
                statusView.setText(R.string.label_status_off);
                statusView.setTextColor(ContextCompat.getColor(context, R.color.theme_color_device_center_off));
                return true;
            } else {
                // An unknown state clears the text and keeps the recycled view's previous color.
                statusView.setText(null);
                return true;
            }
        }

    }

    /**
     * Gives the same output as GroupBinder; convert uses it for category ordinal 2.
     */
    public class EmptyGroupBinder extends GroupBinder {

        public EmptyGroupBinder(MyBaseViewHolder holder, GroupSectionItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            super.bind();
            return true;
        }
    }

    /**
     * Sets the group name and the icon taken from the group's category.
     */
    public class GroupBinder extends BaseGroupBinder {
        public GroupBinder(MyBaseViewHolder holder, GroupSectionItem item) {
            super(holder, item);
        }

        public boolean bind() {
            holder.setText(R.id.groupName, group.label);
            holder.setImageResource(R.id.groupImage, group.category.getGroupIconRes());
            return true;
        }
    }

    /**
     * Holds the row's view holder and its SelectableOption payload for subclasses.
     */
    public class BaseGroupBinder {
        public final MyBaseViewHolder holder;
        public final SelectableOption group;

        public BaseGroupBinder(MyBaseViewHolder holder, GroupSectionItem item) {
            this.holder = holder;
            this.group = item.t;
        }
    }

    /**
     * Holds the row's view holder and its TimerData payload. DeviceBinder reads title, subtitle,
     * type, index and enabled from it.
     */
    public class BaseDeviceBinder {
        public final MyBaseViewHolder holder;
        public final TimerData device;

        public BaseDeviceBinder(MyBaseViewHolder holder, DeviceSectionItem item) {
            this.holder = holder;
            this.device = item.t;
        }
    }

    /**
     * The header string decides sectioning. Rows with the same header must be adjacent, because
     * the section helpers compare only neighbouring rows.
     */
    public static abstract class SectionItem<T> extends SectionEntity<T> {
        public SectionItem(T t, String header) {
            super(t);
            this.t = t;
            this.header = header;
        }
    }

    /**
     * A device row with a TimerData payload; convert recognises it with instanceof.
     */
    public static class DeviceSectionItem extends SectionItem<TimerData> {
        public DeviceSectionItem(TimerData t, String header) {
            super(t, header);
        }
    }

    /**
     * A group row with a SelectableOption payload; the second argument becomes the header.
     */
    public static class GroupSectionItem extends SectionItem<SelectableOption> {
        public GroupSectionItem(SelectableOption selectableOption, String groups) {
            super(selectableOption, groups);
        }
    }

    /**
     * Adds one chaining helper to the library's view holder.
     */
    public static class MyBaseViewHolder extends BaseViewHolder {
        public MyBaseViewHolder(View view) {
            super(view);
        }

        /**
         * Sets the drawable level on the ImageView with this id and returns this for chaining. The
         * view must be an ImageView, or the cast fails.
         */
        public MyBaseViewHolder setImageLevel2(int viewId, int imgLevel) {
            ((ImageView)getView(viewId)).setImageLevel(imgLevel);
            return this;
        }

    }


}
