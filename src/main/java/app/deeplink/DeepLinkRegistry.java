/*
 * Resolves incoming link strings to DeepLinkEntry targets through the deeplinkdispatch Parser
 * interface. links holds a fixed set of entries over two https hosts and one custom scheme.
 * parseUri checks them in list order and returns the first entry whose matches method accepts the
 * link, or null when none does. The METHOD entries name the method "test2" on the target class and
 * carry an {id} placeholder; the CLASS entries point at the activity class itself.
 */
package app.deeplink;

import com.fenmedex.app.activity.AddSharedDevicesActivity;
import com.fenmedex.app.activity.DeepLinkTestActivity;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 项目中所有的链接由此处统一注册
 */

public final class DeepLinkRegistry implements Parser {

    /**
     * Wrapped as unmodifiable so the shared static list cannot be changed; list order decides
     * which entry wins when more than one pattern matches a link.
     */
    public final static List<DeepLinkEntry> links = Collections.unmodifiableList(
            Arrays.asList(

                    new DeepLinkEntry("https://m.vendor.example/link/app/test2/{id}", DeepLinkEntry.Type.METHOD,
                            DeepLinkTestActivity.class, "test2"),

                    new DeepLinkEntry("https://m.vendor.example/link/app/share", DeepLinkEntry.Type.CLASS,
                            AddSharedDevicesActivity.class, null),

                    new DeepLinkEntry("https://m.share.example/link/device/share", DeepLinkEntry.Type.CLASS,
                            AddSharedDevicesActivity.class, null),

                    new DeepLinkEntry("https://m.vendor.example/link/app/test", DeepLinkEntry.Type.CLASS,
                            DeepLinkTestActivity.class, null),

                    new DeepLinkEntry("example.vendor.app://share", DeepLinkEntry.Type.CLASS,
                            AddSharedDevicesActivity.class, null),

                    new DeepLinkEntry("example.vendor.app://test", DeepLinkEntry.Type.CLASS,
                            DeepLinkTestActivity.class, null),

                    new DeepLinkEntry("example.vendor.app://test2/{id}", DeepLinkEntry.Type.METHOD,
                            DeepLinkTestActivity.class, "test2")
            )
    );

    /**
     * Linear scan where the first match wins; a null result means the link has no route, and
     * callers must handle that.
     */
    public DeepLinkEntry parseUri(String link) {
        for (DeepLinkEntry deepLink : links) {
            if (deepLink.matches(link)) {
                return deepLink;
            }
        }
        return null;
    }

}
