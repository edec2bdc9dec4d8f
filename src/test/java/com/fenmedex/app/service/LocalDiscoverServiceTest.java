/*
 * Robolectric tests that send hand-built UDP frames over the loopback to port 60002, where a
 * created LocalDiscoverService is expected to listen, and check the local broadcasts it sends
 * back. setUp registers one receiver for the three actions, storing the last intent of each in
 * received, and only then creates the service, so that no broadcast sent during creation can be
 * missed; tearDown destroys the service. awaitBroadcast is the one way the tests wait: it resends
 * a frame and drains the main looper until the wanted action has been recorded. The main looper is
 * where the queued local broadcasts reach the receiver.
 */
package com.fenmedex.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LocalDiscoverServiceTest {

    /**
     * Keyed by action, so a second broadcast of the same action replaces the first, and the tests
     * only ever see the latest one.
     */
    private final Map<String, Intent> received = new HashMap<>();
    private ServiceController<LocalDiscoverService> controller;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter();
        filter.addAction("OnItemStatusUpdated");
        filter.addAction("OnItemAdded");
        filter.addAction("OnItemConfiged");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.put(intent.getAction(), intent);
            }
        }, filter);
        // Only create() runs and the service is never started, so the tests rely on onCreate alone
        // leaving the service listening.
        controller = Robolectric.buildService(LocalDiscoverService.class).create();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** 0x18 starts a frame: ssid(4) snid(4) protocol 06 00, cmd(2), then the payload. */
    private static byte[] frame(int cmd, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Twelve header bytes: the 0x18 start byte, eight zeros for ssid and snid, then the
        // protocol pair, then the command as 0x01 followed by cmd cast to a byte, so only the low
        // eight bits of cmd survive. For example, frame(0x02, p) ends its header with 0x01 0x02
        // and is followed by p.
        out.write(new byte[]{0x18, 0, 0, 0, 0, 0, 0, 0, 0x06, 0x00, 0x01, (byte) cmd}, 0, 12);
        out.write(payload, 0, payload.length);
        return out.toByteArray();
    }

    private Intent awaitBroadcast(String action, byte[] data) throws Exception {
        try (DatagramSocket socket = new DatagramSocket()) {
            // The check runs before each pass, so an action that is already recorded returns at
            // once without sending anything; otherwise up to 50 passes of 100 ms give about five
            // seconds.
            for (int i = 0; i < 50 && !received.containsKey(action); i++) {
                // Resends on passes 0, 10, 20, 30 and 40, so at most five datagrams go out,
                // because a packet sent before the service's socket is bound is dropped.
                if (i % 10 == 0) {
                    socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 60002));
                }
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Null on timeout, which the caller's assertNotNull turns into a failure.
        return received.get(action);
    }

    @Test
    public void statusFrameIsRelayedAndDeviceAdded() throws Exception {
        // Command 0x01 carries a JSON body with the serial in sn and seq 7, which is checked below
        // in the relayed data extra.
        String json = "{\"sn\":\"SN0000000001\",\"type\":3,\"subtype\":1,\"seq\":7,\"code\":0}";
        Intent status = awaitBroadcast("OnItemStatusUpdated", frame(0x01, json.getBytes(StandardCharsets.UTF_8)));

        assertNotNull(status);
        assertEquals("SN0000000001", status.getStringExtra("sn"));
        // UDPSrc is the sender's address, here the loopback address the test socket sent from.
        assertEquals("127.0.0.1", status.getStringExtra("UDPSrc"));
        assertEquals(7, new JSONObject(status.getStringExtra("data")).getInt("seq"));
        // The empty frame only keeps the wait going: the status frame above should already have
        // led to OnItemAdded, and until it does, empty datagrams are sent while polling.
        assertNotNull(awaitBroadcast("OnItemAdded", new byte[0]));
        assertNotNull(controller.get().devices.get("SN0000000001"));
    }

    @Test
    public void configuredFrameCarriesSnAndType() throws Exception {
        // Command 0x02 carries the 12-character serial followed directly by JSON with no
        // separator, and the assertions below expect the service to take the two apart.
        byte[] payload = ("SN0000000002" + "{\"type\":3,\"subtype\":2}").getBytes(StandardCharsets.UTF_8);
        Intent configured = awaitBroadcast("OnItemConfiged", frame(0x02, payload));

        assertNotNull(configured);
        LocalDiscoverService.DiscoveredDevice device =
                (LocalDiscoverService.DiscoveredDevice) configured.getSerializableExtra("data");
        assertEquals("SN0000000002", device.sn);
        // subtype comes from the JSON part, so getting 2 here shows the split fell on the right
        // byte.
        assertEquals(2, device.subtype);
        // configured devices are announced, never listed
        assertEquals(0, controller.get().devices.size());
    }
}
