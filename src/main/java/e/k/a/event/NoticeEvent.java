/*
 * Event carrying a single text message for its subscribers.
 */
package e.k.a.event;

public class NoticeEvent extends BaseEvent {

    public String text;

    public NoticeEvent(String text) {
        this.text = text;
    }
}
