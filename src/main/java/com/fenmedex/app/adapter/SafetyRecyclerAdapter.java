/*
 * Binds the rows of a sectioned RecyclerView list, where each row wraps a DeviceInfo in a
 * DeviceSection. The constructor registers three row layouts on a SafetyTypeDelegate.
 * resolveItemType maps a device's bit flags to the values 0 to 2, which match those type ids and
 * also set the icon's drawable level. convert picks a binder class from the ordinal of the
 * device's DeviceType2 kind. Every binder first runs DeviceItemHolder.bindView for the shared
 * icon, name and tip fields, then writes its own status cells. The status text comes from three
 * helpers that test bits of productType and look up localized strings through the shared context
 * field, so context must be non-null before any row is bound.
 */
package com.fenmedex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.fenmedex.tiancheng.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.alarm.DeviceInfo;
import app.alarm.DeviceType2;
import app.alarm.SafetyTypeDelegate;

public class SafetyRecyclerAdapter extends BaseQuickAdapter<SafetyRecyclerAdapter.DeviceSection, BaseViewHolder> {

    /**
     * Passes null as the initial data list and gives no layout id, so each row's layout comes from
     * the item types registered below rather than from one default layout.
     */
    public SafetyRecyclerAdapter(Context context) {
        super(null);
        this.context = context;
        // The delegate must be installed before the next statement, because getMultiTypeDelegate
        // returns whatever is set here and the registrations are made on it. The adapter itself is
        // handed to SafetyTypeDelegate.
        setMultiTypeDelegate(new SafetyTypeDelegate(this));
        // The type ids 0, 1 and 2 are the same three values resolveItemType can return, paired
        // here with the simple, switch and socket layouts.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.view_recycler_item_kp5c3_subdev_simple)
                .registerItemType(1, R.layout.view_recycle_item_kp5c3_subdev_switch)
                .registerItemType(2, R.layout.view_recycle_item_kp5c3_subdev_socket);
    }

    /**
     * Returns 0, 1 or 2. Bit 6 of status wins and gives 0 whatever the kind. Otherwise only the
     * door, infrared and weather detectors can give 2, and only when all four low bits of
     * deviceStatus are set. Examples: status 0x40 gives 0; status 0 with SmartInfraredDetector and
     * deviceStatus 0x1F gives 2, since 0x1F & 15 is 15; the same call with deviceStatus 7 gives 1.
     * Callers pass productType as status and the device's status as deviceStatus.
     */
    public final int resolveItemType(int status, DeviceType2 deviceType2, int deviceStatus) {
        if (((status >> 6) & 1) == 1) return 0;
        else if (deviceType2 == DeviceType2.SmartDoorDetector
                || deviceType2 == DeviceType2.SmartInfraredDetector
                || deviceType2 == DeviceType2.SmartWeatherDetector)
            if ((deviceStatus & 15) == 15) return 2;
        // Reached both by non-detector kinds and by the three detectors whose low nibble is not
        // all ones, since the inner if has no else of its own.
        return 1;
    }

    /**
     * Builds the status text for rows bound by AlarmStatusItem, from productType bits. The checks
     * run in order: bit 6 (offline_or_lost) beats the zero test, and bit 1 beats bits 0 and 7.
     */
    public final String getAlarmText(int status) {
        if (((status >> 6) & 1) == 1) {
            return context.getString(R.string.offline_or_lost);
        } else if (status == 0) {
            return context.getString(R.string.text_normal);
        } else if (((status >> 1) & 1) == 1) {
            return context.getString(R.string.text_demolition);
        } else {
            // Bits 0 and 7 may both be set, and each contributes its string or an empty one. The
            // trim removes the stray space left when only one is present. Example: 0x81 yields the
            // trigger text, a space, then the call_the_police text; 0x01 yields only the trigger
            // text.
            String str = String.format("%s %s", (status & 1) == 1 ? context.getString(R.string.trigger) : "",
                    ((status >> 7) & 1) == 1 ? context.getString(R.string.call_the_police) : "").trim();
            // Reached when the value is non-zero but none of bits 0, 1, 6 or 7 is set, for example
            // 0x04, which gives common_unknown.
            if (TextUtils.isEmpty(str))
                return context.getString(R.string.common_unknown);
            else
                return str.trim();
        }
    }

