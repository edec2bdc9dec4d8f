/*
 * Mutable holder for one alarm message's title, content, timestamp, index and unread flag.
 */
package app.db;

public class AlarmMessage {
    public String content;
    public int index;
    public long timestamp;
    public String title;
    public boolean unread;
}
