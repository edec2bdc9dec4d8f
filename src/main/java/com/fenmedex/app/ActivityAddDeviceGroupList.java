/*
 * Lets the user pick devices of one type for a group, either creating a new group or editing an
 * existing one. onCreate reads the group name, type and id from the intent, lists every cached
 * device of that type, and in edit mode preloads the current members. The selection is a list of
 * device titles shared with the adapter, which draws each row's dot from it. The complete button
 * either creates the group first to get its id or submits straight away, and submitGroup sends the
 * titles and finishes with RESULT_OK on success.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.jsonrpc.JsonRpcClient;
import app.net.params.GroupCreateParams;
import app.user.AuthStore;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

//用于分组页面添加设备
public class ActivityAddDeviceGroupList extends BaseActivity implements AdapterView.OnItemClickListener {

    public ListView mListView;

    public Button complete;

    public Button mButtonSelect;

    public ArrayList<TimerData> allDevices; //所有设备
    /**
     * Holds TimerData.title values, not positions; submitGroup sends these strings as the device
     * id array.
     */
    public ArrayList<String> selectedNames = new ArrayList<>();//选中的设备

    public boolean allSelected = true;//为true时点击按钮全选,否则取消全选

    public String groupName; //分组名称
    /**
     * -1 means create mode; after group_add succeeds, this field is replaced by the id the server
     * returns.
     */
    public int groupId; //分组id,用于区别创建与编辑分组
    public int devType; //设备Type
    public DeviceAdapter deviceAdapter;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_group_list);
        ButterKnife.bind(this);
        //获取创建分组页面传递过来的数据
        Intent intent = getIntent();

        groupName = intent.getStringExtra("groupName"); //获取分组名称
        devType = intent.getIntExtra("devType", 0); //获取设备Type
        groupId = intent.getIntExtra("groupId",-1);//获取分组id

        //设备列表
        allDevices = new ArrayList<>();
        //遍历出当前type的设备
        for (Map.Entry<String, TimerData> stringDeviceEntry : FragmentAppDeviceCenter.devicesById.entrySet()) {
            TimerData timerData = stringDeviceEntry.getValue();
            // Only devices whose type id equals devType are listed, in the order devicesById
            // iterates.
            if (timerData.type.id == devType) {
                allDevices.add(timerData);
            }
        }
        mListView.setOnItemClickListener(this);
        deviceAdapter = new DeviceAdapter(allDevices);
        mListView.setAdapter(deviceAdapter);

        //只有当groupId不等于-1时，才是编辑分组，否则是创建分组
        if (groupId != -1){
            // Edit mode only: the titles of the group's current members are appended to
            // selectedNames, then the adapter is pointed at that same list and redrawn.
            i0.a(this, AuthStore.SingletonHolder.instance.getUserId(), groupId)
                    .as(bindUntilDestroy())
                    .subscribe(list -> {
                        for (Object item : list){
                            selectedNames.add(((TimerData) item).title);
                        }
                        //重新填充数据
                        deviceAdapter.selectedNames = selectedNames;
                        deviceAdapter.notifyDataSetChanged();
                    }, throwable -> {
                        throwable.printStackTrace();
                        q.a(this, throwable.getLocalizedMessage());
                    });
        }

    }

    //listView点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView circle_dot = view.findViewById(R.id.circle_dot);
        // The dot is flipped at once for quick feedback; notifyDataSetChanged below redraws every
        // row from selectedNames anyway.
        circle_dot.setSelected(!circle_dot.isSelected()); //更换圆点不同的绘制状态

        String deviceTitle = allDevices.get(position).title;
        // Membership is tested by title, so two devices with the same title are drawn as selected
        // together, and remove drops only the first equal entry.
        if (selectedNames.contains(deviceTitle)) {
            //如果已经存在，则移除
            selectedNames.remove(deviceTitle);
        } else {
            selectedNames.add(deviceTitle);
        }
        //重新填充数据
        deviceAdapter.selectedNames = selectedNames;
        deviceAdapter.notifyDataSetChanged();
    }

    //完成按钮点击事件
    public void OnClick(View view) {
        // With nothing selected, only the dialog is shown and no request is sent.
        if (selectedNames.size() == 0) {
            //如果未选中设备，则给出提示
            //获取通用dialog
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setMessage(getString(R.string.select_the_device));
            builder2.setTitle(getString(R.string.device_selection));
            builder2.setPositiveButton(getString(R.string.button_ok), (dialog, which) -> dialog.dismiss());
            builder2.create().show();

        } else {
            // 如果groupId=-1，则是新建分组
            if (groupId == -1) {
                // Create mode: group_add runs first. optInt gives 0 when group_id is absent from
                // the response, and that value then becomes groupId.
                JSONObject params = new JSONObject(new GroupCreateParams(devType, 0, groupName)); //创建分组参数
                JsonRpcClient.instance.call("group_conf", "group_add", params)
                        .as(bindLifecycle())
                        .subscribe(jsObj -> {
                            groupId = jsObj.optInt("group_id"); //获取服务端返回的groupId
                            // submitGroup runs only after the new id arrives, so the members are
                            // sent for the created group rather than for -1.
                            submitGroup();
                        }, throwable -> q.a(this, throwable.getLocalizedMessage()));
            }else {
                //编辑分组，可直接提交groupId
                submitGroup();
            }
        }

    }

    //提交数据
    public final void submitGroup() {
        // Copies the titles in list order into a String array for the submit call.
        String[] deviceIds = new String[selectedNames.size()];
        for (int i = 0; i < selectedNames.size(); i++) {
            String selectedName = selectedNames.get(i);
            deviceIds[i] = selectedName;
        }

        //向服务端提交
        i0.a(deviceIds, groupId)
                .as(bindLifecycle())
                .subscribe(pair -> {
                    // Only success sets RESULT_OK and closes the screen; on failure the activity
                    // stays open with its selection intact.
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> q.a(this, throwable.getLocalizedMessage()));
    }

    public void onButtonSelectClicked() {
        // Trace: allSelected starts true, so the first press selects every listed title, sets the
        // flag to false and shows the cancelAll text; the next press clears the list and shows
        // selectedAll again.
        if (allSelected) {
            //遍历出当前type的设备,不区分在线离线
            selectedNames.clear();
            for (TimerData timerData : allDevices) {
                selectedNames.add(timerData.title);
            }
        } else {
            selectedNames.clear();
        }
        deviceAdapter.selectedNames = selectedNames;
        deviceAdapter.notifyDataSetChanged();
        allSelected = !allSelected;
        mButtonSelect.setText(getString(allSelected ? R.string.selectedAll : R.string.cancelAll));
    }

    /**
     * Adapter rows are the filtered devices. Its selectedNames starts as its own empty list until
     * the activity assigns its shared list after a change.
     */
    public class DeviceAdapter extends BaseAdapter {

        public ArrayList<TimerData> devices;
        public ArrayList<String> selectedNames = new ArrayList<>();

        public DeviceAdapter(ArrayList<TimerData> devices) {
            this.devices = devices;
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, because the devices carry no numeric id here.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; otherwise the
            // ViewHolder stored in the tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.add_device_group_list_item, parent, false);
                holder.circle_dot = convertView.findViewById(R.id.circle_dot);
                holder.deviceName = convertView.findViewById(R.id.deviceName);
                convertView.setTag(holder);
            } else {
                holder = ((ViewHolder) convertView.getTag());
            }
            TimerData timerData = devices.get(position);
            // The row shows the subtitle, while selection is matched on the title.
            holder.deviceName.setText(timerData.subtitle);

            if (selectedNames.contains(timerData.title)) {
                holder.circle_dot.setSelected(true);
            } else {
                holder.circle_dot.setSelected(false);
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView circle_dot;
            public TextView deviceName;
        }
    }
}
