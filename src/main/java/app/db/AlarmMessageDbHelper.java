/*
 * Opens the SQLite file alarm_message.db at schema version 1 and creates its one table,
 * alarm_msg_kp1c6, the first time the file is opened. Callers share a single helper through
 * getInstance.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AlarmMessageDbHelper extends SQLiteOpenHelper {
    public static AlarmMessageDbHelper instance;
    /**
     * Built once when the class loads. IF NOT EXISTS lets it run on a file that already has the
     * table, and unread becomes 0 when an insert omits it.
     */
    public static final String createSql = String.format("create table IF NOT EXISTS %s(id INTEGER PRIMARY KEY,sn varchar(64),userId varchar(64) not null,title varchar(64) not null, content text, timestamp text not null,unread integer not null default 0);", new Object[]{"alarm_msg_kp1c6"});

    /**
     * The first call's context creates the helper. Later calls get that same object, and the
     * context they pass is ignored.
     */
    public static synchronized AlarmMessageDbHelper getInstance(Context context) {
        AlarmMessageDbHelper alarmMessageDbHelper;
        synchronized (AlarmMessageDbHelper.class) {
            if (instance == null) {
                instance = new AlarmMessageDbHelper(context);
            }
            alarmMessageDbHelper = instance;
        }
        return alarmMessageDbHelper;
    }

    public AlarmMessageDbHelper(Context context) {
        super(context, "alarm_message.db", (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            while (oldVersion < newVersion) {
                oldVersion++;
            }
        }
    }
}
