/*
 * Wraps a native media player: the constructor runs native init, and most public methods forward
 * to a matching native call and return its result unchanged. open, close, getCurrentDuration,
 * release, finalize and listener access lock the instance and so serialize with each other, while
 * play, seek, stop, reset and the other forwards take no lock. Events reach the registered
 * listener through notify_event.
 */
package com.pritarel;

import android.view.Surface;

public class KHJMediaPlayer {
    public long mNativeContext;
    public static final int MSG_FLUSH = 0;
    public static final int MSG_COMPLETED = 1;
    public static final int MSG_READY = 2;
    public static final int MSG_OPEN_FILE_FAILED = 3;
    public static final int MSG_SEEK_COMPLETED = 4;

    public interface KHJMediaPlayerEventListener {
        void KHJMediaPlayerEvent(KHJMediaPlayer player, int what,int arg1, int arg2);
    }

    /**
     * Public, so assigning it directly bypasses the lock that setEventListener and notify_event
     * take; null means events are dropped.
     */
    public KHJMediaPlayerEventListener KHJMediaPlayerCallback = null;

    /**
     * Calls the listener while holding the instance lock, so a concurrent setEventListener waits
     * until delivery ends and the listener cannot be swapped mid-call.
     */
    private void notify_event(int what, int arg1, int arg2) {
        synchronized (this) {
            if (KHJMediaPlayerCallback != null) {
                KHJMediaPlayerCallback.KHJMediaPlayerEvent(this, what, arg1, arg2);
            }
        }
    }

    public void setEventListener(KHJMediaPlayerEventListener callback) {
        synchronized (this) {
            KHJMediaPlayerCallback = callback;
        }
    }

    private native int native_KHJMediaPlayer_setSurface(Surface surface);

    private native void native_KHJMediaPlayer_init();

    private native int native_KHJMediaPlayer_open(String path);

    private native int native_KHJMediaPlayer_close();

    private native void native_KHJMediaPlayer_deinit();

    private native long native_KHJMediaPlayer_getCurrentDuration();

    private native long native_KHJMediaPlayer_getDuration();

    private native int native_KHJMediaPlayer_seek(long seek);

    private native int native_KHJMediaPlayer_play();

    private native int native_KHJMediaPlayer_stop();

    private native int native_KHJMediaPlayer_reset();

    private native void native_KHJMediaPlayer_suspend();

    private native void native_KHJMediaPlayer_resume();

    private native boolean native_KHJMediaPlayer_isPlaying();

    private native int native_KHJMediaPlayer_setVolume(int volume);

    private native boolean native_KHJMediaPlayer_setRotate(int rotate);

    private native int native_KHJMediaPlayer_getRatotate();

    public int setVolume(int volume) {
        // Accepts 0 to 100 inclusive; 101 or -1 return -1 without reaching native code, while 0
        // and 100 pass through.
        if (volume < 0 || volume > 100) {
            return -1;
        }
        return native_KHJMediaPlayer_setVolume(volume);
    }


    public int setSurface(Surface surface) {
        return native_KHJMediaPlayer_setSurface(surface);
    }

    public long getDuration() {
        return native_KHJMediaPlayer_getDuration();
    }

    public long getCurrentDuration() {
        // Locked, unlike getDuration, so reading the position waits for any open or close in
        // progress.
        synchronized (this) {
            return native_KHJMediaPlayer_getCurrentDuration();
        }
    }

    public boolean isPlaying() {
        return native_KHJMediaPlayer_isPlaying();
    }

    public void suspend() {
        native_KHJMediaPlayer_suspend();
    }

    public void resume() {
        native_KHJMediaPlayer_resume();
    }

    public boolean setRotate(int nRotate) {
        return native_KHJMediaPlayer_setRotate(nRotate);
    }

    public int getRotate() {
        return native_KHJMediaPlayer_getRatotate();
    }

    static {
        // A load failure is only printed; the constructor's native init would then throw
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("KHJMediaPlayer");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary KHJMediaPlayer: " + e.getMessage());
        }
    }

    public KHJMediaPlayer() {
        native_KHJMediaPlayer_init();
    }

    public int open(String path) {
        synchronized (this) {
            return native_KHJMediaPlayer_open(path);
        }
    }

    public int close() {
        synchronized (this) {
            return native_KHJMediaPlayer_close();
        }
    }

    public int play() {
        return native_KHJMediaPlayer_play();
    }

    public int seek(long seek) {
        return native_KHJMediaPlayer_seek(seek);
    }

    public int stop() {
        return native_KHJMediaPlayer_stop();
    }

    public int reset() {
        return native_KHJMediaPlayer_reset();
    }

    /**
     * Takes the same lock as open and close, so deinit does not run while either is in progress.
     */
    public void release() {
        synchronized (this) {
            native_KHJMediaPlayer_deinit();
        }
    }

    /**
     * Runs native deinit again at garbage collection, whether or not release was already called.
     */
    @Override
    public void finalize() throws Throwable {
        synchronized (this) {
            native_KHJMediaPlayer_deinit();
        }
        super.finalize();
    }
}