    /**
     * Text helper used by the tamper-style sensor binders. Unlike getAlarmText, it tests zero
     * before bit 6, so 0 gives text_close and any other value with bit 6 set gives
     * offline_or_lost.
     */
    public final String getTamperStatusText(int status) {
        if (status == 0)
            return context.getString(R.string.text_close);
        else if (((status >> 6) & 1) == 1)
            return context.getString(R.string.offline_or_lost);
        else {
            String recovery_status = (status & 0x01) == 1 ? context.getString(R.string.trigger) : "";
            // Joins up to three parts in this order: tamper (bit 1), trigger (bit 0),
            // call_the_police (bit 7). Absent parts become empty strings before the outer trim.
            // Example: 0x03 gives the tamper text, a space and the trigger text.
            String str = String.format("%s %s %s", ((status >> 1) & 1) == 1 ? context.getString(R.string.tamper) : "",
                    recovery_status, ((status >> 7) & 1) == 1 ? context.getString(R.string.call_the_police) : "").trim();
            // Non-zero values without bits 0, 1, 6 or 7, such as 0x20, fall back to
            // common_unknown.
            if (TextUtils.isEmpty(str))
                return context.getString(R.string.common_unknown);
            else
                return str.trim();
        }
    }

    /**
     * Used only by DetectorStatusItem. It checks in getAlarmText's order, but it shows text_close
     * for zero and labels bit 0 as text_normal. When no known bit is set, it falls back to
     * text_close rather than common_unknown.
     */
    public final String getSensorStatusText(int status) {
        if (((status >> 6) & 1) == 1) {
            return context.getString(R.string.offline_or_lost);
        } else if (status == 0) {
            return context.getString(R.string.text_close);
        } else if (((status >> 1) & 1) == 1) {
            return context.getString(R.string.text_demolition);
        } else {
            // Example: 0x80 yields just the call_the_police text after trimming, while 0x08 yields
            // an empty string and so text_close.
            String str = String.format("%s %s", (status & 1) == 1 ? context.getString(R.string.text_normal) : "",
                    ((status >> 7) & 1) == 1 ? context.getString(R.string.call_the_police) : "").trim();
            if (TextUtils.isEmpty(str))
                return context.getString(R.string.text_close);
            else
                return str.trim();
        }
    }

