package com.fenmedex.app;

import com.fenmedex.tiancheng.R;

/**
 * String resources read by name: the LED light screen's title.
 */
public final class StringResources {

    public static final int title = R.string.title_device_led_k12c1;
}
