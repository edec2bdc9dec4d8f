/*
 * Dialog for one host sub-device, showing its name, IEEE address and stored messages, filtered by
 * the radio group. For three detector kinds it also shows a switch that writes the sub-device
 * configuration. subdevIndex selects an entry in the subdev_status array of the inherited device's
 * extraJson, and onViewCreated reads that entry to set zoneType and ieeeAddr. loadAlarmRecords
 * reloads the message list when the filter changes or after clearing. onSubdevStatus refreshes the
 * header and switch from a status entry, and the switch sends subdev_conf only on real presses.
 */
package com.fenmedex.app.fragment;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;
import b.v.i0;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmedex.tiancheng.R;

import app.alarm.AlarmMsgAdapter;
import app.alarm.DeviceType2;
import app.alarm.TimerData;
import app.base.ui.DeviceStatusFragment;
import app.base.ui.TimeDisplay;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子设备消息对话框：显示名称、IEEE地址及消息记录
 */
public class KP5C3SubDevAlarmMsgDialogFragment extends DeviceStatusFragment {


    public TextView mProtectorName;
    public TextView mProtectorIEEEAddr;
    public SwitchCompat mSwitchKp11c4;
    public RadioGroup mRadioGroup;
    public RecyclerView mAlarmRecycle;

    /**
     * 子设备类型
     */
    public DeviceType2 zoneType;
    /**
     * Unset until onViewCreated parses the entry. While it is empty, onClearConfirmed does
     * nothing.
     */
    public String ieeeAddr;
    public Unbinder unbinder;
    public AlarmMsgAdapter alarmAdapter;

    /**
     * 对话框的标签
     */
    private static final String TAG_NAME = "KP5C3SubDevAlarmMsgDialogFragment";

    /**
     * The fragment framework needs a no-argument constructor to recreate the dialog. This one sets
     * neither device nor subDevIndex.
     */
    public KP5C3SubDevAlarmMsgDialogFragment() {
    }

    /**
     * subdevIndex is the position of this sub-device in the host's subdev_status array.
     */
    public KP5C3SubDevAlarmMsgDialogFragment(TimerData device, int subDevIndex) {
        super(device, subDevIndex);
    }


    static public void show2(FragmentManager fragmentManager, TimerData device, int subDevIndex) {
        // Only one instance under TAG_NAME is shown at a time. A second call while one exists only
        // logs.
        if (fragmentManager.findFragmentByTag(TAG_NAME) == null) {
            new KP5C3SubDevAlarmMsgDialogFragment(device, subDevIndex).show(fragmentManager, TAG_NAME);
        } else {
            com.orhanobut.logger.Logger.d(TAG_NAME + "对话框已存在", new Object[0]);
        }
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }


