/*
 * Stores the file-scheme cookie flag in a static field, so a value passed to
 * setAcceptFileSchemeCookies comes back from allowFileSchemeCookies.
 */
package com.fenmedex.app;

import android.webkit.CookieManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCookieManager;

/** Robolectric's cookie manager forgets the file-scheme setting that MyWebView checks: keep it. */
@Implements(CookieManager.class)
public class ShadowFileSchemeCookies extends ShadowCookieManager {
    /**
     * Shared by every CookieManager and false until set.
     */
    private static boolean acceptFileSchemeCookies;

    @Implementation
    protected static void setAcceptFileSchemeCookies(boolean accept) {
        acceptFileSchemeCookies = accept;
    }

    @Implementation
    protected static boolean allowFileSchemeCookies() {
        return acceptFileSchemeCookies;
    }
}
