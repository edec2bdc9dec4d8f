/*
 * Checks the AC learning chain without any cloud. The ready screen's Next must start the
 * learn-code screen with the brand, model list and device it was given. The learn-code screen
 * starts on the first model and advances one model on each "no response".
 */
package com.fenmedex.app.device.airConditionerSocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import com.fenmedex.tiancheng.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IrLearnChainTest {

    @Test
    public void readyLearnNextOpensLearnCodeWithTheChosenBrandAndModels() {
        TimerData device = new TimerData("100000000501", "ac", DeviceType.AirConditionerSocketKP5C1, 0, "123456", true);
        // The models go in as a string array list under "model"; the learn screen takes the first,
        // g1, as its current model.
        Intent start = new Intent()
                .putExtra("brand", "Gree")
                .putStringArrayListExtra("model", new ArrayList<>(Arrays.asList("g1", "g2", "g3")))
                .putExtra("device", device);
        ActivityDeviceAirConditionerSocketReadyLearn ready =
                Robolectric.buildActivity(ActivityDeviceAirConditionerSocketReadyLearn.class, start).setup().get();
        // Idling lets the ready screen finish its posted setup before Next is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ready.findViewById(R.id.buttonNext).performClick();

        Intent next = shadowOf(ready).getNextStartedActivity();
        assertEquals(ActivityDeviceAirConditionerSocketLearnCode.class.getName(), next.getComponent().getClassName());
        ActivityDeviceAirConditionerSocketLearnCode learn =
                Robolectric.buildActivity(ActivityDeviceAirConditionerSocketLearnCode.class, next).setup().get();
        assertEquals("Gree", learn.brand);
        assertEquals("g1", learn.currentModel);
        assertEquals("100000000501", learn.device.title);
        // The counter shows the 1-based position of the current model: g1 is "1".
        assertEquals("1", learn.mTextCurrentModel.getText().toString());

        // Moving on from g1 goes to g2, and the counter becomes "2".
        learn.onNoResponseClicked();
        assertEquals("g2", learn.currentModel);
        assertEquals("2", learn.mTextCurrentModel.getText().toString());
    }
}
