/*
 * RxJava map step, shared as one instance, that runs WechatAccount.checkResponse on a reply and
 * returns the same object when no exception is thrown.
 */
package app.user;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class UserInfoMapper implements Function<JSONObject, JSONObject> {

    public static final UserInfoMapper instance = new UserInfoMapper();

    private UserInfoMapper() {
    }

    @Override
    public final JSONObject apply(JSONObject object) throws Exception {
        WechatAccount.checkResponse(object);
        return object;
    }
}
