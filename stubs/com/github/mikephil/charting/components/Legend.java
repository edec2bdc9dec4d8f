package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 2.x (not served): the legend settings the app makes. */
public class Legend {

    private boolean mWordWrapEnabled;

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    private boolean mEnabled = true;

    // ActivityDeviceSocket: the legend hidden
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
