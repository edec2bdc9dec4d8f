package org.lzh.framework.updatepluginlib;

// Stand-in for UpdatePlugin (not served): the shared settings of the update check.

import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.base.InstallStrategy;
import org.lzh.framework.updatepluginlib.base.UpdateParser;

public class UpdateConfig {
    private static final UpdateConfig DEFAULT = new UpdateConfig();
    private String url;
    private UpdateParser updateParser;
    private CheckNotifier checkNotifier;
    private DownloadNotifier downloadNotifier;
    private InstallNotifier installNotifier;
    private InstallStrategy installStrategy;

    public static UpdateConfig getConfig() {
        return DEFAULT;
    }

    public UpdateConfig setUrl(String url) { this.url = url; return this; }
    public UpdateConfig setUpdateParser(UpdateParser p) { this.updateParser = p; return this; }
    public UpdateConfig setCheckNotifier(CheckNotifier n) { this.checkNotifier = n; return this; }
    public UpdateConfig setDownloadNotifier(DownloadNotifier n) { this.downloadNotifier = n; return this; }
    public UpdateConfig setInstallNotifier(InstallNotifier n) { this.installNotifier = n; return this; }
    public UpdateConfig setInstallStrategy(InstallStrategy s) { this.installStrategy = s; return this; }

    /** Test-side override: when set, the check reads this address instead of the app's. */
    public static String urlOverride;

    public String getUrl() { return urlOverride != null ? urlOverride : url; }
    public UpdateParser getUpdateParser() { return updateParser; }
    public CheckNotifier getCheckNotifier() { return checkNotifier; }
    public DownloadNotifier getDownloadNotifier() { return downloadNotifier; }
    public InstallNotifier getInstallNotifier() { return installNotifier; }
    public InstallStrategy getInstallStrategy() { return installStrategy; }
}
