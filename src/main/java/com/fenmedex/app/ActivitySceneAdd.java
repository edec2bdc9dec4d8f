/*
 * Builds a new scene as an ordered list of device actions and delay entries, then creates it on
 * the server. Device actions come back from the device picker under request code 162, and edits of
 * an existing row come back from the action-config screen under 164. Delay rows are made in a
 * bottom-sheet picker. The list lives only in the adapter's data, and updateEmptyState must run
 * after every change to keep the placeholder, the edit button and edit mode in step. On OK the
 * scene is created with user_add_scene, and the returned scene_id is then used to submit every
 * action in list order.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;
import b.v.i0;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.base.ui.DeviceAction;
import app.alarm.DeviceType;
import app.alarm.DeviceType2;
import app.api.GroupRequests;
import app.util.StringUtils;
import com.jaeger.library.StatusBarUtil;
import common.widget.helper.AccessibilityHelper;
import app.jsonrpc.JsonRpcClient;
import app.net.params.SceneCreateParams;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加情景.
 */
public class ActivitySceneAdd extends BaseActivity {
	
	/**
	 * Holds the action list; the order of its data is the order in which actions are sent on save.
	 */
	public DeviceActionAdapter deviceAdapter;
	/**
	 * Created in onCreate after dragStarter is assigned; the dragStarter lambda reads this field
	 * only when a drag starts, so it is already set by then.
	 */
	public ItemTouchHelper itemTouchHelper;
	
	/**
	 * Mirrored into deviceAdapter.editMode. While true, taps on rows are ignored and rows show the
	 * delete icon and the drag handle.
	 */
	public boolean editMode = false;

	/**
	 * Seconds picker label; getQuantityString picks the plural form from value and also inserts
	 * value into the text, so 1 and 5 can get different wording.
	 */
	public NumberPicker.Formatter pickerFormatter1 = (value) -> {
		return getResources().getQuantityString(R.plurals.text_second, value, value);
	};
	/**
	 * Minutes picker label, built the same way as the seconds label.
	 */
	public NumberPicker.Formatter pickerFormatter2 = (value) -> {
		return getResources().getQuantityString(R.plurals.text_minute, value, value);
	};
	
	@BindView(R.id.editSceneName)
	public EditText mEditSceneName;
	
	@BindView(R.id.recyclerView)
	public RecyclerView mRecyclerView;
	
	@BindView(R.id.buttonEdit)
	public Button mButtonEdit;
	
	@BindView(R.id.layoutNoAction)
	public LinearLayout mLayoutNoAction;
	
	/**
	 * Makes the status bar transparent over the content; null means no view is pushed down to make
	 * room for it.
	 */
	@Override
	public void applyStatusBarColor() {
		StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_scene_add);
		ButterKnife.bind(this);
		
		deviceAdapter = new DeviceActionAdapter(null);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		StringUtils.a(mRecyclerView);
		deviceAdapter.bindToRecyclerView(mRecyclerView);
		// Stays hidden until updateEmptyState finds at least one row.
		mButtonEdit.setVisibility(View.GONE);
		
		//拖动排序
		deviceAdapter.dragStarter = itemViewHolder -> itemTouchHelper.startDrag(itemViewHolder);
		
		// Drags start only from the handle via dragStarter, because touchCallback turns off
		// long-press drag.
		itemTouchHelper = new ItemTouchHelper(touchCallback);
		itemTouchHelper.attachToRecyclerView(mRecyclerView);
		
