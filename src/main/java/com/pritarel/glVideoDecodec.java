/*
 * Wraps a native video decoder that renders to a Surface passed at start: construction runs native
 * init, videoDecodecStart hands the Surface to native code, videoDecodec feeds byte chunks with a
 * play time, and release destroys native state. Every native method is synchronized on the
 * instance, as is callback storage, so these calls serialize.
 */
package com.pritarel;

import android.os.Build;
import android.util.Log;
import android.view.Surface;

public class glVideoDecodec {
    public long mNativeContext;

    public static final String TAG = "glVideoDecodec";

    public interface takeJpegCallback {
        public void takeJpeg(boolean sucess);
    }

    public takeJpegCallback mtakeJpegCallback;

    private synchronized native void native_videoDecodecInit();

    private synchronized native void native_videoDecodecDestroy();

    private synchronized native int native_videoDecodec(byte bytes[], long play_time);

    private synchronized native int native_videoDecodecStart(Surface surface);

    private synchronized native int native_videoDecodecTakeJpeg(String jpegPath, takeJpegCallback callback);

    private synchronized native void native_videoDecodecStop();

    /**
     * Reports a JPEG result to the callback last stored by takeJpeg, holding the lock so the
     * reference cannot change mid-call; a null callback drops it.
     */
    private  void takeJpeg(boolean result) {
        synchronized(this) {
            if (mtakeJpegCallback != null) {
                mtakeJpegCallback.takeJpeg(result);
            }
        }
    }

    /**
     * False for blacklisted devices, else true exactly when SDK_INT is 21 or higher; the hardware
     * string does not alter the outcome.
     */
    private boolean isHWCodecAvaliableFromNative()
    {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String hardward = Build.HARDWARE;
        if(IsInAndriodHardwareBlacklist())
        {
            return false;
        }else  if((hardward.compareTo("qcom") == 0 || hardward.compareTo("QCOM") == 0) && Build.VERSION.SDK_INT >= 21){
            return true;
        }else if(Build.VERSION.SDK_INT >= 21){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Logs device identifiers, then returns true only for an exact, case-sensitive match on one
     * manufacturer, or on another manufacturer together with a model.
     */
    public static boolean IsInAndriodHardwareBlacklist()
    {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String hardward = Build.HARDWARE;

        Log.i("problem", "manufacturer:" + manufacturer + " model:" + model + " hardward:" + hardward);

        if(manufacturer.compareTo("HUAWEI") == 0 ) {
            return true;
        }

        if( manufacturer.compareTo("Meizu") == 0 && model.compareTo("MX4 Pro") == 0) {
            return true;
        }
        return false;
    }

    static {
        // A load failure is only printed; the constructor would then throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("videoDecodec");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary video_decoder: " + e.getMessage());
        }
    }

    public glVideoDecodec() {
        native_videoDecodecInit();
        mtakeJpegCallback = null;
    }


    public int videoDecodecStart(Surface surface) {
        return native_videoDecodecStart(surface);
    }

    public void videoDecodecStop() {
        native_videoDecodecStop();
    }

    private void videoDecodecDestory() {
        native_videoDecodecDestroy();
    }


    public int videoDecodec(byte bytes[], long play_time) {
        return native_videoDecodec(bytes, play_time);
    }

    public void release() {
        videoDecodecDestory();
    }

    /**
     * Stores the callback before the native call, which also receives it; the newest call's
     * callback replaces any earlier one.
     */
    public int takeJpeg(String jpegPath, takeJpegCallback callback) {
        synchronized(this){
            mtakeJpegCallback = callback;
        }
        return native_videoDecodecTakeJpeg(jpegPath, callback);
    }

}
