/*
 * Event that carries a single integer code to its subscribers.
 */
package e.k.a.event;

public class CodeEvent extends BaseEvent {

    public int code;

    public CodeEvent(int code) {
        this.code = code;
    }
}
