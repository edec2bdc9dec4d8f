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

import e.c.a.b.f_2;
import e.p.a.e_2;

import g.b.a0.h_2;
import g.b.g_2;
import g.b.n_2;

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
            final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            final String name = String.format(".%s.uuid", context.getPackageName());
            this.file = new File(dir, name);
        }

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
                e_2.d("读取失败（可忽略该异常）:" + ex.getLocalizedMessage());
                return "";
            }
        }

        public void write(String uuid) {
            try {
                file.delete();
                file.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(uuid.getBytes());
                outputStream.close();
            } catch (Exception e) {
                e_2.d("保存失败（可忽略该异常）:" + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public g_2<Boolean> checkLogin() {
        return super.checkLogin();
    }

    @Override
    public g_2<UserManager> getUserInfo() {
        final UserManager user = UserManager.getInstance();
        user.setUserName(context.getString(R.string.common_label_guest));
        user.setAvatar(q.c(AuthStore.SingletonHolder.instance.getUserId() + "_.jpg"));
        return g_2.b(user);
    }

    public g_2 loginAsGuest(Activity activity) {
        return getUuid(activity).a((h_2<String, g_2<JSONObject>>) q::e).d(guestLogin -> {
            saveSession(guestLogin.optString("user_id"), "key", guestLogin.optString("session"));
        }).a(g.b.y.b.a_2.a());
    }

    /**
     * 生成并读取UUID
     */
    @SuppressLint("ApplySharedPref")
    public final g_2<String> getUuid(Context context) {
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = sharedPreference.getString("UUID", "");
        if (!TextUtils.isEmpty(uuid)) {
            return g_2.b(uuid);
        }
        UuidStore uuidStore = new UuidStore(context);
        uuid = uuidStore.read();
        if (!TextUtils.isEmpty(uuid)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UUID", uuid).commit();
            return g_2.b(uuid);

        } else {
            return getMid(context)
                    .e(throwable -> {
                        String androidId = Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                        String seed = context.getPackageName() + "." + androidId;
                        String uid = f_2.b(seed).toLowerCase();
                        e_2.d("获取mid失败,使用AndroidId代替");
                        return uid;
                    })
                    .d(s -> {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UUID", s).commit();
                        uuidStore.write(s);
                    });
        }
    }

    public final g_2<String> getMid(Context context) {
        return n_2.a(0L, 15L, 0L, 1000L, TimeUnit.MILLISECONDS)
                .a(tick -> n_2.e(MidService.getMid(context.getApplicationContext())), 2)
                .b((g.b.a0.i_2<String>) MidService::isMidValid)
                .b("")
                .a()
                .c(MidValidator.instance);
    }

    public static String checkMid(String mid) throws Exception {
        if (!MidService.isMidValid(mid)) {
            e_2.d("获取mid超时");
            throw new UnclassifiedException("获取mid超时");
        }
        return mid;
    }
}
