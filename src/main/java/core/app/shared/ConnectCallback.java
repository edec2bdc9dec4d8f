package core.app.shared;

import android.app.Activity;

import com.fenmedex.tiancheng.R;
import com.pritarel.Camera;

import io.reactivex.SingleEmitter;

/**
 * Hands the connected camera to the emitter; an offline camera or a refused connection becomes an
 * error (the camera is released then).
 */
public class ConnectCallback implements Camera.onOffLineCallback {

    public final Activity activity;
    public final SingleEmitter<Object> emitter;

    public ConnectCallback(Activity activity, SingleEmitter<Object> emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void Offline(Camera camera) {
        camera.release();
        emitter.tryOnError(new Exception(activity.getString(R.string.label_status_offline)));
    }

    @Override
    public void Online(Camera camera, int status) {
        if (status == Camera.CONNECTED) {
            emitter.onSuccess(camera);
        } else {
            camera.release();
            emitter.tryOnError(new Exception(activity.getString(R.string.label_status_offline)));
        }
    }
}
