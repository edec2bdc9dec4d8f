package app.stat.device;

import android.util.Log;

/**
 * Log of the device-info collector, under the tag its other messages use.
 */
public class StatLogger {
	public boolean debugEnable = true;

	public void debug(String message) {
		Log.d("MtaSDK", message);
	}

	public void warn(String message) {
		Log.w("MtaSDK", message);
	}

	public void error(Throwable th) {
		Log.e("MtaSDK", String.valueOf(th.getMessage()), th);
	}
}
