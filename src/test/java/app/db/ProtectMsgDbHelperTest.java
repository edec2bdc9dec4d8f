/*
 * Checks the protect_msg table of ProtectMsgDbHelper. A row inserted without its unread and type
 * columns reads back with 0 in both. A version-1 alarm_msg.db written by a hand-made helper comes
 * back at version 3 with the type, sn and unread columns added.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtectMsgDbHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void insertedMessageIsReadBackUnreadByDefault() {
        // Uses the shared instance from getInstance; the insert leaves out unread and type, so
        // their values come from the table definition.
        SQLiteDatabase db = ProtectMsgDbHelper.getInstance(context).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("sn", "SN0001");
        row.put("iEEEAddr", "00124B0001");
        row.put("status", 1);
        row.put("msg", "door opened");
        row.put("timestamp", "1700000000");
        row.put("zoneType", 21);
        db.insert("protect_msg", null, row);

        Cursor c = db.query("protect_msg", null, "sn = ?", new String[]{"SN0001"}, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("door opened", c.getString(c.getColumnIndex("msg")));
        assertEquals(0, c.getInt(c.getColumnIndex("unread")));
        assertEquals(0, c.getInt(c.getColumnIndex("type")));
        c.close();
    }

    @Test
    public void upgradeFromVersionOneAddsTypeSnAndUnread() {
        // Creates the file at version 1 with the old table, which has no type, sn or unread
        // column, so that opening ProtectMsgDbHelper on the same name has to upgrade it.
        SQLiteOpenHelper old = new SQLiteOpenHelper(context, "alarm_msg.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table protect_msg(id INTEGER PRIMARY KEY,iEEEAddr varchar(50) not null,status integer not null, msg text not null,timestamp text not null,name text,zoneType integer not null)");
            }

            // Nothing to upgrade: this helper only opens the file at version 1.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        old.getWritableDatabase();
        // Closing releases the file, so the next helper opens it afresh at version 1 and runs its
        // upgrade.
        old.close();

        SQLiteDatabase db = new ProtectMsgDbHelper(context).getWritableDatabase();
        Cursor c = db.query("protect_msg", null, null, null, null, null, null);
        // A query on the table returns its column names, which shows the columns the upgrade
        // added.
        assertTrue(Arrays.asList(c.getColumnNames()).containsAll(Arrays.asList("type", "sn", "unread")));
        c.close();
        assertEquals(3, db.getVersion());
    }
}
