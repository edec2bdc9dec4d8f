package com.pritarel;

/**
 * Stand-in for the pet-camera SDK's Java wrapper (vendor SDK, not served; its natives cannot load
 * here). A camera is a device: this keeps only what LAN discovery reads.
 */
public class Camera {

    /** One camera found by a LAN search. */
    public static class searchDeviceInfo {
        public String UID;

    }

    // FragmentAppDeviceCenter (camera password change): connect, change password, disconnect.
    // No camera is reachable here: connect reports the camera offline.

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
        callback.Offline(this);
    }

    public void changePassword(String oldPassword, String newPassword, ChangePasswordCallback callback) {
        callback.onResult(false);
    }

    public void disconnect() {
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
}
