/*
 * Bridges the camera library's connection callbacks to a single-value RxJava emitter. Each outcome
 * becomes either onSuccess with the camera or onError with a reason.
 */
package app.common.core;

import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.tiancheng.R;
import com.fenmedex.app.utils.C1CameraUtils$CameraException;
import com.pritarel.Camera;

import b.g.e.q;

import io.reactivex.SingleEmitter;

/**
 * Hands the connected camera of ActivityDeviceInfo on, or the reason it could not connect.
 */
public class CameraConnectCallback implements Camera.onOffLineCallback {

    public final ActivityDeviceInfo owner;
    public final SingleEmitter<Camera> callback;

    public CameraConnectCallback(ActivityDeviceInfo activity, SingleEmitter<Camera> emitter) {
        this.owner = activity;
        this.callback = emitter;
    }

    @Override
    public void Offline(Camera camera) {
        // The camera is released before the error is emitted, because the receiver gets no camera
        // on failure.
        camera.release();
        callback.onError(new Exception(owner.getString(R.string.label_status_offline)));
    }

    @Override
    public void Online(Camera camera, int status) {
        try {
            // If q.b throws for this status, the camera is released and that exception is emitted.
            // Otherwise the receiver of onSuccess holds the camera.
            q.b(status);
            callback.onSuccess(camera);
        } catch (C1CameraUtils$CameraException exception) {
            camera.release();
            callback.onError(exception);
        }
    }
}
