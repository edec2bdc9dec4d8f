/*
 * Remote-control screen for a TV driven through the device. Each button handler passes one fixed
 * numeric key code to sendKeyCode, which wraps it as {"tv_code": code} and hands it to the base
 * class's queueSetting. On creation it reads the learned brand and model from device.extraJson
 * and, if either is empty, offers to open remote learning. The toolbar's info action opens a
 * bottom sheet for device details, remote learning and the channel list, and these read brand and
 * model from deviceStatus instead. Status replies are only logged.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseDeviceActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketTV extends BaseDeviceActivity
{

    //首页
    public ImageButton btnHome;

    //顶部
    public ImageButton btnTop;

    //音量 静音
    public ImageButton btnMute;

    //向左
    public ImageButton btnLeft;

    //确定 启动
    public ImageButton btnOk;

    // 向右
    public ImageButton btnRight;

    //退出 返回
    public ImageButton btnBack;

    //底部
    public ImageButton btnBottom;

    //菜单
    public ImageButton btnMenu;

    //频道+
    public ImageView btnChannelAdd;

    //频道-
    public ImageView btnChannelReduce;

    //关机
    public ImageButton btnPower;

    //音量+
    public ImageButton btnVolumeAdd;

    //音量-
    public ImageButton btnVolumeReduce;

    /**
     * These four overrides only answer the base class's hooks with fixed values; what each one
     * changes is decided in BaseDeviceActivity.
     */
    @Override
    public boolean isLocalSendEnabled()
    {
        return false;
    }

    @Override
    public boolean shouldCheckUpgrade()
    {
        return false;
    }

    @Override
    public boolean shouldShowToolbar()
    {
        return true;
    }

    @Override
    public void applyStatusBarColor()
    {
        StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, null);
    }

    @Override
    public void applyStatus(JSONObject status)
    {
        // Replies are only logged and nothing on this screen is refreshed from them; status must
        // be non-null because toString is called on it.
        Logger.d((Object) ("kd7p2 tv rsp:" + status.toString()));
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the ids up in the
        // content view.
        setContentView(R.layout.activity_device_air_conditioner_socket_tv);
        ButterKnife.bind(this);
        try
        {
            // optString returns an empty string for a missing key, which triggers the prompt; JSON
            // that cannot be parsed lands in the catch below, and no prompt is shown.
            JSONObject jsonObject = new JSONObject(device.extraJson);
            String brand = jsonObject.optString("tv_ir_lib_pp");
            String model = jsonObject.optString("tv_ir_lib_xh");
            // Without a learned IR library, offer to start remote learning
            if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
                // Not cancelable, so the user has to choose: No only closes the dialog, Yes calls
                // openRemoteLearning.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.text_telecontrol_learning);
                builder.setMessage(R.string.text_learning_dialog);
                builder.setCancelable(false);
                builder.setNegativeButton(R.string.text_no, null);
                builder.setPositiveButton(R.string.text_yes, (dialog, which) -> openRemoteLearning());
                builder.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Reuses a shared menu and hides its message item; returning true lets the remaining items
        // show.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.message);
        menuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // 顶部菜单条 弹出
        if (item.getItemId() == R.id.select_info_op)
        {
            // Bottom sheet with four actions; each one dismisses the sheet, either before or after
            // its own work.
            View view = View.inflate(this, R.layout.view_pop_menu_device_kd7p2_tv, null);
            TextView textSn = view.findViewById(R.id.textSn);
            TextView textRemoteLeaning = view.findViewById(R.id.textRemoteLeaning);
            TextView textCancel = view.findViewById(R.id.textCancel);
            TextView textChannelSet = view.findViewById(R.id.textChannelSet);
            BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
            bottomDialog.setContentView(view);
            bottomDialog.show();
            textSn.setText(device.title);
            textSn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);
                bottomDialog.dismiss();
            });
            textRemoteLeaning.setOnClickListener(v -> {
                openRemoteLearning();
                bottomDialog.dismiss();
            });
            textChannelSet.setOnClickListener(v -> {
                bottomDialog.dismiss();
                // Unlike onCreate, this reads the library from deviceStatus; both keys must be
                // non-empty to open the channel list, otherwise only a toast is shown.
                String brand = deviceStatus.optString("tv_ir_lib_pp");
                String model = deviceStatus.optString("tv_ir_lib_xh");
                if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
                    Toast.makeText(this, R.string.text_first_remote_learn, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ActivityDeviceAirConditionerSocketTVOrStbChannelList.class);
                    intent.putExtra("device", device);
                    intent.putExtra("brand", brand);
                    intent.putExtra("model", model);
                    // The channel list receives the type as the string extra ir_type, while
                    // openRemoteLearning sends the int extra irType, so each target screen reads a
                    // different key.
                    intent.putExtra("ir_type", "TV");
                    startActivity(intent);
                }
            });
            textCancel.setOnClickListener(v -> {
                bottomDialog.dismiss();
            });
        }
        // Falls through to super for every item, including the one handled above.
        return super.onOptionsItemSelected(item);
    }

    public final void openRemoteLearning() {
        final Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning.class);
        // optString yields empty strings when the status lacks these keys, so learning can start
        // with an empty brand and model, which is the situation the onCreate prompt leads to.
        String brand = deviceStatus.optString("tv_ir_lib_pp");
        String model = deviceStatus.optString("tv_ir_lib_xh");
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        intent.putExtra("device", device);
        intent.putExtra("irType",2);
        startActivity(intent);
    }

    public void onBtnHomeClicked()
    {
        // Each handler sends one fixed numeric code and does nothing else; the number goes out
        // unchanged, so editing it changes the code the device receives.
        sendKeyCode(4354);
    }

    public void onBtnTopClicked()
    {
        sendKeyCode(8453);
    }

    public void onBtnMuteClicked()
    {
        sendKeyCode(4355);
    }

    public void onBtnLeftClicked()
    {
        sendKeyCode(8455);
    }

    public void onBtnOkClicked()
    {
        sendKeyCode(4356);
    }

    public void onBtnRightClicked()
    {
        sendKeyCode(8456);
    }

    public void onBtnBackClicked()
    {
        sendKeyCode(4357);
    }

    public void onBtnBottomClicked()
    {
        sendKeyCode(8454);
    }

    public void onBtnMenuClicked()
    {
        sendKeyCode(4358);
    }

    public void onBtnChannelAddClicked()
    {
        sendKeyCode(8449);
    }

    public void onBtnChannelReduceClicked()
    {
        sendKeyCode(8450);
    }

    public void onBtnPowerClicked()
    {
        sendKeyCode(4353);
    }

    public void onBtnVolumeAddClicked()
    {
        sendKeyCode(8451);
    }

    public void onBtnVolumeReduceClicked()
    {
        sendKeyCode(8452);
    }

    /**
     * 信号源
     */
    public void onSignalSourceClicked()
    {
        sendKeyCode(4359);
    }

    /**
     * 数字键盘
     */
    public void onText1Clicked()
    {
        sendKeyCode(12546);
    }

    public void onText2Clicked()
    {
        sendKeyCode(12547);
    }

    public void onText3Clicked()
    {
        sendKeyCode(12548);
    }

    public void onText4Clicked()
    {
        sendKeyCode(12549);
    }

    public void onText5Clicked()
    {
        sendKeyCode(12550);
    }

    public void onText6Clicked()
    {
        sendKeyCode(12551);
    }

    public void onText7Clicked()
    {
        sendKeyCode(12552);
    }

    public void onText8Clicked()
    {
        sendKeyCode(12553);
    }

    public void onText9Clicked()
    {
        sendKeyCode(12560);
    }

    public void onText0Clicked()
    {
        sendKeyCode(12545);
    }

    public void onTextJumpClicked()
    {
        sendKeyCode(12561);
    }

    public void onTextDeleteClicked()
    {
        sendKeyCode(12562);
    }

    // 发送key键
    public final void sendKeyCode(int keyCode)
    {
        // Builds a one-field object and passes it to queueSetting from the base class; any sending
        // or retrying happens there.
        final JSONObject setting = new JSONObject();
        try {
            setting.put("tv_code", keyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if put failed, in which case an empty object is queued.
        queueSetting(setting);
    }
}
