/*
 * Rx consumer that forwards each emitted value to a JavaScript completion handler as a String; a
 * non-String value throws ClassCastException.
 */
package app.ui.panel;


import io.reactivex.functions.Consumer;

import wendu.dsbridge.CompletionHandler;

public final class CallbackConsumer implements Consumer<Object> {
    private final CompletionHandler<String> callback;

    public CallbackConsumer(CompletionHandler<String> callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        callback.complete((String) value);
    }
}
