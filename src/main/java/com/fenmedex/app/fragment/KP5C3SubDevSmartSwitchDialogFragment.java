/*
 * Shows a dialog for a three-channel switch sub-device. Status JSON passed to onSubdevStatus sets
 * the name and the IEEE address. It also marks each channel's layout, with its direct children, as
 * selected when that channel's bit in status is 1. Clicking a channel reads its current selection
 * and sends a subdev_conf code that asks for the opposite state, so each command depends on the
 * last status shown. ButterKnife fills the widgets in onViewCreated and clears them in
 * onDestroyView.
 */
package com.fenmedex.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.alarm.TimerData;
import app.alarm.DeviceType2;
import app.base.ui.DeviceStatusFragment;
import com.orhanobut.logger.Logger;

import com.fenmedex.tiancheng.R;

import org.json.JSONException;
import org.json.JSONObject;

public class KP5C3SubDevSmartSwitchDialogFragment extends DeviceStatusFragment {
    public Unbinder unbinder;

    public TextView mProtectorName;

    public TextView mProtectorIEEEAddr;


    /**
     * Channel rows. Their selected flag mirrors the last status, and the click handlers read it.
     */
    public RelativeLayout mLayout1;
    public RelativeLayout mLayout2;
    public RelativeLayout mLayout3;
    public KP5C3SubDevSmartSwitchDialogFragment() {
    }

    public KP5C3SubDevSmartSwitchDialogFragment(TimerData timerData, int mark) {
        super(timerData, mark);
    }

    /**
     * Opens at most one dialog per tag; a repeat call while it is shown only logs.
     */
    public static void show(FragmentManager manager, TimerData timerData,int mark) {

        if (manager.findFragmentByTag("KP5C3SubDevSmartSwitchDialogFragment") == null) {
            KP5C3SubDevSmartSwitchDialogFragment dialog = new KP5C3SubDevSmartSwitchDialogFragment(timerData,mark);
            dialog.show(manager, "KP5C3SubDevSmartSwitchDialogFragment");
        } else {

            com.orhanobut.logger.Logger.d("KP5C3SubDevSmartSwitchDialogFragment对话框已存在", new Object[0]);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return View.inflate(getContext(), R.layout.view_pop_kp11c4_switch_panel_control, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super; fills the fields that onSubdevStatus and the click handlers use.
        unbinder=ButterKnife.bind(this,view);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound fields before the view is destroyed; calling it twice throws.
        unbinder.unbind();
        super.onDestroyView();
    }


    @Override
    public void onSubdevStatus(JSONObject status) {
        DeviceType2 type = DeviceType2.fromZoneType(status.optInt("zonetype"));


        // A missing or empty name falls back to the type's display name.
        String name = status.optString("name");

        if (TextUtils.isEmpty(name)) {
            name = type.getDisplayName();
        }

        mProtectorName.setText(name);

        String address = status.optString("IEEE_addr");

        mProtectorIEEEAddr.setText(address);

        int value = status.optInt("status");

        // One bit per switch channel
        int curAllStatus=value;

        // Example: status 5 (binary 101) selects channels 1 and 3 and clears channel 2. Bits above
        // bit 2 are ignored, and a missing status clears all three.
        int layout1 = curAllStatus & 0x01;
        int layout2 = (curAllStatus >> 1) & 0x01;
        int layout3 = (curAllStatus >> 2) & 0x01;

        setLayoutSelected(mLayout1, layout1 == 1);
        setLayoutSelected(mLayout2, layout2 == 1);
        setLayoutSelected(mLayout3, layout3 == 1);


    }
    /**
     * Selection reaches the layout and its direct children only, not deeper descendants.
     */
    public final void setLayoutSelected(ViewGroup layout, boolean selected) {
        layout.setSelected(selected);

        for (int i = 0, n = layout.getChildCount(); i < n; ++i) {
            layout.getChildAt(i).setSelected(selected);
        }
    }

    // The high nibble selects the channel, the low bit the requested state
    protected void onLayout1Clicked() {

        int value = 0x00;

        boolean layoutSel = false;

        // Asks for the opposite of what is shown: a selected row sends 0x00 and an unselected one
        // sends 0x01.
        layoutSel=!mLayout1.isSelected();
        value= value|(layoutSel? 1:0);

        JSONObject data = new JSONObject();

        try {
            data.put("subdev_conf", value);

        } catch (JSONException e) {
            // On a JSONException nothing is sent.
            e.printStackTrace();
            return;
        }

        // The row's selection is not changed here; it updates when the next status arrives.
        sendSubdevCommand(data);
    }

    protected void onLayout2Clicked() {

        int value = 0x00;

        boolean layoutSel = false;

        layoutSel=!mLayout2.isSelected();
        // Example: channel 2 unselected gives 0x10 | 1 = 0x11, and selected gives 0x10.
        value=value |(0x10 | (layoutSel? 1:0));

        JSONObject data = new JSONObject();

        try {
            data.put("subdev_conf", value);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        sendSubdevCommand(data);

    }

    protected void onLayout3Clicked() {

        int value = 0x00;

        boolean layoutSel = false;

        layoutSel=!mLayout3.isSelected();
        // Channel 3 uses 0x20: 0x21 asks for on and 0x20 for off.
        value = value |(0x20 | (layoutSel? 1:0));

        JSONObject data = new JSONObject();

        try {
            data.put("subdev_conf", value);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }


        sendSubdevCommand(data);

    }
}