		// In edit mode a tap does nothing, so rows can only be reordered or deleted. A delay row
		// reopens the picker for its own position, and any other row opens the config screen,
		// whose result returns under 164 with the same position.
		deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
			if (!editMode) {
				DeviceAction action = deviceAdapter.getData().get(position);
				if ("000100000000".equals(action.deviceId)) {
					showDelayTimerDialog(position);
				} else {
					Intent intent = new Intent();
					intent.setClass(this, ActivitySceneDeviceConfigAction.class);
					intent.putExtra("sceneInfo", action);
					intent.putExtra("position", position);
					startActivityForResult(intent, 164);
				}
			}
		});
		
		// After a removal, updateEmptyState leaves edit mode if the list is now empty.
		deviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			if (view.getId() == R.id.imageDelete) {
				deviceAdapter.remove(position);
				updateEmptyState();
			}
		});
	}
	
	@Override
	public boolean shouldShowHomeAsUp() {
		return false;
	}
	
	/**
	 * 延时定时器对话框
	 *
	 * @param position 列表位置，-1 表示新增
	 */
	public final void showDelayTimerDialog(int position) {

		int timerMinute = 0;
		int timerSecond = 0;
		if (position != -1) {
			DeviceAction tempData = deviceAdapter.getData().get(position);
			// If actionJson does not parse, the pickers stay at 0:00.
			try {
				JSONObject jsonObject = new JSONObject(tempData.actionJson);
				int delaySecond = jsonObject.optInt("delay");
				timerMinute = delaySecond / 60;
				timerSecond = delaySecond % 60;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		@SuppressLint("InflateParams")
		View dialogContentView = View.inflate(this, R.layout.view_dialog_scene_set_delay_timer, null);
		Button buttonCancel = dialogContentView.findViewById(R.id.buttonCancel);
		Button buttonSave = dialogContentView.findViewById(R.id.buttonSave);
		NumberPicker numberMinute = dialogContentView.findViewById(R.id.numberMinute);
		NumberPicker numberSecond = dialogContentView.findViewById(R.id.numberSecond);
		
		BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
		dialog.setContentView(dialogContentView);
		dialog.show();
		
		// Both pickers run from 0 to 59, so the largest delay is 59*60+59 = 3599 seconds.
		numberSecond.setMinValue(0);
		numberSecond.setMaxValue(59);
		numberSecond.setValue(timerSecond);
		numberSecond.setFormatter(pickerFormatter1);
		// Blocking descendant focus keeps the picker's inner text field from taking focus, so
		// values change only by scrolling.
		numberSecond.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		AccessibilityHelper.configure(numberSecond);
		
		numberMinute.setMinValue(0);
		numberMinute.setMaxValue(59);
		numberMinute.setValue(timerMinute);
		numberMinute.setFormatter(pickerFormatter2);
		numberMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		AccessibilityHelper.configure(numberMinute);
		
		buttonCancel.setOnClickListener(view -> dialog.dismiss());
		buttonSave.setOnClickListener(v -> {
			
			dialog.dismiss();
			
			// The delay is stored as total seconds: 2 min 5 s gives 125, saved as {"delay":125}.
			int temp = numberMinute.getValue() * 60;
			int pro = temp + numberSecond.getValue();
			JSONObject jsonObject = new JSONObject(new HashMap<String, Object>() {
				{
					put("delay", pro);
				}
			});
			
			
			// Delay rows carry the fixed id 000100000000; the adapter and the tap handler
			// recognise delay rows by that id alone.
			DeviceAction deviceAction = new DeviceAction();
			deviceAction.deviceId = "000100000000";
			deviceAction.type = 0;
			deviceAction.subtype = 1;
			deviceAction.actionJson = jsonObject.toString();
			
			// Editing replaces the row in place and keeps its order; a new delay goes to the end.
			if (position != -1) {
				deviceAdapter.setData(position, deviceAction);
			} else {
				deviceAdapter.addData(deviceAction);
			}
			updateEmptyState();
			
			
		});
	}
	
	/**
	 * Results without data or without RESULT_OK are ignored, so cancelling leaves the list
	 * unchanged. Code 162 appends the returned action; 164 overwrites the row at the returned
	 * position.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && resultCode == RESULT_OK) {
			if (requestCode == 162) {
				DeviceAction serviceActionInfo = data.getParcelableExtra("sceneInfo");
				deviceAdapter.addData(serviceActionInfo);
				updateEmptyState();
			} else if (requestCode == 164) {
				DeviceAction serviceActionInfo = data.getParcelableExtra("sceneInfo");
				int position = data.getIntExtra("position", -1);
				deviceAdapter.getData().set(position, serviceActionInfo);
				deviceAdapter.notifyItemChanged(position);
				updateEmptyState();
			}
		}
		
	}
	
	/**
	 * An empty name shows a toast and focuses the field. Otherwise two requests run in sequence:
	 * the scene is created first, and its actions are sent only after that succeeds.
	 */
	@OnClick(R.id.buttonOk)
	public void onButtonOkClicked() {
		final String sceneName = StringUtils.a(mEditSceneName);
		if (TextUtils.isEmpty(sceneName)) {
			Toast.makeText(ActivitySceneAdd.this, R.string.text_no_set_scene_name, Toast.LENGTH_LONG).show();
			mEditSceneName.requestFocus();
		} else {
			final JSONObject param = new JSONObject(new SceneCreateParams(sceneName));
			JsonRpcClient.instance
					.call("scene_mgr", "user_add_scene", param)
					.as(bindUntilDestroy())
					.subscribe(response -> {
						// optInt gives 0 if the response has no scene_id.
						int sceneId = response.optInt("scene_id");
						try {
							//发送多条指令
							JSONArray unionArr = new JSONArray();
							List<DeviceAction> data = deviceAdapter.getData();
							String[] sns = new String[data.size()];
							for (int i = 0; i < data.size(); i++) {
								sns[i] = data.get(i).deviceId;
								unionArr.put(i, new JSONObject(data.get(i).actionJson));
							}
							
							// The screen returns RESULT_OK and closes only after the actions are
							// stored. A failure in either request goes to q.a with the error text,
							// and the screen stays open.
							GroupRequests.setSceneActions(unionArr, sns, sceneId)
									.as(bindUntilDestroy())
									.subscribe(rsp -> {
										Intent intent = new Intent();
										setResult(RESULT_OK, intent);
										finish();
									}, e -> q.a(ActivitySceneAdd.this, e.getLocalizedMessage()));
						} catch (JSONException e) {
							e.printStackTrace();
						}
				
					}, e -> q.a(ActivitySceneAdd.this, e.getLocalizedMessage()));
			
		}
	}
	
	/**
	 * The picker's result comes back under request code 162 in onActivityResult.
	 */
	@OnClick(R.id.buttonAdd)
	public void onButtonAddClicked() {
		Intent intent = new Intent();
		intent.setClass(this, ActivitySceneAddSceneSelectDevice.class);
		startActivityForResult(intent, 162);
	}
	
	@OnClick(R.id.buttonAddTimer)
	public void onButtonAddTimerClicked() {
		showDelayTimerDialog(-1);
	}
	
	/**
	 * Switches edit mode and the button label between edit and complete, then rebinds every row.
	 */
	@OnClick(R.id.buttonEdit)
	public void onButtonEditClicked() {
		editMode = !editMode;
		DeviceActionAdapter.setEditMode(deviceAdapter, editMode);
		mButtonEdit.setText(getString(editMode ? R.string.text_complete : R.string.text_edit));
		updateEmptyState();
	}
	
	/**
	 * With an empty list, edit mode is switched off in both the activity and the adapter, the
	 * label is reset, the placeholder is shown and the edit button is hidden. With any rows, the
	 * edit button is shown.
	 */
	public final void updateEmptyState() {
		
		if (deviceAdapter.getData().size() == 0) {
			editMode = false;
			deviceAdapter.editMode = editMode;
			deviceAdapter.notifyDataSetChanged();
			mButtonEdit.setText(getString(R.string.text_edit));
			mLayoutNoAction.setVisibility(View.VISIBLE);
			mButtonEdit.setVisibility(View.GONE);
		} else {
			mLayoutNoAction.setVisibility(View.GONE);
			mButtonEdit.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	/**
	 * The limit counts bytes of the trimmed text in the platform charset, so multi-byte characters
	 * count more; in UTF-8, 10 CJK characters already make 30 bytes. Text over the limit is
	 * replaced with q.b(raw, 30), and the cursor is moved to its end.
	 */
	@OnTextChanged(value = R.id.editSceneName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void afterTextChanged(Editable text) {
		final String raw = text.toString().trim();
		if (raw.getBytes().length > 30) {
			final String value = q.b(raw, 30);
			mEditSceneName.setText(value);
			mEditSceneName.setSelection(value.length());
		}
	}
	
	/**
	 * Allows vertical dragging only and no swipe; a drag is started only through dragStarter.
	 */
	public ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
		@Override
		public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
		}
		
		@Override
		public boolean isLongPressDragEnabled() {
			return false;
		}
		
		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
		
		}
		
		// Moves the row on screen and swaps the two entries in the data, so the save order matches
		// what is shown. As a drag passes each neighbouring row, this runs once per step.
		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewholder, RecyclerView.ViewHolder viewHolder1) {
			deviceAdapter.notifyItemMoved(viewholder.getAdapterPosition(), viewHolder1.getAdapterPosition());
			Collections.swap(deviceAdapter.getData(), viewholder.getAdapterPosition(), viewHolder1.getAdapterPosition());
			return true;
		}
		
		// Any row may be dropped over any other, delay rows included.
		@Override
		public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
			return true;
		}
	};
	
	/**
	 * Uses two view types chosen by deviceId. convert reads editMode, so a change needs every row
	 * rebound, which setEditMode and updateEmptyState both do.
	 */
	public class DeviceActionAdapter extends BaseQuickAdapter<DeviceAction, BaseViewHolder> {
		public boolean editMode = false;
		
		/**
		 * Set by the activity in onCreate and called when a drag handle is touched.
		 */
		public DragStarter dragStarter;
		
		public DeviceActionAdapter(List<DeviceAction> data) {
			super(data);
			
			// 延时项使用定时器布局，其余使用设备动作布局
			setMultiTypeDelegate(new MultiTypeDelegate<DeviceAction>() {
				@Override
				protected int getItemType(DeviceAction entity) {
					return "000100000000".equals(entity.deviceId) ? 1 : 0;
				}
			});
			// Type 0 uses the device action row layout; type 1 uses the delay timer row layout.
			getMultiTypeDelegate()
					.registerItemType(0, R.layout.view_scene_add_scene_action_item)
					.registerItemType(1, R.layout.view_scene_action_delay_timer_item);
		}
		
		/**
		 * Sets the flag and rebinds all rows so each one picks up the new icons and touch
		 * listener.
		 */
		public static void setEditMode(DeviceActionAdapter adapter, boolean newEditModeValue) {
			adapter.editMode = newEditModeValue;
			adapter.notifyDataSetChanged();
		}
		
		
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public void convert(final BaseViewHolder helper, DeviceAction item) {
			helper.addOnClickListener(R.id.imageDelete);
			ImageView imageDelete = helper.getView(R.id.imageDelete);
			ImageView imageRight = helper.getView(R.id.imageRight);
			if (editMode) {
				imageDelete.setVisibility(View.VISIBLE);
				imageRight.setImageResource(R.drawable.scene_icon_move);
			} else {
				imageDelete.setVisibility(View.GONE);
				imageRight.setImageResource(R.drawable.scene_icon_select_device_arrow_right);
			}
			
			// ACTION_DOWN on the handle starts the drag at once. Returning false leaves the touch
			// unconsumed. Outside edit mode the listener is cleared so a recycled view does not
			// keep the drag handle.
			if (editMode) {
				imageRight.setOnTouchListener((v, event) -> {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						dragStarter.startDrag(helper);
					}
					return false;
				});
			} else {
				imageRight.setOnTouchListener(null);
				helper.addOnClickListener(R.id.imageDelete);
			}
			
			// 125 seconds gives minute 2 and second 5. The plural form follows the seconds count,
			// and minutes of 1 or less use the _1 string while larger values use the _2 string.
			if ("000100000000".equals(item.deviceId)) {
				try {
					JSONObject jsonObject = new JSONObject(item.actionJson);
					int delaySecond = jsonObject.optInt("delay");
					int timerMinute = delaySecond / 60;
					int timerSecond = delaySecond % 60;
					
					String timerString;
					if (timerMinute <= 1) {
						timerString = getResources().getQuantityString(R.plurals.text_scene_delay_timer_1, timerSecond, timerMinute, timerSecond);
					} else {
						timerString = getResources().getQuantityString(R.plurals.text_scene_delay_timer_2, timerSecond, timerMinute, timerSecond);
					}
					helper.setText(R.id.textTimer, timerString);
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			} else {
				// Without "zonetype" in its JSON, the row is a main device: its name is item.name,
				// its icon comes from the DeviceType code and the image level is 1. With
				// "zonetype", the name comes from the JSON, falling back to the zone type's
				// display name when empty, and a generic sub-device icon is used.
				try {
					JSONObject jsonObject = new JSONObject(item.actionJson);
					ImageView imageName = helper.getView(R.id.imageName);
					
					if (!jsonObject.has("zonetype")) {
						helper.setText(R.id.textName, item.name);
						imageName.setImageResource(DeviceType.fromCode(item.type).iconResId());
						imageName.setImageLevel(1);
					} else {
						String name = jsonObject.optString("name");
						int zoneType = jsonObject.optInt("zonetype");
						helper.setText(R.id.textName, TextUtils.isEmpty(name) ? DeviceType2.fromZoneType(zoneType).displayName() : name);
						imageName.setImageResource(R.drawable.device_center_icon_sub_device);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Set even when actionJson failed to parse above.
				helper.setText(R.id.textAction, item.actionText);
				
			}
		}
		
	}
	
	/**
	 * Lets the adapter ask the activity to start a drag without holding the ItemTouchHelper
	 * itself.
	 */
	public interface DragStarter {
		void startDrag(RecyclerView.ViewHolder viewHolder);
	}
	
}
