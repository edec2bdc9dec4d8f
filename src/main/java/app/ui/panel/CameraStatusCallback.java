/*
 * Turns a Camera's online/offline notification into a single result on the given SingleEmitter.
 * Offline releases the camera and fails with the localized offline label. Online passes the camera
 * to the subscriber unless q.b(status) throws, in which case the camera is released and that
 * exception is emitted. Only the success path hands over an unreleased camera, which the
 * subscriber then holds.
 */
package app.ui.panel;

import b.g.e.q;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.app.utils.C1CameraUtils$CameraException;
import com.fenmedex.tiancheng.R;
import com.pritarel.Camera;

import io.reactivex.SingleEmitter;

public class CameraStatusCallback implements Camera.onOffLineCallback {

    public final FragmentAppDeviceCenter owner;
    public final SingleEmitter<Camera> callback;

    public CameraStatusCallback(FragmentAppDeviceCenter fragmentAppDeviceCenter, SingleEmitter<Camera> emitter) {
        this.owner = fragmentAppDeviceCenter;
        this.callback = emitter;
    }

    @Override
    public void Offline(Camera quanshiCamera) {
        quanshiCamera.release();
        callback.onError(new Exception(owner.getString(R.string.label_status_offline)));
    }

    @Override
    public void Online(Camera quanshiCamera, int status) {
        try {
            q.b(status);
            // 返回可用的Camera对象
            callback.onSuccess(quanshiCamera);
        } catch (C1CameraUtils$CameraException exception) {
            exception.printStackTrace();
            // release
            quanshiCamera.release();
            // return error message
            callback.onError(exception);
        }
    }
}
