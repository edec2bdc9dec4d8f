/*
 * Drives the static calls on i0 and GroupRequests.getMessageSummary with entries built by msg. One
 * test saves three entries for two addresses and checks counts, filtering, the summary,
 * per-address flags and removal. Another saves a duplicated entry twice. The last stores an
 * address made of SQL quote characters.
 */
package b.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.GroupRequests;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The KP5C3 sub-device message log kept in protect_msg: save, filter by kind, unread flag, clear. */
@RunWith(RobolectricTestRunner.class)
public class i0ProtectMsgLogTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * One entry in the shape the calls take: address iEEEAddr, type, text m, time t, and fixed
     * status 1 and zonetype 21.
     */
    static JSONObject msg(String ieee, int type, String text, long t) throws Exception {
        return new JSONObject().put("iEEEAddr", ieee).put("type", type).put("m", text).put("t", t)
                .put("status", 1).put("zonetype", 21);
    }

    @Test
    public void savedMessagesAreFilteredMarkedReadAndCleared() throws Exception {
        // A1 gets a type-1 entry at time 100 and a type-0 entry at time 200; the B2 entry shows
        // that later calls on A1 leave B2 alone.
        i0.a(context, "SN1", new JSONArray().put(msg("A1", 1, "alarm", 100)).put(msg("A1", 0, "closed", 200))
                .put(msg("B2", 1, "other sub-device", 300)));

        assertTrue(i0.d("SN1", "A1", context));
        assertEquals(2, i0.b("SN1", "A1", context).size());
        assertEquals("alarm", i0.a("SN1", "A1", true, context).get(0).getAsString("msg"));
        assertEquals("closed", i0.a("SN1", "A1", false, context).get(0).getAsString("msg"));
        assertEquals(Integer.valueOf(2), GroupRequests.getMessageSummary("SN1", "A1", context).getAsInteger("msgNum"));
        // The summary counts two entries for A1 and gives the text of the one with the later time,
        // 200.
        assertEquals("closed", GroupRequests.getMessageSummary("SN1", "A1", context).getAsString("recentData"));

        i0.a(context, "SN1", "A1");
        assertFalse(i0.d("SN1", "A1", context));
        assertTrue(i0.d("SN1", "B2", context));

        i0.a("SN1", "A1", context);
        // After the last call A1 has no entries and B2 still has its one.
        assertEquals(0, i0.b("SN1", "A1", context).size());
        assertEquals(1, i0.b("SN1", "B2", context).size());
    }

    @Test
    public void aMessageListedTwiceOrAlreadyStoredIsKeptOnce() throws Exception {
        JSONArray twice = new JSONArray().put(msg("A3", 1, "alarm", 100)).put(msg("A3", 1, "alarm", 100));
        // The same entry twice in one array is expected to be stored once.
        i0.a(context, "SN3", twice);
        assertEquals(1, i0.b("SN3", "A3", context).size());

        // a log stored before the newest received time was kept
        context.getSharedPreferences("protect_msg", Context.MODE_PRIVATE).edit().clear().commit();
        // The protect_msg preferences were cleared just above, so nothing kept there is available;
        // saving the same array again still leaves one entry.
        i0.a(context, "SN3", twice);
        assertEquals(1, i0.b("SN3", "A3", context).size());
    }

    @Test
    public void addressesWithQuotesAreTakenAsValues() throws Exception {
        // The address holds quote characters; looking up A1 finds nothing, and only the exact
        // string finds the entry.
        i0.a(context, "SN2", new JSONArray().put(msg("x' or '1'='1", 1, "quoted", 1)));
        assertEquals(0, i0.b("SN2", "A1", context).size());
        assertEquals(1, i0.b("SN2", "x' or '1'='1", context).size());
    }
}
