package app.net.json;

import g.b.a0.f_2;

import org.json.JSONObject;

public final class JsonSink implements f_2 {
    public static final JsonSink instance = new JsonSink();

    private JsonSink() {}

    @Override
    public final void a(Object value) {
        JSONObject json = (JSONObject) value;
    }
}
