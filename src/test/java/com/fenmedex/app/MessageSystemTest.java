package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.db.MessageListDbHelper;
import app.device2.Settings2;
import app.user.AuthStore;

import com.fenmedex.tiancheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stub.cloud.CloudServer;
import stub.web.WebStandIn;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the cloud stand-in serves TLS from the JDK in this JVM
public class MessageSystemTest {

    CloudServer cloud;
    WebStandIn web;
    String uid;

    @Before
    public void start() throws Exception {
        cloud = new CloudServer().start(8443, 0);
        // A JSON-RPC call with a null session, as the app makes before it has signed in.
        JSONObject req = new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "call").put("params",
                new JSONArray().put(JSONObject.NULL).put("db_agent2").put("guest_login").put(new JSONObject().put("uuid", "messages")));
        // The call's result is an array whose second element holds the payload with the session
        // and user id.
        JSONObject login = new JSONObject(cloud.ubus(req.toString())).getJSONArray("result").getJSONObject(1);
        uid = login.getString("user_id");
        // `commit` writes synchronously, so the screens built later in the test already find the
        // session and user id.
        AuthStore.instance.prefs.edit().putString("SessionId", login.getString("session")).putString("UserId", uid).commit();
        // The advert host is a constant: the JVM's HTTP proxy setting routes it to the web stand-in.
        web = new WebStandIn().start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(Integer.parseInt(web.url("").replaceAll(".*:", ""))));
    }

    @After
    public void stop() {
        // Without clearing these, later tests in the same JVM would still send plain HTTP to a
        // stopped proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        web.stop();
        cloud.stop();
    }

    @Test
    public void advertsAreListedWithTheirReadMarks() throws Exception {
        // Two adverts with ids 1 and 2; their ids match the `message_id` values of the read marks
        // stored below.
        web.serve("/index/advert/list", new JSONObject().put("data", new JSONObject().put("list", new JSONArray()
                .put(new JSONObject().put("id", 1).put("title", "Spring sale").put("img", "").put("content", "c1").put("create_time", "2026-03-01"))
                .put(new JSONObject().put("id", 2).put("title", "New app").put("img", "").put("content", "c2").put("create_time", "2026-03-02")))).toString());
        // Read marks live in a local table keyed by user and message id, separate from the advert
        // list the server returns.
        SQLiteDatabase db = MessageListDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("user_id", uid);
        row.put("message_id", 1);
        row.put("read", 1);
        db.insert("message", null, row);
        // The same row values are reused, so `user_id` stays set and only the id and read flag
        // change for the second insert.
        row.put("message_id", 2);
        row.put("read", 0);
        db.insert("message", null, row);

        ActivityHomeMessageCenter center = Robolectric.buildActivity(ActivityHomeMessageCenter.class).setup().get();
        FragmentMessageSystem list = (FragmentMessageSystem) center.currentFragment;
        // Waits until both adverts have been fetched and merged with their read marks.
        AccountScreensTest.await(() -> list.messages.size() == 2);
        assertTrue(web.asked.get(0).contains("flavor=Brightway"));
        assertFalse(list.messages.get(0).unread); // marked 1
        assertTrue(list.messages.get(1).unread); // marked 0
        // The list is not attached to a visible window, so it is measured and laid out by hand to
        // create its view holders.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 2000);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(center).getNextStartedActivity();
        assertEquals(ActivityMessageDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Spring sale", details.getStringExtra("title"));
        Cursor c = MessageListDbHelper.getInstance(center).getReadableDatabase()
                .query("message", null, "user_id=? and message_id=?", new String[]{uid, "1"}, null, null, null);
        assertTrue(c.moveToFirst());
        // After the tap, the test expects message 1's stored read flag to be 0.
        assertEquals(0, c.getInt(c.getColumnIndex("read")));
        c.close();
    }

    @Test
    public void pushToggleRegistersWithTheCloud() throws Exception {
        // Starts with push messages off, so the tap below turns them on.
        Settings2.prefs.edit().putBoolean("settings_message", false).commit();
        ActivityAPPSettings settings = Robolectric.buildActivity(ActivityAPPSettings.class).setup().get();
        DeviceAddTest.click(settings, R.id.lineXg);
        AccountScreensTest.await(() -> cloud.user(uid).has("xg"));
        assertTrue(Settings2.isMessageEnabled());
    }
}
