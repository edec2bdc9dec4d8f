/*
 * Manages the outdoor sensor serial number stored as sensor_out. onCreate reads it from
 * device.extraJson: a non-empty value shows the serial row with its delete button, and an empty
 * one shows the add row instead. Add opens a dialog that accepts exactly twelve digits and sends
 * {"sensor_out": value}. Delete, after a confirmation, sends an empty string. After a successful
 * reply each action updates the text and swaps which row is visible; on failure the views stay as
 * they were.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.DeviceEventActivity;

import com.blankj.utilcode.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceFreshAirSystemK9C5Sensor extends DeviceEventActivity {
    /**
     * Shown only when no serial is stored; a tap opens the entry dialog.
     */
    public LinearLayout addLayout;
    /**
     * Shown only when a serial is stored; it holds editText and the delete button.
     */
    public LinearLayout layoutSn;
    public EditText editText;
    public Button delete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_fresh_air_system_k9c5_sensor);

        ButterKnife.bind(this);

        String DeviceStatus = this.device.extraJson;
        JSONObject deviceStatus;
        //device.json转换为json对象
        try {
            deviceStatus = new JSONObject(DeviceStatus);
            // A missing key defaults to "", which counts as no sensor. If parsing fails, both rows
            // keep the visibility set in the layout.
            String str = deviceStatus.optString("sensor_out", "");
            boolean tag = !str.equals("");
            layoutSn.setVisibility(tag ? View.VISIBLE : View.GONE);
            if (tag) {
                editText.setText(str);
            }
            addLayout.setVisibility(tag ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        addLayout.setOnClickListener(view -> {
            //创建弹窗
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View popView = View.inflate(this, R.layout.add_sn_edit_text, null);
            EditText editText_sn = (EditText) popView.findViewById(R.id.edit_text);

            //往该弹窗里面添加布局
            builder.setTitle(R.string.text_sensor_sn);
            builder.setView(popView);

            //创建确认按钮
            builder.setPositiveButton(getString(R.string.button_ok), (dialog, which) -> {

                JSONObject sn = new JSONObject();
                String value = editText_sn.getText().toString();
                try {
                    //判断是否是12位sn
                    if (value.matches("(\\d){12}")) {
                        sn.put("sensor_out", value);
                        q.a(device.title, device.code, sn)
                                .observeOn(AndroidSchedulers.mainThread()).as(bindUntilDestroy())
                                .subscribe(rsp -> {
                                    // The views change only inside the success callback, so a
                                    // failed request leaves the add row showing.
                                    editText.setText(value);
                                    addLayout.setVisibility(View.GONE);
                                    layoutSn.setVisibility(View.VISIBLE);
                                }, error -> {
                                    q.a(this, error.getLocalizedMessage());
                                });
                    } else {
                        ToastUtils.showLong(R.string.text_not_valid_and_reset);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            //创建取消按钮
            builder.setNegativeButton(getString(R.string.button_cancel), null);
            builder.show();

        });

        delete.setOnClickListener(v1 -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.msg_warning_delete));
            builder.setPositiveButton(getString(R.string.button_ok), (dialog, which) -> {
                JSONObject sn = new JSONObject();
                try {
                    // An empty string is the same value that onCreate and the main screen read as
                    // "no sensor".
                    sn.put("sensor_out", "");
                    q.a(device.title, device.code, sn)
                            .observeOn(AndroidSchedulers.mainThread()).as(bindUntilDestroy())
                            .subscribe(rsp -> {
                                // Clearing the text and restoring the add row lets a new serial be
                                // entered without reopening the screen.
                                editText.setText("");
                                addLayout.setVisibility(View.VISIBLE);
                                layoutSn.setVisibility(View.GONE);
                            }, error -> {
                                q.a(this, error.getLocalizedMessage());
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            });
            builder.setNegativeButton(getString(R.string.button_cancel), null);
            builder.create().show();
        });
    }
}
