/*
 * Static helpers over a native library: one getThumbnail overload returns a Bitmap, the other
 * writes to a destination path and returns the native int, and getVideoFileTotalTime returns a
 * native long.
 */
package com.pritarel;

import android.graphics.Bitmap;

public class Thumbnail {
    static {
        try {
            System.loadLibrary("thumbnail");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary thumbnail: " + e.getMessage());
        }
    }

    public static native Bitmap native_getThumbnail(String filePath, int width, int height, Bitmap.Config config);

    public static native int native_getThumbnail2(String srcPath, String dstPath, int width, int height);

    public static native long native_getVideoFileTotalTime(String filePath);

    public static Bitmap getThumbnail(String filePath, int width, int height) {
        // This overload always requests RGB_565, so callers needing another config must call
        // native_getThumbnail directly.
        return native_getThumbnail(filePath, width, height, Bitmap.Config.RGB_565);
    }

    public static int getThumbnail(String srcPath, String dstPath, int width, int height) {
        return native_getThumbnail2(srcPath, dstPath, width, height);
    }

    public static long getVideoFileTotalTime(String filePath) {
        return native_getVideoFileTotalTime(filePath);
    }
}
