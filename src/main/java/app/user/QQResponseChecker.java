package app.user;

import g.b.a0.h_2;

import org.json.JSONObject;

public final class QQResponseChecker implements h_2<JSONObject, JSONObject> {

    public static final QQResponseChecker instance = new QQResponseChecker();

    private QQResponseChecker() {
    }

    @Override
    public final JSONObject a(JSONObject object) throws Exception {
        QqAccount.checkResponse(object);
        return object;
    }
}
