package app.ui;

/**
 * Re-enables every DebouncedClickListener once the click that disabled them has been handled.
 */
public final class ClickResetTask implements Runnable {
    public static final Runnable task = new ClickResetTask();

    @Override
    public void run() {
        DebouncedClickListener.enabled = true;
    }
}
