/*
 * Static accessors for values in the app's default SharedPreferences. prefs is created when the
 * class is first loaded, so the application context must exist by then. The three flags read as
 * true until they are set, and the server falls back to a string resource.
 */
package app.device2;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;

/**
 * 读取应用程序的一些设置
 */
public class Settings2 {

    public static final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext());

    // 获取服务器地址
    public static String getServer() {
        return prefs.getString("settings_server", BaseApplication.getAppContext().getString(R.string.area_default_value));
    }

    // 是否允许消息推送
    public static boolean isMessageEnabled() {
        return prefs.getBoolean("settings_message", true);
    }

    // 是否允许声音提醒
    public static boolean isSoundEnabled() {
        return prefs.getBoolean("settings_sound", true);
    }

    // 是否允许震动提醒
    public static boolean isVibrateEnabled() {
        return prefs.getBoolean("settings_vibrate", true);
    }
}
