/*
 * RxJava map step, shared as one instance, that runs QqAccount.checkResponse on a QQ reply and
 * returns it unchanged, so a failing ret code becomes a stream error.
 */
package app.user;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class QQResponseChecker implements Function<JSONObject, JSONObject> {

    public static final QQResponseChecker instance = new QQResponseChecker();

    private QQResponseChecker() {
    }

    @Override
    public final JSONObject apply(JSONObject object) throws Exception {
        QqAccount.checkResponse(object);
        return object;
    }
}
