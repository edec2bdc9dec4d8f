/*
 * Maps ISO country codes to display names in the device's default language and back. load builds
 * both maps from Locale. getName resolves a code through them, falls back to extraEntries and then
 * to the unknown-name string. getNames returns the sorted names with the extra entries in front.
 */
package app.base.ui;

import android.text.TextUtils;
import android.util.Log;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CountryCodes {

    public final HashMap<String, String> nameToCode;
    public final HashMap<String, String> codeToName;
    /**
     * Extra key/value pairs that getName searches by key and getNames lists first; load leaves the
     * list empty.
     */
    public final ArrayList<Map.Entry<String, String>> extraEntries;

    public CountryCodes() {
        nameToCode = new HashMap<>();
        codeToName = new HashMap<>();
        extraEntries = new ArrayList<>();
    }

    public static CountryCodes load() {
        CountryCodes obj = new CountryCodes();

        // Codes whose display name is empty are skipped; if two codes share a name, the later code
        // wins in nameToCode.
        for (String code : Locale.getISOCountries()) {

            Locale locale = new Locale("", code);
            String name = locale.getDisplayCountry();

            if (TextUtils.isEmpty(name)) {
                Log.w("country", code + " 已忽略");
                continue;
            }

            obj.codeToName.put(code, name);
            obj.nameToCode.put(name, code);
            Log.i("country", name + ":" + code);
        }

        return obj;
    }

    public String getName(String code) {
        String result = codeToName.get(code);

        if (result == null) {
            for (Map.Entry<String, String> entry : extraEntries) {
                if (code.equals(entry.getKey())) {
                    result = entry.getValue();
                    break;
                }
            }
        }
        // Covers both a code found nowhere and one mapped to an empty name.
        if (TextUtils.isEmpty(result)) {
            return BaseApplication.getAppContext().getString(R.string.common_unknown);
        }

        return result;
    }

    /**
     * 获取国家名称列表，按照默认语言排序
     *
     * @return 额外的习惯在最前面
     */
    public ArrayList<String> getNames() {
        ArrayList<String> result = new ArrayList<>();
        result.addAll(nameToCode.keySet());

        Collections.sort(
                result,
                new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        // Collator orders by the default locale's rules rather than by raw
                        // character codes.
                        return Collator.getInstance(Locale.getDefault()).compare(o1, o2);
                    }
                });

        // Each extra is inserted at index 0, so extras come out in reverse order: entries A then B
        // give B, A, then the sorted names.
        for (Map.Entry<String, String> entry : extraEntries) {
            result.add(0, entry.getValue());
        }

        return result;
    }
}
