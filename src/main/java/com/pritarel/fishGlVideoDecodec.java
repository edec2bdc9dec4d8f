/*
 * Couples a native video decoder with a Java OpenGL renderer: videoDecodecStart builds a
 * VideoTextureSurfaceRenderer on the given SurfaceTexture and then starts native decoding,
 * videoDecodec feeds byte chunks with a play time, and Y, U and V planes handed to
 * videoDecodecUpdate reach the renderer. The renderer, context and JPEG callback are guarded by
 * the instance lock, which the synchronized natives also hold. Touch and click setters do nothing
 * until a renderer exists.
 */
package com.pritarel;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.Log;

import com.jzfish.VideoTextureSurfaceRenderer;

public class fishGlVideoDecodec {
    public long mNativeContext;

    public static final String TAG = "fishGlVideoDecodec";

    public interface takeJpegCallback {
        public void takeJpeg(boolean sucess);
    }

    public takeJpegCallback mtakeJpegCallback;

    private synchronized native void native_videoDecodecInit();

    private synchronized native void native_videoDecodecDestroy();

    private synchronized native int native_videoDecodec(byte bytes[], long play_time);

    private synchronized native int native_videoDecodecStart();

    private synchronized native int native_videoDecodecTakeJpeg(String jpegPath, takeJpegCallback callback);

    private synchronized native void native_videoDecodecStop();

    /**
     * Delivers a result to the callback stored by the public takeJpeg, under the lock so it cannot
     * race that assignment.
     */
    private void takeJpeg(boolean result) {
        synchronized (this) {
            if (mtakeJpegCallback != null) {
                mtakeJpegCallback.takeJpeg(result);
            }
        }
    }

    /**
     * False for blacklisted devices, otherwise true exactly when SDK_INT is at least 21, so a
     * non-blacklisted API 21 device returns true whatever its hardware string.
     */
    private boolean isHWCodecAvaliableFromNative() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String hardward = Build.HARDWARE;
        if (IsInAndriodHardwareBlacklist()) {
            return false;
        } else if ((hardward.compareTo("qcom") == 0 || hardward.compareTo("QCOM") == 0) && Build.VERSION.SDK_INT >= 21) {
            return true;
        } else if (Build.VERSION.SDK_INT >= 21) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Logs manufacturer, model and hardware, then matches one manufacturer alone and one
     * manufacturer and model pair; compareTo equal to zero means exact, case-sensitive equality,
     * so a differently cased name is not matched.
     */
    public static boolean IsInAndriodHardwareBlacklist() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String hardward = Build.HARDWARE;

        Log.i("problem", "manufacturer:" + manufacturer + " model:" + model + " hardward:" + hardward);

        if (manufacturer.compareTo("HUAWEI") == 0) {
            return true;
        }

        if (manufacturer.compareTo("Meizu") == 0 && model.compareTo("MX4 Pro") == 0) {
            return true;
        }
        return false;
    }

    static {
        try {
            // A load failure is only printed; the constructor's native init would then throw
            // UnsatisfiedLinkError.
            System.loadLibrary("fishVideoDecodec");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary fish video decoder: " + e.getMessage());
        }
    }

    public Context context = null;
    public VideoTextureSurfaceRenderer videoRenderer = null;
    public SurfaceTexture surfaceTexture = null;

    /**
     * Native init runs first; the context kept here is what videoDecodecStart later passes to each
     * new renderer.
     */
    public fishGlVideoDecodec(Context context) {
        native_videoDecodecInit();
        synchronized (this) {
            mtakeJpegCallback = null;
            this.context = context;
        }
    }

    public int videoDecodecStart(SurfaceTexture surfaceTexture, final int w, final int h) {
        synchronized (this) {
            this.surfaceTexture = surfaceTexture;
            // Any earlier renderer is paused and dropped, so each start leaves one renderer tied
            // to the newest texture and size.
            if (videoRenderer != null) {
                videoRenderer.onPause();
                videoRenderer = null;
            }
            videoRenderer = new VideoTextureSurfaceRenderer(context, surfaceTexture, w, h, 0, 0.0f, 0.0f, 0.0f, null, 0, 0);
        }
        return native_videoDecodecStart();
    }

    private void videoDecodecUpdate(byte[] y, byte[] u, byte[] v, int width, int height) {
        synchronized (this) {
            if (videoRenderer != null) {
                videoRenderer.updateNewData(y, u, v, width, height);
            }
        }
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
     * The callback is stored before the native call and also passed to it; a later takeJpeg
     * replaces the stored one, so only the newest callback receives results through the private
     * takeJpeg.
     */
    public int takeJpeg(String jpegPath, takeJpegCallback callback) {
        synchronized (this) {
            mtakeJpegCallback = callback;
        }
        return native_videoDecodecTakeJpeg(jpegPath, callback);
    }

    /**
     * Pauses without clearing the renderer, so setters still reach it and the next start pauses it
     * again before replacing it.
     */
    public void onPause() {
        synchronized (this) {
            if (videoRenderer != null) {
                videoRenderer.onPause();
            }
        }
    }

    public void setTouchTypeAndRatio(int nTouchType, float nRatio) {
        synchronized (this) {
            if (videoRenderer != null) {
                videoRenderer.setTouchTypeAndRatio(nTouchType, nRatio);
            }
        }
    }

    public void setTouchcoor(int id, float x0, float y0, float x1, float y1, float x2, float y2) {
        synchronized (this) {
            if (videoRenderer != null) {
                videoRenderer.setTouchcoor(id, x0, y0, x1, y1, x2, y2);
            }
        }
    }

    public void setCoords(float x, float y) {
        synchronized (this) {
            if (videoRenderer != null) {
                videoRenderer.setCoords(x, y);
            }
        }
    }

    public void setClickButtonType(int nCommond) {
        synchronized (this) {
            if (videoRenderer != null) {
                videoRenderer.setClickButtonType(nCommond);
            }
        }
    }
}
