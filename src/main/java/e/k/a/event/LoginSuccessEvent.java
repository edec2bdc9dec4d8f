package e.k.a.event;

/**
 * Description:<LoginSuccessEvent>
 */
public class LoginSuccessEvent extends BaseEvent {
}
