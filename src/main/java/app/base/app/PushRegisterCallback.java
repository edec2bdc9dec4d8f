package app.base.app;

import com.tencent.android.tpush.XGIOperateCallback;

import e.p.a.e_2;

public class PushRegisterCallback implements XGIOperateCallback {

    public PushRegisterCallback(BaseApplication app) {
    }

    @Override
    public void onFail(Object o, int i, String s) {
        e_2.a.a((Object) ("TPush:注册失败，错误码：" + i + ",错误信息：" + s));
    }

    @Override
    public void onSuccess(Object o, int i) {
        e_2.a.a((Object) ("TPush:注册成功，设备token为：" + o));
    }
}
