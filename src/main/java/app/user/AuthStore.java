/*
 * Holds login credentials in the private "UserAuthData" preferences file. saveSession writes the
 * keys declared here, the accessors read them back with empty-string defaults, and Account.logout
 * clears the whole file. Both instance fields refer to one object.
 */
package app.user;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.app.BaseApplication;

public class AuthStore {

    private static final String USER_PREFERENCES = "UserAuthData";

    static final String LOGIN_TIME = "LoginTime";

    static final String COOK_SESSION_ID = "SessionId";

    static final String USER_TYPE = "UserType";

    static final String USER_ID = "UserId";

    static final String AUTH_KEY = "SessionKey";

    public final SharedPreferences prefs;

    private AuthStore() {
        this.prefs = BaseApplication.getAppContext().getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return prefs.getString(USER_ID, "");
    }

    public String getSessionId() {
        return prefs.getString(COOK_SESSION_ID, "");
    }

    /**
     * The boxed parameter is unboxed for putLong, so a null value throws NullPointerException.
     */
    public void setLoginTime(Long loginTime) {
        prefs.edit().putLong(LOGIN_TIME, loginTime).apply();
    }

    public static class SingletonHolder {
        /**
         * Initializing the holder reads AuthStore.instance, so both names refer to the same
         * object.
         */
        public static final AuthStore instance = AuthStore.instance;
    }

    // read as AuthStore.instance by the request params and screens
    public static final AuthStore instance = new AuthStore();
}
