/*
 * Static bridge to a native library loaded when the class initializes; signature forwards its
 * Context to native_signature, and the remaining methods are native string-to-string calls with no
 * Java logic.
 */
package com.pritarel;

import android.content.Context;

public class Aes {

    static {
        // A load failure is only printed, so later native calls throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("aes");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary ses: " + e.getMessage());
        }
    }

    public static void signature(Context context) {
        native_signature(context);
    }

    public static native void native_signature(Context context);

    public static native String aesEncrypt(String content);

    public static native String aesEncryptKey(String src, String publikey);

    public static native String aesEncrypt2(String content);

    public static native String aesDecrypt(String content);

    public static native String aesDecryptKey(String src, String publikey);

    public static native String aesDecrypt3(String content);

    public static native String aesDecrypt1(String content);

}
