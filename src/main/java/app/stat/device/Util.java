package app.stat.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Context, permission and JSON helpers of the device-info collector.
 */
public class Util {

	// the application context, so the cached device data holds no activity
	public static Context getContext(Context context) {
		return context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static boolean checkPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	// puts the value only when it is not empty
	public static void jsonPut(JSONObject json, String key, String value) throws JSONException {
		if (CommonUtil.isNotEmpty(value)) {
			json.put(key, value);
		}
	}

	// the connected Wi-Fi, null without the permission to read it
	public static WifiInfo getWifiInfo(Context context) {
		if (!checkPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
			return null;
		}
		WifiManager wifiManager = (WifiManager) getContext(context).getSystemService(Context.WIFI_SERVICE);
		return wifiManager != null ? wifiManager.getConnectionInfo() : null;
	}
}
