/*
 * Shows a set-top-box remote for a socket device, where each key press sends one numeric code as a
 * "stb_code" setting through the inherited queueSetting. On creation it reads the device's
 * extraJson and offers to open remote learning when the stored IR library brand or model is
 * missing. The options menu opens a bottom sheet with device info, remote learning and channel
 * list entries, and each entry launches its own screen with the device attached. Status replies
 * are only logged.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.ActivityDeviceInfo;
import app.base.ui.BaseDeviceActivity;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseDeviceActivity for device, deviceStatus and queueSetting, and overrides its hooks
 * to show the toolbar and to turn off upgrade checks and local sending.
 */
public class ActivityDeviceAirConditionerSocketStb extends BaseDeviceActivity {


    @BindView(R.id.btnPower)
    public ImageButton btnPower;

    @BindView(R.id.btnMenu)
    public ImageButton btnMenu;

    @BindView(R.id.btnTop)
    public ImageButton btnTop;

    @BindView(R.id.btnBack)
    public ImageButton btnBack;

    @BindView(R.id.btnHome)
    public ImageButton btnHome;

    @BindView(R.id.btnOk)
    public ImageButton btnOk;

    @BindView(R.id.btnMute)
    public ImageButton btnMute;

    @BindView(R.id.btnLeft)
    public ImageButton btnLeft;

    @BindView(R.id.btnRight)
    public ImageButton btnRight;

    @BindView(R.id.btnVolumeReduce)
    public ImageButton btnVolumeReduce;

    @BindView(R.id.btnVolumeAdd)
    public ImageButton btnVolumeAdd;

    @BindView(R.id.btnChannelAdd)
    public ImageButton btnChannelAdd;

    @BindView(R.id.btnChannelReduce)
    public ImageButton btnChannelReduce;

