/*
 * Wraps a native audio processor: the constructor creates native state, init takes sample rate,
 * channels and nframe and returns the native result, playback hands PCM bytes to native code, and
 * capture returns the byte array native code produces from the given PCM. None of these calls lock
 * the instance.
 */
package com.pritarel;

public class echoCancel {
    public long mNativeContext;
    private native void native_echoCancelCreate();

    private native void native_echoCancelDestory();

    private native int native_echoCancelInit(int sample_rate, int channels, int nframe);

    private native void native_echoCancelPlayback(byte pcm_data[]);

    private native byte[] native_echoCancelCapture(byte pcm_data[]);

    static {
        try {
            System.loadLibrary("echocancel");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary echocancel: " + e.getMessage());
        }
    }

    public echoCancel() {
        native_echoCancelCreate();
    }

    public int init(int sample_rate, int channels, int nframe) {
        return native_echoCancelInit(sample_rate, channels, nframe);
    }

    public void playback(byte[] pcm_data) {
        native_echoCancelPlayback(pcm_data);
    }

    public byte[] capture(byte[] pcm_data) {
        return native_echoCancelCapture(pcm_data);

    }

    /**
     * finalize also calls native destroy at collection, including after release.
     */
    public void release() {
        native_echoCancelDestory();
    }

    @Override
    public void finalize() throws Throwable {
        native_echoCancelDestory();
        super.finalize();
    }

}
