/*
 * Push-registration callback that logs the outcome: the device token on success, or the error code
 * and message on failure. The application argument is ignored.
 */
package app.base.app;

import com.tencent.android.tpush.XGIOperateCallback;

import com.orhanobut.logger.Logger;

public class PushRegisterCallback implements XGIOperateCallback {

    public PushRegisterCallback(BaseApplication app) {
    }

    @Override
    public void onFail(Object o, int i, String s) {
        Logger.d((Object) ("TPush:注册失败，错误码：" + i + ",错误信息：" + s));
    }

    @Override
    public void onSuccess(Object o, int i) {
        Logger.d((Object) ("TPush:注册成功，设备token为：" + o));
    }
}
