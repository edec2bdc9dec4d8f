/*
 * Shows a dialog for a two-track curtain sub-device. The static show method opens it, the
 * framework inflates the layout, and ButterKnife binding fills the view fields and sends each
 * button click to a handler. Status JSON passed to onSubdevStatus sets the name, the IEEE address,
 * the selected stop, open or close button of each track, and the curtain image level. Each click
 * handler sends one subdev_conf value through sendSubdevCommand, and the buttons change selection
 * only when a later status arrives, not on click. The view fields are valid only between
 * onViewCreated and onDestroyView.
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

public class KP5C3SubDevSmartDoubleTrackCurtainDialogFragment extends DeviceStatusFragment {
    /**
     * Holds the binding created in onViewCreated so that onDestroyView can release it.
     */
    public Unbinder unbinder;

    public TextView mProtectorName;

    public TextView mProtectorIEEEAddr;

    public ImageView mImageCurtainStatus;

    public Button mButtonClose;

    public Button mButtonStop;

    public Button mButtonOpen;

    public Button mButtonClose1;

    public Button mButtonStop1;

    public Button mButtonOpen1;

    /**
     * Empty constructor, which the framework needs in order to recreate the fragment.
     */
    public KP5C3SubDevSmartDoubleTrackCurtainDialogFragment() {
    }

    public KP5C3SubDevSmartDoubleTrackCurtainDialogFragment (TimerData timerData, int mark) {
        super(timerData, mark);

    }

    /**
     * Creates and shows a new dialog only when the manager holds no fragment under the tag string;
     * otherwise it only logs, so repeated calls open at most one dialog.
     */
    public static void show(FragmentManager manager, TimerData timerData,int mark) {

        if (manager.findFragmentByTag("KP5C3SubDevSmartMonorailDialogFragment") == null) {
            KP5C3SubDevSmartDoubleTrackCurtainDialogFragment dialog = new KP5C3SubDevSmartDoubleTrackCurtainDialogFragment(timerData,mark);
            dialog.show(manager, "KP5C3SubDevSmartMonorailDialogFragment");
        } else {

            com.orhanobut.logger.Logger.d("KP5C3SubDevSmartMonorailDialogFragment对话框已存在", new Object[0]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return View.inflate(getContext(), R.layout.view_pop_kp5c3_double_track_curtain, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must follow super so the view exists. It fills every widget field and click
        // listener that the methods below use.
        unbinder=ButterKnife.bind(this,view);
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the widget fields and listeners; a second unbind throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onSubdevStatus(JSONObject status) {


        String text="xxxxxxxxxxxxxx:"+status;
        com.orhanobut.logger.Logger.d(text);

        // optInt gives 0 when zonetype is missing.
        DeviceType2 type = DeviceType2.fromZoneType(status.optInt("zonetype"));


        String name = status.optString("name");

        // optString returns an empty string for a missing name, so both a missing and an empty
        // name fall back to the type's display name.
        if (TextUtils.isEmpty(name)) {
            name = type.getDisplayName();
        }

        mProtectorName.setText(name);

        String address = status.optString("IEEE_addr");

        mProtectorIEEEAddr.setText(address);

        int value = status.optInt("status");

        // Low nibble holds the first track, the bits above it the second track
        int curAllStatus=value;
        // Example: status 0x21 gives 1 (open) for the first track and 2 (close) for the second. A
        // missing status gives 0 and selects both stop buttons. The second value is a plain shift,
        // so any bits above bit 7 stay in it.
        int subDevStatus =  curAllStatus& 0x0F ;
        int subDevStatus1 = curAllStatus>>4;

        // A value outside 0..2 leaves every button of that track unselected.
        mButtonStop.setSelected(subDevStatus == 0);
        mButtonOpen.setSelected(subDevStatus == 1);
        mButtonClose.setSelected(subDevStatus == 2);

        mButtonStop1.setSelected(subDevStatus1 == 0);
        mButtonOpen1.setSelected(subDevStatus1 == 1);
        mButtonClose1.setSelected(subDevStatus1 == 2);

        // The image shows only the first track.
        mImageCurtainStatus.setImageLevel(subDevStatus);

    }



    // Commands with 0x10 set address the second track
    public void onButtonClose1Clicked() {

        // 0x12 is the second-track flag 0x10 plus close code 2, the same 2 that selects the close
        // button in status.
        sendSubdevCommand(new JSONObject(new HashMap<String, Object>() {{
            put("subdev_conf", (0x12));
        }}));

    }


    public void onButtonCloseClicked() {
        sendSubdevCommand(new JSONObject(new HashMap<String, Object>() {{
            // First-track codes have no flag: 0x02 close, 0x01 open, 0x00 stop.
            put("subdev_conf", (0x02));
        }}));

    }




    public void onButtonOpen1Clicked() {

        sendSubdevCommand(new JSONObject(new HashMap<String, Object>() {{
            put("subdev_conf", (0x11));
        }}));

    }

    public void onButtonOpenClicked() {
        sendSubdevCommand(new JSONObject(new HashMap<String, Object>() {{
            put("subdev_conf", 0x01);
        }}));

    }


    public void onButtonStop1Clicked() {

        sendSubdevCommand(new JSONObject(new HashMap<String, Object>() {{
            put("subdev_conf", 0x10);
        }}));

    }

    public void onButtonStopClicked() {
        sendSubdevCommand(new JSONObject(new HashMap<String, Object>() {{
            put("subdev_conf", 0x00);
        }}));

    }





}
