/*
 * Guest login: a device identifier is found or created and passed to q.e, and the JSON answer is
 * stored as the session through saveSession. The identifier is looked up in three tiers: default
 * preferences, then a hidden file in the public Downloads folder, then a freshly polled MidService
 * ID. Any newly found value is written back to the earlier stores for reuse. Guest profile data is
 * set locally rather than fetched.
 */
package app.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import b.g.e.q;

import com.fenmedex.app.exception.UnclassifiedException;
import com.fenmedex.tiancheng.R;
import com.tencent.mid.api.MidService;

import com.blankj.utilcode.util.EncryptUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GuestAccount extends Account {

    @SuppressLint("StaticFieldLeak")
    public static GuestAccount instance;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized GuestAccount getInstance() {
        if (instance == null) {
            instance = new GuestAccount();
        }
        return instance;
    }

    @Override
    public UserType getAccountType() {
        return UserType.Guest;
    }

    public static class UuidStore {
        public File file;

        public UuidStore(Context context) {
            // The file sits outside the app's own storage and is named from the package: package
            // a.b gives ".a.b.uuid".
            final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            final String name = String.format(".%s.uuid", context.getPackageName());
            this.file = new File(dir, name);
        }

        /**
         * Only the first line is returned. An absent or unreadable file gives an empty string
         * after a warning, which getUuid treats as not found.
         */
        public String read() {
            try {
                InputStream inputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String uuid = bufferedReader.readLine();
                bufferedReader.close();
                inputStreamReader.close();
                inputStream.close();
                return uuid;
            } catch (IOException ex) {
                Logger.w("读取失败（可忽略该异常）:" + ex.getLocalizedMessage());
                return "";
            }
        }

        public void write(String uuid) {
            try {
                // The old file is deleted and recreated before writing. The string is written in
                // the platform default charset, and any failure is only logged.
                file.delete();
                file.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(uuid.getBytes());
                outputStream.close();
            } catch (Exception e) {
                Logger.w("保存失败（可忽略该异常）:" + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public Single<Boolean> checkLogin() {
        return super.checkLogin();
    }

    @Override
    public Single<UserManager> getUserInfo() {
        final UserManager user = UserManager.getInstance();
        // No server call is made: the name is the localized guest label, and the avatar is q.c
        // applied to the stored user ID plus "_.jpg".
        user.setUserName(context.getString(R.string.common_label_guest));
        user.setAvatar(q.c(AuthStore.SingletonHolder.instance.getUserId() + "_.jpg"));
        return Single.just(user);
    }

    public Single loginAsGuest(Activity activity) {
        // The identifier feeds q.e. Its JSON reply's "user_id" and "session" are saved with the
        // fixed key "key", and results are delivered on the main thread.
        return getUuid(activity).flatMap((Function<String, Single<JSONObject>>) q::e).doOnSuccess(guestLogin -> {
            saveSession(guestLogin.optString("user_id"), "key", guestLogin.optString("session"));
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 生成并读取UUID
     */
    @SuppressLint("ApplySharedPref")
    public final Single<String> getUuid(Context context) {
        // Tier one is the default preferences; a non-empty value is returned at once.
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = sharedPreference.getString("UUID", "");
        if (!TextUtils.isEmpty(uuid)) {
            return Single.just(uuid);
        }
        UuidStore uuidStore = new UuidStore(context);
        uuid = uuidStore.read();
        if (!TextUtils.isEmpty(uuid)) {
            // A value found only in the file is copied into preferences with commit, so the write
            // finishes before the Single is returned and the next call stops at tier one.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UUID", uuid).commit();
            return Single.just(uuid);

        } else {
            // Tier three polls for a MID. If that errors, the lowercased MD5 hex digest of
            // "<package>.<ANDROID_ID>" is used instead. Whichever value wins is written to both
            // preferences and the file.
            return getMid(context)
                    .onErrorReturn(throwable -> {
                        String androidId = Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                        String seed = context.getPackageName() + "." + androidId;
                        String uid = EncryptUtils.encryptMD5ToString(seed).toLowerCase();
                        Logger.w("获取mid失败,使用AndroidId代替");
                        return uid;
                    })
                    .doOnSuccess(s -> {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UUID", s).commit();
                        uuidStore.write(s);
                    });
        }
    }

    public final Single<String> getMid(Context context) {
        // Polls up to 15 times, the first immediately and then every 1000 ms, with at most two
        // lookups in flight; the first valid MID ends the poll. If none of the 15 results is
        // valid, first emits its default, which MidValidator rechecks and rejects with
        // UnclassifiedException. cache() lets repeated subscribers share a single poll.
        return Observable.intervalRange(0L, 15L, 0L, 1000L, TimeUnit.MILLISECONDS)
                .flatMap(tick -> Observable.just(MidService.getMid(context.getApplicationContext())), 2)
                .filter((io.reactivex.functions.Predicate<String>) MidService::isMidValid)
                .first("")
                .cache()
                .map(MidValidator.instance);
    }

    /**
     * Throws UnclassifiedException for a MID that fails isMidValid, and otherwise returns it
     * unchanged.
     */
    public static String checkMid(String mid) throws Exception {
        if (!MidService.isMidValid(mid)) {
            Logger.w("获取mid超时");
            throw new UnclassifiedException("获取mid超时");
        }
        return mid;
    }
}
