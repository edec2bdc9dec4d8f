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

    // ActivityAppDeviceAdd (bind a camera by UID): connect, change password, release.

    /** Result of connect: true once the camera accepted the user and password. */
    public interface ConnectCallback {
        void onResult(boolean connected);
    }

    /** Result of a camera command: 0 when it succeeded. */
    public interface ResultCallback {
        void onResult(int code);
    }

    public final String uid;

    public Camera() {
        this(null);
    }

    public Camera(String uid) {
        this.uid = uid;
    }

    /** No camera answers here: the connection always fails. */
    public void connect(String user, String password, int channel, ConnectCallback callback) {
        callback.onResult(false);
    }

    public void changePassword(String oldPassword, String newPassword, ResultCallback callback) {
        callback.onResult(-1);
    }

    public void disconnect() {
    }

    public void release() {
    }
}
