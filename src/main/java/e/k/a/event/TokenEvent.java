/*
 * Event carrying one token string that cannot be reassigned.
 */
package e.k.a.event;

public class TokenEvent extends BaseEvent {

    public final String token;

    public TokenEvent(String token) {
        this.token = token;
    }
}
