package org.lzh.framework.updatepluginlib.base;

// Stand-in for UpdatePlugin (not served): the dialog that offers to install a downloaded update.

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;


public abstract class InstallNotifier {
    protected UpdateBuilder builder;
    protected Update update;
    protected String filename;

    public final void setBuilder(UpdateBuilder builder) { this.builder = builder; }
    public final void setUpdate(Update update) { this.update = update; }
    public final void setFile(String filename) { this.filename = filename; }

    public abstract Dialog create(Activity activity);

    public final void sendToInstall() {
        builder.getConfig().getInstallStrategy().install(ActivityManager.get().getApplicationContext(), filename, update);
    }

    public final void sendUserCancel() {
    }

    /**
     * Empty in this stub; UpdatePlugin saves the update's version code as ignored here.
     */
    public final void sendCheckIgnore() {

    }
}
