/*
 * Wraps a native downloader: the constructor runs native init, start registers a progress handler
 * and passes the URL list and directory to native code, and download forwards url id, error, file
 * size and position to whichever handler is current.
 */
package com.pritarel;

import java.util.ArrayList;

public class KhjDownLoad {
    public long mNativeContext;

    public downloadProgress handler;

    public interface downloadProgress {
        void progress(int url_id, int error, long filesize, long pos);
    }

    private void download(int url_id, int error, long filesize, long pos) {
        // Holding the lock while calling the handler keeps start from swapping it mid-report; a
        // null handler drops the report.
        synchronized (this) {
            if (handler != null) {
                handler.progress(url_id, error, filesize, pos);
            }
        }
    }

    private native void native_download_init();

    private native void native_download_deinit();

    private native int native_download_start(ArrayList<String> urls, String dir);

    private native void native_download_stop();

    static {
        try {
            System.loadLibrary("download");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary clound download: " + e.getMessage());
        }
    }

    public KhjDownLoad() {
        native_download_init();
    }


    /**
     * The handler is set before native start so that early reports reach it; if native start does
     * not return 0 the previous handler is restored and keeps receiving progress.
     */
    public int start(ArrayList<String> urls, String dir, downloadProgress handler) {
        downloadProgress previous;
        synchronized (this) {
            previous = this.handler;
            this.handler = handler;
        }
        // Called outside the lock so progress can be delivered through download while native start
        // is still running.
        int ret = native_download_start(urls, dir);
        if (ret != 0) {
            synchronized (this) {
                // Restores only if no other start replaced the handler meanwhile, so a concurrent
                // caller's handler is not overwritten.
                if (this.handler == handler) {
                    this.handler = previous;
                }
            }
        }
        return ret;
    }

    public void stop() {
        native_download_stop();
    }

    public void release() {
        native_download_deinit();
    }

    @Override
    public void finalize() throws Throwable {
        native_download_deinit();
        super.finalize();
    }
}
