/*
 * Fallback account for an unrecognised user type. It reports UserType.Unknown, keeps the inherited
 * login and logout behaviour, and never supplies user info.
 */
package app.user;

import android.annotation.SuppressLint;

import com.orhanobut.logger.Logger;

import io.reactivex.Single;

public class UnknownAccount extends Account {

    @SuppressLint("StaticFieldLeak")
    public static UnknownAccount instance;

    public static synchronized UnknownAccount getInstance() {
        if (instance == null) {
            instance = new UnknownAccount();
        }
        return instance;
    }

    @Override
    public UserType getAccountType() {
        return UserType.Unknown;
    }

    @Override
    public Single<UserManager> getUserInfo() {
        Logger.e("用户类型错误");
        // After logging the error, returns a Single that never emits a value or an error, so
        // subscribers wait until they dispose it.
        return Single.never();
    }
}