    @BindView(R.id.btnBottom)
    public ImageButton btnBottom;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, since it looks up the views in the layout
        // just set.
        setContentView(R.layout.activity_device_air_conditioner_socket_stb);
        ButterKnife.bind(this);
        try {
            // Brand and model come from the device's extraJson. optString gives an empty string
            // for a missing key, so an absent key and an empty value both trigger the prompt.
            JSONObject tv=new JSONObject(device.extraJson);
            String stb_ir_lib_pp=tv.optString("stb_ir_lib_pp");
            String stb_ir_lib_xh=tv.optString("stb_ir_lib_xh");
            if(TextUtils.isEmpty(stb_ir_lib_pp)||TextUtils.isEmpty(stb_ir_lib_xh)){
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDeviceAirConditionerSocketStb.this);
                builder.setTitle(R.string.text_telecontrol_learning);
                builder.setMessage(R.string.text_learning_dialog);
                // Not cancelable, so the user must pick yes or no; no only closes the dialog.
                builder.setCancelable(false);
                builder.setNegativeButton(R.string.text_no, null);
                builder.setPositiveButton(R.string.text_yes, (dialog, which) -> {
                    openRemoteLearning();
                });
                builder.show();
            }




        } catch (JSONException e) {
            // Unparseable extraJson is only printed; no prompt is shown and the remote screen
            // stays open.
            e.printStackTrace();
        }



    }
    /* 打开本地学习 */
    public final void openRemoteLearning(){
        // Passes brand, model, the device and irType to the learning screen. Brand and model are
        // read from deviceStatus with optString, so absent keys become empty strings.
        Intent intent=new Intent();
        intent.setClass(ActivityDeviceAirConditionerSocketStb.this,ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning.class);
        JSONObject tv=deviceStatus;
        String stb_ir_lib_pp=tv.optString("stb_ir_lib_pp");
        String stb_ir_lib_xh=tv.optString("stb_ir_lib_xh");
        intent.putExtra("brand",stb_ir_lib_pp);
        intent.putExtra("model",stb_ir_lib_xh);
        intent.putExtra("device",device);
        intent.putExtra("irType",3);
        startActivity(intent);
    }

    /**
     * Status replies change nothing on this screen; the whole JSON is only written to the debug
     * log.
     */
    @Override
    public void applyStatus(JSONObject status) {
        String st="kd7p2 stb rsp:"+status.toString();
        Logger.d(st);

    }

    /**
     * 电源
     */
    @OnClick(R.id.btnPower)
    public void onBtnPowerClicked(){
        // The code is put as an int, so the queued setting carries it in decimal, for example
        // {"stb_code":4353} for 0x1101.
        this.sendStbCode(0x1101);
    }

    /**
     * 静音
     */
    @OnClick(R.id.btnMute)
    public void onBtnMuteClicked(){
        this.sendStbCode(0x1103);
    }

    /**
     * 主页
     */
    @OnClick(R.id.btnHome)
    public void onBtnHomeClicked(){
        this.sendStbCode(0x1102);
    }

    /**
     * 返回
     */
    @OnClick(R.id.btnBack)
    public void onBtnBackClicked(){
        this.sendStbCode(0x1105);
    }

    /**
     * ok
     */
    @OnClick(R.id.btnOk)
    public void onBtnOkClicked(){
        this.sendStbCode(0x1104);
    }

    /**
     * left
     */
    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked(){
        this.sendStbCode(0x2107);
    }

    /**
     * right
     */
    @OnClick(R.id.btnRight)
    public void onBtnRightClicked(){
        this.sendStbCode(0x2108);
    }

    /**
     * 音量减
     */
    @OnClick(R.id.btnVolumeReduce)
    public void onBtnVolumeReduceClicked(){
        this.sendStbCode(0x2104);
    }

    /**
     * 音量加
     */
    @OnClick(R.id.btnVolumeAdd)
    public void onBtnVolumeAddClicked(){
        this.sendStbCode(0x2103);
    }

    /**
     * 频道加
     */
    @OnClick(R.id.btnChannelAdd)
    public void onBtnChannelAddClicked(){
        this.sendStbCode(0x2101);
    }

    /**
     * 频道减
     */
    @OnClick(R.id.btnChannelReduce)
    public void onBtnChannelReduceClicked(){
        this.sendStbCode(0x2102);
    }

    /**
     * top
     */
    @OnClick(R.id.btnTop)
    public void onBtnTopClicked(){
        this.sendStbCode(0x2105);
    }

    /**
     * 快进
     */
    @OnClick(R.id.buttonFastForward)
    public void onButtonFastForwardClicked(){
        // This handler and the other button and text handlers are bound only by their @OnClick
        // ids, so the layout must contain each id or binding fails in onCreate.
        this.sendStbCode(0x2109);
    }

    /**
     * bottom
     */
    @OnClick(R.id.btnBottom)
    public void onBtnBottomClicked(){
        this.sendStbCode(0x2106);
    }

    /**
     * 快退
     */
    @OnClick(R.id.buttonQuickRetreat)
    public void onButtonQuickRetreatClicked(){
        this.sendStbCode(0x2110);
    }

    /**
     * 上一页
     */
    @OnClick(R.id.buttonPreviousPage)
    public void onButtonPreviousPageClicked(){
        this.sendStbCode(0x2111);
    }

    /**
     * 下一页
     */
    @OnClick(R.id.buttonNextPage)
    public void onButtonNextPageClicked(){
        this.sendStbCode(0x2112);
    }

    /**
     * play/pause
     */
    @OnClick(R.id.buttonPlayOrPause)
    public void onButtonPlayOrPauseClicked(){
        this.sendStbCode(0x2115);
    }

    /**
     * menu
     */
    @OnClick(R.id.btnMenu)
    public void onBtnMenuClicked(){
        this.sendStbCode(0x1106);
    }

    /**
     * 0
     */
    @OnClick(R.id.text0)
    public void onMText0Clicked(){
        this.sendStbCode(0x3101);
    }

    /**
     * 1
     */
    @OnClick(R.id.text1)
    public void onMText1Clicked(){
        this.sendStbCode(0x3102);
    }

    /**
     * 2
     */
    @OnClick(R.id.text2)
    public void onMText2Clicked(){
        this.sendStbCode(0x3103);
    }

    /**
     * 3
     */
    @OnClick(R.id.text3)
    public void onMText3Clicked(){
        this.sendStbCode(0x3104);
    }

    /**
     * 4
     */
    @OnClick(R.id.text4)
    public void onMText4Clicked(){
        this.sendStbCode(0x3105);
    }

    /**
     * 5
     */
    @OnClick(R.id.text5)
    public void onMText5Clicked(){
        this.sendStbCode(0x3106);
    }

    /**
     * 6
     */
    @OnClick(R.id.text6)
    public void onMText6Clicked(){
        this.sendStbCode(0x3107);
    }

    /**
     * 7
     */
    @OnClick(R.id.text7)
    public void onMText7Clicked(){
        this.sendStbCode(0x3108);
    }

    /**
     * 8
     */
    @OnClick(R.id.text8)
    public void onMText8Clicked(){
        this.sendStbCode(0x3109);
    }

    /**
     * 9
     */
    @OnClick(R.id.text9)
    public void onMText9Clicked(){
        this.sendStbCode(0x3110);
    }

    /**
     * 删除
     */
    @OnClick(R.id.textDelete)
    public void onMTextDeleteClicked(){
        this.sendStbCode(0x3112);
    }

    /**
     * 跳转
     */
    @OnClick(R.id.textJump)
    public void onMTextJumpClicked(){
        this.sendStbCode(0x3111);
    }




    /**
     * Every key handler goes through here, so each press builds a fresh one-key JSON object and
     * queues it; this method does no batching or merging.
     */
    public final void sendStbCode(int stbCode) {
        JSONObject setting = new JSONObject();
        try {
            setting.put("stb_code", stbCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueSetting(setting);
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public boolean shouldCheckUpgrade() {
        return false;
    }

    /**
     * Tells the base activity that local sending is off for this screen.
     */
    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void applyStatusBarColor() {
        // Makes the status bar translucent with zero alpha and no offset view.
        StatusBarUtil.setTranslucentForImageView(this,0,null);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        // The shared empty menu includes a message item that this screen hides; returning true
        // lets the rest of the menu show.
        MenuItem menuItem=menu.findItem(R.id.message);
        menuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the info item opens the sheet; every item, this one included, still falls through
        // to super.
        if (id==R.id.select_info_op){
            // The sheet and its four listeners are built anew on every selection, so nothing from
            // an earlier sheet is reused.
            View contentView=View.inflate(this,R.layout.view_pop_menu_device_kd7p2_tv,null);

            TextView tvSn=(TextView) contentView.findViewById(R.id.textSn);
            TextView tvLeaning=(TextView) contentView.findViewById(R.id.textRemoteLeaning);
            TextView tvCancel=(TextView) contentView.findViewById(R.id.textCancel);
            TextView channelSet=(TextView) contentView.findViewById(R.id.textChannelSet);
            BottomSheetDialog dialog=new BottomSheetDialog(this,0);
            dialog.setContentView(contentView);
            dialog.show();
            tvSn.setText(device.title);
            tvSn.setOnClickListener(view -> {
                Intent intent=new Intent();
                intent.setClass(ActivityDeviceAirConditionerSocketStb.this,ActivityDeviceInfo.class);
                intent.putExtra("device",device);
                // Started for a result under request code 19, and the sheet is dismissed once the
                // info screen has been launched.
                startActivityForResult(intent,19);
                dialog.dismiss();
            });
            tvLeaning.setOnClickListener(view -> {
                openRemoteLearning();
                dialog.dismiss();
            });
            channelSet.setOnClickListener(view -> {
                dialog.dismiss();
                Intent intent=new Intent();
                intent.setClass(this,ActivityDeviceAirConditionerSocketTVOrStbChannelList.class);
                intent.putExtra("device",device);
                // The channel list receives the device plus ir_type "STB" as a string extra,
                // unlike the integer irType given to the learning screen.
                intent.putExtra("ir_type","STB");
                startActivity(intent);
            });
            tvCancel.setOnClickListener(view -> {
                dialog.dismiss();
            });
        }



        return super.onOptionsItemSelected(item);
    }
}
