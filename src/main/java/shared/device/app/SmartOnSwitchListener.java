package shared.device.app;

import app.device.SlipListener;

import com.fenmedex.app.ActivityDeviceThermostatNewSmartConfig;

/**
 * The smart-on switch of the schedule screen: a toggle sends is_smart_on to the device, as every
 * device screen's slip button does.
 */
public class SmartOnSwitchListener extends SlipListener {

    public SmartOnSwitchListener(ActivityDeviceThermostatNewSmartConfig activity) {
        super(activity);
    }
}
