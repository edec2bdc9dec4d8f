/*
 * Displays a patio door sub-device's state in a dialog built from the patio door layout and sends
 * commands for the user's taps. showDialog creates an instance only if none with the class's
 * simple-name tag exists in the given FragmentManager. ButterKnife binds the view fields in
 * onViewCreated and unbinds them in onDestroyView, and every view access must fall between the
 * two. onSubdevStatus renders a status JSON object. Each button handler and onActivityResult
 * builds a JSON payload for sendSubdevCommand, with request code 161 for the timer screen and 162
 * for the parameter screen.
 */
package com.fenmedex.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import b.v.i0;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.alarm.DeviceType2;
import app.alarm.TimerData;
import app.base.ui.DeviceStatusFragment;
import com.fenmedex.app.device.airConditionerSocket.kp5c3.ActivityDeviceACSocketKP5C3SubSmartDoorSetParam;
import com.fenmedex.app.device.airConditionerSocket.kp5c3.ActivityKP5C3SubDeviceDoorSetTimer;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class KP5C3SubDevPatioDoorDialogFragment extends DeviceStatusFragment {

    public TextView mProtectorName;

    public TextView mProtectorIEEEAddr;

    public ImageView mImageMessage;

    public ImageView mImageMore;

    public ImageView mImageDoorStatus;

    public TextView mTextDoorStatus;

    public TextView mTextTimer;

    public TextView mTextLockStatus;

    public Button mButtonFullOpen;

    public Button mButtonTimer;

    public Button mButtonLock;

    public Button mButtonAllOff;

    /**
     * Holds the IEEE_addr from the most recent status. It stays null until onSubdevStatus first
     * runs, and the binding class's message handler reads it.
     */
    public String deviceIeeeAddr;

    /**
     * Created by ButterKnife.bind in onViewCreated and consumed in onDestroyView. A second unbind
     * call throws.
     */
    public Unbinder unbinder;

    /**
     * Empty constructor for framework re-creation. It hands no timer data or index to
     * DeviceStatusFragment.
     */
    public KP5C3SubDevPatioDoorDialogFragment() {
    }

    public KP5C3SubDevPatioDoorDialogFragment(TimerData timerData, int subdevIndex) {
        super(timerData, subdevIndex);
    }

    /**
     * The tag lookup keeps a second dialog from being shown while one is present. In that case the
     * call only writes a debug log.
     */
    public static void showDialog(FragmentManager fm, TimerData timerData, int subdevIndex) {
        String tag = KP5C3SubDevPatioDoorDialogFragment.class.getSimpleName();
        if (fm.findFragmentByTag(tag) == null) {
            KP5C3SubDevPatioDoorDialogFragment fragment = new KP5C3SubDevPatioDoorDialogFragment(timerData, subdevIndex);
            fragment.show(fm, tag);
        } else {
            com.orhanobut.logger.Logger.d(tag + "对话框已存在", new Object[0]);
        }
    }

    @Override
    public void onDestroyView() {
        // The bindings are cleared first, then the superclass destroys the view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onSubdevStatus(JSONObject status) {

        // An absent or empty name is replaced by the zone type's default name.
        DeviceType2 deviceType = DeviceType2.fromZoneType(status.optInt("zonetype"));
        String deviceName = status.optString("name");
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = deviceType.getDefaultName();
        }
        mProtectorName.setText(deviceName);

        deviceIeeeAddr = status.optString("IEEE_addr");
        mProtectorIEEEAddr.setText(deviceIeeeAddr);

        // i0.d is called with the device title, this address and a context. The result decides
        // whether the message icon is selected.
        boolean hasNewMsg = i0.d(device.title, deviceIeeeAddr, requireContext());
        mImageMessage.setSelected(hasNewMsg);

        // kgkz (default 0) is shown as a percentage. A value of 0 disables all-off and unselects
        // the status image, and 100 disables full-open. For example, 70 shows "70%" with both
        // buttons enabled.
        int doorStatus = status.optInt("kgkz", 0);
        mTextDoorStatus.setText(String.format(Locale.getDefault(), "%d%%", doorStatus));
        mImageDoorStatus.setSelected(doorStatus != 0);
        mButtonFullOpen.setEnabled(doorStatus != 100);
        mButtonAllOff.setEnabled(doorStatus != 0);
        // dskz sets the lock button's selected state. That state is the only input
        // onButtonLockClicked uses.
        mButtonLock.setSelected(status.optInt("dskz", 0) != 0);

        String strTiming = "--";
        // A missing zjds reads as 0, whose bit 29 is clear, so "--" stays. -1 is skipped because
        // all its bits are set, which would decode as an enabled full-open timer at 31:63.
        int doorTimer = status.optInt("zjds");
        if (doorTimer != -1) {
            // bit 29: timer enabled, bit 30: timer fully opens (else closes); hour and minute are packed per action
            boolean enableDoorTimer = ((doorTimer >> 29) & 0x1) != 0;
            if (enableDoorTimer) {
                boolean fullOpen = ((doorTimer >> 30) & 0x1) != 0;
                if (fullOpen) {
                    // Full-open hour comes from bits 10-14 and minute from bits 4-9. For example,
                    // 1610621408 = (1<<30)|(1<<29)|(8<<10)|(30<<4) gives "08:30" plus the
                    // full-open text.
                    int hour = (doorTimer >> 10) & 0x1f;
                    int minute = (doorTimer >> 4) & 0x3f;
                    strTiming = String.format(Locale.getDefault(), "%02d:%02d %s", hour, minute, getString(R.string.text_full_open));
                } else {
                    // Close hour comes from bits 21-25 and minute from bits 15-20. For example,
                    // 583172096 = (1<<29)|(22<<21)|(5<<15) gives "22:05" plus the all-off text.
                    int hour = (doorTimer >> 21) & 0x1f;
                    int minute = (doorTimer >> 15) & 0x3f;
                    strTiming = String.format(Locale.getDefault(), "%02d:%02d %s", hour, minute, getString(R.string.text_all_off));
                }
            }
        }
        mTextTimer.setText(strTiming);
    }

    /**
     * Starts the parameter screen with the index and the device. The result is handled in
     * onActivityResult under request code 162.
     */
    public void onImageMoreClicked() {
        Intent intent = new Intent(requireContext(), ActivityDeviceACSocketKP5C3SubSmartDoorSetParam.class);
        intent.putExtra("index", subdevIndex);
        intent.putExtra("device", device);
        startActivityForResult(intent, 162, null);
    }

    public void onButtonFullOpenClicked() {
        JSONObject payload = new JSONObject(new HashMap<String, Object>() {
            {
                put("kgkz", 100);
            }
        });
        sendSubdevCommand(payload);
    }

    /**
     * Starts the timer screen. The result is handled under request code 161.
     */
    public void onButtonTimerClicked() {
        Intent intent = new Intent(requireContext(), ActivityKP5C3SubDeviceDoorSetTimer.class);
        intent.putExtra("device", device);
        intent.putExtra("index", subdevIndex);
        startActivityForResult(intent, 161, null);
    }

    public void onButtonLockClicked() {
        JSONObject payload = new JSONObject(new HashMap<String, Object>() {
            {
                // The payload inverts the lock state currently displayed: unselected sends 1,
                // selected sends 0. The display flips only after a new status arrives.
                put("dskz", !mButtonLock.isSelected() ? 1 : 0);
            }
        });
        sendSubdevCommand(payload);
    }

    public void onButtonAllOffClicked() {
        JSONObject payload = new JSONObject(new HashMap<String, Object>() {
            {
                put("kgkz", 0);
            }
        });
        sendSubdevCommand(payload);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the container passed in is ignored.
        return View.inflate(getContext(), R.layout.view_pop_kp5c3_sub_patio_door_control, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call fills all the view fields that onSubdevStatus writes to.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Nothing is sent for a non-OK result or a missing Intent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        if (requestCode == 161) {
            // The timer screen returns ds and an index (-1 when absent), which are forwarded in
            // one command as ds and subdev_index.
            int[] ds = data.getIntArrayExtra("ds");
            int index = data.getIntExtra("index", -1);
            JSONObject payload = new JSONObject(new HashMap<String, Object>() {
                {
                    put("ds", ds);
                    put("subdev_index", index);
                }
            });
            sendSubdevCommand(payload);
        } else if (requestCode == 162) {
            // The parameter screen returns JSON text in data. An empty object is not sent, and
            // invalid JSON is only printed.
            String dataString = data.getStringExtra("data");
            try {
                JSONObject payload = new JSONObject(dataString);
                if (payload.length() < 1) {
                    return;
                }
                sendSubdevCommand(payload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
