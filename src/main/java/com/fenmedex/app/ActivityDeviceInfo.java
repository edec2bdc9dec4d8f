/*
 * Shows one device's details as a list of name/value rows. onCreate always adds ID, name and type
 * rows. It then appends more rows from one of two async sources. For a petC1Camera it connects to
 * the camera, zips device info, a fetched version JSON and ip/MAC data into one object, and
 * releases the camera afterwards. For other types it reads the first entry of the "info" array
 * emitted by q.a. A click on a row runs the ItemClickCallback stored in that row's map, and a
 * rename result updates the name row and is passed back to the caller.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;
import com.pritarel.Camera;

import app.common.core.CameraConnectCallback;
import app.common.core.CameraIpItem;
import app.device.DeviceIdItem;
import app.device.DeviceNameItem;
import app.device.DeviceTypeItem;
import app.common.core.FirmwareVersionItem;
import app.device.HardwareVersionItem;
import app.device.IpAddressItem;
import app.common.core.MacAddressItem;
import app.common.core.MacIpMap;
import app.common.core.ShareItem;
import app.device.SignalIntensityItem;
import app.device.SoftwareVersionItem;
import app.device.TempControlModeItem;
import app.device.WifiSsidItem;
import app.base.ui.BaseActivity;
import app.alarm.DeviceType;
import app.alarm.TimerData;
import e.k.a.http.ImageFetcher;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class ActivityDeviceInfo extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    public RecyclerView mRecycler;

    /**
     * Read from the "device" parcelable extra. title is sent back as "sn", subtitle holds the
     * shown name, and code is passed to camera.connect with user "admin".
     */
    public TimerData device;

    public DeviceInfoAdapter adapter;

    /**
     * This one list holds the three base rows and every appended row. The adapter is given the
     * same list again after each append.
     */
    public List<Map<String, Object>> items;

    /**
     * Maps a numeric level string to a label, and an empty or null level gives the "none" label.
     * For example, -85 is serious, -70 slight, -45 good and -25 strong. A non-numeric string makes
     * parseInt throw.
     */
    public final String signalLevelText(String level) {

        final String unknown = getString(R.string.label_status_none);

        if (TextUtils.isEmpty(level)) {
            return unknown;
        } else {
            int value = Integer.parseInt(level);

            if (value <= -80) {
                return getString(R.string.label_status_air_quality_serious);
            } else if (value <= -60) {
                return getString(R.string.label_status_air_quality_slight);
            } else if (value <= -30) {
                return getString(R.string.label_status_air_quality_good);
            } else {
                return getString(R.string.label_status_air_quality_strong);
            }

        }
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());

    }

    // Combines the device firmware value, the server version info and the ip/MAC info into one object
    public static JSONObject mergeVersionInfo(Integer fw_version, JSONObject versionInfo, JSONObject result) throws Exception {

        // A missing "version" gives 0. result is the ip/MAC object, which is mutated and returned,
        // so the subscriber gets ip, mac, version and f_w together. For example, fw 12 with
        // {"version":15} adds version 15 and f_w 12.
        int version = 0;
        if (versionInfo.has("version")) {
            version = versionInfo.optInt("version", 0);
        }
        result.put("version", version);
        result.put("f_w", fw_version);

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent or any result other than RESULT_OK is ignored.
        if (Objects.isNull(data)) {
            return;
        }

        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            // Code 3 is a rename. Row 1 is the name row because onCreate adds ID, name and type in
            // that order, so reordering those rows means changing this index. The new name and the
            // serial are set as this activity's own result.
            case 3:
                device.subtitle = data.getStringExtra("name");
                Map<String, Object> map = adapter.getData().get(1);
                map.put("value", device.subtitle);
                adapter.notifyItemChanged(1, map);
                Intent intent = new Intent();
                intent.putExtra("name", device.subtitle);
                intent.putExtra("sn", device.title);
                setResult(RESULT_OK, intent);
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_info);
        ButterKnife.bind(this);

        device = getIntent().getParcelableExtra("device");

        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DeviceInfoAdapter();
        adapter.bindToRecyclerView(mRecycler);
        // A row reacts to a click only if its map holds a non-null ItemClickCallback under
        // "callback".
        adapter.setOnItemClickListener((adapter, view, position) -> {

            Map<String, Object> map = (Map<String, Object>) adapter.getItem(position);

            if (Objects.isNull(map)) {
                return;
            }

            if (map.containsKey("callback")) {
                ItemClickCallback cb = (ItemClickCallback) map.get("callback");
                if (Objects.nonNull(cb)) {
                    cb.onItemClick(view, position);
                }
            }
        });

        // These three rows are shown at once, before any async data arrives.
        items = new ArrayList<>();
        items.add(new DeviceIdItem(this));
        items.add(new DeviceNameItem(this));

        String typeName = device.type.getName();

        items.add(new DeviceTypeItem(this, typeName));

        adapter.setNewData(items);

        if (device.type == DeviceType.petC1Camera) {
            Camera camera = new Camera(device.title);
            // Connecting is wrapped in a Single, and the loading view shows on subscribe. Once
            // connected, flatMap waits for all three inner Singles through zip, so any one failing
            // fails the whole chain into the error handler.
            Single.create((SingleOnSubscribe<Camera>) emitter -> camera.connect("admin", device.code, 0, new CameraConnectCallback(this, emitter))).doOnSubscribe(v -> showLoading2()).flatMap((Function<Camera, SingleSource<JSONObject>>) connected -> {

                Single<Integer> deviceInfo = Single.create((SingleOnSubscribe<Integer>) emitter -> {
                    // The dt value from queryDeviceInfo, cast to int, becomes f_w in the merged
                    // object.
                    connected.queryDeviceInfo((f, n, sv, b, mp, dt, ff, t, sd) -> {
                        Integer value = (int) dt;
                        emitter.onSuccess(value);
                    });
                });

                // 查询固件版本
                String url = String.format(Locale.getDefault(), "http://www.khjtecapp.com/smart-camera-ucenter/checkDevVer?deviceType=%d", connected.getDevcieType());

                // The fetched text is parsed into a JSONObject, so a response that is not a JSON
                // object fails the zip.
                Single<JSONObject> firmwareVersion = ImageFetcher.defaultInstance.fetchString(url, null, null).map(JSONObject::new);

                // A MacIpMap built from the returned mac and dhcp values becomes the object that
                // mergeVersionInfo fills in. Its keys are checked later as "ip" and "mac".
                Single<JSONObject> ipAndMacInfo = Single.create((SingleOnSubscribe<JSONObject>) emitter -> {
                    connected.getMacIp((n, dhcp, mac) -> {
                        JSONObject json = new JSONObject(new MacIpMap(ActivityDeviceInfo.this, mac, dhcp));
                        emitter.onSuccess(json);
                    });
                });

                // 设备信息、固件版本、ip 和 MAC 都拿到后合并
                // Argument order deviceInfo, firmwareVersion, ipAndMacInfo matches
                // mergeVersionInfo's parameters.
                return Single.zip(deviceInfo, firmwareVersion, ipAndMacInfo, ActivityDeviceInfo::mergeVersionInfo);

            }).doFinally(() -> {
                // doFinally runs on success, error or disposal, so in each case the loading view
                // is hidden and the camera disconnected and released.
                hideLoading2();
                camera.disconnect();
                camera.unRegisterListener();
                camera.release();
            }).observeOn(AndroidSchedulers.mainThread()).as(this.<JSONObject>bindLifecycle()).subscribe(json -> {

                {
                    // Rows are added after the three base rows, only for the keys present. Results
                    // are observed on the main thread before the adapter is touched.
                    if (json.has("f_w")) {
                        int fw = json.optInt("f_w");
                        int version = json.optInt("version", 0);
                        items.add(new FirmwareVersionItem(this, fw, version));
                    }
                    if (json.has("ip")) {
                        items.add(new CameraIpItem(this, json));
                    }
                    if (json.has("mac")) {
                        items.add(new MacAddressItem(this, json));
                    }
                    adapter.setNewData(items);
                }

            }, throwable -> q.a(asAppCompatActivity(), throwable.getLocalizedMessage()));

        } else {
            // Every other type uses the stream from q.a called with the device title. It reads the
            // first entry of its "info" array, and when there is none, passes the unknown text to
            // q.a and adds no rows.
            q.a(new String[]{device.title}).doOnSubscribe(v -> showLoading2()).doFinally(this::hideLoading2).as(this.<JSONObject>bindLifecycle()).subscribe(json -> {
                JSONArray array = json.optJSONArray("info");
                JSONObject info = array == null ? null : array.optJSONObject(0);
                if (info == null) {
                    q.a(asAppCompatActivity(), getString(R.string.common_unknown));
                    return;
                }
                if (info.has("devtype")) {
                    int devtype = info.optInt("devtype");
                    String mode = getString(R.string.common_unknown);

                    // devtype 1, 2 and 3 pick a control-mode label, and any other value keeps the
                    // unknown text.
                    switch (devtype) {
                        case 1:
                            mode = getString(R.string.text_single_control_external_probe);
                            break;
                        case 2:
                            mode = getString(R.string.text_dual_temp_dual_control);
                            break;
                        case 3:
                            mode = getString(R.string.text_single_control_internal_probe);
                            break;
                        default:
                            break;
                    }
                    items.add(new TempControlModeItem(this, mode));
                }
                if (info.has("mcu_version")) {
                    String mcuVersion = info.optString("mcu_version");
                    items.add(new HardwareVersionItem(this, mcuVersion));
                }
                if (info.has("fw")) {
                    String fw = info.optString("fw");
                    String newFw = info.optString("new_fw");
                    // An upgrade is flagged only when new_fw is non-empty and differs from fw. For
                    // example, fw "1.2" with new_fw "1.3" gives true, and an empty new_fw gives
                    // false.
                    boolean upgrade = !TextUtils.isEmpty(newFw) && !newFw.equals(fw);
                    items.add(new SoftwareVersionItem(this, fw, upgrade, newFw));
                }
                if (info.has("ip")) {
                    items.add(new IpAddressItem(this, info));
                }
                if (info.has("ssid")) {
                    items.add(new WifiSsidItem(this, info));
                }
                if (info.has("rssi")) {
                    items.add(new SignalIntensityItem(this, info));
                }
                if (info.has("shared")) {
                    items.add(new ShareItem(this, info));
                }
                adapter.setNewData(items);
            }, throwable -> {
                throwable.printStackTrace();
                q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
            });
        }
    }

    /**
     * Renders each row map: "name" and "value" must be CharSequences. Any map with "image" must
     * also carry a Boolean "showImage", which decides whether the image is visible.
     */
    public class DeviceInfoAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        public DeviceInfoAdapter() {
            super(R.layout.view_list_item_device_info, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Map<String, Object> item) {
            helper.setText(R.id.textName, (CharSequence) item.get("name"));
            helper.setText(R.id.textValue, (CharSequence) item.get("value"));

            ImageView image = helper.getView(R.id.image);
            if (item.containsKey("image")) {
                image.setImageResource((Integer) item.get("image"));
                image.setVisibility((Boolean) item.get("showImage") ? View.VISIBLE : View.GONE);
            } else {
                image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rows that should react to a click store an implementation under the "callback" key. The
     * activity's click listener calls it with the clicked view and position.
     */
    public interface ItemClickCallback {
        void onItemClick(View view, int position);
    }
}
