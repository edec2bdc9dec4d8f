/*
 * ServiceConnection that ties a BaseDeviceActivity to LocalDiscoverService. On connect it stores
 * the binder, enters local mode if the service already lists the device, registers the activity's
 * three receivers, and then sends any pending setting.
 */
package app.base.ui;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenmedex.app.service.LocalDiscoverService;

import com.orhanobut.logger.Logger;

public class DiscoverServiceConnection implements ServiceConnection {
    public final BaseDeviceActivity activity;

    public DiscoverServiceConnection(BaseDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.i("onServiceConnected");
        activity.discoverBinder = (LocalDiscoverService.LocalBinder) service;
        // The service's device map is checked by serial, so a device found before this screen
        // opened still starts in local mode.
        if (activity.discoverBinder.getService().devices.containsKey(activity.device.title)) {
            activity.enterLocalMode();
        }

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("OnItemAdded");
        // Registered through getInstance with the application context, which returns one instance
        // per process, so the unregister calls in onStop reach these registrations.
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(activity.addedReceiver, filter1);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("OnItemRemoved");
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(activity.removedReceiver, filter2);

        IntentFilter filter3 = new IntentFilter();
        filter3.addAction("OnItemStatusUpdated");
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(activity.statusReceiver, filter3);

        // Sent last, after local mode may have been entered, so a setting stored before the
        // connection can take the local path.
        activity.sendPendingSetting();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.i("onServiceDisconnected");
        // Only the binder is cleared. The receivers stay registered until the activity's onStop.
        activity.discoverBinder = null;
    }
}
