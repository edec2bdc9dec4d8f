package com.fenmedex.app.device.plants;

import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.await;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.boundDevice;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.deviceState;
import static com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest.withDevice;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import com.fenmedex.app.device.airConditionerSocket.kp5c3.KP5C3ScreensTest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plant pot screen shows the light state and, in manual mode (2), sends the toggled GZ_on. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class PlantScreensTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        KP5C3ScreensTest.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        KP5C3ScreensTest.stopCloud();
    }

    @Test
    public void plantLightButtonShowsAndTogglesGzOn() throws Exception {
        TimerData device = boundDevice("K10C1A", DeviceType.SinglePlantsK10C1, new JSONObject().put("GZ_on", true).put("mode", 2));
        ActivityDeviceSinglePlantsK10C1 screen = Robolectric.buildActivity(ActivityDeviceSinglePlantsK10C1.class,
                withDevice(ActivityDeviceSinglePlantsK10C1.class, device)).setup().visible().get();
        await(() -> screen.mButtonBeam.isSelected() && screen.mButtonBeam.isEnabled());

        screen.mButtonBeam.performClick();
        await(() -> {
            try {
                return !deviceState("K10C1A").optBoolean("GZ_on", true);
            } catch (Exception e) {
                return false;
            }
        });
    }
}
