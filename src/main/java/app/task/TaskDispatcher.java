/*
 * Marker interface with no methods; MainThreadExecutor implements it.
 */
package app.task;

public interface TaskDispatcher {
}
