/*
 * Phone login: a separate login screen is launched for a result, and its JSON answer becomes a
 * session and a UserManager profile. Later getUserInfo calls only add the avatar. Logout keeps the
 * stored phone number across the wipe done by Account.logout.
 */
package app.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import b.g.e.q;
import b.g.k.AppHelper;

import com.fenmedex.app.ActivityAppLoginPhone;
import com.fenmedex.app.exception.JSONFormatException;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneAccount extends Account {

    @SuppressLint("StaticFieldLeak")
    public static PhoneAccount instance;

    /**
     * Sets the avatar from q.c applied to the stored user ID plus "_.jpg" and returns the same
     * object, so the method fits in a map step.
     */
    public static UserManager applyAvatar(UserManager user) throws Exception {
        user.setAvatar(q.c(AuthStore.SingletonHolder.instance.getUserId() + "_.jpg"));
        return user;
    }

    public static synchronized PhoneAccount getInstance() {
        if (instance == null) {
            instance = new PhoneAccount();
        }
        return instance;
    }

    @Override
    public UserType getAccountType() {
        return UserType.Phone;
    }

    @Override
    public Single<Boolean> checkLogin() {
        return super.checkLogin();
    }

    @Override
    public Single<UserManager> getUserInfo() {
        return super.getUserInfo().map(AvatarLoader.instance);
    }

    public Single<JSONObject> loginByPhone(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity,ActivityAppLoginPhone.class);
        // Only RESULT_OK yields a value, parsed from the "result_string" extra, and bad JSON fails
        // with JSONFormatException. Any other result code gives an empty stream, so firstOrError
        // fails with NoSuchElementException if the result stream ends without an OK result.
        return AppHelper.resultLauncher(activity).start(intent)
                .flatMap(r -> {
                    final int resultCode = r.getResultCode();
                    final Intent data = r.getData();
                    if (resultCode == Activity.RESULT_OK) {
                        final String result = data.getStringExtra("result_string");
                        try {
                            return Observable.just(new JSONObject(result));
                        } catch (JSONException e) {
                            throw new JSONFormatException();
                        }
                    } else {
                        return Observable.<JSONObject>empty();
                    }
                }, false, Integer.MAX_VALUE).firstOrError()
                .doOnSuccess(loginCompleted -> {
                    // saveSession stamps the local time first, then the server's "login_time"
                    // overwrites it (0 if absent). An empty "user_name" falls back to the phone
                    // number.
                    saveSession(loginCompleted.optString("user_id"), "key", loginCompleted.optString("session"));
                    final String userName = loginCompleted.optString("user_name");
                    final String phone = loginCompleted.optString("phone");
                    final long loginTime = loginCompleted.optLong("login_time");
                    final UserManager user = UserManager.getInstance();
                    user.setUserName(TextUtils.isEmpty(userName) ? phone : userName);
                    user.setPhone(phone);
                    AuthStore.SingletonHolder.instance.setLoginTime(loginTime);
                });
    }

    @Override
    public void logout() {
        UserManager user = UserManager.getInstance();
        // The value under "UserPhone" is read before super.logout clears the user preferences and
        // is written back afterwards, so the phone survives logout.
        String userName = user.preferences.getString("UserPhone", "");
        super.logout();
        user.setPhone(userName);
    }
}