    /**
     * Each branch creates a short-lived binder around this holder and section; the binder object
     * is not kept, only its effect on the row's views.
     */
    @Override
    public void convert(BaseViewHolder holder, DeviceSection item) {
        // dispatch on the position of the device kind in its enum
        switch ((item.t).kind.ordinal()) {
            // The cases tie enum positions to binder classes, so inserting or reordering
            // DeviceType2 constants changes which binder a kind gets. Ordinal 1 uses
            // getSensorStatusText, ordinal 2 uses getAlarmText, and ordinals 3 to 13 plus 16 use
            // getTamperStatusText.
            case 1:
                new DetectorStatusItem(holder, item).bindView();
                break;
            case 2:
                new AlarmStatusItem(holder, item).bindView();
                break;
            case 3:
                new SensorStatusItemB(holder, item).bindView();
                break;
            case 4:
                new SensorStatusItemC(holder, item).bindView();
                break;
            case 5:
                new SensorStatusItemD(holder, item).bindView();
                break;
            case 6:
                new SensorStatusItemE(holder, item).bindView();
                break;
            case 7:
                new SensorStatusItemF(holder, item).bindView();
                break;
            case 8:
                new SensorStatusItemG(holder, item).bindView();
                break;
            case 9:
                new SensorStatusItemH(holder, item).bindView();
                break;
            case 10:
                new SensorStatusItemI(holder, item).bindView();
                break;
            case 11:
                new SensorStatusItemJ(holder, item).bindView();
                break;
            case 12:
                new SensorStatusItemK(holder, item).bindView();
                break;
            case 13:
                new SensorStatusItemL(holder, item).bindView();
                break;
            case 14:
                new ThreeSwitchItem(holder, item).bindView();
                break;
            case 15:
                new PowerItem(holder, item).bindView();
                break;
            case 16:
                new SensorStatusItemA(holder, item).bindView();
                break;
            case 17:
                new PercentItem(holder, item).bindView();
                break;
            case 18:
                new PercentRecentItem(holder, item).bindView();
                break;
            case 19:
                new PauseStatusItem(holder, item).bindView();
                break;
            // Ordinal 0 and any ordinal above 19 land here. They get the same shared fields that
            // DeviceItemHolder.bindView writes, with no status text of their own.
            default:
                DeviceInfo in = item.t;
                ImageView imageDev = holder.getView(R.id.imageDev);
                imageDev.setImageResource(in.kind.getIconRes());
                imageDev.setImageLevel(resolveItemType(in.productType, in.kind, in.status));
                holder.setText(R.id.textName, in.sn);
                holder.setText(R.id.textStatusTip3, R.string.recent_data);
                holder.getView(R.id.textStatusTip2).setVisibility(View.VISIBLE);
                holder.getView(R.id.textStatusValue2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Base binder that fills the fields every row shares: icon, icon level, name, the third tip
     * and the visibility of the second tip and value. Subclasses call this first and then
     * overwrite or add to it. Every bindView shown
     * returns false.
     */
    public class DeviceItemHolder {
        /**
         * Row views, fixed for the binder's life; every getView, setText and visibility call in
         * the subclasses goes through this holder.
         */
        public final BaseViewHolder holder;
        /**
         * The DeviceInfo taken from the section's t field at construction; if the section's t is
         * reassigned later, this binder still points at the earlier object.
         */
        public DeviceInfo item;

        public DeviceItemHolder(BaseViewHolder holder, DeviceSection section) {
            this.holder = holder;
            this.item = section.t;
        }

        /**
         * Writes the defaults every subclass relies on: the icon and its level from
         * resolveItemType, sn as the name, recent_data as the third tip, and the second tip and
         * value made visible. Subclasses that hide those two views or retitle the third tip must
         * do so after calling this, or these defaults would overwrite their changes.
         */
        public boolean bindView() {
            ImageView imageDev = holder.getView(R.id.imageDev);
            imageDev.setImageResource(item.kind.getIconRes());
            // The level depends on bit 6 of productType and, for the three detector kinds, on the
            // low nibble of status. For example, productType 0x40 gives level 0 for any kind.
            imageDev.setImageLevel(resolveItemType(item.productType, item.kind, item.status));
            holder.setText(R.id.textName, item.sn);
            holder.setText(R.id.textStatusTip3, R.string.recent_data);
            holder.getView(R.id.textStatusTip2).setVisibility(View.VISIBLE);
            holder.getView(R.id.textStatusValue2).setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Binder for ordinal 2.
     */
    public class AlarmStatusItem extends DeviceItemHolder {

        public AlarmStatusItem(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            // Takes its status text from getAlarmText, unlike the tamper-style binders.
            textStatusValue1.setText(getAlarmText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            // Zero or negative levels show as two dashes: level 0 gives "--" and level 3 gives
            // "3".
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            // A null or empty description also shows "--".
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            // Bit 2 of productType controls imageElectric here and in DetectorStatusItem; the
            // tamper-style binders always pass false for it.
            boolean alarm = ((item.productType >> 2) & 1) == 1;
            holder.setVisible(R.id.imageElectric, alarm);
            // imageMsg switches between VISIBLE and GONE on the online flag, so an offline row
            // gives up the icon's space as well as hiding it.
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 1. It follows the same steps as AlarmStatusItem, but its status text
     * comes from getSensorStatusText.
     */
    public class DetectorStatusItem extends DeviceItemHolder {

        public DetectorStatusItem(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getSensorStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            boolean alarm = ((item.productType >> 2) & 1) == 1;
            holder.setVisible(R.id.imageElectric, alarm);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 3, and the pattern shared by classes C to L and A: tamper text from
     * getTamperStatusText, induction_number with the level, the description or dashes,
     * imageElectric passed false, and imageMsg tied to online.
     */
    public class SensorStatusItemB extends DeviceItemHolder {

        public SensorStatusItemB(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            // Passed false regardless of productType, so bit 2 has no effect on these rows.
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 4. Its steps match SensorStatusItemB's, but each class holds its own
     * copy, so editing one leaves the others unchanged.
     */
    public class SensorStatusItemC extends DeviceItemHolder {

        public SensorStatusItemC(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 5, step for step the same as SensorStatusItemB.
     */
    public class SensorStatusItemD extends DeviceItemHolder {

        public SensorStatusItemD(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 6, step for step the same as SensorStatusItemB.
     */
    public class SensorStatusItemE extends DeviceItemHolder {

        public SensorStatusItemE(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 7, step for step the same as SensorStatusItemB.
     */
    public class SensorStatusItemF extends DeviceItemHolder {

        public SensorStatusItemF(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 8, step for step the same as SensorStatusItemB.
     */
    public class SensorStatusItemG extends DeviceItemHolder {

        public SensorStatusItemG(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 9, step for step the same as SensorStatusItemB.
     */
    public class SensorStatusItemH extends DeviceItemHolder {

        public SensorStatusItemH(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 10, step for step the same as SensorStatusItemB.
     */
    public class SensorStatusItemI extends DeviceItemHolder {

        public SensorStatusItemI(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 11, step for step the same as SensorStatusItemB.
     */
    public class SensorStatusItemJ extends DeviceItemHolder {

        public SensorStatusItemJ(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 12, step for step the same as SensorStatusItemB.
     */
    public class SensorStatusItemK extends DeviceItemHolder {

        public SensorStatusItemK(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 13, step for step the same as SensorStatusItemB.
     */
    public class SensorStatusItemL extends DeviceItemHolder {

        public SensorStatusItemL(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 16, despite the letter A. Its steps are the same as SensorStatusItemB's.
     */
    public class SensorStatusItemA extends DeviceItemHolder {

        public SensorStatusItemA(BaseViewHolder holder, DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            textStatusValue1.setText(getTamperStatusText(item.productType));
            ((TextView) holder.getView(R.id.textStatusTip2)).setText(R.string.induction_number);
            TextView textStatusValue2 = (TextView) holder.getView(R.id.textStatusValue2);
            int level = item.level;
            textStatusValue2.setText(level > 0 ? String.valueOf(level) : "--");
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setVisible(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(item.online ? View.VISIBLE : View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 15. It keeps the base fields and only adds the imagePower selected state
     * and a different third-tip label.
     */
    public class PowerItem extends DeviceItemHolder {
        public PowerItem(BaseViewHolder holder, SafetyRecyclerAdapter.DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            // socket selected status
            View imageState = holder.getView(R.id.imagePower);
            // Selected only when productType equals 1 exactly; values such as 3 or 0x41 leave it
            // unselected even though bit 0 is set.
            imageState.setSelected(item.productType == 1);
            // Runs after super.bindView, so text_recent_time replaces the recent_data label the
            // base just wrote.
            holder.setText(R.id.textStatusTip3, context.getString(R.string.text_recent_time));
            return false;
        }
    }

    /**
     * Binder for ordinal 14: three switch views, each selected from one bit of productType.
     */
    public class ThreeSwitchItem extends DeviceItemHolder {
        public ThreeSwitchItem(BaseViewHolder holder, SafetyRecyclerAdapter.DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            // Bits 0, 1 and 2 drive switches 1, 2 and 3, and higher bits are ignored. Example:
            // productType 5 (binary 101) selects switches 1 and 3 and clears switch 2.
            boolean bit0 = (item.productType & 1) == 1;
            boolean bit1 = ((item.productType >> 1) & 1) == 1;
            boolean bit2 = ((item.productType >> 2) & 1) == 1;
            View imageSwitch1 = holder.getView(R.id.imageSwitch1);
            imageSwitch1.setSelected(bit0);

            View imageSwitch2 = holder.getView(R.id.imageSwitch2);
            imageSwitch2.setSelected(bit1);

            View imageSwitch3 = holder.getView(R.id.imageSwitch3);
            imageSwitch3.setSelected(bit2);

            holder.setText(R.id.textStatusTip3, context.getString(R.string.text_recent_time));
            return false;
        }
    }

    /**
     * Binder for ordinal 17. It shows a percentage read from the kgkz key of the device's
     * extraJson and hides the second tip and value that the base made visible.
     */
    public class PercentItem extends DeviceItemHolder {
        public PercentItem(BaseViewHolder holder, SafetyRecyclerAdapter.DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            JSONObject extraJson;
            // A string that fails to parse is logged and replaced by an empty object, so the
            // lookups below fall back to their defaults instead of ending the bind.
            try {
                extraJson = new JSONObject(item.extraJson);
            } catch (JSONException e) {
                e.printStackTrace();
                extraJson = new JSONObject();
            }

            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            // A missing, non-numeric or unparsed value gives 0. Formatting then yields "0%", and
            // 45 yields "45%", since %% writes a literal percent sign.
            int kgkz = extraJson.optInt("kgkz", 0);
            textStatusValue1.setText(String.format(Locale.getDefault(), "%d%%", kgkz));
            ((TextView) holder.getView(R.id.textStatusTip2)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.textStatusValue2)).setVisibility(View.GONE);
            // Set after super.bindView, so it overrides recent_data.
            holder.setText(R.id.textStatusTip3, context.getString(R.string.text_recent_time));
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            // The recent-data cell is always dashes for this kind; the description is not used.
            textRecentData.setText("--");
            // Both icons are set GONE for every device of this kind, whatever its online flag or
            // productType.
            holder.getView(R.id.imageElectric).setVisibility(View.GONE);
            holder.getView(R.id.imageMsg).setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 19. It reads a status code from extraJson and shows it as pause, on, off
     * or common_unknown.
     */
    public class PauseStatusItem extends DeviceItemHolder {
        public PauseStatusItem(BaseViewHolder holder, SafetyRecyclerAdapter.DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            JSONObject extraJson;
            try {
                extraJson = new JSONObject(item.extraJson);
            } catch (JSONException e) {
                e.printStackTrace();
                extraJson = new JSONObject();
            }
            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            // optInt without a default gives 0 when the key is missing or parsing failed, and 0
            // shows text_pause. Only the low four bits count: 0x12 becomes 2 (text_off), while
            // values 3 to 15 stay common_unknown.
            int status = extraJson.optInt("status") & 0xF;
            String statusString = context.getString(R.string.common_unknown);
            if (status == 0) statusString = context.getString(R.string.text_pause);
            else if (status == 1) statusString = context.getString(R.string.text_on);
            else if (status == 2) statusString = context.getString(R.string.text_off);
            textStatusValue1.setText(statusString);
            ((TextView) holder.getView(R.id.textStatusTip2)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.textStatusValue2)).setVisibility(View.GONE);
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            // Unlike the percent binders, this one shows the description and keeps the base's
            // recent_data label on the third tip.
            textRecentData.setText(!TextUtils.isEmpty(item.description) ? item.description : "--");
            holder.setGone(R.id.imageElectric, false);
            holder.getView(R.id.imageMsg).setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Binder for ordinal 18. Its steps are the same as PercentItem's, including the kgkz
     * percentage, dashes for recent data and hidden icons.
     */
    public class PercentRecentItem extends DeviceItemHolder {
        public PercentRecentItem(BaseViewHolder holder, SafetyRecyclerAdapter.DeviceSection section) {
            super(holder, section);
        }

        @Override
        public boolean bindView() {
            super.bindView();
            JSONObject extraJson;
            try {
                extraJson = new JSONObject(item.extraJson);
            } catch (JSONException e) {
                e.printStackTrace();
                extraJson = new JSONObject();
            }

            TextView textStatusValue1 = holder.getView(R.id.textStatusValue1);
            int kgkz = extraJson.optInt("kgkz", 0);
            textStatusValue1.setText(String.format(Locale.getDefault(), "%d%%", kgkz));
            ((TextView) holder.getView(R.id.textStatusTip2)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.textStatusValue2)).setVisibility(View.GONE);
            holder.setText(R.id.textStatusTip3, context.getString(R.string.text_recent_time));
            TextView textRecentData = (TextView) holder.getView(R.id.textRecentData);
            textRecentData.setText("--");
            holder.getView(R.id.imageElectric).setVisibility(View.GONE);
            holder.getView(R.id.imageMsg).setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Generic section wrapper. It calls the one-argument SectionEntity constructor, then sets t
     * and header directly, so the header string travels with the item.
     */
    public abstract static class GenericSectionEntity<T> extends SectionEntity<T> {
        public GenericSectionEntity(T t, String header) {
            super(t);
            this.t = t;
            this.header = header;
        }
    }

    /**
     * The row type the adapter holds; convert and every binder read the device from its t field.
     */
    public static class DeviceSection extends GenericSectionEntity<DeviceInfo> {
        public DeviceSection(DeviceInfo deviceInfo, String header) {
            super(deviceInfo, header);
        }
    }

    /**
     * Source of every localized string that the text helpers and binders fetch; it is set in the
     * constructor and read on each bind.
     */
    public Context context;
}
