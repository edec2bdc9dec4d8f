package com.tencent.mid.api;

import android.content.Context;

/**
 * Stand-in for the Tencent MID device-id SDK (not served). There is no MID server on this host,
 * so no id is ever issued, as on a phone that cannot reach it; callers fall back to their own id.
 */
public class MidService {

    public static String getMid(Context context) {
        return "0";
    }

    public static boolean isMidValid(String mid) {
        return mid != null && !mid.isEmpty() && !"0".equals(mid);
    }
}
