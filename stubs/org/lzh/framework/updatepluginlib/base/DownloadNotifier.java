package org.lzh.framework.updatepluginlib.base;

// Stand-in for UpdatePlugin (not served): shows the download progress.

import android.app.Activity;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class DownloadNotifier {
    protected UpdateBuilder builder;
    protected Update update;

    public final void setBuilder(UpdateBuilder builder) { this.builder = builder; }
    public final void setUpdate(Update update) { this.update = update; }

    public abstract DownloadCallback create(Update update, Activity activity);

    public final void restartDownload() {
        builder.download(update);
    }
}
