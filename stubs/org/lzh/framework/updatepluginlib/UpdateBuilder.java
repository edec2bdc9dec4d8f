package org.lzh.framework.updatepluginlib;

// Stand-in for UpdatePlugin (not served): fetches the version file with OkHttp, offers a newer
// version through the check dialog, downloads it and hands it to the install dialog.

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;
import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;
import org.lzh.framework.updatepluginlib.util.UpdatePreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {
    private final UpdateConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create() {
        ActivityManager.get(); // starts tracking the top activity
        return new UpdateBuilder(UpdateConfig.getConfig());
    }

    public UpdateConfig getConfig() {
        return config;
    }

    /**
     * Failures are only logged and no check callback is told; a newer version always gets the
     * check dialog, with no update strategy deciding, unlike the library.
     */
    public void check() {
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(config.getUrl()).build()).execute()) {
                Update update = config.getUpdateParser().parse(response.body().string());
                Context context = ActivityManager.get().getApplicationContext();
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (update.getVersionCode() <= info.versionCode
                        || (update.isIgnore() && !update.isForced() && UpdatePreference.isIgnore(update.getVersionCode()))) {
                    return;
                }
                main.post(() -> {
                    Activity activity = ActivityManager.get().topActivity();
                    if (activity == null) {
                        return;
                    }
                    CheckNotifier notifier = config.getCheckNotifier();
                    notifier.setBuilder(this);
                    notifier.setUpdate(update);
                    SafeDialogHandle.safeShowDialog(notifier.create(activity));
                });
            } catch (Exception e) {
                Log.w("UpdateBuilder", "update check failed: " + e);
            }
        }).start();
    }

    public void download(Update update) {
        Activity activity = ActivityManager.get().topActivity();
        if (activity == null) {
            return;
        }
        config.getDownloadNotifier().setBuilder(this);
        config.getDownloadNotifier().setUpdate(update);
        DownloadCallback callback = config.getDownloadNotifier().create(update, activity);
        File file = new File(activity.getCacheDir(), "update_" + update.getVersionCode() + ".apk");
        callback.onDownloadStart();
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(update.getUpdateUrl()).build()).execute();
                 InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(file)) {
                long total = response.body().contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    final long done = current;
                    main.post(() -> callback.onDownloadProgress(done, total));
                }
                // The install strategy in the config is never used here; the finished file always
                // goes to the install dialog rather than being installed by the strategy.
                main.post(() -> {
                    callback.onDownloadComplete(file);
                    Activity top = ActivityManager.get().topActivity();
                    if (top != null) {
                        InstallNotifier notifier = config.getInstallNotifier();
                        notifier.setBuilder(this);
                        notifier.setUpdate(update);
                        notifier.setFile(file.getAbsolutePath());
                        SafeDialogHandle.safeShowDialog(notifier.create(top));
                    }
                });
            } catch (Exception e) {
                main.post(() -> callback.onDownloadError(e));
            }
        }).start();
    }
}
