package app.ui.panel;

import app.callbacks.JsCallback;

import g.b.a0.f_2;

import wendu.dsbridge.DWebView$1$a;

public final class CallbackConsumer implements f_2 {
    private final JsCallback callback;

    public CallbackConsumer(JsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Object value) {
        ((DWebView$1$a) callback).a((String) value);
    }
}
