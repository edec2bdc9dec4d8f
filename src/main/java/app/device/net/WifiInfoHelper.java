/*
 * Reads the current Wi-Fi SSID. wifiInfo is taken once in the constructor, so getSsid reports the
 * connection as it was then. When that name is empty or "<unknown ssid>", it falls back to the
 * extra info of the Wi-Fi NetworkInfo.
 */
package app.device.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class WifiInfoHelper {

    public final WifiManager wifiManager;
    public WifiInfo wifiInfo;
    public ConnectivityManager connectivityManager;

    public WifiInfoHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public String getSsid() {

        String ssid = null;
        String connectSsid;

        if (wifiInfo == null) {
            connectSsid = null;
        } else {
            connectSsid = wifiInfo.getSSID();
            // A name containing a quote loses its first and last characters, e.g. "Home" with its
            // quotes becomes Home.
            if (connectSsid.contains("\"")) {
                connectSsid = connectSsid.substring(1, connectSsid.length() - 1);
            }
        }

        // 无法从连接信息获取时，改从网络信息中读取
        if (TextUtils.isEmpty(connectSsid) || "<unknown ssid>".equals(connectSsid)) {
            // If the fallback also yields nothing, the method returns null, even when the first
            // source gave "<unknown ssid>".
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null) {

                String extSsid = info.getExtraInfo();
                if (!TextUtils.isEmpty(extSsid)) {
                    ssid = extSsid.contains("\"") ? extSsid.substring(1, extSsid.length() - 1) : extSsid;
                }
            }
            connectSsid = ssid;
        }
        return connectSsid;
    }


    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }
}
