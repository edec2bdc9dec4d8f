/*
 * Reads Android system properties by reflection on the hidden android.os.SystemProperties.get, and
 * uses three MIUI properties to decide once whether the ROM is MIUI.
 */
package app.stat.device;

import java.lang.reflect.Method;

public class RomUtil {

	/**
	 * Returns null when the class or method cannot be found or the call fails.
	 */
	public static String getSystemProperty(String key) {
		String propretyValue = null;
		try {
			Class<?> clz = Class.forName("android.os.SystemProperties");
			Method method = clz.getDeclaredMethod("get", String.class);
			method.setAccessible(true);
			propretyValue = (String) method.invoke(clz, key);
		} catch (Exception e) {
		}
		return propretyValue;
	}

	// -1 = not checked yet, 0 = not MIUI, 1 = MIUI
	public static volatile int miuiState = -1;

	/**
	 * The device counts as MIUI when any of the three properties is non-empty. The answer is
	 * cached in miuiState after the first check; if the check throws, miuiState stays -1, false is
	 * returned, and the next call checks again.
	 */
	public static boolean isMiui() {
		if (miuiState != -1) {
			return miuiState == 1 ? true : false;
		}
		try {
			if (!CommonUtil.isNotEmpty(getSystemProperty("ro.miui.ui.version.code"))
					&& !CommonUtil.isNotEmpty(getSystemProperty("ro.miui.ui.version.name"))
					&& !CommonUtil.isNotEmpty(getSystemProperty("ro.miui.internal.storage"))) {
				miuiState = 0;
			} else {
				miuiState = 1;
			}
		} catch (Throwable th) {
		}
		return miuiState == 1;
	}
}
