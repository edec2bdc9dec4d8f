/*
 * Drives the air-conditioner socket screens against the cloud that CloudScreenTest provides. A
 * test binds a device, opens a screen with an intent built the app's way, clicks, and then polls
 * the state held for that sn until the expected value appears. acWithRemote seeds a remote model
 * and the device's library and mode. dataScreen reaches the temperature and data screen through a
 * chooser's Data key. pick drives the date dialog, and awaitState compares values as strings. The
 * main looper is idled after many clicks so the click guard reopens before the next click.
 */
package com.fenmedex.app.device.airConditionerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import com.fenmedex.app.ActivityDeviceThermostatShowTempAndData;
import com.fenmedex.app.CloudScreenTest;
import com.fenmedex.app.FragmentDeviceThermostatShowData;
import com.fenmedex.app.FragmentDeviceThermostatShowTemp;
import com.fenmedex.app.FragmentThermostatDataShowHour;
import com.fenmedex.app.FragmentThermostatDataShowMonth;
import com.fenmedex.app.FragmentThermostatShowTempHour;
import com.fenmedex.app.FragmentThermostatShowTempYear;
import com.fenmedex.tiancheng.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** AC sockets: the brand chooser, remote learning and the K5C12 control screen, through the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AcSocketScreensTest extends CloudScreenTest {

    /** A bound AC socket whose remote is a seeded model (cool only, 16-30 degrees), cooling at 24. */
    static String acWithRemote(TimerData device, JSONObject features) throws Exception {
        // Binds the device and returns the session used for every later call.
        String session = ownDevice(device.title, device.type);
        // Registers functions for model g1 of the seeded brand: a single cool mode whose features
        // gain the 16 to 30 range. The range is added to the caller's own features object.
        cloud.irFunctions("Gree", "g1", new JSONObject().put("mode", new JSONObject()
                .put("info", new JSONObject().put("brand", "Gree").put("model", "g1"))
                .put("cool", new JSONObject().put("features", features.put("min_temperature", 16).put("max_temperature", 30)))));
        // Sets the library brand and model on the device, with mode 0x18 and k_close false, then
        // copies the resulting state into extraJson so screens built from this TimerData start
        // from it.
        ubus(session, device.title, "set", new JSONObject().put("ir_lib_pp", "Gree").put("ir_lib_xh", "g1").put("mode", 0x18).put("k_close", false));
        device.extraJson = state(session, device.title).toString();
        return session;
    }

    /** The temperature and data screen, opened by the Data key of a bound KP5C1's control-type chooser. */
    static ActivityDeviceThermostatShowTempAndData dataScreen(String sn) throws Exception {
        TimerData device = new TimerData(sn, "ac", DeviceType.AirConditionerSocketKP5C1, 0, "123456");
        ownDevice(sn, device.type);
        // An empty extraJson gives the chooser no earlier status.
        device.extraJson = "{}";
        ActivityDeviceAirConditionerSocketSelectControlType chooser = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketSelectControlType.class,
                DeviceType.AirConditionerSocketKP5C1.createIntent().putExtra("device", device)).setup().get();
        chooser.findViewById(R.id.buttonSocketData).performClick();
        // The chooser's queued start is consumed and used to build the screen, so the screen gets
        // exactly the extras the Data key put there.
        ActivityDeviceThermostatShowTempAndData screen = Robolectric.buildActivity(ActivityDeviceThermostatShowTempAndData.class,
                shadowOf(chooser).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Picks the date on the open picker dialog and confirms it. */
    static void pick(int year, int month) {
        // This expects the latest dialog to be an AlertDialog holding a datePicker. The day is
        // fixed at 1 and months are zero-based, so pick(y, 2) selects March.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void awaitState(String session, String sn, String key, Object value) throws Exception {
        await(() -> {
            try {
                // Both sides go through String.valueOf, so an Integer 1 matches a stored 1 and
                // true matches a Boolean true. A missing key reads "null" and the wait goes on.
                return String.valueOf(value).equals(String.valueOf(state(session, sn).opt(key)));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void brandChooserListsLibraryBrandsSearchesAndHandsOnTheModels() throws Exception {
        cloud.irLib("AC", "NoSuchBrand", "x1"); // beside the shipped library (Gree, Haier, Midea): not on the app's list
        TimerData device = new TimerData("100000000601", "ac", DeviceType.AirConditionerSocketKP5C1, 0, "123456");
        String session = ownDevice(device.title, device.type);
        ActivityDeviceAirConditionerSocketChooseBrand chooser = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketChooseBrand.class,
                new Intent().putExtra("device", device)).setup().get();
        // Brands load asynchronously, so the test waits for the three library brands. Each entry
        // pairs a brand name with its models, and the first two entries must carry different model
        // lists.
        await(() -> chooser.brandAdapter.getData().size() == 3);
        assertEquals("Gree", chooser.brandAdapter.getData().get(0).first);
        assertNotEquals(chooser.brandAdapter.getData().get(0).second, chooser.brandAdapter.getData().get(1).second);

        // Searching "mid" leaves one brand. The idle and the manual measure and layout are needed
        // because findViewHolderForAdapterPosition returns null until the RecyclerView has laid
        // out its rows.
        chooser.mEditSearch.setText("mid");
        chooser.onImageSearchClicked();
        assertEquals(1, chooser.brandAdapter.getData().size());
        shadowOf(Looper.getMainLooper()).idle();
        chooser.chooseRecycler.measure(0, 0);
        chooser.chooseRecycler.layout(0, 0, 1000, 1000);
        chooser.chooseRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Choosing the brand starts the ready-to-learn screen with the brand name and its model
        // list as extras.
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ActivityDeviceAirConditionerSocketReadyLearn.class.getName(), next.getComponent().getClassName());
        assertEquals("Midea", next.getStringExtra("brand"));
        assertEquals(Arrays.asList("MD-7", "MD-8"), next.getSerializableExtra("model"));
        // Clearing the search brings back all three brands.
        chooser.onImageClearClicked();
        assertEquals(3, chooser.brandAdapter.getData().size());

        ActivityDeviceAirConditionerSocketReadyLearn ready = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketReadyLearn.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ready.findViewById(R.id.buttonNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityDeviceAirConditionerSocketLearnCode learn = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketLearnCode.class,
                shadowOf(ready).getNextStartedActivity()).setup().get();
        learn.findViewById(R.id.buttonMatchSuccess).performClick(); // the appliance answered model MD-7
        shadowOf(Looper.getMainLooper()).idle();
        // The matched model is written to the device as ir_lib_xh, and its functions are cached in
        // the RemoteControl preferences under the sn.
        awaitState(session, device.title, "ir_lib_xh", "MD-7");
        await(() -> learn.getSharedPreferences("RemoteControl", 0).getString(device.title, "").contains("MD-7")); // its remote functions
        assertEquals("Midea", state(session, device.title).getString("ir_lib_pp"));
    }

    @Test
    public void kp5c1KeysWorkRightAfterTheModelIsMatched() throws Exception {
        TimerData device = new TimerData("100000000608", "ac", DeviceType.AirConditionerSocketKP5C1, 0, "123456");
        String session = ownDevice(device.title, device.type);
        // The learn screen is built directly with one brand and a single model, skipping the
        // chooser.
        ActivityDeviceAirConditionerSocketLearnCode learn = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketLearnCode.class, new Intent()
                .putExtra("device", device).putExtra("brand", "Midea").putStringArrayListExtra("model", new ArrayList<>(Arrays.asList("MD-7")))).setup().get();
        learn.findViewById(R.id.buttonMatchSuccess).performClick();
        // Waiting for the cache entry makes sure the functions are stored before the control
        // screen is built. extraJson is then refreshed so the screen starts from the matched
        // state.
        await(() -> learn.getSharedPreferences("RemoteControl", 0).contains(device.title));
        device.extraJson = state(session, device.title).toString();
        ActivityDeviceAirConditionerSocketKP5C1 screen = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketKP5C1.class,
                new Intent().putExtra("device", device)).setup().get();
        assertTrue(screen.mButtonPower.isEnabled()); // from the first status, with no second fetch of the model
    }

    @Test
    public void remoteLearningFollowsTheDeviceStudyStatus() throws Exception {
        TimerData device = new TimerData("100000000602", "ac", DeviceType.AirConditionerSocketK5C12, 0, "123456");
        String session = ownDevice(device.title, device.type);
        device.extraJson = "{}";
        ActivityDeviceAirConditionerSocketRemoteLearning learning = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketRemoteLearning.class,
                new Intent().putExtra("device", device)).setup().get();
        assertTrue(learning.learningDialog.isShowing()); // no brand yet: the dialog opens at once
        assertEquals(learning.getString(R.string.text_please_chose_brand), learning.textBrand.getText().toString());

        awaitState(session, device.title, "ir_study", 1); // the open dialog put the device in learning mode
        // Status updates are fed straight to the screen, so the effect of each ir_study value can
        // be seen on its own.
        learning.onStatusUpdated(new JSONObject().put("ir_study", 3)); // failed: leave learning mode
        awaitState(session, device.title, "ir_study", 0);

        learning.onStatusUpdated(new JSONObject().put("ir_study", 2).put("ir_lib_pp", "Gree").put("ir_lib_xh", "GR-A1")); // a shipped model
        assertEquals("Gree", learning.textBrand.getText().toString());
        assertEquals(learning.getString(R.string.text_remote_finish_learning), learning.textLearningResult.getText().toString());
        learning.buttonFinishLearning.performClick();
        // Finishing stores the matched model's functions, which here include a cool entry, in the
        // RemoteControl cache.
        await(() -> learning.getSharedPreferences("RemoteControl", 0).getString(device.title, "").contains("cool"));
    }

    @Test
    public void aNewSocketsLearningPromptOpensRemoteLearning() throws Exception {
        TimerData device = new TimerData("100000000608", "ac", DeviceType.AirConditionerSocketKP5C1, 0, "123456");
        ownDevice(device.title, device.type);
        ActivityDeviceAirConditionerSocketKP5C1 screen = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketKP5C1.class,
                new Intent().putExtra("device", device)).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog); // no remote yet: "Learn the remote control of this device now?"
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityDeviceAirConditionerSocketRemoteLearning.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void k5c12SwitchesOffWithTheModelsFunctions() throws Exception {
        TimerData device = new TimerData("100000000603", "ac", DeviceType.AirConditionerSocketK5C12, 0, "123456");
        String session = acWithRemote(device, new JSONObject());
        Intent open = DeviceType.AirConditionerSocketK5C12.createIntent().putExtra("device", device);
        ActivityDeviceAirConditionerSocketK5C12 screen = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketK5C12.class, open).setup().get();
        // The screen loads the model's functions asynchronously; the info entry being present
        // shows they have arrived.
        await(() -> screen.modeData != null && screen.modeData.has("info"));
        ubus(session, device.title, "set", new JSONObject().put("showname", 0)); // the next status draws the screen
        // Power shows as selected once a status with k_close false has been drawn; pressing it
        // then writes k_close true.
        await(screen.mButtonPower::isSelected);

        screen.findViewById(R.id.buttonPower).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        awaitState(session, device.title, "k_close", true); // it was on
    }

    @Test
    public void controlTypeChoosersOpenTheModelsScreensAndSendKeysOnceALibraryIsSet() throws Exception {
        TimerData device = new TimerData("100000000604", "ac", DeviceType.AirConditionerSocketKP5C1, 0, "123456");
        String session = ownDevice(device.title, device.type);
        device.extraJson = "{}";
        ActivityDeviceAirConditionerSocketSelectControlType chooser = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketSelectControlType.class,
                DeviceType.AirConditionerSocketKP5C1.createIntent().putExtra("device", device)).setup().get();
        chooser.findViewById(R.id.buttonACMore).performClick();
        // Each start is read right after its click, and the idle between the two clicks lets the
        // click guard reopen.
        assertEquals(ActivityDeviceAirConditionerSocketKP5C1.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        chooser.findViewById(R.id.buttonTVPower).performClick(); // no TV library yet: the TV screen opens
        assertEquals(ActivityDeviceAirConditionerSocketTV.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

        // After a TV library is written and the new state is passed to refreshStatus, the TV power
        // key sends a code to the device instead of opening the TV screen.
        ubus(session, device.title, "set", new JSONObject().put("tv_ir_lib_pp", "Hisense").put("tv_ir_lib_xh", "h1"));
        chooser.refreshStatus(state(session, device.title));
        shadowOf(Looper.getMainLooper()).idle();
        chooser.findViewById(R.id.buttonTVPower).performClick();
        awaitState(session, device.title, "tv_code", 0x1101);

        // The KD7P2 chooser is never bound to the cloud, because the test only reads the screen
        // that its AC key starts.
        TimerData kd7p2 = new TimerData("100000000605", "ac", DeviceType.AirConditionerSocketKD7P2, 0, "123456");
        kd7p2.extraJson = "{}";
        ActivityDeviceAirConditionerSocketKD7P2SelectControlType kd7p2Chooser = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketKD7P2SelectControlType.class,
                DeviceType.AirConditionerSocketKD7P2.createIntent().putExtra("device", kd7p2)).setup().get();
        kd7p2Chooser.findViewById(R.id.buttonACMore).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click guard opens again
        assertEquals(ActivityDeviceAirConditionerSocketKD7P2.class.getName(), shadowOf(kd7p2Chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kp5c1StrongShortcutCoolsAtTheModelsMinimumWithTheHighestFan() throws Exception {
        TimerData device = new TimerData("100000000606", "ac", DeviceType.AirConditionerSocketKP5C1, 0, "123456");
        // The fan_speed_high feature is what lets the strong shortcut choose the highest fan
        // level.
        String session = acWithRemote(device, new JSONObject().put("fan_speed_high", true));
        ActivityDeviceAirConditionerSocketKP5C1 screen = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketKP5C1.class,
                new Intent().putExtra("device", device)).setup().get();
        await(() -> screen.modeData != null && screen.modeData.has("info"));
        screen.findViewById(R.id.buttonMode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonShortCutStrong).performClick(); // the summer page: cooling
        awaitState(session, device.title, "mode", 0x10 | 0xa00); // cool, offset 0 (16 degrees), fan level 5
    }

    @Test
    public void kd7p2RaisesTheTemperatureInTheModesLowBits() throws Exception {
        TimerData device = new TimerData("100000000607", "ac", DeviceType.AirConditionerSocketKD7P2, 0, "123456");
        String session = acWithRemote(device, new JSONObject());
        ActivityDeviceAirConditionerSocketKD7P2 screen = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketKD7P2.class,
                new Intent().putExtra("device", device)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.buttonAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The helper's note reads the seeded 0x18 as cooling at 24, and one press of add must give
        // 0x19, which is 25.
        awaitState(session, device.title, "mode", 0x19); // still cooling, 25 degrees
    }

    @Test
    public void dataKeyOpensTemperatureAndDataAndEachRadioButtonShowsItsTab() throws Exception {
        ActivityDeviceThermostatShowTempAndData screen = dataScreen("100000000609");
        // The screen opens on the temperature fragment, with its hour tab already attached.
        FragmentDeviceThermostatShowTemp temp = (FragmentDeviceThermostatShowTemp) screen.currentFragment;
        assertTrue(temp.currentTabFragment instanceof FragmentThermostatShowTempHour);
        assertTrue(temp.currentTabFragment.isAdded());

        // Switching radio buttons replaces the shown fragment, so the previous one is no longer
        // added.
        screen.radioDate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentDeviceThermostatShowData data = (FragmentDeviceThermostatShowData) screen.currentFragment;
        assertTrue(data.currentFragment instanceof FragmentThermostatDataShowHour);
        assertTrue(data.currentFragment.isAdded());
        assertFalse(temp.isAdded());

        screen.radioTemp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FragmentDeviceThermostatShowTemp) screen.currentFragment).currentTabFragment.isAdded());
        assertFalse(data.isAdded());
    }

    @Test
    public void aMonthIsPickedOnTheDataChartAndAYearOnTheTemperatureChart() throws Exception {
        ActivityDeviceThermostatShowTempAndData screen = dataScreen("100000000610");
        // The year is taken from the current clock, so the test fixes no calendar date of its own.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        screen.radioDate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentDeviceThermostatShowData data = (FragmentDeviceThermostatShowData) screen.currentFragment;
        // Tab 2 of the data fragment shows the month chart.
        data.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentThermostatDataShowMonth month = (FragmentThermostatDataShowMonth) data.currentFragment;
        month.mButtonSelectDate.performClick();
        pick(lastYear, 2);
        // The expected text uses the same DateUtils flags in the default locale, an abbreviated
        // month with the year, so the check holds in any locale.
        assertEquals(DateUtils.formatDateTime(screen, new GregorianCalendar(lastYear, 2, 1).getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH),
                month.mButtonSelectDate.getText().toString());

        screen.radioTemp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentDeviceThermostatShowTemp temp = (FragmentDeviceThermostatShowTemp) screen.currentFragment;
        // Tab 3 of the temperature fragment shows the year chart. Its button shows only the year,
        // so the month passed to pick has no effect on the check.
        temp.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentThermostatShowTempYear year = (FragmentThermostatShowTempYear) temp.currentTabFragment;
        year.mButtonSelectDate.performClick();
        pick(lastYear, 0);
        assertEquals(String.valueOf(lastYear), year.mButtonSelectDate.getText().toString());
    }
}
