package com.pritarel;

/**
 * Stand-in for the pet-camera SDK's Java wrapper (vendor SDK, not served; its natives cannot load
 * here). A camera is a device: one registered in {@link #devices} keeps its password, its
 * connection limit and its settings, and answers a LAN search when marked on this network; any
 * other UID is offline. Answers are posted to the main thread,
 * as the SDK answers from its own thread.
 */
public class Camera {

    /** One camera found by a LAN search. */
    public static class searchDeviceInfo {
        public String UID;

    }

    /** A camera on the network: what it keeps between connections. */
    public static class Device {
        public String password;
        public boolean online = true;
        /** On this phone's network, so a LAN search finds it. */
        public boolean lan;
        public int maxConnections = 4, connections;
        public int flip, quality = 3, timezone, ptzCommand, snapshots;
        public boolean recording;

        public Device(String password) {
            this.password = password;
        }
    }

    /** Cameras reachable here, by UID (a test or the demo registers them). */
    public static final java.util.Map<String, Device> devices = new java.util.concurrent.ConcurrentHashMap<>();

    /** A LAN search: the online cameras of the registry that are on this network. */
    public static searchDeviceInfo[] searchDevices() {
        java.util.List<searchDeviceInfo> found = new java.util.ArrayList<>();
        for (java.util.Map.Entry<String, Device> e : devices.entrySet()) {
            if (e.getValue().online && e.getValue().lan) {
                searchDeviceInfo info = new searchDeviceInfo();
                info.UID = e.getKey();
                found.add(info);
            }
        }
        return found.toArray(new searchDeviceInfo[0]);
    }

    private static final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());

    private Device device;
    private boolean recvVideo;
    private Thread videoThread;

    /** Connect states passed to onOffLineCallback.Online (q.b(int) turns the others into errors). */
    public static final int CONNECTED = 0, WRONG_PASSWORD = 1, TOO_MANY_CLIENTS = 2, NOT_LICENSED = 3, UNREACHABLE = 4;

    public interface onOffLineCallback {
        void Offline(Camera camera);

        void Online(Camera camera, int status);
    }

    public interface ChangePasswordCallback {
        void onResult(boolean success);
    }

    public final String uid;

    public Camera(String uid) {
        this.uid = uid;
    }

    public void connect(String user, String password, int channel, onOffLineCallback callback) {
        Device d = devices.get(uid);
        main.post(() -> {
            if (d == null || !d.online) {
                callback.Offline(this);
            } else if (!d.password.equals(password)) {
                callback.Online(this, WRONG_PASSWORD);
            } else if (d.connections >= d.maxConnections) {
                callback.Online(this, TOO_MANY_CLIENTS);
            } else {
                d.connections++;
                device = d;
                callback.Online(this, CONNECTED);
            }
        });
    }

    public void changePassword(String oldPassword, String newPassword, ChangePasswordCallback callback) {
        Device d = device;
        boolean ok = d != null && d.password.equals(oldPassword);
        if (ok) {
            d.password = newPassword;
        }
        callback.onResult(ok);
    }

    public void disconnect() {
        stopRecvVideo();
        if (device != null) {
            device.connections--;
            device = null;
        }
    }

    // ActivityAppPetDeviceC1Camera: live view, talk, PTZ, flip, quality, snapshot, recording, time zone

    public interface VideoCallback {
        void onVideo(byte[] frame, long timestamp, int size);
    }

    public interface AudioCallback {
        void onAudio(byte[] pcm, long timestamp);
    }

    public interface SendAudioCallback {
        int fill(byte[] buffer);
    }

    public interface IntCallback {
        void onResult(int result);
    }

    public interface BoolCallback {
        void onResult(boolean result);
    }

    /** Frames come every 40 ms while video is on; each is the frame's sequence number as text. */
    public void startRecvVideo(VideoCallback callback) {
        if (device == null || recvVideo) {
            return;
        }
        recvVideo = true;
        videoThread = new Thread(() -> {
            for (long n = 0; recvVideo; n++) {
                byte[] frame = String.valueOf(n).getBytes();
                long ts = n * 40;
                main.post(() -> {
                    if (recvVideo) {
                        callback.onVideo(frame, ts, frame.length);
                    }
                });
                android.os.SystemClock.sleep(40);
            }
        });
        videoThread.setDaemon(true);
        videoThread.start();
    }

    public boolean isRecvVideoOn() {
        return recvVideo;
    }

    public void stopRecvVideo() {
        recvVideo = false;
    }

    /** No sound comes from the stand-in: received audio stays silent. */
    public void startRecvAudio(AudioCallback callback) {
    }

    public void stopRecvAudio() {
    }

    /** The camera's audio format: 138 is 8 kHz 16-bit PCM, which the app fills from the microphone. */
    public int getAudioFormat() {
        return 138;
    }

    public void startSendAudio(SendAudioCallback callback) {
    }

    public void stopSendAudio() {
    }

    public void setPtz(int command, int speed) {
        if (device != null) {
            device.ptzCommand = command;
        }
    }

    public void setFlipping(int flip, BoolCallback callback) {
        if (device != null) {
            device.flip = flip;
        }
        main.post(() -> callback.onResult(device != null));
    }

    public void getFlipping(BoolCallback callback) {
        callback.onResult(device != null && device.flip != 0);
    }

    public void setQuality(int quality, IntCallback callback) {
        if (device != null) {
            device.quality = quality;
        }
        main.post(() -> callback.onResult(device != null ? 0 : -1));
    }

    public int getVideoQuality() {
        return device != null ? device.quality : 3;
    }

    /** Minutes east of UTC. */
    public void setTimezone(int minutes, BoolCallback callback) {
        if (device != null) {
            device.timezone = minutes;
        }
        main.post(() -> callback.onResult(device != null));
    }

    /** A snapshot kept on the camera's own card. */
    public void screenShot(IntCallback callback) {
        if (device != null) {
            device.snapshots++;
        }
        main.post(() -> callback.onResult(device != null ? 0 : -1));
    }

    public void videoRecordingStart(IntCallback callback) {
        if (device != null) {
            device.recording = true;
        }
        main.post(() -> callback.onResult(device != null ? 0 : -1));
    }

    public void videoRecordingStop(IntCallback callback) {
        if (device != null) {
            device.recording = false;
        }
        main.post(() -> callback.onResult(device != null ? 0 : -1));
    }

    public void release() {
    }

    // ActivityDeviceInfo (camera rows): device info, MAC/IP; never answered while offline

    public interface DeviceInfoCallback {
        void onDeviceInfo(int flip, int night, int sdVersion, int bright, int mirror, long deviceType, int frequency, int timezone, int sdState);
    }

    public interface MacIpCallback {
        void onMacIp(int netType, String ip, String mac);
    }

    public void queryDeviceInfo(DeviceInfoCallback callback) {
    }

    public int getDevcieType() {
        return 0;
    }

    public void getMacIp(MacIpCallback callback) {
    }

    public void unRegisterListener() {
    }

    // ActivityDeviceUpgrade: asks a connected camera to upgrade its firmware; the stand-in has no
    // firmware to install and reports failure.
    public interface UpgradeCallback {
        void onResult(boolean success);
    }

    public void notifyUpgrade(UpgradeCallback callback) {
        callback.onResult(false);
    }
}
