/*
 * Marker event with no fields, so only its type carries meaning.
 */
package e.k.a.event;

public class LogoutCompleteEvent extends BaseEvent {
}
