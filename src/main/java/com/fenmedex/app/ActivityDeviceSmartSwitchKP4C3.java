/*
 * Shows one wall switch with up to three channels and lets the user toggle them. A tap on a row
 * reads that channel's last known state from deviceStatus and passes the inverted value to
 * queueSetting as a one-key JSON object. applyStatus repaints the selected state of every row from
 * whatever status object it is given. onCreate hides rows according to device.index, so the screen
 * shows three, two or one row, and the toolbar menu opens a bottom sheet whose device-name row
 * leads to ActivityDeviceInfo.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.ui.BaseDeviceActivity;

import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import com.jaeger.library.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceSmartSwitchKP4C3 extends BaseDeviceActivity {

    /**
     * onCreate compares the ordinals with device.index, so the declaration order fixes the
     * mapping: 0 is three channels, 1 is two and 2 is one. Reordering the constants changes which
     * rows are hidden.
     */
    public enum DeviceSubtype {
        subtype0, //三路开关
        subtype1, //双路
        subtype2  //单路
    }

    /**
     * The lamp icon, image and row container for channel 1 are assigned by the view binding when
     * ButterKnife.bind runs, and they are null before that.
     */
    public ImageView mImageButtonLamp1;

    public ImageView mImage1;

    public RelativeLayout mLayout1;

    public void onLayout1Clicked() {
        q.a(mLayout1, 300L);
        // optBoolean gives false when switch1 is missing or is not a boolean, so the first tap on
        // an unknown state sends true. When switch1 is true, the object sent is {"switch1":false}.
        boolean s = deviceStatus.optBoolean("switch1");

        JSONObject data = new JSONObject();
        try {
            data.put("switch1", !s);
        } catch (JSONException e) {
            // If building the object fails, the tap is dropped and nothing is queued.
            e.printStackTrace();
            return;
        }

        // Only the changed key is sent, and the row's look is not changed here; applyStatus
        // updates it.
        queueSetting(data);
    }

    public ImageView mImageButtonLamp2;

    public ImageView mImage2;

    public RelativeLayout mLayout2;

    /**
     * Works the same way as onLayout1Clicked, but reads and writes the switch2 key.
     */
    public void onLayout2Clicked() {
        q.a(mLayout2, 300L);
        boolean s = deviceStatus.optBoolean("switch2");

        JSONObject data = new JSONObject();
        try {
            data.put("switch2", !s);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        queueSetting(data);
    }

    public ImageView mImageButtonLamp3;

    public ImageView mImage3;

    public RelativeLayout mLayout3;

    /**
     * Works the same way as onLayout1Clicked, but reads and writes the switch3 key.
     */
    public void onLayout3Clicked() {
        q.a(mLayout3, 300L);
        boolean s = deviceStatus.optBoolean("switch3");

        JSONObject data = new JSONObject();
        try {
            data.put("switch3", !s);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        queueSetting(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_smart_switch_kp4_c3);
        // bind has to follow setContentView because it looks the rows up in the inflated layout;
        // without it, the visibility code below would hit null fields.
        ButterKnife.bind(this);

        getToolbar().setTitle(device.subtitle);
        // A two-channel device keeps rows 1 and 3. Any index other than 1 or 2 leaves all three
        // rows visible.
        if (device.index == DeviceSubtype.subtype1.ordinal()) {  //设备类型为双路开关
            // hide idx 2
            mLayout2.setVisibility(View.GONE);
        }

        // A single-channel device keeps only row 2, so its one visible channel is driven by the
        // switch2 key.
        if (device.index == DeviceSubtype.subtype2.ordinal()) {  //设备类型为单路开关
            // hide idx 1/3
            mLayout1.setVisibility(View.GONE);
            mLayout3.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void applyStatusBarColor() {
        // Colors the status bar with the device_smart_switch_relativelayout color, resolved
        // against this activity.
        StatusBarUtil.setColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.device_smart_switch_relativelayout));
    }


    @Override
    public void applyStatus(JSONObject status) {
        // A missing key counts as off, so a status object that omits a channel clears that
        // channel's selected state. Hidden rows are updated as well.
        boolean switch1 = status.optBoolean("switch1", false);
        boolean switch2 = status.optBoolean("switch2", false);
        boolean switch3 = status.optBoolean("switch3", false);

        // The row, lamp and image of one channel always receive the same selected flag.
        mLayout1.setSelected(switch1);
        mImageButtonLamp1.setSelected(switch1);
        mImage1.setSelected(switch1);

        mLayout2.setSelected(switch2);
        mImageButtonLamp2.setSelected(switch2);
        mImage2.setSelected(switch2);

        mLayout3.setSelected(switch3);
        mImageButtonLamp3.setSelected(switch3);
        mImage3.setSelected(switch3);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The message item from the shared menu resource is hidden on this screen, and returning
        // true lets the menu show.
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only select_info_op opens the sheet. Every item, this one included, then falls through
        // to the superclass, and its return value is returned.
        if (id == R.id.select_info_op) {
            View menuView = View.inflate(this, R.layout.view_pop_menu_device_kp4c3, null);
            TextView textSn = menuView.findViewById(R.id.textSn);
            TextView textTimerSetting = menuView.findViewById(R.id.textTimerSetting);
            TextView textCancel = menuView.findViewById(R.id.textCancel);
            TextView textSceneSetting = menuView.findViewById(R.id.textSceneSetting);

            // The scene and timer rows are hidden before the sheet is shown, so the sheet offers
            // only the device name and cancel.
            textSceneSetting.setVisibility(View.GONE);
            textTimerSetting.setVisibility(View.GONE);

            // device.title labels the name row, while the toolbar shows device.subtitle.
            textSn.setText(device.title);

            com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this, 0);
            dialog.setContentView(menuView);
            dialog.show();

            // The listeners are attached after show(), and each action dismisses the dialog
            // itself.
            textCancel.setOnClickListener(v -> dialog.dismiss());
            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                // Request code 19 identifies this launch when the info screen returns a result.
                startActivityForResult(intent, 19);
                dialog.dismiss();
            });

            textTimerSetting.setOnClickListener(v -> {
                startActivity(new Intent(this, ActivityDeviceSmartSwitchKP4C3TimerSetting.class));
                dialog.dismiss();
            });

            textSceneSetting.setOnClickListener(v -> {
                startActivity(new Intent(this, ActivityDeviceSmartSwitchKP4C3Scene.class));
                dialog.dismiss();
            });

        }
        return super.onOptionsItemSelected(item);
    }

}
