package app.ui.panel;

import wendu.dsbridge.CompletionHandler;

import io.reactivex.functions.Consumer;


public final class CallbackConsumer implements Consumer {
    private final CompletionHandler callback;

    public CallbackConsumer(CompletionHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        callback.complete((String) value);
    }
}
