/*
 * Binding callback for the local discovery service: on connect it stores the binder in
 * owner.discoverBinder and asks the service to notify list updates; on disconnect it clears that
 * field, so owner code must handle a null binder.
 */
package app.ui.panel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.app.service.LocalDiscoverService;

import com.orhanobut.logger.Logger;

public class DiscoverServiceConnection implements ServiceConnection {
    public final FragmentAppDeviceCenter owner;

    public DiscoverServiceConnection(FragmentAppDeviceCenter fragmentAppDeviceCenter) {
        this.owner = fragmentAppDeviceCenter;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.i("onServiceConnected", new Object[0]);
        // The cast succeeds only when the bound service returns a
        // LocalDiscoverService.LocalBinder.
        owner.discoverBinder = (LocalDiscoverService.LocalBinder) service;
        LocalDiscoverService.notifyListUpdatedOf(owner.discoverBinder.getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.i("onServiceDisconnected", new Object[0]);
        owner.discoverBinder = null;
    }
}
