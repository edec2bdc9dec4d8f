/*
 * Shows and controls a group of aromatherapy diffusers. Status messages carry device fields under
 * "info", and these update a power switch, a fan switch and a density label. User actions on those
 * controls become small JSON objects passed to sendControl. The timer screen is opened with the
 * inherited status object, padded with zeroed timer arrays when it has none. Its result comes back
 * through onActivityResult and is sent on as a control message. View fields and handlers are wired
 * by ButterKnife.bind in onCreate, so they stay null until that call.
 */
package com.fenmedex.app.device.aromatherapy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityAddDeviceGroupList;
import com.fenmedex.app.ActivityDiscoverShareDevice;
import app.base.ui.BaseGroupActivity;
import app.device2.ClickSound;
import app.device2.Settings2;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceGroupAromatherapyK1C4 extends BaseGroupActivity {

    /**
     * Plays the tick sound while the density picker scrolls, but only when sounds are enabled in
     * settings.
     */
    public ClickSound controller;

    public SwitchCompat mSwitchFan;
    public SwitchCompat mSwitchPowerOn;
    public TextView mTextDensity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_group_aromatherapy_k1c4);
        // Must run after setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        setTitle(group.label);

        controller = new ClickSound(this);
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, android.graphics.Color.TRANSPARENT, getToolbar());
    }

    @Override
    public void onStatusUpdated(JSONObject message) {
        // Device fields arrive nested under "info", and a message without that key is ignored.
        JSONObject status = message.optJSONObject("info");
        if (status == null) {
            return;
        }

        // Each key is applied only when present, so a partial update leaves the other controls as
        // they were.
        if (status.has("k_close")) {
            // k_close reports the off state, so it is inverted. A missing or non-boolean value
            // falls back to true, which shows the switch as off.
            boolean power_on = !status.optBoolean("k_close", true);
            // setChecked also fires the change listener, but the isPressed guard in the handler
            // keeps this update from being sent back to the device.
            mSwitchPowerOn.setChecked(power_on);
        }

        if (status.has("difussion")) {
            boolean fan = status.optBoolean("difussion");
            mSwitchFan.setChecked(fan);
        }

        if (status.has("power")) {
            int density = status.optInt("power");
            // A power of 2 shows the medium label, and values outside 1 to 3 show the unknown
            // text.
            mTextDensity.setText(densityLabel(density));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu_device_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens a bottom sheet with group editing, sharing, timer and cancel entries, and each
        // entry dismisses the sheet after acting.
        if (item.getItemId() == R.id.select_info_op) {

            View view_layout = View.inflate(this, R.layout.view_pop_menu_device_armatherapy_k1c4, null);
            TextView mTextEditGroup = view_layout.findViewById(R.id.textEditGroup);
            TextView mTextShareDevice = view_layout.findViewById(R.id.textShareDevice);
            TextView mTextTimer = view_layout.findViewById(R.id.textTimer);
            TextView mTextCancel = view_layout.findViewById(R.id.textCancel);

            final BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
            bottomDialog.setContentView(view_layout);
            bottomDialog.show();

            mTextEditGroup.setOnClickListener(clicked->{
                Intent intent = new Intent();
                intent.setClass(asAppCompatActivity(), ActivityAddDeviceGroupList.class);
                intent.putExtra("devType", group.category.value);
                intent.putExtra("groupId", group.id);
                startActivity(intent);
                bottomDialog.dismiss();
            });

            mTextShareDevice.setOnClickListener(clicked->{
                Intent intent = new Intent();
                intent.setClass(asAppCompatActivity(), ActivityDiscoverShareDevice.class);
                intent.putExtra("groupId", group.id);
                startActivity(intent);
                bottomDialog.dismiss();
            });

            mTextTimer.setOnClickListener(clicked -> {
               Intent intent = new Intent(asAppCompatActivity(), ActivityDeviceAromatherapyK1C4SetTimer.class);
               // status here is the inherited field, not the local in onStatusUpdated, so the
               // object created here persists for later calls.
               if (status == null) {
                   status = new JSONObject();
               }
               // When no timers were reported, 15 zeros for timer_set and 5 for timer_close are
               // added to the shared status object. The timer screen therefore always receives
               // both arrays, and later calls skip this step.
               if (!status.has("timer_set")) {
                   JSONArray timer_set = new JSONArray();
                   JSONArray timer_close = new JSONArray();
                   for (int i = 0; i < 15; i++) {
                       timer_set.put(0);
                   }
                   for (int i = 0; i < 5; i++) {
                       timer_close.put(0);
                   }
                   try {
                       status.put("timer_set", timer_set);
                       status.put("timer_close", timer_close);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
               intent.putExtra("data",status.toString());
               // 161 equals 0xa1, the request code onActivityResult checks, so both timer entry
               // points deliver their result to the same branch.
               startActivityForResult(intent, 161);
               bottomDialog.dismiss();
            });

            mTextCancel.setOnClickListener(clicked->{
                bottomDialog.dismiss();
            });

        }

        // The item is always passed on to the superclass, even after the sheet has been shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            // Only the timer screen's result is handled. Its "data" extra is parsed as JSON and
            // forwarded unchanged as a control message, while unparsable text is logged and
            // dropped.
            if (requestCode == 0xa1) {
                String msg = data.getStringExtra("data");
                try {
                    JSONObject mJson = new JSONObject(msg);
                    sendControl(mJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same preparation as the timer menu entry, reached from the textTimer view through the
     * generated binding.
     */
    public void onTextTimerClicked() {
        Intent intent = new Intent(asAppCompatActivity(), ActivityDeviceAromatherapyK1C4SetTimer.class);
        if (status == null) {
            status = new JSONObject();
        }
        if (!status.has("timer_set")) {
            JSONArray timer_set = new JSONArray();
            JSONArray timer_close = new JSONArray();
            for (int i = 0; i < 15; i++) {
                timer_set.put(0);
            }
            for (int i = 0; i < 5; i++) {
                timer_close.put(0);
            }
            try {
                status.put("timer_set", timer_set);
                status.put("timer_close", timer_close);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        intent.putExtra("data", status.toString());

        startActivityForResult(intent, 0xa1);
    }

    public void onSwitchFanCheckedChanged(CompoundButton button, boolean checked) {
        // Only touches count here. Programmatic setChecked calls from onStatusUpdated also reach
        // this handler, but they leave isPressed false, so device updates are not echoed back.
        if (!button.isPressed()) {
            return;
        }

        JSONObject mData = new JSONObject();

        try {
            mData.put("difussion", checked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendControl(mData);
    }

    public void onSwitchPowerOnCheckedChanged(CompoundButton button, boolean checked) {
        if (!button.isPressed()) {
            return;
        }

        JSONObject mData = new JSONObject();

        try {
            // The device expects k_close, the inverse of the switch, so turning the switch on
            // sends k_close false.
            mData.put("k_close", !checked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendControl(mData);
    }

    public void onLayoutDensityClicked() {
        View view_layout = View.inflate(this, R.layout.view_popupwindow_simple_number_picker, null);

        ImageView mImageCancel = view_layout.findViewById(R.id.imageCancel);
        ImageView mImageComplete = view_layout.findViewById(R.id.imageComplete);
        TextView mTextTitle = view_layout.findViewById(R.id.textTitle);
        NumberPicker mNumberPicker = view_layout.findViewById(R.id.numberPicker);

        final BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
        bottomDialog.setContentView(view_layout);
        bottomDialog.show();

        mTextTitle.setText(getString(R.string.text_density));

        //获取当前浓度
        int value = 1;
        // The picker starts at the last reported power and defaults to 1 when there is no status
        // or no power key. A reported 0 is raised to 1, the picker's minimum.
        if (status != null) {
            value = status.optInt("power", 1);
        }

        if (value < 1) {
            //低于最小值
            value = 1;
        }

        mNumberPicker.setMinValue(1);
        mNumberPicker.setMaxValue(3);
        mNumberPicker.setValue(value);
        // The formatter shows words instead of numbers, so 3 is displayed as the high label.
        mNumberPicker.setFormatter(v -> densityLabel(v));
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen by scrolling.
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        b.g.k.AppHelper.styleNumberPicker(mNumberPicker);

        mNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (Settings2.isSoundEnabled()) {
                controller.play();
            }
        });

        mImageCancel.setOnClickListener(clicked-> {
            bottomDialog.dismiss();
        });

        mImageComplete.setOnClickListener(clicked-> {
            // Only the complete button sends a value, so cancelling or dismissing the sheet leaves
            // the device unchanged.
            int mValue = mNumberPicker.getValue();

            JSONObject mData = new JSONObject();
            try {
                mData.put("power", mValue);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            sendControl(mData);
            bottomDialog.dismiss();
        });

    }

    /**
     * Maps density 1, 2 and 3 to the low, medium and high strings. Any other value, such as 0 or
     * 4, gives the unknown string.
     */
    public final String densityLabel(int density) {
        switch (density) {
            case 1:
                return getString(R.string.low);

            case 2:
                return getString(R.string.text_medium);

            case 3:
                return getString(R.string.high);

            default:
                return getString(R.string.common_unknown);

        }
    }
}
