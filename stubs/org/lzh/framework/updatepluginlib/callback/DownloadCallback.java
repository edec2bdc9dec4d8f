package org.lzh.framework.updatepluginlib.callback;

// Stand-in for UpdatePlugin (not served).

import java.io.File;

public interface DownloadCallback {
    void onDownloadStart();

    void onDownloadComplete(File file);

    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable t);
}
