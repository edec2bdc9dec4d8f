/*
 * Lists the sub-devices of the device whose sn arrives in the intent, fetched through i0.b with
 * that sn, scene_id and scene_cdt_id. Each row shows a name, or the zone type's display name when
 * the name is empty, and its IEEE address. A tap returns the whole sub-device JSON as allAction,
 * together with the caller's position unchanged, and closes the screen.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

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
import app.alarm.DeviceType2;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySceneAddSceneSelectSubDevice extends BaseActivity {
	@BindView(R.id.recyclerView)
	public RecyclerView mRecyclerView;
	public SubDeviceAdapter adapter;
	
	@Override
	public void applyStatusBarColor() {
		StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, getToolbar());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scene_add_scene_select_sub_device);
		ButterKnife.bind(this);
		
		Intent intent = getIntent();
		// Missing extras default to -1. ActivitySceneAddSceneSelectDevice sends no scene_cdt_id,
		// so on that path it is -1.
		final int scene_id = intent.getIntExtra("scene_id", -1);
		final int scene_cdt_id = intent.getIntExtra("scene_cdt_id", -1);
		// This is the row position in the caller's list, not in this one; position1 below is the
		// row tapped here.
		final int position = intent.getIntExtra("position", -1);
		String sn = intent.getStringExtra("sn");
		
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		adapter = new SubDeviceAdapter();
		adapter.bindToRecyclerView(mRecyclerView);
		
		adapter.setOnItemClickListener((adapter, view, position1) -> {
			JSONObject subDevice = (JSONObject) this.adapter.getData().get(position1);
			Intent intent1 = new Intent();
			
			intent1.putExtra("allAction", subDevice.toString());
			intent1.putExtra("position", position);
			setResult(RESULT_OK, intent1);
			finish();
		});
		

		i0.b(sn, scene_id, scene_cdt_id)
				.as(bindUntilDestroy())
				.subscribe(rsp -> {

					// Each element of att.subdev_info becomes one row, kept as a raw JSONObject.
					JSONArray array = rsp.optJSONObject("att").optJSONArray("subdev_info");
					ArrayList<JSONObject> objectArrayList = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						objectArrayList.add(array.optJSONObject(i));
					}
					adapter.setNewData(objectArrayList);

				}, e -> {
					e.printStackTrace();
					q.a(this, e.getLocalizedMessage());
				});
		
	}
	

	/**
	 * Falls back to the zone type's display name when the entry has no name.
	 */
	public class SubDeviceAdapter extends BaseQuickAdapter {
		public SubDeviceAdapter() {
			super(R.layout.anctivity_scene_condition_select_device_recycer_item);
		}
		
		@Override
		public void convert(BaseViewHolder helper, Object item) {
			JSONObject deviceItem = (JSONObject) item;
			String name = deviceItem.optString("name");
			helper.setText(R.id.text1, TextUtils.isEmpty(name) ? DeviceType2.fromZoneType(deviceItem.optInt("zonetype")).displayName() : name);
			helper.setText(R.id.text2, deviceItem.optString("IEEE_addr"));
		}
	}
}
