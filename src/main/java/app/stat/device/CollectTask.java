/*
 * Runnable that keeps the given Context and, when run, calls q.warmUp, q.prefetch and q.preload in
 * that order; any Throwable is caught and dropped, so a failure stops the remaining calls but
 * never leaves run.
 */
package app.stat.device;

import android.content.Context;

import b.g.e.q;

public final class CollectTask implements Runnable {
	public CollectTask(Context appContext) {
		this.appContext = appContext;
	}

	@Override
	public void run() {
		try {
			q.warmUp(appContext);
			q.prefetch(appContext);
			q.preload(appContext);
		} catch (Throwable th) {
		}
	}

	public final Context appContext;
}
