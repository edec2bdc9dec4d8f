/*
 * Keeps a live set of cameras reported by a discovery stream and turns each reported array into
 * found and lost events. startDiscovery subscribes once to q.g(), and each emitted array goes to
 * handleResult on an io scheduler thread. handleResult updates devicesByUid, keyed by UID, and
 * pushes DeviceFoundEvent or DeviceLostEvent into the events subject. Callers read events through
 * getEvents and the current set through getDevices; a PublishSubject replays nothing, so subscribe
 * before startDiscovery to catch the first found events.
 */
package app.camera.discovery;

import b.g.e.q;

import com.pritarel.Camera;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CameraDiscovery {
    public PublishSubject<DiscoveryEvent> events = PublishSubject.create();
    public Disposable discoverySubscription;
    public final ConcurrentHashMap<String, Camera.searchDeviceInfo> devicesByUid = new ConcurrentHashMap<>();

    /**
     * Diffs one result against the known map. With known UIDs A and B and a result holding B and
     * C, C is added and reported found, then A is removed and reported lost, leaving B and C. Null
     * slots are skipped in both passes.
     */
    public final void handleResult(Camera.searchDeviceInfo[] result) {
        for (Camera.searchDeviceInfo deviceInfo : result) {
            if (deviceInfo == null) {
                continue;
            }
            Logger.d((Object) ("Camera Discover handleResult:" + deviceInfo.UID));
            if (devicesByUid.containsKey(deviceInfo.UID)) {
                continue;
            }
            devicesByUid.put(deviceInfo.UID, deviceInfo);
            events.onNext(new DeviceFoundEvent(deviceInfo));
        }

        // Devices known before but missing from this result are reported as lost
        List<Camera.searchDeviceInfo> searchDeviceInfoList = Arrays.asList(result);
        for (Map.Entry<String, Camera.searchDeviceInfo> entry : devicesByUid.entrySet()) {
            boolean isThisDeviceInList = false;
            for (int i = 0; i < searchDeviceInfoList.size(); i++) {
                if (searchDeviceInfoList.get(i) != null
                        && searchDeviceInfoList.get(i).UID.equals(entry.getKey())) {
                    isThisDeviceInList = true;
                    break;
                }
            }
            if (!isThisDeviceInList) {
                // Removing while iterating is allowed here because ConcurrentHashMap iterators are
                // weakly consistent.
                devicesByUid.remove(entry.getKey());
                events.onNext(new DeviceLostEvent(entry.getValue()));
            }
        }
    }

    public Observable<DiscoveryEvent> getEvents() {
        return events;
    }

    public void startDiscovery() {
        if (discoverySubscription != null) {
            return;
        }
        // An upstream error becomes an empty array, which handleResult reads as every known device
        // lost; discoverySubscription stays set, so later calls return early.
        discoverySubscription = q.g().onErrorReturnItem(new Camera.searchDeviceInfo[0]).observeOn(Schedulers.io())
                .subscribe((Consumer<Camera.searchDeviceInfo[]>) this::handleResult, (Consumer<Throwable>) Throwable::printStackTrace);
    }

    public List<Camera.searchDeviceInfo> getDevices() {
        List<Camera.searchDeviceInfo> devices = new ArrayList<>();
        for (Map.Entry<String, Camera.searchDeviceInfo> entry : devicesByUid.entrySet()) {
            devices.add(entry.getValue());
        }
        return devices;
    }

    public static class DiscoveryEvent {
        public Camera.searchDeviceInfo info;

        public DiscoveryEvent(Camera.searchDeviceInfo info) {
            this.info = info;
        }
    }

    public static class DeviceFoundEvent extends DiscoveryEvent {
        public DeviceFoundEvent(Camera.searchDeviceInfo info) {
            super(info);
        }
    }

    public static class DeviceLostEvent extends DiscoveryEvent {
        public DeviceLostEvent(Camera.searchDeviceInfo info) {
            super(info);
        }
    }
}
