package app.device;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenmedex.app.ActivityAppSearchingDevice;
import com.fenmedex.app.service.LocalDiscoverService;
import com.orhanobut.logger.Logger;

/**
 * Binds the device search screen to LocalDiscoverService: keeps the binder on the screen and
 * hands it the devices that announce themselves configured (the screen unregisters the receiver).
 */
public class LocalDiscoverServiceConnection implements ServiceConnection {
    public final ActivityAppSearchingDevice activity;

    public LocalDiscoverServiceConnection(ActivityAppSearchingDevice activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.i("onServiceConnected", new Object[0]);
        activity.discoverService = (LocalDiscoverService.LocalBinder) service;

        IntentFilter filter = new IntentFilter();
        filter.addAction("OnItemConfiged");
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(activity.deviceReceiver, filter);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.i("onServiceDisconnected", new Object[0]);
        activity.discoverService = null;
    }
}
