/*
 * Deep link delegate that routes through exactly one registry, wrapped in a single-element list.
 */
package app.device.group;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import app.deeplink.DeepLinkRegistry;

import java.util.Arrays;

public final class SingleItemGroup extends BaseDeepLinkDelegate {

    public SingleItemGroup(DeepLinkRegistry registry) {
        super(Arrays.asList(registry));
    }
}
