/*
 * Opens message_list.db at schema version 1 with one table, message, holding a user id, a message
 * id and a read value per row. getInstance hands out one shared helper.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageListDbHelper extends SQLiteOpenHelper {
    public static MessageListDbHelper instance;
    /**
     * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. Nothing here makes a user
     * and message pair unique, so the same pair can be stored twice.
     */
    public static final String createSql = String.format("create table if not exists %s(_id integer primary key autoincrement,user_id varchar(64) not null,message_id integer not null,read integer not null)", new Object[]{"message"});

    public static synchronized MessageListDbHelper getInstance(Context context) {
        MessageListDbHelper messageListDbHelper;
        synchronized (MessageListDbHelper.class) {
            if (instance == null) {
                instance = new MessageListDbHelper(context);
            }
            messageListDbHelper = instance;
        }
        return messageListDbHelper;
    }

    public MessageListDbHelper(Context context) {
        // Only the application context is passed on, so the singleton does not keep the caller's
        // Activity.
        super(context.getApplicationContext(), "message_list.db", (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
