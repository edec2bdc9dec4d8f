/*
 * Shows a list of devices from which the user picks one to set up a scene condition action.
 * Picking a device opens the action editor, except for AirConditionerSocketKP5C3 devices, where a
 * bottom sheet first asks for the main or the sub device. The sub-device path goes through
 * ActivitySceneAddSceneSelectSubDevice (request 177), then reopens the editor with the chosen sub
 * actions. Every editor result comes back as request 258 and is passed up to the caller. Both
 * screens then close together.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.ActivitySceneAddSceneSelectSubDevice;
import com.fenmedex.tiancheng.R;
import app.base.ui.BaseActivity;
import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.net.params.SceneListHolder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SceneConditionSelectDeviceActivity extends BaseActivity {

    /**
     * Each row puts the device's subtitle in text1 and its title in text2.
     */
    public class DeviceAdapter extends BaseQuickAdapter<TimerData, BaseViewHolder> {

        public DeviceAdapter() {
            super(R.layout.anctivity_scene_condition_select_device_recycer_item);
        }

        @Override
        public void convert(BaseViewHolder helper, TimerData item) {
            helper.setText(R.id.text1, item.subtitle);
            helper.setText(R.id.text2, item.title);
        }
    }

    public DeviceAdapter adapter;
    /**
     * Set to -1 when the starting intent has no "scene_cdt_id" extra. It is passed unchanged to
     * every screen opened from here.
     */
    public int sceneCdtId;

    public RecyclerView mRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_condition_select_device);
        ButterKnife.bind(this);

        //得到从哪个控制条件进入的子设备选择界面
        sceneCdtId = getIntent().getIntExtra("scene_cdt_id", -1);

        mRecycler.setHasFixedSize(true);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        mRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        mRecycler.setItemAnimator(new DefaultItemAnimator());

        adapter = new DeviceAdapter();
        adapter.bindToRecyclerView(mRecycler);
        adapter.setHeaderFooterEmpty(false, false);

        // The position indexes the adapter's current data. It is also sent to the sub-device
        // picker so the same device can be found again when that picker returns.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            TimerData device = adapter.getData().get(position);

            // Only this device type offers a main or sub device choice. Every other type goes
            // straight to the action editor below.
            if (device.type == DeviceType.AirConditionerSocketKP5C3) {
                View area = View.inflate(SceneConditionSelectDeviceActivity.this, R.layout.view_dialog_select_main_or_sub, null);
                TextView textMainDevice = area.findViewById(R.id.textMainDevice);
                TextView textSubDevice = area.findViewById(R.id.textSubDevice);

                BottomSheetDialog dialog = new BottomSheetDialog(SceneConditionSelectDeviceActivity.this, 0);
                dialog.setContentView(area);
                dialog.show();

                textSubDevice.setOnClickListener(view1 -> {
                    //打开子设备编辑页面
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(SceneConditionSelectDeviceActivity.this, ActivitySceneAddSceneSelectSubDevice.class);
                    // The device title is sent as the "sn" extra, the same value the row shows in
                    // text2.
                    intent.putExtra("sn", device.title);
                    intent.putExtra("scene_cdt_id", sceneCdtId);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 177);
                });

                textMainDevice.setOnClickListener(view1 -> {
                    //打开主设备编辑页面
                    dialog.dismiss();
                    openActionEditor(device);
                });

                // Returning here means the editor opens only after the user taps one of the two
                // dialog options, not at the moment of the row click.
                return;
            }

            //打开动作编辑页面
            openActionEditor(device);
        });


        // The device list comes from q.e(), filtered by SceneListHolder.filterDevices, and
        // replaces the adapter data. A failure passes its message to q.a with this activity.
        q.e()
                .map(SceneListHolder::filterDevices)
                .as(bindUntilDestroy())
                .subscribe(l -> adapter.setNewData(l), e -> {
                    q.a(SceneConditionSelectDeviceActivity.this, e.getLocalizedMessage());
                });
    }

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    /**
     * Uses request code 258 so onActivityResult hands the editor's result back to this screen's
     * caller.
     */
    public final void openActionEditor(final TimerData device) {
        Intent intent = new Intent();
        intent.setClass(SceneConditionSelectDeviceActivity.this, SceneConditionSelectDeviceActionActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("scene_cdt_id", sceneCdtId);
        startActivityForResult(intent, 258);
    }

    //接收到SceneConditionSelectDeviceActionActivity页面的数据，再返回级联返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //如果SceneConditionSelectDeviceActionActivity点了保存
        if(resultCode != RESULT_OK){
            return;
        }

        if(data == null){
            return;
        }

        //回传给上一个页面，级联关闭两个页面
        if(requestCode == 258 ){
            // The editor's result intent is forwarded as is, and finishing here closes this screen
            // right after the editor, so the user returns two screens back.
            setResult(RESULT_OK, data);
            finish();
        }

        //从子设备的选择页面回来
        if(requestCode == 177 ){
            String allAction  =  data.getStringExtra("allAction");
            // The picker must return a position that is still valid in the adapter data, for
            // example 2 if the third row was tapped. A missing extra gives -1.
            int position  =  data.getIntExtra("position",-1);
            TimerData device = adapter.getData().get(position);

            Intent intent = new Intent();
            intent.setClass(SceneConditionSelectDeviceActivity.this, SceneConditionSelectDeviceActionActivity.class);
            intent.putExtra("device", device);
            intent.putExtra("scene_cdt_id", sceneCdtId);
            // The sub_device flag and the picker's allAction string tell the editor that the
            // sub-device path was used. Its result returns as request 258 and is then forwarded
            // above.
            intent.putExtra("sub_device",true);
            intent.putExtra("sub_actions",allAction);
            startActivityForResult(intent, 258);
        }

    }
}
