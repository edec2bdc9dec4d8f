/*
 * Shows a dialog for a single-track curtain sub-device, opened through show at most once per tag.
 * ButterKnife binding fills its widgets between onViewCreated and onDestroyView. Status JSON
 * passed to onSubdevStatus sets the name, the IEEE address, the selected stop, open or close
 * button and the curtain image level from the low four bits of status. Each button handler sends
 * one subdev_conf code: 0 for stop, 1 for open, 2 for close, the same codes the status uses. The
 * selection on screen changes only when a later status arrives.
 */
package com.fenmedex.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.alarm.TimerData;
import app.alarm.DeviceType2;
import app.base.ui.DeviceStatusFragment;
import com.orhanobut.logger.Logger;

import com.fenmedex.tiancheng.R;

import java.util.HashMap;

import org.json.JSONObject;

public class KP5C3SubDevSmartMonorailDialogFragment extends DeviceStatusFragment {
    public Unbinder unbinder;

    public TextView mProtectorName;

    public TextView mProtectorIEEEAddr;

    public ImageView mImageCurtainStatus;

    public Button mButtonClose;

    public Button mButtonStop;

    public Button mButtonOpen;

    /**
     * Empty constructor, which the framework needs to recreate the fragment.
     */
    public KP5C3SubDevSmartMonorailDialogFragment() {
    }

    public KP5C3SubDevSmartMonorailDialogFragment (TimerData timerData, int mark) {
        super(timerData, mark);

    }

    /**
     * Creates and shows a dialog only when nothing is registered under the tag; a second call
     * while it is shown only logs.
     */
    public static void show(FragmentManager manager, TimerData timerData,int mark) {

        if (manager.findFragmentByTag("KP5C3SubDevSmartMonorailDialogFragment") == null) {
            KP5C3SubDevSmartMonorailDialogFragment dialog = new KP5C3SubDevSmartMonorailDialogFragment(timerData,mark);
            dialog.show(manager, "KP5C3SubDevSmartMonorailDialogFragment");
        } else {

            com.orhanobut.logger.Logger.d("KP5C3SubDevSmartMonorailDialogFragment对话框已存在", new Object[0]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return View.inflate(getContext(), R.layout.view_pop_kp5c3_monorail_curtain, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after super; it fills the widget fields that onSubdevStatus reads.
        unbinder=ButterKnife.bind(this,view);
    }

    @Override
    public void onDestroyView() {
        // Clears the widget fields before the view goes away; a second unbind throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onSubdevStatus(JSONObject status) {

        DeviceType2 type = DeviceType2.fromZoneType(status.optInt("zonetype"));


        // optString returns an empty string when name is missing, which triggers the display-name
        // fallback below.
        String name = status.optString("name");

        if (TextUtils.isEmpty(name)) {
            name = type.getDisplayName();
        }

        mProtectorName.setText(name);

        String address = status.optString("IEEE_addr");

        mProtectorIEEEAddr.setText(address);

        int value = status.optInt("status");

        // Only the low nibble carries the curtain state
        int curAllStatus=value;
        // Example: status 0x12 gives 2 here and selects only the close button. A value above 2
        // selects none, and a missing status gives 0, which selects stop.
        int subDevStatus =  curAllStatus& 0x0F ;

        mButtonStop.setSelected(subDevStatus == 0);
        mButtonOpen.setSelected(subDevStatus == 1);
        mButtonClose.setSelected(subDevStatus == 2);

        // The image level uses the same 0..2 code as the buttons.
        mImageCurtainStatus.setImageLevel(subDevStatus);

    }





    public void onButtonCloseClicked() {
        sendSubdevCommand(new JSONObject(new HashMap<String, Object>() {{
            // Sends close code 2, the value that selects mButtonClose when it comes back in
            // status.
            put("subdev_conf", (0x02));
        }}));

    }




    public void onButtonOpenClicked() {
        sendSubdevCommand(new JSONObject(new HashMap<String, Object>() {{
            put("subdev_conf", 0x01);
        }}));

    }

    public void onButtonStopClicked() {
        sendSubdevCommand(new JSONObject(new HashMap<String, Object>() {{
            put("subdev_conf", 0x00);
        }}));

    }







}
