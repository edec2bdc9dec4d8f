package org.lzh.framework.updatepluginlib.base;

// Stand-in for UpdatePlugin (not served): the dialog that offers a found update.

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;


public abstract class CheckNotifier {
    protected UpdateBuilder builder;
    protected Update update;

    public final void setBuilder(UpdateBuilder builder) { this.builder = builder; }
    public final void setUpdate(Update update) { this.update = update; }

    public abstract Dialog create(Activity context);

    public final void sendDownloadRequest() {
        builder.download(update);
    }

    public final void sendUserCancel() {
    }

    /**
     * Empty in this stub, so nothing is remembered; UpdatePlugin saves the update's version code
     * as ignored here.
     */
    public final void sendUserIgnore() {

    }
}
