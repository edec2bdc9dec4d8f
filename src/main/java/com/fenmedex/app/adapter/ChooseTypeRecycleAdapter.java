/*
 * Supplies a fixed, ordered list of device types, each paired with an icon resource, to a
 * BaseQuickAdapter. The constructor builds the list once from two parallel arrays and hands it to
 * the base adapter. The base adapter then calls convert for each row, which writes the pair's name
 * and icon into a view inflated from the choose-type item layout.
 */
package com.fenmedex.app.adapter;

import android.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.tiancheng.R;

import app.alarm.DeviceType2;

import java.util.ArrayList;
import java.util.List;

public class ChooseTypeRecycleAdapter extends BaseQuickAdapter<Pair<DeviceType2, Integer>, BaseViewHolder> {
    public ChooseTypeRecycleAdapter() {
        // Data starts as null here; the real list is supplied by setNewData at the end of the
        // constructor.
        super(R.layout.kp11c4_choose_type_item, null);
        final List<Pair<DeviceType2, Integer>> list = new ArrayList<>();
        // Order here sets display order, and each position must match the drawable at the same
        // index in imageIds.
        DeviceType2[] localDeviceType2s = {
                DeviceType2.SmartDoorDetector,
                DeviceType2.SmartInfraredDetector,
                DeviceType2.SmartSmokeDetector,
                DeviceType2.SmartDrawnDetector,
                DeviceType2.SmartWeatherDetector,
                DeviceType2.SmartPoliceDetector,
                DeviceType2.SmartDoorRingDetector,
                DeviceType2.SmartPgmDetector,
                DeviceType2.SmartSosDetector,
                DeviceType2.SmartShockForPoliceDetector,
                DeviceType2.SmartRemoteControl1,
                DeviceType2.SmartRemoteControl2,
                DeviceType2.SmartRemoteControl3,
                DeviceType2.SmartSwitch,
                DeviceType2.SmartSocket,
                DeviceType2.SmartLock,
                DeviceType2.SmartPatioDoor,
                DeviceType2.SmartBalconyDoor
        };
        // Parallel to localDeviceType2s: entry i is the icon for type i, so both arrays hold 18
        // entries. The three remote controls share one drawable.
        int[] imageIds = {
                R.drawable.smart_choose_detector_door,
                R.drawable.smart_choose_detector_infrared,
                R.drawable.smart_choose_detector_smoke,
                R.drawable.smart_choose_detector_drawn,
                R.drawable.smart_choose_detector_ch4,
                R.drawable.smart_choose_detector_sos,
                R.drawable.smart_choose_detector_door_ring,
                R.drawable.smart_choose_detector_pgm,
                R.drawable.smart_choose_detector_police,
                R.drawable.smart_choose_detector_shock_4_police,
                R.drawable.smart_choose_detector_telecontroller,
                R.drawable.smart_choose_detector_telecontroller,
                R.drawable.smart_choose_detector_telecontroller,
                R.drawable.smart_switch_icon,
                R.drawable.smart_socket_icon,
                R.drawable.smart_lock_icon,
                R.drawable.kp5c3_sub_patio_door_icon,
                R.drawable.kp5c3_sub_balcony_door_icon
        };
        // Bounded by the type array only, so a shorter imageIds would throw
        // ArrayIndexOutOfBoundsException. For example, i = 13 pairs SmartSwitch with
        // smart_switch_icon.
        for (int i = 0; i < localDeviceType2s.length; i++) {
            list.add(Pair.create(localDeviceType2s[i], imageIds[i]));
        }

        setNewData(list);
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<DeviceType2, Integer> item) {
        // item.first is the device type, and its getName result becomes the row label.
        holder.setText(R.id.deviceType, item.first.getName());
        // item.second is the drawable resource id taken from imageIds.
        holder.setImageResource(R.id.itemImage, item.second);
    }
}
