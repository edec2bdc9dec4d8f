/*
 * Robolectric tests for TV and set-top-box remote learning and for the operator, area and channel
 * catalogue. learn() drives the chain of screens; each next screen is built from the intent the
 * previous one started, collected by next(). After a successful match, the chosen brand and model
 * are saved in the device status under tv_ir_lib_pp/tv_ir_lib_xh or stb_ir_lib_pp/stb_ir_lib_xh,
 * depending on the remote screen used. The helpers tap() and status() are also called from
 * IrChannelScreensTest.
 */
package com.fenmedex.app.device.airConditionerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.alarm.DeviceType;
import app.alarm.TimerData;

import com.fenmedex.app.CloudScreenTest;
import com.fenmedex.tiancheng.R;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** TV / set-top box remotes: brand from the stand-in's library, model match, the library saved; area and channel lists. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TvStbRemoteLearningTest extends CloudScreenTest {

    /**
     * Idling first lets a pending startActivity post run; without a started activity this returns
     * null.
     */
    static Intent next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** The remote screen's prompt -> learning screen -> the first of its brand tiles -> ready -> model matched; returns the learning screen. */
    static ActivityController<ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning> learn(
            Class<? extends Activity> remote, String sn, int brands, String brand, String model) throws Exception {
        // The remote screen opens a prompt dialog on start; its positive button starts the
        // learning screen. brands is the expected tile count, brand the expected first tile, and
        // model the first code the match screen offers.
        TimerData device = new TimerData(sn, "ir", DeviceType.AirConditionerSocketKD7P2, 0, "123456", true);
        Activity screen = Robolectric.buildActivity(remote,
                new Intent(RuntimeEnvironment.getApplication(), remote).putExtra("device", device)).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ActivityController<ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning> learning =
                Robolectric.buildActivity(ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning.class, next(screen)).setup();
        TextView textBrand = learning.get().findViewById(R.id.textBrand);
        // The brand label shows the "please choose" prompt once loading finds no saved library for
        // this device.
        await(() -> textBrand.getText().toString().equals(learning.get().getString(R.string.text_please_chose_brand)));
        assertEquals(learning.get().getString(R.string.text_please_chose_brand), textBrand.getText().toString());
        learning.get().findViewById(R.id.buttonChoseBrand).performClick();

        ActivityDeviceAirConditionerSocketTVOrStbChooseBrand choose = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketTVOrStbChooseBrand.class, next(learning.get())).setup().get();
        // Brand tiles load asynchronously; the count is compared only after they arrive.
        await(() -> choose.brandAdapter.getData().size() == brands);
        assertEquals(brands, choose.brandAdapter.getData().size());
        assertEquals(brand, choose.brandAdapter.getData().get(0).first);
        tap(choose.mChooseRecycler, 0);

        Activity ready = Robolectric.buildActivity(ActivityDeviceAirConditionerSocketTVOrStbReadyLearn.class, next(choose)).setup().get();
        // Choosing a brand finishes the brand screen as it starts the ready screen.
        assertTrue(choose.isFinishing());
        ready.findViewById(R.id.button_next).performClick();
        ActivityDeviceAirConditionerSocketTVOrStbLearnMatch match = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketTVOrStbLearnMatch.class, next(ready)).setup().get();
        // codes is indexed by currentIndex, so this is the model being tried now.
        assertEquals(model, match.codes.optString(match.currentIndex));
        // Match success starts the save; callers wait for it in the device status.
        match.findViewById(R.id.button_match_success).performClick();
        // The controller is returned so a caller can pause and resume the learning screen.
        return learning;
    }

    @Test
    public void tvBrandChosenAndMatchedIsSavedAndShown() throws Exception {
        String session = ownDevice("100000004501", DeviceType.AirConditionerSocketKD7P2);
        // An extra TV brand is added that is not on the app's list; the expected count stays at 3.
        cloud.irLib("TV", "Nowhere", "n1"); // beside the shipped Hisense, Sony and TCL: not on the app's list, stays hidden

        ActivityController<ActivityDeviceAirConditionerSocketTVOrStbRemoteLearning> learning =
                learn(ActivityDeviceAirConditionerSocketTV.class, "100000004501", 3, "Hisense", "HS-T1");
        await(() -> status(session, "100000004501").optString("tv_ir_lib_xh").equals("HS-T1"));
        assertEquals("Hisense", status(session, "100000004501").optString("tv_ir_lib_pp"));

        // After resume, the learning screen shows the saved model and brand, and the button text
        // changes to "reselect".
        learning.pause().resume();
        await(() -> ((TextView) learning.get().findViewById(R.id.textModel)).getText().toString().equals("HS-T1"));
        assertEquals("Hisense", ((TextView) learning.get().findViewById(R.id.textBrand)).getText().toString());
        assertEquals(learning.get().getString(R.string.text_reselect_brand),
                ((TextView) learning.get().findViewById(R.id.buttonChoseBrand)).getText().toString());
    }

    @Test
    public void stbBrandGoesToTheSetTopBoxLibrary() throws Exception {
        String session = ownDevice("100000004502", DeviceType.AirConditionerSocketKD7P2);
        // the shipped set-top box brands (BesTV, Huawei), not the TV ones
        learn(ActivityDeviceAirConditionerSocketStb.class, "100000004502", 2, "BesTV", "BS-B1");
        await(() -> status(session, "100000004502").optString("stb_ir_lib_xh").equals("BS-B1"));
        assertEquals("BesTV", status(session, "100000004502").optString("stb_ir_lib_pp"));
        // The set-top-box save leaves the TV fields empty.
        assertEquals("", status(session, "100000004502").optString("tv_ir_lib_pp"));
    }

    @Test
    public void aLibraryTheCloudRefusesIsNotShownAsLearned() throws Exception {
        ownDevice("100000004505", DeviceType.AirConditionerSocketKD7P2); // signed in, but
        // This device is added without being bound to the signed-in account, so the cloud refuses
        // the save.
        cloud.addDevice("100000004504", DeviceType.AirConditionerSocketKD7P2.value, 0, "123456"); // not this account's: the save is refused
        learn(ActivityDeviceAirConditionerSocketTV.class, "100000004504", 3, "Hisense", "HS-T1");
        // Resetting here means the toast awaited next comes from the save reply, not from earlier
        // steps.
        ShadowToast.reset(); // the replies wait on the main looper: the next toast is the save's
        await(() -> ShadowToast.getLatestToast() != null);
        // Every dialog shown is checked: no progress dialog may still be showing after the
        // refusal.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof android.app.ProgressDialog && shown.isShowing()); // no wait for a learned library
        }
    }

    @Test
    public void operatorAreaAndChannelListComeFromTheCatalogue() throws Exception {
        ownDevice("100000004503", DeviceType.AirConditionerSocketKD7P2); // the shipped area, operators and channels
        TimerData device = new TimerData("100000004503", "ir", DeviceType.AirConditionerSocketKD7P2, 0, "123456", true);
        ActivityDeviceAirConditionerSocketChoseOperator operator = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketChoseOperator.class, new Intent().putExtra("device", device)).setup().get();
        operator.findViewById(R.id.layoutArea).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // First province row, then first city row, then OK.
        tap(dialog.findViewById(R.id.recyclerPro), 0);
        tap(dialog.findViewById(R.id.recyclerCity), 0);
        dialog.findViewById(R.id.buttonOk).performClick();
        // The area label joins province and city with "-".
        assertEquals("Northshire-Rivertown", ((TextView) operator.findViewById(R.id.textArea)).getText().toString());
        assertEquals("Rivertown Cable", operator.operatorAdapter.getData().get(0));
        tap(operator.findViewById(R.id.recycler), 0);
        operator.findViewById(R.id.buttonNext).performClick();
        await(operator::isFinishing);
        assertTrue(operator.isFinishing());

        ActivityDeviceAirConditionerSocketTVStationList list = Robolectric.buildActivity(
                ActivityDeviceAirConditionerSocketTVStationList.class, new Intent().putExtra("device", device)
                        .putExtra("brand", "Hisense").putExtra("model", "h1").putExtra("ir_type", "TV")).setup().get();
        // The catalogue holds five channels for this operator.
        await(() -> list.adapter.getCount() == 5);
        assertEquals("News One", list.adapter.items.get(0).name);
        assertEquals("Sport Plus", list.adapter.items.get(1).name);
        // Clicking position 2 returns that row's name in the result extra "name".
        list.mListView.performItemClick(null, 2, 2);
        assertEquals("Film Four", shadowOf(list).getResultIntent().getStringExtra("name"));
    }

    /**
     * Measures and lays out at 600 by 1200 so that view holders exist; a position outside the
     * laid-out rows yields null and the click throws. Idling afterwards runs the work the click
     * posts.
     */
    static void tap(androidx.recyclerview.widget.RecyclerView recycler, int position) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 600, 1200);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device's "get" state; on any failure it returns an empty object, so optString gives ""
     * and an await keeps polling.
     */
    static JSONObject status(String session, String sn) {
        try {
            return ubus(session, sn, "get", new JSONObject());
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
