/*
 * Resolves the server base URL for a region from the bundled raw "server" JSON, which is read once
 * and kept in a static cache. getCurrentServerUrl takes the region from Settings2, or from the
 * device locale when the setting is "Auto". getServerUrl then looks the region up, falling back to
 * "default". Every failure surfaces as InvalidParameterException with a localized message.
 */
package e.k.a.config;

import android.text.TextUtils;
import android.util.Log;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;
import app.device2.Settings2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:<ServerConfig>
 */
public class ServerConfig {


    public static String getCurrentServerUrl() {
        String server = Settings2.getServer();
        if (server.equals("Auto")) {
            // Locale country codes are upper-case letters, such as "CN" for a zh_CN locale, so
            // matching JSON keys use that form.
            server = Locale.getDefault().getCountry();
            Log.i("Current CountryCode", server);
        }
        return getServerUrl(server);
    }

    /**
     * Null until the first successful load; a failed load leaves it null, so the next call reads
     * the file again.
     */
    public static JSONObject cache;

    public static String getServerUrl(String countryCode) {
        if (cache == null) {
            InputStream inputStream = BaseApplication.getAppContext()
                    .getResources().openRawResource(R.raw.server);
            try {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder result = new StringBuilder();
                String line;
                // Lines are joined without separators; JSON treats line breaks between tokens only
                // as whitespace, so parsing is unaffected.
                while ((line = bufferedReader.readLine()) != null) {
                    result.append(line);
                }
                bufferedReader.close();
                inputStreamReader.close();
                inputStream.close();
                cache = new JSONObject(result.toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new InvalidParameterException(BaseApplication.getAppContext()
                        .getString(R.string.unsupported_encoding_format));
            } catch (IOException e) {
                e.printStackTrace();
                throw new InvalidParameterException(BaseApplication.getAppContext()
                        .getString(R.string.error_reading_configuration_file));
            } catch (JSONException e) {
                e.printStackTrace();
                throw new InvalidParameterException(BaseApplication.getAppContext()
                        .getString(R.string.error_in_configuration_file_format));
            }
        }
        // A key that is present wins even with an empty value, which then throws instead of using
        // "default". With keys "CN" and "default", a lookup of "US" gets the "default" value and
        // "CN" gets its own.
        String url = cache.has(countryCode) ? cache.optString(countryCode) : cache.optString("default");
        if (TextUtils.isEmpty(url)) {
            throw new InvalidParameterException(BaseApplication.getAppContext()
                    .getString(R.string.server_area_configuration_error));
        }
        return url;
    }
}
