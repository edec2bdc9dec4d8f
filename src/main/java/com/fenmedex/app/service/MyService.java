/*
 * A bound service that, once created, runs a background HandlerThread with a ServiceHandler on its
 * looper and holds a LocalBinder. It logs each lifecycle callback and stops the handler and the
 * thread in onDestroy. ServiceHandler only hands messages to Handler's default handling, and
 * LocalBinder exposes no methods, so nothing here posts work to the thread.
 */
package com.fenmedex.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.orhanobut.logger.Logger;

public class MyService extends Service {
    private final static String TAG = MyService.class.getSimpleName();
    private ServiceHandler handler = null;
    private HandlerThread handlerThread = null;
    private LocalBinder binder = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("onCreate");
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new ServiceHandler(handlerThread.getLooper());
        // The binder is created once here and returned from every onBind until onDestroy clears
        // it.
        binder = new LocalBinder();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("onUnbind");
        // Returning true makes the system call onRebind when clients bind again after all have
        // unbound.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        Logger.d("onRebind");
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        Logger.d("onDestroy");
        binder = null;
        if (handler != null) {
            // Pending messages are removed before the looper quits, so nothing queued runs during
            // shutdown.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        super.onDestroy();
    }

    public class LocalBinder extends Binder {
    }

    /**
     * Being static, the handler holds no reference to the service.
     */
    public static class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
