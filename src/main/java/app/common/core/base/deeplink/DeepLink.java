/*
 * Keeps one pending link in a static field and, on handle, resolves it through DeepLinkRegistry,
 * copies its path and query parameters into extras and starts the matching screen. Callers store
 * the link in uri first; each handle call consumes it whether or not a screen starts.
 */
package app.common.core.base.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.deeplink.DeepLinkRegistry;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;

import java.util.Map;

/**
 * 保存待处理的深度链接，并在进入首页等时机分发到注册的页面
 */
public class DeepLink {

    /**
     * Null means no link is pending.
     */
    public static Uri uri;

    /**
     * Starts the screen registered for the stored link and clears it. Returns false when no link
     * is stored or none matches.
     */
    public static boolean handle(Activity activity) {
        Uri link = uri;
        // Cleared before any check, so a link that fails to match or resolve is dropped rather
        // than tried again on the next call.
        uri = null;
        if (link == null) {
            return false;
        }
        DeepLinkEntry entry = new DeepLinkRegistry().parseUri(link.toString());
        if (entry == null) {
            return false;
        }

        Bundle extras = new Bundle();
        Map<String, String> parameters = entry.getParameters(link.toString());
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            extras.putString(parameter.getKey(), parameter.getValue());
        }
        // Query values go in after path parameters, so a query name equal to a path placeholder
        // wins; e.g. path sn=A with ?sn=B gives sn=B.
        for (String name : link.getQueryParameterNames()) {
            extras.putString(name, link.getQueryParameter(name));
        }
        extras.putBoolean(com.airbnb.deeplinkdispatch.DeepLink.IS_DEEP_LINK, true);
        extras.putString(com.airbnb.deeplinkdispatch.DeepLink.URI, link.toString());

        Intent intent;
        try {
            // A METHOD entry names a static factory taking (Context, Bundle) and returning the
            // Intent; other entries start the registered class directly.
            if (entry.getType() == DeepLinkEntry.Type.METHOD) {
                intent = (Intent) entry.getActivityClass()
                        .getMethod(entry.getMethod(), android.content.Context.class, Bundle.class)
                        .invoke(null, activity, extras);
            } else {
                intent = new Intent(activity, entry.getActivityClass());
            }
        } catch (ReflectiveOperationException e) {
            // A missing factory, or one that throws, lands here as a ReflectiveOperationException
            // and gives false instead of crashing.
            return false;
        }
        // Applied after either branch, so factory-built intents also carry the link and its
        // extras.
        intent.setData(link);
        intent.putExtras(extras);
        activity.startActivity(intent);
        return true;
    }
}
