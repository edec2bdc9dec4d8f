package com.espressif.iot.esptouch;

// Stand-in for Espressif EspTouch (vendor library, not served): only the members the app calls.

import android.content.Context;

import com.espressif.iot.esptouch.task.EsptouchTaskParameter;
import com.espressif.iot.esptouch.task.__EsptouchTask;

public class EsptouchTask {

    public __EsptouchTask _mEsptouchTask;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        _mEsptouchTask = new __EsptouchTask(apSsid, apBssid, apPassword, context, new EsptouchTaskParameter(), false);
    }
}
