package app.device;

import com.fenmedex.app.FragmentConfigDeviceWifi;

import e.d.a.a.e_2;

public class WifiDialogDismissListener implements e_2.a_2 {

    public final FragmentConfigDeviceWifi wifi;

    public WifiDialogDismissListener(FragmentConfigDeviceWifi fragmentConfigDeviceWifi) {
        this.wifi = fragmentConfigDeviceWifi;
    }

    @Override
    public void a() {
    }

    /**
     * Dismissing the dialog shows the password guide for the owning wifi fragment.
     */
    @Override
    public void onDismiss() {
        FragmentConfigDeviceWifi.showPasswordGuideFor(this.wifi);
    }
}
