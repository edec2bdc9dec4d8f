package app.ui.panel;

import b.g.e.q;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.app.utils.C1CameraUtils$CameraException;
import com.fenmedex.tiancheng.R;
import com.pritarel.Camera;

import g.b.b0.e.c.c_2;
import g.b.i_2;

public class CameraStatusCallback implements Camera.onOffLineCallback {

    public final FragmentAppDeviceCenter owner;
    public final i_2 callback;

    public CameraStatusCallback(FragmentAppDeviceCenter fragmentAppDeviceCenter, i_2 emitter) {
        this.owner = fragmentAppDeviceCenter;
        this.callback = emitter;
    }

    @Override
    public void Offline(Camera quanshiCamera) {
        quanshiCamera.release();
        ((c_2.a_2) callback).b(new Exception(owner.a(R.string.label_status_offline)));
    }

    @Override
    public void Online(Camera quanshiCamera, int status) {
        try {
            q.b(status);
            // 返回可用的Camera对象
            ((c_2.a_2) callback).a(quanshiCamera);
        } catch (C1CameraUtils$CameraException exception) {
            exception.printStackTrace();
            // release
            quanshiCamera.release();
            // return error message
            ((c_2.a_2) callback).b(exception);
        }
    }
}
