/*
 * Lets the user name a new device group and pick one device type from a grid, then passes both to
 * ActivityAddDeviceGroupList. The grid lists each device type found in
 * FragmentAppDeviceCenter.devicesById once, skipping types whose GroupType is Unknown. Three
 * fields hold the state. hasGroupName comes from the name watcher and selectedPosition from grid
 * clicks. selectedDeviceType is written by the adapter while it draws the selected cell, so a
 * click needs a redraw before the type is known. The next-step button is enabled only when both a
 * name and a cell are chosen, and a RESULT_OK reply to request 56 is passed back to this screen's
 * caller.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import com.jaeger.library.StatusBarUtil;

import butterknife.ButterKnife;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.app.util.MyGridView;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.alarm.DeviceType;
import app.alarm.GroupType;
import app.alarm.TimerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityAppAddDeviceGroup extends BaseActivity
        implements AdapterView.OnItemClickListener {
    public EditText mEditGroupName;
     public MyGridView mGridView;//选择设备类型
    public Button mButtonNextStep;//下一步
    public DeviceTypeAdapter deviceTypeAdapter;
    /**
     * Grid position of the chosen cell; it is -1 until the first click, which keeps the next-step
     * button disabled.
     */
    public int selectedPosition = -1;
    public int selectedDeviceType = -1;//选择的设备类型 -1表示没有选择设备类型

    /**
     * Set by groupNameWatcher on every edit; it becomes true once the trimmed name has any
     * character.
     */
    public boolean hasGroupName = false;

    // 创建 EditText 输入监听
    public TextWatcher groupNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as no name, so "   " leaves hasGroupName false.
            String groupName = s.toString().trim();
            hasGroupName = !TextUtils.isEmpty(groupName);

            // The limit is in bytes of the platform charset, not characters. With UTF-8 a Chinese
            // character takes three bytes, so 11 of them (33 bytes) go over 30, while 30 ASCII
            // letters do not.
            byte[] m = groupName.getBytes();
            if (m.length > 30) {
                // Over the limit, the field is rewritten with what q.b returns for this name and
                // 30, and the cursor moves to the end so typing continues after it.
                groupName = q.b(groupName, 30);
                mEditGroupName.setText(groupName);
                mEditGroupName.setSelection(groupName.length());
            }

            updateNextButtonState();
        }
    };

    /**
     * Called after both name edits and grid clicks, so either input can switch the button; for
     * example, a name "Lamps" with no cell picked still leaves it disabled.
     */
    public final void updateNextButtonState() {
        if (hasGroupName && selectedPosition != -1) {
            mButtonNextStep.setEnabled(true);
        } else {
            mButtonNextStep.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_add_device_group);
        ButterKnife.bind(this);

        // Starts disabled because no name or type is chosen yet.
        mButtonNextStep.setEnabled(false);

        List<DeviceType> deviceTypes = new ArrayList<>();
        List<Integer> existsDeviceType = new ArrayList<>();
        // existsDeviceType holds the codes already added, so two devices of the same type give one
        // cell; cells follow the map's iteration order.
        for (Map.Entry<String, TimerData> e : FragmentAppDeviceCenter.devicesById.entrySet()) {
            TimerData device = e.getValue();
            // Types that GroupType.of maps to Unknown get no cell.
            if (GroupType.of(device.type.code) == GroupType.Unknown) {
                continue;
            }
            if (existsDeviceType.contains(device.type.code)) {
                continue;
            }
            existsDeviceType.add(device.type.code);
            deviceTypes.add(device.type);
        }

        deviceTypeAdapter =
                new DeviceTypeAdapter(deviceTypes);

        mGridView.setAdapter(deviceTypeAdapter);
        mGridView.setOnItemClickListener(this);

        mEditGroupName.addTextChangedListener(groupNameWatcher);
    }

    /**
     * Checks again on click. A blank trimmed name shows an alert and stops. Then an unset
     * selectedDeviceType (-1, which only the adapter's drawing of the chosen cell changes) shows a
     * second alert and stops. Each alert just closes on OK.
     */
    public void OnClick(View view) {
        // 检查分组名
        String groupName = mEditGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // 提示内容
            builder.setMessage(getString(R.string.device_group_name_cannot_null));
            // 标题
            builder.setTitle(getString(R.string.add_new_device_group));
            builder.setPositiveButton(getString(R.string.button_ok), (di, idx) -> di.dismiss());
            builder.create().show();
            return;
        }

        // 检查设备类型
        if (selectedDeviceType == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // 提示内容
            builder.setMessage(getString(R.string.select_device_type));
            // 标题
            builder.setTitle(getString(R.string.add_new_device_group));
            builder.setPositiveButton(getString(R.string.button_ok), (di, idx) -> di.dismiss());
            builder.create().show();
            return;
        }

        Intent intent = new Intent(ActivityAppAddDeviceGroup.this, ActivityAddDeviceGroupList.class);
        intent.putExtra("groupName", groupName);
        intent.putExtra("devType", selectedDeviceType);
        // Request code 56 is the one onActivityResult matches to close this screen.
        startActivityForResult(intent, 56);
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is stored here. notifyDataSetChanged makes the grid redraw, and
        // getView then moves the selection dot and sets selectedDeviceType from the cell at this
        // position.
        selectedPosition = position;
        deviceTypeAdapter.notifyDataSetChanged();
        updateNextButtonState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave this screen open so the choice can be changed.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 56) {
            // When the group list step succeeds, success is passed on to this screen's caller and
            // the screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Feeds the grid from the list built in onCreate; the list is kept as passed, not copied.
     */
    public class DeviceTypeAdapter extends BaseAdapter {
        public List<DeviceType> deviceTypes;

        public DeviceTypeAdapter(List<DeviceType> deviceTypes) {
            this.deviceTypes = deviceTypes;
        }

        @Override
        public int getCount() {
            return deviceTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return deviceTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, the same value onItemClick receives.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DeviceType deviceType = deviceTypes.get(position);

            ViewHolder viewHolder;
            // A cell is inflated only when the grid offers no recycled view; the ViewHolder in its
            // tag saves the three lookups on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_add_device_group_gridview, parent, false);

                viewHolder = new ViewHolder(); // 创建VIew 重用对象
                viewHolder.nameView = convertView.findViewById(R.id.deviceName);
                viewHolder.imageView = convertView.findViewById(R.id.deviceImage);
                viewHolder.selectionDotView = convertView.findViewById(R.id.circle_dot);

                // 把用来保存 TextView 的ViewHolder 存到 convertView 中
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();  // 取出来
            }

            viewHolder.imageView.setImageResource(deviceType.getImageResId());
            // Shows level 1 of the image drawable for every cell.
            viewHolder.imageView.setImageLevel(1);
            viewHolder.nameView.setText(deviceType.getName());

            // Recycled cells are set both ways, so a dot left from another position is cleared.
            // Drawing the chosen cell is also what records its type code in selectedDeviceType.
            if (position == selectedPosition) {
                viewHolder.selectionDotView.setSelected(true);
                selectedDeviceType = deviceType.code;
            } else {
                viewHolder.selectionDotView.setSelected(false);
            }

            return convertView;
        }

        public class ViewHolder {
            public TextView nameView;
            public ImageView imageView;
            public ImageView selectionDotView;
        }
    }
}
