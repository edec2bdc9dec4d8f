package com.fenmedex.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import e.p.a.e_2;

/**
 * Runs a handler thread of its own, but ServiceHandler handles nothing, so any posted message is
 * ignored.
 */
public class MyService extends Service {
    private final static String TAG = MyService.class.getSimpleName();
    private ServiceHandler handler = null;
    private HandlerThread handlerThread = null;
    private LocalBinder binder = null;

    @Override
    public void onCreate() {
        super.onCreate();
        e_2.a.a("onCreate", new Object[0]);
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new ServiceHandler(handlerThread.getLooper());
        binder = new LocalBinder();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        e_2.a.a("onStartCommand", new Object[0]);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        e_2.a.a("onBind", new Object[0]);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        e_2.a.a("onUnbind", new Object[0]);
        // Returning true makes the system call onRebind on later binds.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        e_2.a.a("onRebind", new Object[0]);
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        e_2.a.a("onDestroy", new Object[0]);
        binder = null;
        if (handler != null) {
            // Queued messages are removed before the looper quits below.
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
     * Static, so it holds no reference to the service.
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
