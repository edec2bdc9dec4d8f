/*
 * Event carrying the message of an authentication failure; QqAccount posts it when a QQ call ends
 * in AuthFailureException.
 */
package e.k.a.event;

public class AuthFailureEvent extends BaseEvent {

    public String message;

    public AuthFailureEvent(String message) {
        this.message = message;
    }

    public AuthFailureEvent() {
    }
}
