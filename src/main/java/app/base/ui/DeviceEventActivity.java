/*
 * Base activity that listens on the default EventBus for password events about the device from its
 * "device" intent extra. A sticky ErrorEvent replaces the device's password. A NoticeEvent whose
 * text equals the device title opens PasswordErrorDialog.
 */
package app.base.ui;

import android.os.Bundle;

import app.alarm.TimerData;
import app.device2.PasswordErrorDialog;

import e.k.a.event.ErrorEvent;
import e.k.a.event.NoticeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DeviceEventActivity extends BaseActivity {
    public TimerData device;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDevicePasswordChanged(ErrorEvent event) {
        device.code = event.value;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePasswordError(NoticeEvent event) {
        if (device != null) {
            if (device.title.equals(event.text)) {
                PasswordErrorDialog.show(getSupportFragmentManager(), device);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = getIntent().getParcelableExtra("device");
        // Registered after device is assigned because a sticky ErrorEvent is delivered during
        // register and writes to device.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
