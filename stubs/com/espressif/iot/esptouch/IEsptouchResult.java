package com.espressif.iot.esptouch;

// Stand-in for Espressif EspTouch (vendor library, not served): only the members the app calls.

import java.net.InetAddress;

public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    InetAddress getInetAddress();
}