    @Override
    public void onSubdevStatus(JSONObject subStatus) {
        //子设备类型转换
        zoneType = DeviceType2.fromZoneType(subStatus.optInt("zonetype"));

        //设置设备名称
        String name = subStatus.optString("name");
        if (TextUtils.isEmpty(name)) {
            name = zoneType.getDefaultName();
        }

        mProtectorName.setText(name);

        //获取IEEE地址
        String ieeeAddress = subStatus.optString("IEEE_addr");
        mProtectorIEEEAddr.setText(ieeeAddress);

        //conf低4位作为开关状态
        int conf = subStatus.optInt("conf");
        // Example: conf 49 gives 49 & 15 = 1, so the switch is on, while conf 48 gives 0, so it is
        // off.
        int zoneConfig = conf & 15;
        // setChecked here is not a press, so the switch listener returns early and no command is
        // echoed back.
        mSwitchKp11c4.setChecked(zoneConfig != 0);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent view, so the root's layout parameters are not resolved against
        // a container.
        return View.inflate(getContext(), R.layout.kp11c4_alarm_pop_window, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // The dialog starts on All, matching type -1 in the initial load below.
        mRadioGroup.check(R.id.radioButtonAll);

        try {
            // subdevIndex is the grid position from the host fragment, so it selects the entry
            // that was tapped.
            JSONArray subDevices = new JSONObject(device.extraJson).optJSONArray("subdev_status");
            JSONObject subStatus = subDevices.optJSONObject(subdevIndex);

            //子设备类型转换
            zoneType = DeviceType2.fromZoneType(subStatus.optInt("zonetype"));

            //获取IEEE地址
            ieeeAddr = subStatus.optString("IEEE_addr");

            ArrayList<TimeDisplay> timeDisplayArrayList = loadAlarmRecords(ieeeAddr, -1);
            mAlarmRecycle.setLayoutManager(new LinearLayoutManager(requireContext()));
            mAlarmRecycle.setHasFixedSize(true);
            alarmAdapter = new AlarmMsgAdapter(requireContext(), timeDisplayArrayList);
            mAlarmRecycle.setAdapter(alarmAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only these three detector kinds get the configuration switch.
        if (zoneType == DeviceType2.SmartDoorDetector || zoneType == DeviceType2.SmartInfraredDetector || zoneType == DeviceType2.SmartWeatherDetector) {
            mSwitchKp11c4.setVisibility(View.VISIBLE);
        } else {
            mSwitchKp11c4.setVisibility(View.GONE);
        }

        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // Any id other than the two named buttons, including radioButtonAll, keeps -1 and
            // shows all messages.
            int msgType = -1;
            switch (i) {
                case R.id.radioButtonAlarm:
                    msgType = 1;
                    break;
                case R.id.radioButtonNormal:
                    msgType = 0;
                    break;


                default:
                    break;
            }
            //以下更新显示
            alarmAdapter.items = loadAlarmRecords(ieeeAddr, msgType);
            alarmAdapter.notifyDataSetChanged();

        });


        mSwitchKp11c4.setOnCheckedChangeListener((compoundButton, b) -> {

            if (zoneType == DeviceType2.SmartDoorDetector || zoneType == DeviceType2.SmartInfraredDetector || zoneType == DeviceType2.SmartWeatherDetector) {
                // isPressed filters out programmatic changes, such as setChecked in
                // onSubdevStatus, so only a user tap sends a command.
                if (!mSwitchKp11c4.isPressed()) {
                    return;
                }

                //切换对应的配置
                int conf = 0;
                // On writes 15, setting all four low bits, and off writes 0. These are the same
                // bits onSubdevStatus reads back with conf & 15.
                if (b) {
                    conf = 15;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("subdev_conf", conf);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                sendSubdevCommand(jsonObject);
            }
        });
    }

    /**
     * @param type 0是正常消息，1是报警消息，-1是所有消息
     */
    public final ArrayList<TimeDisplay> loadAlarmRecords(String ieeeAddr, int type) {
        ArrayList<TimeDisplay> alarmList = new ArrayList<>();
        //提取保存的消息，按倒序加入列表
        ArrayList<ContentValues> recentData;
        // Values other than 0 and 1 take the last branch and load every message through i0.b.
        if (type == 0) {
            recentData = i0.a(device.title, ieeeAddr, false, requireContext());
        } else if (type == 1) {
            recentData = i0.a(device.title, ieeeAddr, true, requireContext());
        } else {
            recentData = i0.b(device.title, ieeeAddr, requireContext());
        }
        // Iterating from the last index puts the last returned record first in the list.
        for (int i = recentData.size() - 1; i >= 0; i--) {
            TimeDisplay timeDisplay = new TimeDisplay();
            ContentValues contentValues1 = recentData.get(i);
            timeDisplay.timestamp = contentValues1.getAsLong("timestamp");
            timeDisplay.name = contentValues1.getAsString("msg");
            timeDisplay.dateText = contentValues1.getAsString("");
            timeDisplay.unit = contentValues1.getAsInteger("type");
            alarmList.add(timeDisplay);
        }

        return alarmList;
    }




    /**
     * Called from the clean button's confirmation. It clears the stored messages through i0.a,
     * then reloads the list.
     */
    public void onClearConfirmed(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(ieeeAddr)) {
            i0.a(device.title, ieeeAddr, requireContext());
            int checkedId = mRadioGroup.getCheckedRadioButtonId();
            // Uses the same id-to-type mapping as the radio listener, so the reloaded list keeps
            // the current filter.
            int msgType = checkedId == R.id.radioButtonAlarm ? 1 : (checkedId == R.id.radioButtonNormal ? 0 : -1);
            alarmAdapter.items = loadAlarmRecords(ieeeAddr, msgType);
            alarmAdapter.notifyDataSetChanged();
        }
    }

}
