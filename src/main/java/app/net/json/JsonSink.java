/*
 * Shared Rx consumer, reached through instance, that casts each value it receives to JSONObject,
 * so any other type throws ClassCastException.
 */
package app.net.json;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class JsonSink implements Consumer<Object> {
    public static final JsonSink instance = new JsonSink();

    private JsonSink() {}

    @Override
    public final void accept(Object value) {
        JSONObject json = (JSONObject) value;
    }
}
