/*
 * Robolectric tests for the IR custom-key screen. A class-level setup adds a device and fills its
 * state with twelve key entries: the first is named and learned, the rest are empty. The test then
 * reads that same state object for the values the screen's commands write (ir_selfdef_index,
 * ir_selfdef_name). open() signs in, binds and builds the screen, in the same order as signIn in
 * the channel tests.
 */
package com.fenmedex.app.device.airConditionerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import app.alarm.DeviceType;
import app.alarm.TimerData;
import app.user.AuthStore;

import com.fenmedex.app.CloudScreenTest;
import com.fenmedex.tiancheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** IR custom keys: labels from the stand-in's state, a tap sends the key's index, a rename checks its input. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IrCustomKeysTest extends CloudScreenTest {

    static final String SN = "100000001202";
    /**
     * The device's "state" object returned by addDevice. Assertions wait on it for fields the
     * screen writes, so it is the object the cloud updates.
     */
    static JSONObject state;

    @BeforeClass
    public static void addDevice() throws Exception {
        state = cloud.addDevice(SN, 12, 1, "654321").getJSONObject("state");
        JSONArray keys = new JSONArray().put(new JSONObject().put("name", "Fan").put("studied", true));
        // i runs from 1 to 11, adding eleven empty entries after "Fan": twelve in all, one per
        // button.
        for (int i = 1; i < 12; i++) {
            keys.put(new JSONObject());
        }
        state.put("ir_selfdef_info", keys);
    }

    /**
     * Login, bind and prefs must all be done before buildActivity, because the screen reads the
     * session when it starts.
     */
    static ActivityDeviceAirConditionerSocketCustom open() throws Exception {
        JSONObject login = ubus("", "db_agent2", "guest_login", new JSONObject().put("uuid", "uuid-ir-custom"));
        ubus(login.getString("session"), "db_agent2", "device_bind", new JSONObject().put("sn", SN).put("passwd", "654321"));
        AuthStore.instance.prefs.edit().putString("SessionId", login.getString("session"))
                .putString("UserId", login.getString("user_id")).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceAirConditionerSocketCustom.class)
                .putExtra("device", new TimerData(SN, "ir", DeviceType.fromValue(12), 0, "654321", true));
        return Robolectric.buildActivity(ActivityDeviceAirConditionerSocketCustom.class, intent).setup().get();
    }

    @Test
    public void keysShowStateAndTapSendsIndex() throws Exception {
        ActivityDeviceAirConditionerSocketCustom screen = open();
        Button first = screen.findViewById(R.id.button1);
        // Labels arrive asynchronously from the device state.
        await(() -> "Fan".contentEquals(first.getText()));

        assertEquals("Fan", first.getText().toString());
        // Selected marks a learned key ("studied": true).
        assertTrue(first.isSelected());
        // An empty entry shows its 1-based button number in two digits: button2 shows "02".
        assertEquals("02", ((Button) screen.findViewById(R.id.button2)).getText().toString());

        screen.findViewById(R.id.button3).performClick();
        // button3 sends index 2: button numbers start at 1 and indexes at 0. The default -9 tells
        // "not yet sent" apart from index 0.
        await(() -> state.optInt("ir_selfdef_index", -9) == 2);
        assertEquals(2, state.optInt("ir_selfdef_index", -9));
    }

    @Test
    public void renameRefusesBlankNameAndSendsTrimmedName() throws Exception {
        ActivityDeviceAirConditionerSocketCustom screen = open();
        // A long press opens a menu dialog; its textChangeName item opens the rename dialog, and
        // each step needs an idle looper before the next dialog can be read.
        screen.findViewById(R.id.button4).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.textChangeName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.name);

        name.setText("   ");
        rename.findViewById(R.id.confirm).performClick();
        assertNotNull(name.getError());
        // A blank name must not be sent: the state gains no ir_selfdef_name key.
        assertFalse(state.has("ir_selfdef_name"));

        // " TV box " is trimmed to "TV box" before sending, together with index 3 for button4.
        name.setText(" TV box ");
        rename.findViewById(R.id.confirm).performClick();
        await(() -> "TV box".equals(state.optString("ir_selfdef_name")));
        assertEquals(3, state.optInt("ir_selfdef_index"));
        assertEquals("TV box", state.optString("ir_selfdef_name"));
    }
}
