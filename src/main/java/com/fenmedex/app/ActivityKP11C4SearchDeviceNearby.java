/*
 * Scans for sub-devices near a hub device and lists them in two groups: those already recorded in
 * the device's stored status, and new ones reported while a scan runs. onCreate parses
 * device.extraJson, fills deviceList and addedDeviceAddresses from its subdev_status array, and
 * shows those items. Tapping the scan area queues a search request with the zone type from the
 * intent and starts a spinning animation. Each status passed to applyStatus then lists, ahead of
 * the stored devices, every address not recorded in onCreate, and ends the scan when enrolling
 * comes back false. DeviceAdapter chooses an icon and a default name from each item's zone type
 * and shows a group header only where the group changes.
 */
package com.fenmedex.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseDeviceActivity;
import app.common.ui.list.Utility;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityKP11C4SearchDeviceNearby extends BaseDeviceActivity {

  public RecyclerView deviceFindList;

  public DeviceAdapter deviceAdapter;

  public LinearLayout scanDevice;

  public ImageView scanDeviceImageView;

  public Animation scanAnimation;

  /**
   * Sub-devices from the stored status, built once in onCreate; every applyStatus call appends
   * them after the new devices.
   */
  public ArrayList<DeviceItem> deviceList = new ArrayList<DeviceItem>();
  /**
   * IEEE addresses recorded in onCreate; applyStatus treats any reported address that is not an
   * exact equals match in this list as new.
   */
  public ArrayList<String> addedDeviceAddresses = new ArrayList<String>();

  /**
   * Set when a search request is queued and cleared by the first status that arrives without
   * enrolling.
   */
  public boolean scanning = false;
  /**
   * Set when a status reports enrolling during a scan and reset together with scanning.
   */
  public boolean enrolling = false;

  /**
   * Zone type sent with every search request; it comes from the intent's zonetype extra, which
   * defaults to 13.
   */
  public int zoneType;

  /**
   * Bound to the OK button; it simply closes the screen.
   */
  public void onViewClicked() {
    finish();
  }

  /**
   * Builds the search request and hands it to the inherited queueSetting, with the device's code
   * sent as p_w.
   */
  public void onScanClicked() {
    JSONObject subDeviceOfIdetify = new JSONObject();

    try {
      subDeviceOfIdetify.put("search_IEEE_H", -1);
      subDeviceOfIdetify.put("search_IEEE_L", -1);
      subDeviceOfIdetify.put("search_zonetype", zoneType);
      subDeviceOfIdetify.put("p_w", device.code);
    } catch (JSONException e) {
      e.printStackTrace();
      // When building the request fails, nothing is queued, scanning stays false and the animation
      // does not start.
      return;
    }
    queueSetting(subDeviceOfIdetify);

    // Marking the scan lets the next status without enrolling stop the animation and, if it found
    // nothing new, show the no-device toast.
    scanning = true;
    scanDeviceImageView.startAnimation(scanAnimation);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_kp11c4_find_device_nearby);

    ButterKnife.bind(this);

    deviceFindList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    Utility.initForVerticalList(deviceFindList);
    deviceFindList.setHasFixedSize(true);

    // The adapter starts with an empty list; the stored sub-devices parsed below replace it.
    deviceAdapter = new DeviceAdapter(getBaseContext(), new ArrayList<DeviceItem>());
    deviceFindList.setAdapter(deviceAdapter);

    scanAnimation = AnimationUtils.loadAnimation(this, R.anim.scan_image);
    LinearInterpolator progressBarInterpolator = new LinearInterpolator();
    scanAnimation.setInterpolator(progressBarInterpolator);

    // With the default 13, the adapter later shows the infrared detector icon and name for this
    // zone type.
    zoneType = getIntent().getIntExtra("zonetype", 13);

    try {
      // device and deviceStatus are inherited from BaseDeviceActivity; the stored status in
      // extraJson supplies the subdev_status list read below.
      deviceStatus = new JSONObject(device.extraJson);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    //已有装置资讯
    String deviceinfo = deviceStatus.optString("subdev_status");

    try {
      // If subdev_status is missing or is not a JSON array, parsing throws, the catch below runs,
      // and the list stays empty.
      JSONArray subDevicesJSONArray = new JSONArray(deviceinfo);
      deviceStatus.optInt("subdev_num");
      deviceList = new ArrayList<>();

      // Each entry is appended in response order under the already-added group header; its name
      // may stay empty, and the adapter fills in the zone type's default name.
      for (int i = 0; i < subDevicesJSONArray.length(); i++) {
        JSONObject channelObject = subDevicesJSONArray.optJSONObject(i);
        String ieeeAddress = channelObject.optString("IEEE_addr");

        // Recorded so that later status updates can tell these devices apart from newly found
        // ones.
        addedDeviceAddresses.add(ieeeAddress);
        DeviceItem deviceItem = new DeviceItem();
        deviceItem.groupName = getString(R.string.text_devices_that_have_been_added);
        deviceItem.ieeeAddress = ieeeAddress;
        deviceItem.zoneType = channelObject.optInt("zonetype");
        String name = channelObject.optString("name");
        if (TextUtils.isEmpty(name)) {
          name = "";
        }
        deviceItem.name = name;
        deviceItem.iconResId = R.drawable.smart_unknown;

        deviceList.add(deviceList.size(), deviceItem);
      }
      // The adapter now holds this same list object rather than a copy.
      deviceAdapter.items = deviceList;
      deviceAdapter.notifyDataSetChanged();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean shouldShowToolbar() {
    return true;
  }

  @Override
  public boolean shouldCheckUpgrade() {
    return false;
  }

  @Override
  public void applyStatus(JSONObject json) {
    Logger.d("kp11c4 rsp=" + json.toString());

    // A status without an enrolling key counts as false, which ends any running scan.
    boolean wasEnrolling = json.optBoolean("enrolling", false);
    try {
      // getJSONArray throws when subdev_status is absent; the catch then skips the whole update,
      // including stopping the animation.
      JSONArray subDevicesJSONArray = json.getJSONArray("subdev_status");

      ArrayList<DeviceItem> items = new ArrayList<DeviceItem>();

      // Only addresses not in addedDeviceAddresses are kept, and each one is inserted at index 0,
      // so reported A, B, C are shown as C, B, A.
      for (int i = 0; i < subDevicesJSONArray.length(); i++) {
        JSONObject channelObject = subDevicesJSONArray.optJSONObject(i);
        String ieeeAddress = channelObject.optString("IEEE_addr");

        boolean newItem = true;
        for (int j = 0; j < addedDeviceAddresses.size(); j++) {
          if (ieeeAddress.equals(addedDeviceAddresses.get(j))) {
            newItem = false;
            break;
          }
        }
        if (newItem) {
          DeviceItem deviceItem = new DeviceItem();
          deviceItem.groupName = getString(R.string.text_new_add_device);
          deviceItem.ieeeAddress = ieeeAddress;
          deviceItem.zoneType = channelObject.optInt("zonetype");
          deviceItem.name = "";
          deviceItem.iconResId = R.drawable.smart_unknown;
          items.add(0, deviceItem);
        }
      }

      // A status that is still enrolling during a scan only marks the enrolling phase; the
      // animation keeps running.
      if (wasEnrolling) {
        if (scanning && enrolling == false) {
          enrolling = true;
        }
      } else {
        //wasEnrolling false
        if (scanning) {
          // A status without enrolling ends the scan: the animation stops and both flags reset.
          // The toast appears only if that status holds no new address.
          scanAnimation.reset();
          scanDeviceImageView.clearAnimation();
          scanning = false;
          enrolling = false;

          if (items.size() <= 0) {
            Toast.makeText(ActivityKP11C4SearchDeviceNearby.this,
                    R.string.text_no_find_device_rescan, Toast.LENGTH_SHORT).show();
          }
        }
      }

      // The list is rebuilt from each status with the stored devices at the end. New devices are
      // never added to deviceList or addedDeviceAddresses, so each update shows only what that
      // update reports.
      items.addAll(deviceList);
      deviceAdapter.items = items;
      deviceAdapter.notifyDataSetChanged();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * One list row: the group header text, the address shown on the serial line, the zone type that
   * picks the icon, and the name. The adapter overwrites iconResId and may overwrite name when it
   * binds the row.
   */
  public class DeviceItem {
    public String groupName;
    public String ieeeAddress;
    public int zoneType;
    public int iconResId;
    public String name;
  }

  /**
   * Holds the icon, name, address and group header views of one inflated search_device_near_item
   * row.
   */
  public class DeviceViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public TextView nameView;
    public TextView snView;
    public TextView groupNameView;

    public DeviceViewHolder(View itemView) {
      super(itemView);
      iconView = itemView.findViewById(R.id.deviceIcon);
      nameView = itemView.findViewById(R.id.name);
      snView = itemView.findViewById(R.id.sn);
      groupNameView = itemView.findViewById(R.id.textGroupName);
    }
  }

  /**
   * Displays items as they are; the activity replaces items and calls notifyDataSetChanged itself.
   */
  public class DeviceAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<DeviceItem> items;

    /**
     * The passed list is stored as items directly, without a copy.
     */
    public DeviceAdapter(Context context, ArrayList objects) {
      items = objects;
      this.context = context;
    }

    public DeviceItem getItem(int position) {
      return items.get(position);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout
              .search_device_near_item, parent, false);
      return new DeviceViewHolder(view);
    }

    /**
     * Fills in the row's icon and name from the zone type, then decides whether the row shows a
     * group header.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      DeviceViewHolder myholder = (DeviceViewHolder) holder;
      DeviceItem deviceItem = items.get(position);

      // Writes an icon and a default name back into the item and keeps a name that is already set.
      // For example, zone type 40 with an empty name gets the smoke detector icon and the smoke
      // sensor text.
      switch (deviceItem.zoneType) {
        case 13:
          deviceItem.iconResId = R.drawable.smart_infrared_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.infrared_sensor);
          }
          break;

        case 40:
          deviceItem.iconResId = R.drawable.smart_smoke_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.smoke_sensor);
          }
          break;

        case 35771:
          deviceItem.iconResId = R.drawable.smart_pgm_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.pgm_relay);
          }
          break;

        case 21:
          deviceItem.iconResId = R.drawable.smart_door_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.smart_gate);
          }
          break;

        case 35498:
          deviceItem.iconResId = R.drawable.smart_door_ring_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.the_doorbell);
          }
          break;

        case 23:
          deviceItem.iconResId = R.drawable.smart_socket_icon_white;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.intelligent_socket);
          }
          break;

        case 24:
          deviceItem.iconResId = R.drawable.smart_lock_icon;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.text_smart_lock);
          }
          break;

        case 22:
          deviceItem.iconResId = R.drawable.smart_switch_icon_white;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.text_switch_panel);
          }
          break;

        // Zone types 271, 277 and 541 share the remote-control icon and differ only in their
        // default name.
        case 271:
          deviceItem.iconResId = R.drawable.smart_telecontroller_detector;

          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.remote_control_total_control_1);
          }

          break;

        case 277:
          deviceItem.iconResId = R.drawable.smart_telecontroller_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.remote_control_total_control_2);
          }
          break;

        case 42:
          deviceItem.iconResId = R.drawable.smart_drawn_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.flooding_sensor);
          }
          break;

        case 549:
          deviceItem.iconResId = R.drawable.smart_police_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.the_alarm);
          }
          break;

        case 541:
          deviceItem.iconResId = R.drawable.smart_telecontroller_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.remote_control_total_control_3);
          }
          break;

        case 44:
          deviceItem.iconResId = R.drawable.smart_sos_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.distress_sensor);
          }
          break;

        case 43:
          deviceItem.iconResId = R.drawable.smart_ch4_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.gas_sensor);
          }
          break;

        case 45:
          deviceItem.iconResId = R.drawable.smart_shock_for_police_detector;
          if (TextUtils.isEmpty(deviceItem.name)) {
            deviceItem.name = getString(R.string.vibration_alarm);
          }
          break;

        // An unlisted zone type gets the unknown icon and the not-supported text, replacing even a
        // name that is already set.
        default:
          deviceItem.iconResId = R.drawable.smart_unknown;
          deviceItem.name = getString(R.string.text_no_support);
          break;
      }

      // DeviceAdapter is an inner class, so getBaseContext here is the activity's base context.
      myholder.iconView.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), deviceItem.iconResId));
      myholder.nameView.setText(deviceItem.name);
      myholder.snView.setText(deviceItem.ieeeAddress);

      // A header shows on the first row and wherever the group differs from the row above. When
      // new devices exist, that gives two headers: one at position 0 and one on the first stored
      // device.
      String groupName = null;
      DeviceItem item = getItem(position);

      if (position == 0) {
        groupName = item.groupName;
      } else {
        DeviceItem preItem = getItem(position - 1);
        if (!TextUtils.equals(item.groupName, preItem.groupName)) {
          groupName = item.groupName;
        }
      }
      // A null or empty group name hides the header. Recycled rows need VISIBLE set explicitly
      // whenever a header is shown.
      if (TextUtils.isEmpty(groupName)) {
        myholder.groupNameView.setVisibility(View.GONE);
      } else {
        myholder.groupNameView.setVisibility(View.VISIBLE);
        myholder.groupNameView.setText(groupName);
      }
    }
  }
}
