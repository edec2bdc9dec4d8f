package com.yanzhenjie.permission.install;

// Stand-in (see com.yanzhenjie.permission.AndPermission): opens the system installer for an APK.

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class InstallRequest {

    private final Context context;
    private File file;

    public InstallRequest(Context context) {
        this.context = context;
    }

    public InstallRequest file(File file) {
        this.file = file;
        return this;
    }

    /**
     * Sends a plain file Uri, where the library shares the APK through a FileProvider.
     */
    public void start() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
