/*
 * A bound service that finds devices on the local network. A UdpReceiver posts messages to a
 * handler on a background HandlerThread, which routes them by code: code 1 adds or refreshes a
 * device in the devices map, code 2 announces a configured device, and code 3 can answer with the
 * current server URL. A timer prunes devices not heard from for over 4 seconds, a Wi-Fi disconnect
 * clears the map, and camera discovery events trigger a new list. Each change goes out as a
 * LocalBroadcastManager intent, and OnListChanged carries the map's devices merged with the
 * cameras found.
 */
package com.fenmedex.app.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.alarm.DeviceType;
import app.camera.discovery.CameraDiscovery;
import e.k.a.config.ServerConfig;
import app.device.net.UdpReceiver;
import app.net.broadcast.UdpBroadcaster;

import b.g.e.q;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritarel.Camera;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalDiscoverService extends Service {
    private UdpReceiver udpClient = null;
    private Handler handler = null;
    private HandlerThread handlerThread = null;
    private Timer timer = null;
    private LocalBinder binder = null;
    private CameraDiscovery cameraManager = null;
    private Disposable subscription;

    /**
     * Clients that bind in the same process get the service instance through this binder, for
     * example to call notifyListUpdatedOf.
     */
    public class LocalBinder extends Binder {
        public LocalDiscoverService getService() {
            return LocalDiscoverService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("onBind", new Object[0]);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("onCreate", new Object[0]);

        // 创建线程
        handlerThread = new HandlerThread("UDPHandlerThread");
        // 启动线程
        handlerThread.start();
        // 创建Handler并设置Looper
        handler = new DiscoverHandler(handlerThread.getLooper());
        // 创建UDPReceiver
        udpClient = new UdpReceiver(60002, handler, 1024);
        // The Timer thread does not prune devices itself. It only posts code 999, so pruning runs
        // on the handler thread one message at a time alongside packet handling.
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(999);
            }
        }, 2000, 2000);
        binder = new LocalBinder();

        cameraManager = new CameraDiscovery();
        cameraManager.startDiscovery();
        // Found and removed camera events both only rebuild the broadcast list. The camera entries
        // themselves are read again from cameraManager.getDevices in notifyListUpdated.
        subscription = cameraManager.getEvents().subscribe(event -> {
            if (event instanceof CameraDiscovery.DeviceFoundEvent) {
                Logger.d((Object) ("Camera Discover add :" + event.info.UID));
                notifyListUpdated();
            } else {
                Logger.d((Object) ("Camera Discover remove :" + event.info.UID));
                notifyListUpdated();
            }

        }, Throwable::printStackTrace);

        IntentFilter wifiStateFilter = new IntentFilter();

        wifiStateFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // The receiver is registered for the service's lifetime and unregistered first thing in
        // onDestroy.
        registerReceiver(wifiStateReceiver, wifiStateFilter);
    }

    /**
     * WIFI 状态变更广播接收器
     */
    private final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                return;
            }
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo == null) {
                return;
            }
            NetworkInfo.State state = networkInfo.getState();
            Logger.i("wifi网络状态:%s", new Object[]{state.toString()});
            // Only DISCONNECTED clears the device list. Other states are only logged.
            if (state == NetworkInfo.State.DISCONNECTED) {
                // 发送消息
                handler.sendEmptyMessage(1000);
            }
        }
    };

    @Override
    public void onDestroy() {
        Logger.d("onDestroy", new Object[0]);
        // The receiver and timer are stopped before handler is cleared, since both post messages
        // to it.
        unregisterReceiver(wifiStateReceiver);
        binder = null;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }


        // 停止接收数据包
        if (udpClient != null) {
            udpClient.stop();
            udpClient = null;
        }

        // 关闭Handler
        if (handler != null) {
            // Passing null removes every pending message and callback, so queued packets are
            // dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // 停止线程
        if (handlerThread != null) {
            // quit stops the looper without delivering the messages still queued.
            handlerThread.quit();
            handlerThread = null;
        }

        if (cameraManager != null) {

            // The camera discovery's own subscription is disposed here, apart from the event
            // subscription disposed below.
            if (cameraManager.discoverySubscription != null) {
                cameraManager.discoverySubscription.dispose();
                cameraManager.discoverySubscription = null;
            }
            cameraManager = null;
        }

        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }


        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        Logger.d("onReBind", new Object[0]);
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("onStartCommand", new Object[0]);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("onUnBind", new Object[0]);
        // Returning true makes the system call onRebind, not onBind, when clients bind again after
        // all have unbound.
        return true;
    }

    private class DiscoverHandler extends Handler {
        public DiscoverHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes other than the five below are ignored.
            super.handleMessage(msg);

            if (msg.what == 999) {
                expireStaleDevices();

            } else if (msg.what == 1) {
                handleRspPacket(msg);

            } else if (msg.what == 2) {
                handleSnPacket(msg);

            } else if (msg.what == 3) {
                handleServerQuery(msg);

            } else if (msg.what == 1000) {
                clearDevices();
            }
        }
    }

    /**
     * Keyed by serial number, so a later device with the same sn replaces the earlier one. Being a
     * ConcurrentHashMap, it can be read from other threads while the handler thread updates it.
     */
    public final ConcurrentHashMap<String, DiscoveredDevice> devices = new ConcurrentHashMap<>();

    /**
     * Serializable so instances can travel as intent extras, alone or in the ArrayList sent with
     * OnListChanged.
     */
    public class DiscoveredDevice implements Serializable {
        public DeviceType type;
        public String name;
        public String sn;
        public int subtype;

        /**
         * Stamped once at construction from elapsedRealtime, which is not affected by wall-clock
         * changes. A device is refreshed by replacing its object, not by updating this field.
         */
        private Long lastSeenTime = SystemClock.elapsedRealtime();

        public DiscoveredDevice(String sn, int type, int subtype) {

            this.type = DeviceType.fromCode(type);
            this.subtype = subtype;
            this.sn = sn;
            // A known type gets its label as the name, and an unknown type shows the serial number
            // instead. For example, an sn of "A1B2" with an unknown type code is named "A1B2".
            if (this.type != DeviceType.Unknown) {
                this.name = this.type.getLabel();
            } else {
                this.name = sn;
            }
        }
    }

    /**
     * Expects a packet of at least 24 bytes: bytes 12 to 23 hold the sn and the rest is JSON. For
     * a 40-byte packet, the sn comes from bytes 12 to 23 and the JSON from bytes 24 to 39.
     */
    private void handleSnPacket(Message msg) {

        // 获取数据
        Bundle bundle = msg.peekData();

        if (bundle == null) {
            return;
        }

        // 获取数据包
        byte[] packetData = bundle.getByteArray("packetData");
        if (packetData == null) {
            return;
        }

        // sn
        int offset = 12;
        int length = 12;
        // trim also removes NUL padding, since it strips every character at or below a space. For
        // example, "AB12" followed by eight NULs becomes "AB12".
        String sn = new String(packetData, offset, length).trim();
        if (sn.isEmpty()) {
            return;
        }

        Logger.i("sn received:" + sn);

        // json
        offset = 24;
        length = packetData.length - 24;
        String jsonString = new String(packetData, offset, length).trim();

        if (jsonString.isEmpty()) {
            // A packet with no JSON is still announced, with an Unknown type and subtype 0, so its
            // name is the sn.
            notifyItemConfigured(new DiscoveredDevice(sn, DeviceType.Unknown.getCode(), 0));
            return;
        }

        // 解析数据
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // 解析类型
        int type = jsonObject.optInt("type", DeviceType.Unknown.getCode());
        int subtype = jsonObject.optInt("subtype", 0);

        if (!q.a(this, type)) {
            return;
        }

        // These devices are broadcast as OnItemConfiged but never put in devices, so they do not
        // appear in OnListChanged and never expire.
        notifyItemConfigured(new DiscoveredDevice(sn, type, subtype));
    }

    /**
     * The JSON starts right after a 12-byte header, and the sn comes from the JSON. The sender
     * address in UDPSrc is required because status broadcasts carry it.
     */
    private void handleRspPacket(Message msg) {
        // 获取数据
        Bundle bundle = msg.peekData();

        if (bundle == null) {
            return;
        }

        // 获取数据包
        byte[] packetData = bundle.getByteArray("packetData");

        if (packetData == null) {
            return;
        }

        // 去除数据包头
        int offset = 12;
        int length = packetData.length - offset;
        String jsonString = new String(packetData, offset, length).trim();

        if (jsonString.isEmpty()) {
            return;
        }

        // 获取UDP发送方
        String UDPSrc = bundle.getString("UDPSrc");

        if (UDPSrc == null) {
            return;
        }

        Logger.i(String.format("rsp received from %s : %s", UDPSrc, jsonString));

        // 解析数据
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // 解析序列号
        String sn = jsonObject.optString("sn");

        // 解析类型
        int type = jsonObject.optInt("type", DeviceType.Unknown.getCode());
        int subtype = jsonObject.optInt("subtype", 0);
        // optString gives "" when sn is missing, so such packets are dropped.
        if (sn.isEmpty()) {
            return;
        }

        if (!q.a(this, type)) {
            return;
        }

        // The status broadcast goes out for every accepted packet, before addDevice decides
        // whether the device is new.
        broadcastStatusUpdated(UDPSrc, sn, jsonObject);

        addDevice(new DiscoveredDevice(sn, type, subtype));
    }

    /**
     * Uses the same 12-byte header framing as handleRspPacket. It answers only when get_server is
     * true, and optBoolean gives false when the key is missing.
     */
    private void handleServerQuery(Message msg) {
        // 获取数据
        Bundle bundle = msg.peekData();

        if (bundle == null) {
            return;
        }

        // 获取数据包
        byte[] packetData = bundle.getByteArray("packetData");

        if (packetData == null) {
            return;
        }

        // 去除数据包头
        int offset = 12;
        int length = packetData.length - offset;
        String jsonString = new String(packetData, offset, length).trim();

        if (jsonString.isEmpty()) {
            return;
        }

        // 获取UDP发送方
        String UDPSrc = bundle.getString("UDPSrc");

        if (UDPSrc == null) {
            return;
        }

        Logger.i(String.format("rsp received from %s : %s", UDPSrc, jsonString));

        // 解析数据
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (jsonObject.optBoolean("get_server")) {
            sendServerInfo(UDPSrc);
        }
    }

    /**
     * Sends {"server": url} back to the sender's address. Any exception is caught and printed, so
     * a failed send does not stop the handler thread.
     */
    private void sendServerInfo(String UDPSrc) {

        String server = ServerConfig.getCurrentServerUrl();
        try {
            JSONObject data = new JSONObject();
            data.put("server", server);
            UdpBroadcaster.sendBroadcast(UDPSrc,60002,0,200, data.toString());
            Logger.d("get_server:"+UDPSrc+",server:"+server, new Object[0]);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes devices whose last packet is more than 4000 ms old. For example, a device last seen
     * at 10000 ms is removed by a tick at 14500 ms (4500 > 4000). With 2 s ticks, a silent device
     * goes after roughly 4 to 6 seconds.
     */
    private void expireStaleDevices() {
        final long realtime = SystemClock.elapsedRealtime();

        List<String> sns = new ArrayList<>();

        for (Iterator<Map.Entry<String, DiscoveredDevice>> iter = devices.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<String, DiscoveredDevice> item = iter.next();

            if (realtime - item.getValue().lastSeenTime > 1000 * 4) {
                // Removing through the iterator is allowed on a ConcurrentHashMap. The sns are
                // collected so the removal broadcasts go out after the loop.
                iter.remove();
                sns.add(item.getKey());

            }
        }
        for (int i = 0; i < sns.size(); i++) {
            Logger.w("sn removed:" + sns.get(i));
            broadcastItemRemoved(sns.get(i));
        }

        // OnListChanged is sent only when at least one device expired.
        if (sns.isEmpty()) {
            return;
        }
        notifyListUpdated();
    }

    private void addDevice(DiscoveredDevice device) {
        Logger.i("sn added: sn = " + device.sn + "\tname = " + device.name + "\ttype = " + device.type + "\tsubtype = " + device.subtype);

        // put returns the previous entry for this sn. Replacing it also refreshes lastSeenTime,
        // since the new object carries a fresh timestamp.
        DiscoveredDevice discoveredDevice = devices.put(device.sn, device);

        // A known sn is stored again without any broadcast, even if its type or subtype changed.
        // Only a new sn sends OnItemAdded and OnListChanged.
        if (discoveredDevice != null) {
            return;
        }
        Logger.d((Object) ("sn added: sn = " + device.sn + "\tname = " + device.name + "\ttype = " + device.type + "\tsubtype = " + device.subtype));
        broadcastItemAdded(device);


        notifyListUpdated();
    }

    private void clearDevices() {
        Logger.w("清空局域网设备列表");
        // With an empty map nothing is broadcast, and cameraManager's devicesByUid is left as it
        // is.
        if (devices.isEmpty()) {
            return;
        }

        // Each sn gets its own OnItemRemoved before the map is cleared, then one OnListChanged
        // follows with only the remaining cameras, if any.
        for (Map.Entry<String, DiscoveredDevice> item : devices.entrySet()) {
            broadcastItemRemoved(item.getKey());
        }

        devices.clear();
        cameraManager.devicesByUid.clear();
        notifyListUpdated();
    }

    /**
     * 广播-项目配置
     */
    private void notifyItemConfigured(DiscoveredDevice device) {
        broadcastItemConfigured(device);
    }

    /**
     * 广播-项目配置
     */
    private void broadcastItemConfigured(DiscoveredDevice device) {
        Intent intent = new Intent();
        // Receivers must register for this exact action string.
        intent.setAction("OnItemConfiged");
        intent.putExtra("data", device);
        LocalBroadcastManager.getInstance(LocalDiscoverService.this).sendBroadcast(intent);
    }

    /**
     * 广播-添加项目
     */
    private void broadcastItemAdded(DiscoveredDevice device) {
        Intent intent = new Intent();
        intent.setAction("OnItemAdded");
        intent.putExtra("data", device);
        LocalBroadcastManager.getInstance(LocalDiscoverService.this).sendBroadcast(intent);
    }

    /**
     * 广播-状态更新
     */
    private void broadcastStatusUpdated(String UDPSrc, String sn, JSONObject data) {
        Intent intent = new Intent();
        intent.setAction("OnItemStatusUpdated");
        intent.putExtra("sn", sn);
        intent.putExtra("UDPSrc", UDPSrc);
        // The JSON is sent as text, because JSONObject cannot be put in an intent directly.
        intent.putExtra("data", data.toString());
        LocalBroadcastManager.getInstance(LocalDiscoverService.this).sendBroadcast(intent);
    }

    /**
     * 广播-删除项目
     */
    private void broadcastItemRemoved(String sn) {
        Intent intent = new Intent();
        intent.setAction("OnItemRemoved");
        intent.putExtra("sn", sn);
        LocalBroadcastManager.getInstance(LocalDiscoverService.this).sendBroadcast(intent);
    }

    /**
     * 广播-设备列表更新
     */
    private void notifyListUpdated() {
        // A snapshot of the map plus one entry per camera found. Each camera is built as
        // petC1Camera with its UID as sn and subtype 0, and is not stored in devices. For example,
        // two mapped devices and one camera give a list of three.
        ArrayList<DiscoveredDevice> _devices = new ArrayList<>(devices.values());
        if (cameraManager != null) {
            Iterator<Camera.searchDeviceInfo> iterator = cameraManager.getDevices().iterator();
            while (iterator.hasNext()) {
                Camera.searchDeviceInfo deviceInfo = iterator.next();
                _devices.add(new DiscoveredDevice(deviceInfo.UID, DeviceType.petC1Camera.getCode(), 0));
            }
        }
        Intent intent = new Intent();
        intent.setAction("OnListChanged");
        intent.putExtra("list", _devices);
        LocalBroadcastManager.getInstance(LocalDiscoverService.this).sendBroadcast(intent);
        for (int i = 0; i < _devices.size(); i++) {
            Logger.d((Object) ("serviceTest notifyListUpdated sn = " + _devices.get(i).sn));
        }
    }

    // FragmentAppDeviceCenter, DiscoverServiceConnection: re-broadcast the current list of nearby devices
    public static void notifyListUpdatedOf(LocalDiscoverService service) {
        // Runs on the caller's thread, not the handler thread.
        service.notifyListUpdated();
    }
}
