package app.stat.device;

import android.content.Context;

import base.device.hardware.AndroidLifecycle;

public final class CollectTask implements Runnable {
	public CollectTask(Context appContext) {
		this.appContext = appContext;
	}

	@Override
	public void run() {
		try {
			AndroidLifecycle.warmUp(appContext);
			AndroidLifecycle.prefetch(appContext);
			AndroidLifecycle.preload(appContext);
		} catch (Throwable th) {
		}
	}

	public final Context appContext;
}
