/*
 * Lists devices so the user can pick one to add a scene action to. Devices are loaded on create
 * and filtered, and each row shows a name and a device id. A tap opens the action screen under
 * request 163. Devices of type AirConditionerSocketKP5C3 first ask main or sub; the sub path goes
 * through the sub-device picker under 177, which returns the chosen sub-device JSON and the tapped
 * row's position, and then the action screen opens with sub_device true. A 163 result is passed
 * straight back to the caller, and this screen closes.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;
import b.v.i0;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.base.ui.DeviceAction;
import app.alarm.DeviceType;
import app.alarm.TimerData;

import app.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择设备.
 */
public class ActivitySceneAddSceneSelectDevice extends BaseActivity {
	
	@BindView(R.id.recyclerView)
	public RecyclerView mRecyclerView;
	public SceneDeviceAdapter adapter;
	
	/**
	 * loadDevices appends to this list and hands it to the adapter, so entries add up if loading
	 * runs again.
	 */
	public List<DeviceAction> devices = new ArrayList<DeviceAction>();
	/**
	 * Read from the intent, -1 if absent, and forwarded to every screen opened from here.
	 */
	public int sceneId = -1;
	
	@Override
	public void applyStatusBarColor() {
		StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, getToolbar());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scene_add_scene_select_device);
		ButterKnife.bind(this);
		
		showLoading2();
		
		Intent intent = getIntent();
		sceneId = intent.getIntExtra("scene_id", -1);
		
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		adapter = new SceneDeviceAdapter();
		adapter.bindToRecyclerView(mRecyclerView);
		adapter.setOnItemClickListener((adapter, view, position) -> {
			DeviceAction action = (DeviceAction) adapter.getData().get(position);
			// Only this device type offers the choice between main device and sub-device.
			if (action.type == DeviceType.AirConditionerSocketKP5C3.code) {
				
				@SuppressLint("InflateParams")
				View dialogContentView = View.inflate(this, R.layout.view_dialog_select_main_or_sub, null);
				TextView textMainDevice = dialogContentView.findViewById(R.id.textMainDevice);
				TextView textSubDevice = dialogContentView.findViewById(R.id.textSubDevice);
				
				BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
				dialog.setContentView(dialogContentView);
				dialog.show();
				
				textSubDevice.setOnClickListener(v -> {
					dialog.dismiss();
					Intent intent1 = new Intent();
					intent1.setClass(this, ActivitySceneAddSceneSelectSubDevice.class);
					intent1.putExtra("sn", action.deviceId);
					intent1.putExtra("scene_id", sceneId);
					// The position is sent out and returned unchanged, so onActivityResult can
					// find the tapped device row again.
					intent1.putExtra("position", position);
					
					startActivityForResult(intent1, 177);
				});
				textMainDevice.setOnClickListener(v -> {
					dialog.dismiss();
					openAddAction(action);
					
				});
				
			} else {
				openAddAction(action);
			}
		});
		
		loadDevices();
	}
	
	/**
	 * sub_device false marks an action for the main device itself.
	 */
	public final void openAddAction(DeviceAction action) {
		Intent intent = new Intent();
		intent.setClass(this, ActivitySceneDeviceAddAction.class);
		intent.putExtra("sceneInfo", action);
		intent.putExtra("scene_id", sceneId);
		intent.putExtra("sub_device", false);
		startActivityForResult(intent, 163);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (data != null && resultCode == RESULT_OK) {
			// Forwards the action screen's result intent as this screen's own result, so the
			// caller receives its sceneInfo extra.
			if (requestCode == 163) {
				setResult(RESULT_OK, data);
				finish();
			} else if (requestCode == 177) {
				
				// allAction is the chosen sub-device's JSON as a string, and position selects the
				// main device row it belongs to.
				String allActions = data.getStringExtra("allAction");
				int position = data.getIntExtra("position", -1);
				DeviceAction sceneAction = (DeviceAction) adapter.getData().get(position);
				
				Intent intent = new Intent();
				intent.setClass(this, ActivitySceneDeviceAddAction.class);
				intent.putExtra("sceneInfo", sceneAction);
				intent.putExtra("scene_id", sceneId);
				
				intent.putExtra("sub_device", true);
				intent.putExtra("sub_actions", allActions);
				startActivityForResult(intent, 163);
			}
		}
	}
	
	/**
	 * Collects the title of every TimerData item from q.e() into a list, passes that list to q.a,
	 * and reads device entries from the "dev" object in the JSON result. The loading indicator is
	 * shown on subscribe and hidden when the stream ends, with or without an error.
	 */
	public void loadDevices() {
		q.e()
				.doOnSubscribe(rsp -> showLoading2())
				.doFinally(this::hideLoading2)
				.map(rsp -> {
					ArrayList<String> listContent = new ArrayList<>();
					final ArrayList<TimerData> listData = rsp.getItemList();
					for (int i = 0; i < listData.size(); i++) {
						listContent.add(listData.get(i).title);
					}
					return listContent;
				})
				.flatMap(q::a)
				.as(bindLifecycle())
				.subscribe(rsp -> {
					String message = StringUtils.a("scene select device rsp2:", rsp);
					Logger.d(message);
					
					JSONObject jsonObjectRsp = rsp.optJSONObject("dev");
					JSONArray jsonArr = jsonObjectRsp.names();
					// names() returns null for an object with no keys, so that case is counted as
					// length 0.
					for (int i = 0, arrLength = jsonArr == null ? 0 : jsonArr.length() ; i < arrLength; i++) {
						JSONObject jsonObjectItem = jsonObjectRsp.optJSONObject(jsonArr.getString(i));
						// Only entries for which i0.a returns a positive value become rows.
						int action = i0.a(jsonObjectItem);
						if (action > 0) {
							DeviceAction tempAction = new DeviceAction();
							tempAction.deviceId = jsonObjectItem.optString("sn");
							tempAction.type = jsonObjectItem.optInt("type");
							tempAction.subtype = jsonObjectItem.optInt("subtype");
							tempAction.name = jsonObjectItem.optString("nickname");
							
							devices.add(tempAction);
						}
					}
					
					adapter.setNewData(devices);
					
				}, e -> q.a(ActivitySceneAddSceneSelectDevice.this, e.getLocalizedMessage()));
		
	}
	
	/**
	 * Hides the loading indicator before the default back handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideLoading2();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Shows each device's name in text1 and its device id in text2.
	 */
	public class SceneDeviceAdapter extends BaseQuickAdapter {
		public SceneDeviceAdapter() {
			super(R.layout.anctivity_scene_condition_select_device_recycer_item);
		}
		
		@Override
		public void convert(BaseViewHolder helper, Object item) {
			DeviceAction deviceItem = (DeviceAction) item;
			helper.setText(R.id.text1, deviceItem.name);
			helper.setText(R.id.text2, deviceItem.deviceId);
		}
	}
}
