package app.deeplink;

import com.fenmedex.app.activity.AddSharedDevicesActivity;
import com.fenmedex.app.activity.DeepLinkTestActivity;

import e.a.a.b_2;
import e.a.a.e_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 项目中所有的链接由此处统一注册
 */

public final class DeepLinkRegistry implements e_2 {

    /**
     * Each link appears in both an https form and a custom-scheme form. METHOD entries pass
     * "test2" as the last argument, and CLASS entries pass null.
     */
    public final static List<b_2> links = Collections.unmodifiableList(
            Arrays.asList(

                    new b_2("https://m.vendor.example/link/app/test2/{id}", b_2.a_2.METHOD,
                            DeepLinkTestActivity.class, "test2"),

                    new b_2("https://m.vendor.example/link/app/share", b_2.a_2.CLASS,
                            AddSharedDevicesActivity.class, null),

                    new b_2("https://m.vendor.example/link/app/test", b_2.a_2.CLASS,
                            DeepLinkTestActivity.class, null),

                    new b_2("example.vendor.app://share", b_2.a_2.CLASS,
                            AddSharedDevicesActivity.class, null),

                    new b_2("example.vendor.app://test", b_2.a_2.CLASS,
                            DeepLinkTestActivity.class, null),

                    new b_2("example.vendor.app://test2/{id}", b_2.a_2.METHOD,
                            DeepLinkTestActivity.class, "test2")
            )
    );

    /**
     * The first match in list order wins, so entry order decides which one is picked when patterns
     * overlap. Returns null when nothing matches.
     */
    public b_2 a(String link) {
        for (b_2 deepLink : links) {
            if (deepLink.a(link)) {
                return deepLink;
            }
        }
        return null;
    }

}
