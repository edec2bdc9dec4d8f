/*
 * Points the update library's global configuration at a version-file URL and registers this
 * package's parser, prompts, download handler and installer. Each constructor sets the URL and
 * applies the config at once. The most recently built UpdateChecker therefore decides the URL that
 * every later check uses.
 */
package e.k.a.http.update;

import android.content.Context;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;

public class UpdateChecker {

    public final String url;

    public UpdateChecker(Context context) {
        // The default URL embeds the app's package name, so each installed package reads its own
        // version file.
        url = String.format("https://m.app-vendor.example/app/%s/version.json", context.getPackageName());

        applyConfig();
    }

    public UpdateChecker(String url) {
        this.url = url;

        applyConfig();
    }

    public final void applyConfig() {
        UpdateConfig uc = UpdateConfig.getConfig();
        uc.setUrl(url);
        uc.setUpdateParser(new UpdateInfoParser());
        uc.setCheckNotifier(new NeedUpdatePrompt());
        uc.setDownloadNotifier(new DownloadUpdateHandler());
        uc.setInstallNotifier(new InstallPromptDialog());
        uc.setInstallStrategy(new ApkInstaller());
    }

    /**
     * Runs the check against whatever the global config holds at call time, which may come from a
     * newer UpdateChecker.
     */
    public void checkUpdate() {
        UpdateBuilder.create().check();
        com.orhanobut.logger.Logger.d("检查更新: " + url);
    }

}
