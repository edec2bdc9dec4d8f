package core.app.shared;

import com.pritarel.Camera;

import io.reactivex.SingleEmitter;

/**
 * Passes the camera's upgrade result to the emitter: success, or an error.
 */
public class UpgradeEmitter implements Camera.UpgradeCallback {

    public final SingleEmitter<Object> emitter;

    public UpgradeEmitter(SingleEmitter<Object> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            emitter.onSuccess(success);
        } else {
            emitter.tryOnError(new Exception("upgrade failed"));
        }
    }
}
