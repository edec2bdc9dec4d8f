package e.k.a.event;

/**
 * Description:<LogoutEvent>
 */
public class LogoutEvent extends BaseEvent {
}
