package app.base.ui;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import b.o.a.a_2;

import com.fenmedex.app.service.LocalDiscoverService;

import e.p.a.e_2;

public class DiscoverServiceConnection implements ServiceConnection {
    public final BaseDeviceActivity activity;

    public DiscoverServiceConnection(BaseDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        e_2.a.a(4, null, "onServiceConnected", new Object[0]);
        activity.discoverBinder = (LocalDiscoverService.LocalBinder) service;
        if (activity.discoverBinder.getService().discoveredDevices.containsKey(activity.device.sn)) {
            activity.enterLocalMode();
        }

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("OnItemAdded");
        a_2.a(activity.getApplicationContext()).a(activity.addedReceiver, filter1);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("OnItemRemoved");
        a_2.a(activity.getApplicationContext()).a(activity.removedReceiver, filter2);

        IntentFilter filter3 = new IntentFilter();
        filter3.addAction("OnItemStatusUpdated");
        a_2.a(activity.getApplicationContext()).a(activity.statusReceiver, filter3);

        activity.sendPendingSetting();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        e_2.a.a(4, null, "onServiceDisconnected", new Object[0]);
        activity.discoverBinder = null;
    }
}
