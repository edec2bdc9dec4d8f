package org.lzh.framework.updatepluginlib.base;

// Stand-in for UpdatePlugin (not served).

import android.content.Context;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class InstallStrategy {
    public abstract void install(Context context, String filename, Update update);
}
