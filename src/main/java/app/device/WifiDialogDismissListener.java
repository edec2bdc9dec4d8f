/*
 * Chains guide overlays on the Wi-Fi setup fragment: when the current guide is dismissed it calls
 * openPasswordGuide on that fragment, and showing it triggers nothing.
 */
package app.device;

import com.fenmedex.app.FragmentConfigDeviceWifi;

import com.binioter.guideview.GuideBuilder;

public class WifiDialogDismissListener implements GuideBuilder.OnVisibilityChangedListener {

    public final FragmentConfigDeviceWifi wifi;

    public WifiDialogDismissListener(FragmentConfigDeviceWifi fragmentConfigDeviceWifi) {
        this.wifi = fragmentConfigDeviceWifi;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismiss() {
        FragmentConfigDeviceWifi.openPasswordGuide(this.wifi);
    }
}
