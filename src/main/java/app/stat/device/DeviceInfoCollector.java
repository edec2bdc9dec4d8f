/*
 * Builds the device part of a JSON statistics report. getInfo creates one DeviceData snapshot and
 * keeps it in cachedInfo. Each DeviceInfoCollector instance also records the telephony network
 * type and the current network name when it is constructed. fillReport writes the snapshot and
 * those two values into a fresh object. For normal events that object goes under "ev" as a nested
 * JSONObject; when a Thread is passed it goes under "errkv" as a string. Any extras registered
 * through addExtras are copied under "eva". Storage and signature strings are cached in CommonUtil
 * statics, so any later DeviceData reuses them.
 */
package app.stat.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import b.g.e.q;

import com.tencent.stat.NetworkManager;
import com.tencent.stat.StatConfig;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
	public static StatLogger logger = CommonUtil.getLogger();
	/**
	 * Telephony network type read by the constructor; it stays null when there is no
	 * TelephonyManager or the read throws, and fillReport then leaves out "tn".
	 */
	public Integer networkType = null;
	public String networkName = null;
	/**
	 * Extras shared by every report; addExtras writes them and fillReport reads them, both while
	 * holding the DeviceInfoCollector class lock.
	 */
	public static JSONObject extraData = new JSONObject();

	/**
	 * A null map is ignored. The loop runs over a HashMap copy of the map while holding the class
	 * lock. Each key is cast to String, so a non-String key throws ClassCastException, and a
	 * repeated key overwrites the value stored earlier.
	 */
	public static void addExtras(Map map) throws JSONException {
		if (map != null) {
			synchronized (DeviceInfoCollector.class) {
				for (Map.Entry<Object, Object> entry : new HashMap<Object, Object>(map).entrySet()) {
					extraData.put((String) entry.getKey(), entry.getValue());
				}
			}
		}
	}

	/**
	 * The static synchronized method and the inner block both take the class lock, so the snapshot
	 * is built at most once, from the context Util.getContext derives; every later call returns
	 * that same instance.
	 */
	public static synchronized DeviceData getInfo(Context context) {
		DeviceData deviceData;
		synchronized (DeviceInfoCollector.class) {
			if (cachedInfo == null) {
				cachedInfo = new DeviceData(Util.getContext(context));
			}
			deviceData = cachedInfo;
		}
		return deviceData;
	}
	/**
	 * Process-wide snapshot; it stays null until the first getInfo call, and while it is null
	 * fillReport writes no device fields.
	 */
	public static DeviceData cachedInfo = null;

	/**
	 * Makes sure the shared snapshot exists, then stores the network type and name for this
	 * instance. A failure is logged only in debug mode and leaves any field not yet assigned null.
	 */
	public DeviceInfoCollector(Context context) {
		try {
			getInfo(context);
			Integer num = null;
			try {
				// Telephony errors are dropped here, so the network name below is still read even
				// when the type is not.
				TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
				if (telephonyManager != null) {
					num = Integer.valueOf(telephonyManager.getNetworkType());
				}
			} catch (Throwable th) {
			}
			this.networkType = num;
			this.networkName = NetworkManager.getInstance(context).getCurNetwrokName();
		} catch (Throwable th2) {
			StatLogger statLogger = logger;
			if (statLogger.debugEnable) {
				statLogger.error(th2);
			}
		}
	}

	/**
	 * The thread argument picks between the event layout and the crash layout, both here and in
	 * DeviceData.fillReport. Every exception, including JSONException, is caught and logged only
	 * in debug mode, so the caller may receive a partly filled report.
	 */
	public void fillReport(JSONObject jSONObject, Thread thread) throws JSONException {
		JSONObject jSONObject2 = new JSONObject();
		try {
			if (cachedInfo != null) {
				cachedInfo.fillReport(jSONObject2, thread);
			}
			Util.jsonPut(jSONObject2, "cn", this.networkName);
			if (this.networkType != null) {
				jSONObject2.put("tn", this.networkType);
			}
			if (thread == null) {
				jSONObject.put("ev", jSONObject2);
			} else {
				// With a thread, the device fields are stored as the string form of the object,
				// not as a nested object.
				jSONObject.put("errkv", jSONObject2.toString());
			}
			synchronized (DeviceInfoCollector.class) {
				if (extraData != null && extraData.length() > 0) {
					// The extras are copied by reparsing their string form under the lock, so an
					// addExtras call made later does not change a report that has already been
					// built.
					jSONObject.put("eva", new JSONObject(extraData.toString()));
				}
			}
		} catch (Throwable th) {
			StatLogger statLogger = logger;
			if (statLogger.debugEnable) {
				statLogger.error(th);
			}
		}
	}

	/**
	 * Snapshot of app and device attributes taken in the constructor. fillReport reads these
	 * fields, but it queries wifi state, the process name and StatConfig values again on every
	 * call.
	 */
	public static class DeviceData {
		/**
		 * Value taken from CommonUtil.getRootFlag; the report carries it as "jb" only when it is
		 * nonzero.
		 */
		public int rootFlag;
		public String appPackage;
		public String appVersion;
		public String cpuInfo;
		public DisplayMetrics displayMetrics;
		public String imsi;
		public String installChannel;
		public String launcherPackage;
		public String language;
		public String manufacturer;
		public String memInfo;
		public String model;
		public String operatorName;
		public String romInfo;
		public String sdCardInfo;
		public String signature;
		public String timeZone;
		public Context context;
		public String sensitiveInfo;
		public String sdkVersion;
		public int osApiLevel;

		/**
		 * Fills the snapshot fields one probe at a time. Most probes (SD card, CPU, memory,
		 * launcher, signature, IMSI) catch their own errors and fall back to null or "".
		 */
		public DeviceData(Context context) {
			this.sdkVersion = "3.4.7";
			this.osApiLevel = Build.VERSION.SDK_INT;
			this.model = Build.MODEL;
			this.manufacturer = Build.MANUFACTURER;
			this.language = Locale.getDefault().getLanguage();
			this.rootFlag = 0;
			this.appPackage = null;
			this.launcherPackage = null;
			this.context = null;
			this.sensitiveInfo = null;
			this.cpuInfo = null;
			this.memInfo = null;
			this.romInfo = null;
			this.signature = null;
			this.context = Util.getContext(context);
			// Display metrics are read once and kept in CommonUtil, so every later snapshot reuses
			// the first reading.
			if (CommonUtil.displayMetrics == null) {
				CommonUtil.displayMetrics = new DisplayMetrics();
				((WindowManager) this.context.getSystemService("window")).getDefaultDisplay()
						.getMetrics(CommonUtil.displayMetrics);
			}
			this.displayMetrics = CommonUtil.displayMetrics;
			this.appVersion = CommonUtil.getAppVersion(this.context);
			this.installChannel = StatConfig.getInstallChannel(this.context);
			this.operatorName = CommonUtil.getOperator(this.context);
			this.timeZone = TimeZone.getDefault().getID();
			this.rootFlag = CommonUtil.getRootFlag();

			// external storage as "available/total" in MB, cached in CommonUtil
			String sdCardInfo;
			// A cached value skips the permission and mount checks. When a check fails nothing is
			// cached, so the next snapshot tries again.
			if (CommonUtil.isNotEmpty(CommonUtil.sdCardSize)) {
				sdCardInfo = CommonUtil.sdCardSize;
			} else {
				try {
					if (Util.checkPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
						String externalStorageState = Environment.getExternalStorageState();
						if (externalStorageState != null && externalStorageState.equals("mounted")) {
							String path = Environment.getExternalStorageDirectory().getPath();
							if (path != null) {
								StatFs statFs = new StatFs(path);
								// The long cast makes the multiplication 64-bit, and dividing by
								// 1000000 gives decimal megabytes. For example, 1000000 blocks of
								// 4096 bytes give 4096, and 366211 free blocks give 1499, so the
								// stored string is "1499/4096".
								long totalSize = (long) statFs.getBlockCount() * statFs.getBlockSize() / 1000000L;
								CommonUtil.sdCardSize = String.valueOf(
										(long) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1000000L)
										+ "/" + String.valueOf(totalSize);
								sdCardInfo = CommonUtil.sdCardSize;
							} else {
								sdCardInfo = null;
							}
						} else {
							sdCardInfo = null;
						}
					} else {
						CommonUtil.logger.warn("can not get the permission of android.permission.WRITE_EXTERNAL_STORAGE");
						sdCardInfo = null;
					}
				} catch (Throwable th) {
					StatLogger statLogger = CommonUtil.logger;
					if (statLogger.debugEnable) {
						statLogger.error(th);
					}
					sdCardInfo = null;
				}
			}
			this.sdCardInfo = sdCardInfo;
			this.appPackage = this.context.getPackageName();

			JSONObject cpuObject = new JSONObject();
			try {
				// Keys are "n" for the name, "na" for a non-empty description, and "fx" and "fn"
				// for the values divided by 1000000, added only when positive; for example,
				// 1800000000 becomes 1800. If one call throws, the keys already added are kept.
				cpuObject.put("n", q.getCpuName());
				String cpuDescription = q.getCpuDescription();
				if (cpuDescription != null && cpuDescription.length() > 0) {
					cpuObject.put("na", cpuDescription);
				}
				int maxFreq = q.getMaxCpuFreq();
				if (maxFreq > 0) {
					cpuObject.put("fx", maxFreq / 1000000);
				}
				int minFreq = q.getMinCpuFreq();
				if (minFreq > 0) {
					cpuObject.put("fn", minFreq / 1000000);
				}
			} catch (Throwable th) {
				Log.w("MtaSDK", "get cpu error", th);
			}
			// Always a JSON string, "{}" when no key was added.
			this.cpuInfo = cpuObject.toString();

			// memory as "available/total" in MB
			String memInfo;
			try {
				ActivityManager activityManager = (ActivityManager) this.context.getSystemService("activity");
				ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
				activityManager.getMemoryInfo(memoryInfo);
				// Available memory comes from ActivityManager and the total from
				// CommonUtil.getTotalMemory, and both are divided by 1000000; 1500000000 and
				// 3000000000 give "1500/3000".
				long availMem = memoryInfo.availMem / 1000000L;
				long totalMem = CommonUtil.getTotalMemory() / 1000000L;
				memInfo = String.valueOf(availMem) + "/" + String.valueOf(totalMem);
			} catch (Throwable th) {
				th.printStackTrace();
				memInfo = null;
			}
			this.memInfo = memInfo;

			// internal storage as "available/total" in MB, cached in CommonUtil
			String romInfo;
			// Cached in CommonUtil.romSize after the first reading. The total is getBlockCount
			// times getBlockSize (long, because blockSize is long), and the free part is
			// getAvailableBlocks times getBlockSize.
			if (CommonUtil.isNotEmpty(CommonUtil.romSize)) {
				romInfo = CommonUtil.romSize;
			} else {
				File dataDirectory = Environment.getDataDirectory();
				StatFs statFs = new StatFs(dataDirectory.getPath());
				long blockSize = statFs.getBlockSize();
				long totalRom = statFs.getBlockCount() * blockSize / 1000000L;
				File availDirectory = Environment.getDataDirectory();
				StatFs availStatFs = new StatFs(availDirectory.getPath());
				CommonUtil.romSize = String.valueOf(
						(long) availStatFs.getBlockSize() * availStatFs.getAvailableBlocks() / 1000000L) + "/"
						+ String.valueOf(totalRom);
				romInfo = CommonUtil.romSize;
			}
			this.romInfo = romInfo;

			String launcherPackage;
			if (this.context != null) {
				try {
					// Resolves the default HOME activity. A result from the "android" package is
					// treated as no launcher, and a null ResolveInfo ends in the catch, which also
					// gives null.
					Intent intent = new Intent("android.intent.action.MAIN");
					intent.addCategory("android.intent.category.HOME");
					ResolveInfo resolveInfo = this.context.getPackageManager().resolveActivity(intent, 0);
					if (resolveInfo.activityInfo != null && !resolveInfo.activityInfo.packageName.equals("android")) {
						launcherPackage = resolveInfo.activityInfo.packageName;
					} else {
						launcherPackage = null;
					}
				} catch (Throwable th) {
					th.printStackTrace();
					launcherPackage = null;
				}
			} else {
				launcherPackage = null;
			}
			this.launcherPackage = launcherPackage;

			// SHA1 of the first signing certificate, as colon separated upper-case hex
			String signature;
			signatureLookup: {
				// A null package info or an empty signature list yields "" without caching. Any
				// other failure falls through and returns whatever CommonUtil.signatureDigest
				// currently holds.
				if (CommonUtil.isNotEmpty(CommonUtil.signatureDigest)) {
					signature = CommonUtil.signatureDigest;
				} else {
					try {
						// Flag 64 is PackageManager.GET_SIGNATURES, which is what fills
						// packageInfo.signatures.
						PackageInfo packageInfo = this.context.getPackageManager()
								.getPackageInfo(this.context.getPackageName(), 64);
						if (packageInfo == null) {
							StatLogger statLogger = CommonUtil.logger;
							if (statLogger.debugEnable) {
								statLogger.debug("packageInfo is null ");
							}
							signature = "";
							break signatureLookup;
						}
						Signature[] signatures = packageInfo.signatures;
						if (signatures == null || signatures.length == 0) {
							StatLogger statLogger = CommonUtil.logger;
							if (statLogger.debugEnable) {
								statLogger.debug("signatures is null");
							}
							signature = "";
							break signatureLookup;
						}
						// Only the first certificate is hashed.
						byte[] certificate = signatures[0].toByteArray();
						byte[] digest = MessageDigest.getInstance("SHA1").digest(certificate);
						StringBuffer buffer = new StringBuffer();
						int length = digest.length;
						// Each byte is masked to 0..255, padded to two upper-case hex digits and
						// joined with colons, with no trailing colon; bytes 0x0A and 0xFF give
						// "0A:FF".
						for (int i = 0; i < length; i++) {
							String hex = Integer.toHexString(digest[i] & 0xff).toUpperCase(Locale.US);
							if (hex.length() == 1) {
								buffer.append("0");
							}
							buffer.append(hex);
							if (i != length - 1) {
								buffer.append(":");
							}
						}
						CommonUtil.signatureDigest = buffer.toString();
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					} catch (Throwable th) {
						th.printStackTrace();
					}
					signature = CommonUtil.signatureDigest;
				}
			}
			this.signature = signature;

			String imsi;
			try {
				// Without READ_PHONE_STATE the value is "". With the permission but
				// CommonUtil.isPhoneInfoAllowed false, it is null. Otherwise the subscriber id is
				// read, and any error gives "".
				if (Util.checkPermission(this.context, "android.permission.READ_PHONE_STATE")) {
					if (CommonUtil.isPhoneInfoAllowed(this.context)) {
						imsi = ((TelephonyManager) this.context.getSystemService("phone")).getSubscriberId();
					} else {
						imsi = null;
					}
				} else {
					imsi = "";
				}
			} catch (Throwable th) {
				StatLogger statLogger = CommonUtil.logger;
				if (statLogger.debugEnable) {
					statLogger.error(th);
				}
				imsi = "";
			}
			this.imsi = imsi;
		}

		/**
		 * A null thread writes the event-only keys (screen, wifi, scan list, "sen"); a thread
		 * writes the crash-only keys (thread name, user ids, free RAM and ROM, "ui", "mid"). Both
		 * paths then write the shared device keys.
		 */
		public void fillReport(JSONObject jSONObject, Thread thread) throws JSONException {
			if (thread == null) {
				if (this.displayMetrics != null) {
					// Screen size as width*height in pixels, e.g. "1080*1920". The dpi value joins
					// the float x and y densities, e.g. "420.0*420.0".
					jSONObject.put("sr", this.displayMetrics.widthPixels + "*" + this.displayMetrics.heightPixels);
					jSONObject.put("dpi", String.valueOf(this.displayMetrics.xdpi + "*" + this.displayMetrics.ydpi));
				}
				JSONArray wifiList = null;
				if (NetworkManager.getInstance(this.context).isWifi()) {
					JSONObject wifiObject = new JSONObject();
					String bssid;
					try {
						// The wifi info is fetched separately for the BSSID and the SSID, so a
						// failure in one lookup still lets the other be written.
						WifiInfo wifiInfo = Util.getWifiInfo(this.context);
						if (wifiInfo != null) {
							bssid = wifiInfo.getBSSID();
						} else {
							bssid = null;
						}
					} catch (Throwable th) {
						Log.e("MtaSDK", "encode error", th);
						bssid = null;
					}
					Util.jsonPut(wifiObject, "bs", bssid);
					String ssid;
					try {
						WifiInfo wifiInfo = Util.getWifiInfo(this.context);
						if (wifiInfo != null) {
							ssid = wifiInfo.getSSID();
						} else {
							ssid = null;
						}
					} catch (Throwable th) {
						Log.e("MtaSDK", "encode error", th);
						ssid = null;
					}
					Util.jsonPut(wifiObject, "ss", ssid);
					// "wf" is written only when wifiObject ended up with at least one key.
					if (wifiObject.length() > 0) {
						Util.jsonPut(jSONObject, "wf", wifiObject.toString());
					}
				}
				try {
					if (StatConfig.isEnableReportWifiList()) {
						if (Util.checkPermission(this.context, "android.permission.INTERNET")
								&& Util.checkPermission(this.context, "android.permission.ACCESS_NETWORK_STATE")) {
							WifiManager wifiManager = (WifiManager) this.context.getSystemService("wifi");
							if (wifiManager != null) {
								List<ScanResult> scanResults = wifiManager.getScanResults();
								if (scanResults != null && scanResults.size() > 0) {
									// The list is sorted with ScanResultComparator before the
									// first ten are taken, so that comparator's order decides
									// which networks are reported.
									Collections.sort(scanResults, new ScanResultComparator());
									// at most the first 10 networks after sorting
									JSONArray scanArray = new JSONArray();
									for (int i = 0; i < scanResults.size() && i < 10; i++) {
										ScanResult scanResult = scanResults.get(i);
										JSONObject scanObject = new JSONObject();
										scanObject.put("bs", scanResult.BSSID);
										scanObject.put("ss", scanResult.SSID);
										scanObject.put("dBm", scanResult.level);
										scanArray.put(scanObject);
									}
									wifiList = scanArray;
								}
							}
						} else {
							Log.e("MtaSDK", "can not get the permisson of android.permission.INTERNET");
						}
					}
				} catch (Throwable th) {
					Log.e("MtaSDK", "isWifiNet error", th);
				}
				if (wifiList != null && wifiList.length() > 0) {
					Util.jsonPut(jSONObject, "wflist", wifiList.toString());
				}
				Util.jsonPut(jSONObject, "sen", this.sensitiveInfo);
			} else {
				Util.jsonPut(jSONObject, "thn", thread.getName());
				Util.jsonPut(jSONObject, "qq", StatConfig.getQQ(this.context));
				Util.jsonPut(jSONObject, "cui", StatConfig.getCustomUserId(this.context));
				// Only the available part of "available/total" is sent, and only when the string
				// splits into exactly two parts; "1500/3000" gives "fram" "1500".
				if (CommonUtil.isNotEmpty(this.memInfo) && this.memInfo.split("/").length == 2) {
					Util.jsonPut(jSONObject, "fram", this.memInfo.split("/")[0]);
				}
				if (CommonUtil.isNotEmpty(this.romInfo) && this.romInfo.split("/").length == 2) {
					Util.jsonPut(jSONObject, "from", this.romInfo.split("/")[0]);
				}
				if (com.tencent.stat.StatStore.getInstance(this.context).getUser(this.context) != null) {
					jSONObject.put("ui", com.tencent.stat.StatStore.getInstance(this.context).getUser(this.context).getUid());
				}
				Util.jsonPut(jSONObject, "mid", StatConfig.getLocalMidOnly(this.context));
			}
			Util.jsonPut(jSONObject, "pcn", CommonUtil.getProcessName(this.context));
			Util.jsonPut(jSONObject, "osn", Build.VERSION.RELEASE);
			// A version set through StatConfig takes "av", and the package's own version then goes
			// to "appv". Otherwise "av" carries the package version.
			String appVersion = StatConfig.getAppVersion();
			if (!CommonUtil.isNotEmpty(appVersion)) {
				Util.jsonPut(jSONObject, "av", this.appVersion);
			} else {
				Util.jsonPut(jSONObject, "av", appVersion);
				Util.jsonPut(jSONObject, "appv", this.appVersion);
			}
			Util.jsonPut(jSONObject, "ch", this.installChannel);
			Util.jsonPut(jSONObject, "mf", this.manufacturer);
			Util.jsonPut(jSONObject, "sv", this.sdkVersion);
			Util.jsonPut(jSONObject, "osd", Build.DISPLAY);
			Util.jsonPut(jSONObject, "prod", Build.PRODUCT);
			Util.jsonPut(jSONObject, "tags", Build.TAGS);
			Util.jsonPut(jSONObject, "id", Build.ID);
			Util.jsonPut(jSONObject, "fng", Build.FINGERPRINT);
			Util.jsonPut(jSONObject, "lch", this.launcherPackage);
			Util.jsonPut(jSONObject, "ov", Integer.toString(this.osApiLevel));
			// "os" is written as the integer 1 on both paths.
			jSONObject.put("os", 1);
			Util.jsonPut(jSONObject, "op", this.operatorName);
			Util.jsonPut(jSONObject, "lg", this.language);
			Util.jsonPut(jSONObject, "md", this.model);
			Util.jsonPut(jSONObject, "tz", this.timeZone);
			if (this.rootFlag != 0) {
				jSONObject.put("jb", this.rootFlag);
			}
			Util.jsonPut(jSONObject, "sd", this.sdCardInfo);
			Util.jsonPut(jSONObject, "apn", this.appPackage);
			Util.jsonPut(jSONObject, "cpu", this.cpuInfo);
			Util.jsonPut(jSONObject, "abi", Build.CPU_ABI);
			Util.jsonPut(jSONObject, "abi2", Build.CPU_ABI2);
			Util.jsonPut(jSONObject, "ram", this.memInfo);
			Util.jsonPut(jSONObject, "rom", this.romInfo);
			Util.jsonPut(jSONObject, "im", this.imsi);
			Util.jsonPut(jSONObject, "asg", this.signature);
		}
	}
}
