/*
 * Lazily builds one cached thread pool and hands the same instance to every caller of
 * getExecutor().
 */
package e.k.a.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    public static ExecutorService executor;

    /**
     * Synchronized so two first calls cannot each create a pool.
     */
    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
