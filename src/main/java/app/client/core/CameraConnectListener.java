package app.client.core;

import com.fenmedex.app.ActivityAppDeviceAdd;
import com.fenmedex.tiancheng.R;
import com.pritarel.Camera;

import b.g.e.q;

/**
 * Connection result of the camera being bound: once connected, the camera is added to the account;
 * otherwise the wait ends with a message.
 */
public class CameraConnectListener implements Camera.onOffLineCallback {

    public final ActivityAppDeviceAdd activity;

    public CameraConnectListener(ActivityAppDeviceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void Offline(Camera camera) {
        Online(camera, Camera.UNREACHABLE);
    }

    @Override
    public void Online(Camera camera, int status) {
        boolean connected = status == Camera.CONNECTED;
        activity.runOnUiThread(() -> {
            if (connected) {
                ActivityAppDeviceAdd.addCamera(activity, activity.deviceSn, activity.devicePasswd);
            } else {
                activity.hideLoading2();
                q.a(activity, activity.getString(R.string.msg_camera_connect_failed));
            }
        });
    }
}
