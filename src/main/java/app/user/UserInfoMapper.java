package app.user;

import g.b.a0.h_2;

import org.json.JSONObject;

public final class UserInfoMapper implements h_2<JSONObject, JSONObject> {

    public static final UserInfoMapper instance = new UserInfoMapper();

    private UserInfoMapper() {
    }

    @Override
    public final JSONObject a(JSONObject object) throws Exception {
        WechatAccount.checkResponse(object);
        return object;
    }
}
