package com.yanzhenjie.permission;

// Stand-in (see AndPermission).

import android.content.Context;

import com.yanzhenjie.permission.install.InstallRequest;
import com.yanzhenjie.permission.runtime.Runtime;

public class Options {

    private final Context context;

    Options(Context context) {
        this.context = context;
    }

    public InstallRequest install() {
        return new InstallRequest(context);
    }

    public Runtime runtime() {
        return new Runtime(context);
    }
}
