package com.yanzhenjie.permission.runtime.setting;

// Stand-in (see com.yanzhenjie.permission.AndPermission): opens the app's system settings page;
// the comeback action runs once the page has been started.

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingRequest {

    public interface Action {
        void onAction();
    }

    private final Context context;
    private Action comeback;

    public SettingRequest(Context context) {
        this.context = context;
    }

    public SettingRequest onComeback(Action comeback) {
        this.comeback = comeback;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (comeback != null) {
            comeback.onAction();
        }
    }
}
