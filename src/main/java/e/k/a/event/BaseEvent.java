/*
 * Empty abstract base type shared by the app's event classes.
 */
package e.k.a.event;

@SuppressWarnings("unused")
public abstract class BaseEvent {
}
