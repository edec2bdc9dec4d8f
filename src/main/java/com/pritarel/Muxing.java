/*
 * Wraps a native muxer whose lifetime runs create in the constructor, open with a path and flag,
 * repeated writes of byte chunks marked video or not, close, and destroy at finalization. Every
 * native method is synchronized, so calls on one instance never overlap.
 */
package com.pritarel;

public class Muxing {
    public long mNativeContext;

    static {
        // A load failure is only printed; construction would then throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("muxing");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary video_decoder: " + e.getMessage());
        }
    }

    private synchronized native void native_MuxingCreate();

    private synchronized native void native_MuxingDestroy();

    private synchronized native void Native_MuxingWrite(byte bytes[], boolean isVideo);

    private synchronized native void native_MuxingClose();

    private synchronized native void native_MuxingOpen(String path, boolean isDecodec);

    public Muxing() {
        native_MuxingCreate();
    }

    public void open(String path, boolean isDecodec) {
        native_MuxingOpen(path, isDecodec);
    }

    public void write(byte bytes[], boolean isVideo) {
        Native_MuxingWrite(bytes, isVideo);
    }
    public void close() {
        native_MuxingClose();
    }

    @Override
    public void finalize() throws Throwable {
        native_MuxingDestroy();
        super.finalize();
    }
}
