/*
 * Opens alarm_msg.db at schema version 3 and keeps its protect_msg table in line with that
 * version. A new file gets the full table from createSql, while an older file is brought forward
 * one version at a time in onUpgrade. One shared helper, built on the application context, is
 * handed out by getInstance.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class ProtectMsgDbHelper extends SQLiteOpenHelper {
    public static ProtectMsgDbHelper instance;
    /**
     * Already holds the type, sn and unread columns that the upgrade steps add, so a fresh install
     * never runs those steps.
     */
    public static final String createSql = String.format("create table IF NOT EXISTS %s(id INTEGER PRIMARY KEY,sn varchar(64),type integer not null default 0,iEEEAddr varchar(50) not null,status integer not null, msg text not null,timestamp text not null,name text,zoneType integer not null,unread integer not null default 0);", new Object[]{"protect_msg"});

    public static synchronized ProtectMsgDbHelper getInstance(Context context) {
        ProtectMsgDbHelper protectMsgDbHelper;
        synchronized (ProtectMsgDbHelper.class) {
            if (instance == null) {
                instance = new ProtectMsgDbHelper(context);
            }
            protectMsgDbHelper = instance;
        }
        return protectMsgDbHelper;
    }

    public ProtectMsgDbHelper(Context context) {
        super(context.getApplicationContext(), "alarm_msg.db", (SQLiteDatabase.CursorFactory) null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each pass applies the step for the current oldVersion and then bumps it. For example,
        // upgrading a version 1 file to 3 adds type and sn on the first pass and unread on the
        // second.
        if (oldVersion < newVersion) {
            while (oldVersion < newVersion) {
                if (oldVersion != 1) {
                    if (oldVersion == 2) {
                        // The full query is read only for its column names. Adding unread only
                        // when it is absent keeps this step from failing on a table that already
                        // has the column.
                        Cursor cursor = db.query("protect_msg", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);
                        ArrayList<String> columnNames = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
                        cursor.close();
                        if (!columnNames.contains("unread")) {
                            db.execSQL(String.format("alter table %s add column unread integer not null default 0", new Object[]{"protect_msg"}));
                        }
                    }
                } else {
                    // Old rows get type 0 and sn null. SQLite needs the default here because type
                    // is added as NOT NULL.
                    String addTypeColumn = String.format("alter table %s add column type integer not null default 0", new Object[]{"protect_msg"});
                    String addSnColumn = String.format("alter table %s add column sn varchar(64) default null", new Object[]{"protect_msg"});
                    db.execSQL(addTypeColumn);
                    db.execSQL(addSnColumn);
                }
                oldVersion++;
            }
        }
    }
}
