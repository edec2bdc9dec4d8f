package app.ui.panel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.app.service.LocalDiscoverService;

import e.p.a.e_2;

public class DiscoverServiceConnection implements ServiceConnection {
    public final FragmentAppDeviceCenter owner;

    public DiscoverServiceConnection(FragmentAppDeviceCenter fragmentAppDeviceCenter) {
        this.owner = fragmentAppDeviceCenter;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        e_2.a.a(4, null, "onServiceConnected", new Object[0]);
        owner.discoverBinder = (LocalDiscoverService.LocalBinder) service;
        LocalDiscoverService.notifyListUpdatedOf(owner.discoverBinder.getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        e_2.a.a(4, null, "onServiceDisconnected", new Object[0]);
        owner.discoverBinder = null;
    }
}
